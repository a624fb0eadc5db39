/*
 * Adds a lazily created loading dialog to BaseActivity. The dialog is closed when a network
 * callback reports failure, no network or no content, and again on destroy. Showing it is left to
 * subclasses; requestStart does not show it.
 */
package com.frame.library.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.widget.dialogs.DelayLoadDialog;

/**
 * 可加载的界面基类
 */
public abstract class BaseLoadActivity extends BaseActivity {

    protected DelayLoadDialog loadDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Creates the dialog only once. showDialog also calls it, so a dialog exists even when
     * requested from initView, which runs inside super.onCreate before this class's init.
     */
    private void init() {
        if (loadDialog == null) {
            loadDialog = new DelayLoadDialog(this);
        }
    }

    public void showDialog() {
        init();
        loadDialog.show();
    }

    public void showDialog(Object msg) {
        init();
        // A String or CharSequence is shown as text and an Integer as a string resource id; for
        // example 42 becomes "42" and parses back to 42. Any other type, including null, shows
        // nothing.
        if (msg instanceof String || msg instanceof CharSequence) {
            loadDialog.setMessage(String.valueOf(msg));
            loadDialog.show();
        } else if (msg instanceof Integer) {
            int msgId = Integer.parseInt(String.valueOf(msg));
            loadDialog.setMessage(msgId);
            loadDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void requestStart(BaseResponse response) {
        super.requestStart(response);
    }

    @Override
    public void requestFailure(BaseResponse response) {
        super.requestFailure(response);
        dismissDialog();
    }

    @Override
    public void requestNoNetwork(BaseResponse response) {
        super.requestNoNetwork(response);
        dismissDialog();
    }

    @Override
    public void requestNoContent(BaseResponse response) {
        super.requestNoContent(response);
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Dropping the reference means a later showDialog builds a new dialog.
        loadDialog = null;
    }
}
