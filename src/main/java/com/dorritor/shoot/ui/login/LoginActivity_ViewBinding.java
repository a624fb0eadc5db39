/*
 * Wires LoginActivity's views: it fills the error, account, code, verify and agreement fields from
 * the layout and routes taps on five views to onClick. Views that are both a field and a click
 * target are looked up once with findRequiredView and then cast, so one lookup serves both roles.
 * unbind reverses all of it, nulling the activity's fields and detaching each listener. It may run
 * only once.
 */
package com.dorritor.shoot.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it to detect a second call.
     */
    private LoginActivity target;

    /**
     * The five view fields each keep one clicked view, paired with it by the assignments in the
     * constructor, so unbind can detach its listener.
     */
    private View view2131296626;

    private View view2131296418;

    private View view2131296444;

    private View view2131296291;

    private View view2131296478;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Using the decor view as root lets the lookups reach every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw, with the field named in
        // the message.
        target.tvError = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'tvError'", TextView.class);
        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'edtAccount'", EditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'edtPwd'", EditText.class);
        // The description names both the field and the method, since this view serves both.
        view = Utils.findRequiredView(source, R.id.verify_tv, "field 'tvVerify' and method 'onClick'");
        target.tvVerify = Utils.castView(view, R.id.verify_tv, "field 'tvVerify'", TextView.class);
        view2131296626 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, so a quick double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mixed_agree, "field 'mixedAgree' and method 'onClick'");
        target.mixedAgree = Utils.castView(view, R.id.mixed_agree, "field 'mixedAgree'", MixedTextDrawView.class);
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
        view2131296418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
        view2131296291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.only_tv, "method 'onClick'");
        view2131296478 = view;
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
        LoginActivity target = this.target;
        // A second call throws instead of clearing already-cleared bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields read null.
        target.tvError = null;
        target.edtAccount = null;
        target.edtPwd = null;
        target.tvVerify = null;
        target.mixedAgree = null;

        // Each stored view loses its listener before its reference is dropped, so taps after
        // unbind reach nothing.
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
        view2131296291.setOnClickListener(null);
        view2131296291 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
    }
}
