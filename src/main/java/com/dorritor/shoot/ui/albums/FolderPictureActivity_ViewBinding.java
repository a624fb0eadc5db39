/*
 * Wires FolderPictureActivity's views: it looks up the navigation view and the two title-bar
 * buttons in the given root and sends clicks on both buttons to the activity's onClick. unbind
 * detaches the listeners and clears every reference so the activity can be released. The
 * single-argument constructor uses the window's decor view as the root.
 */
package com.dorritor.shoot.ui.albums;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class FolderPictureActivity_ViewBinding implements Unbinder {
    private FolderPictureActivity target;

    private View titleLeftView;
    private View titleRightView;

    @UiThread
    public FolderPictureActivity_ViewBinding(FolderPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FolderPictureActivity_ViewBinding(final FolderPictureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field or method when an id is missing
        // from the layout.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        titleLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not save and navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderPictureActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
