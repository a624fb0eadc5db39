/*
 * Adds a DelayLoadDialog loading indicator to the dialog fragment base. The indicator is created
 * lazily, in initView or on the first showDialog call, and is hidden on failure, no network or no
 * content. When the view is destroyed it is dismissed and dropped, so the next view builds a new
 * one.
 */
package com.frame.library.base.dialogs;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.widget.dialogs.DelayLoadDialog;

public abstract class BaseDialogLoadFragment extends BaseDialogFragment {

    private DelayLoadDialog loadDialog;

    /**
     * This takes the abstract initView slot, so a subclass that overrides it should call super;
     * showDialog still creates the dialog on demand if it does not.
     */
    @Override
    public void initView() {
        init();
    }

    private void init() {
        if (loadDialog == null) {
            loadDialog = new DelayLoadDialog(getContext());
        }
    }

    public void showDialog() {
        init();
        loadDialog.show();
    }

    /**
     * Strings and other CharSequences become the message text and an Integer is used as a resource
     * id; any other type, including null, shows nothing.
     */
    public void showDialog(Object msg) {
        init();

        if (msg instanceof String || msg instanceof CharSequence) {
            loadDialog.setMessage(String.valueOf(msg));
            loadDialog.show();
        } else if (msg instanceof Integer) {
            int id = Integer.parseInt(String.valueOf(msg));
            loadDialog.setMessage(id);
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
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        // Clearing the reference after dismissing makes init build a fresh dialog for the next
        // view.
        loadDialog = null;
    }

}
