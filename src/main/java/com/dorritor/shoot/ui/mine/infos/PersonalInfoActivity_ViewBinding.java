/*
 * Binds PersonalInfoActivity's view fields and click handler to views in its layout, and later
 * releases them. The constructor looks up each id under the given root view and assigns the seven
 * view fields. It also gives five clickable rows a listener that forwards to target.onClick. The
 * click views are kept in fields so that unbind can detach their listeners. Call unbind once;
 * after it, the activity's view fields are null.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.imgv.CircleImageView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    private View viewAvatarClick;
    private View viewNickClick;
    private View viewGenderClick;
    private View viewCityClick;
    private View viewSignatureClick;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // string names the field in that error.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.tvUidNum = Utils.findRequiredViewAsType(source, R.id.uid_num_tv, "field 'tvUidNum'", TextView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'civAvatar'", CircleImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'tvNick'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'tvGender'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'tvCity'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'tvSignature'", TextView.class);
        // Only the view is needed here, not its type; its field keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.avatar_click_tv, "method 'onClick'");
        viewAvatarClick = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
        // main thread, which filters fast double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nick_click_tv, "method 'onClick'");
        viewNickClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_click_tv, "method 'onClick'");
        viewGenderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_click_tv, "method 'onClick'");
        viewCityClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signature_click_tv, "method 'onClick'");
        viewSignatureClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and clears the field before anything else, so a second unbind
        // finds null and throws instead of clearing again.
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view references so they no longer point at this layout after
        // unbinding.
        target.navigationView = null;
        target.tvUidNum = null;
        target.civAvatar = null;
        target.tvNick = null;
        target.tvGender = null;
        target.tvCity = null;
        target.tvSignature = null;

        // Removing each listener drops the anonymous listener that holds the activity through
        // target; clearing the field then lets go of the view.
        viewAvatarClick.setOnClickListener(null);
        viewAvatarClick = null;
        viewNickClick.setOnClickListener(null);
        viewNickClick = null;
        viewGenderClick.setOnClickListener(null);
        viewGenderClick = null;
        viewCityClick.setOnClickListener(null);
        viewCityClick = null;
        viewSignatureClick.setOnClickListener(null);
        viewSignatureClick = null;
    }
}
