/*
 * Fills a ListEditShootAdapter.ViewHolder's niv and progress fields from its item view, requiring
 * a PhotoView and an ArcProgress at those ids, and clears them again in unbind. No click listeners
 * are set here; the adapter wires clicks itself.
 */
package com.dorritor.shoot.ui.edits;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.circleprogress.ArcProgress;
import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.photoview.PhotoView;

public class ListEditShootAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListEditShootAdapter.ViewHolder target;

    @UiThread
    public ListEditShootAdapter$ViewHolder_ViewBinding(ListEditShootAdapter.ViewHolder target, View source) {
        this.target = target;

        target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", PhotoView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress'", ArcProgress.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ListEditShootAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the check above catch a repeated call.
        this.target = null;

        target.niv = null;
        target.progress = null;
    }
}
