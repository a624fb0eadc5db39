/*
 * Gives fragments a lazily created DelayLoadDialog loading indicator. It is created in
 * onActivityCreated or on the first showDialog call. It is hidden after the parent's handling of
 * failure, no network and no content. It is dismissed and released in onDestroy, so it lasts
 * through the whole fragment instance, not one view.
 */
package com.frame.library.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.widget.dialogs.DelayLoadDialog;

public abstract class BaseLoadFragment extends BaseFragment {

    private DelayLoadDialog loadDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Creating it here means the activity context from getContext() is available.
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
     * A String or CharSequence sets the text and an Integer is treated as a resource id. Other
     * types, or null, leave the dialog hidden.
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

    /**
     * The null and isShowing checks make this safe to call before the dialog exists or after it
     * has closed.
     */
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
        // The parent's handling runs first, and only then is the loader hidden.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void requestNoNetwork(BaseResponse response) {
        super.requestNoNetwork(response);
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void requestNoContent(BaseResponse response) {
        super.requestNoContent(response);
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // Releasing the reference means a later showDialog on this instance would create a new
        // dialog.
        loadDialog = null;
    }

}
