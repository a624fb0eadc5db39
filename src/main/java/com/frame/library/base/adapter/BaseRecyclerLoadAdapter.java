/*
 * Adds a loading dialog and default network-callback handling to the recycler adapter. The dialog
 * is created on the first showDialog call and reused afterwards. Failure and no-network responses
 * toast the response's error message unless the owning activity is finishing. Those two responses,
 * and no-content responses, also close the dialog if it is showing.
 */
package com.frame.library.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.frame.library.utils.ToastUtils;
import com.frame.library.widget.dialogs.DelayLoadDialog;

import java.util.Arrays;
import java.util.List;

public abstract class BaseRecyclerLoadAdapter<T extends RecyclerView.ViewHolder, S>
        extends BaseRecyclerAdapter<T, S> implements OnResponseListener {
    
    private DelayLoadDialog loadDialog;

    
    public BaseRecyclerLoadAdapter(Context context, S[] arrayList) {
        this(context, Arrays.asList(arrayList));
    }

    public BaseRecyclerLoadAdapter(Context context, List<S> arrayList) {
        super(context, arrayList);
    }
    
    
    public void showDialog() {
        if (loadDialog == null) {
            loadDialog = new DelayLoadDialog(getContext());
        }
        loadDialog.show();
    }

    public void showDialog(Object object) {
        if (loadDialog == null) {
            loadDialog = new DelayLoadDialog(getContext());
        }
        // Strings and CharSequences become the message text; Integers go to the int overload; any
        // other type, null included, shows nothing.
        if (object instanceof String || object instanceof CharSequence) {
            String text = String.valueOf(object);
            loadDialog.setMessage(text);
            loadDialog.show();
        }else if(object instanceof Integer) {
            // The Integer is turned back into a primitive int by way of its string form.
            int integer = Integer.parseInt(String.valueOf(object));
            loadDialog.setMessage(integer);
            loadDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public boolean isBaseUIFinish() {
        // A null activity counts as not finishing, so callbacks still show their toast.
        return getActivity() != null && getActivity().isFinishing();
    }

    @Override
    public void requestStart(BaseResponse response) {

    }

    @Override
    public void requestFailure(BaseResponse response) {
        if (!isBaseUIFinish()) {
            ToastUtils.show(getContext(), response.getError_msg());
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void requestNoNetwork(BaseResponse response) {
        if (!isBaseUIFinish()) {
            ToastUtils.show(getContext(), response.getError_msg());
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void requestNoContent(BaseResponse response) {
        // An empty result shows no toast; it only closes the dialog.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

}
