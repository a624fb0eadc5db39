package com.frame.library.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.frame.library.rxnet.utils.Logger;
import com.frame.library.utils.ToastUtils;

/**
 * fragment 基类
 */
public abstract class BaseFragment extends Fragment implements OnResponseListener {

    /**
     * The tag is the runtime class, so log lines carry the subclass name.
     */
    protected Logger logger = new Logger(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound here, so subclasses can use the bound fields from onActivityCreated on.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    @Override
    public void requestStart(BaseResponse response) {

    }

    /**
     * No toast once detached, since there is then no context to show it with.
     */
    @Override
    public void requestFailure(BaseResponse response) {
        if (!isDetached()) {
            ToastUtils.show(getContext(), response.getError_msg());
        }
    }

    @Override
    public void requestNoNetwork(BaseResponse response) {
        if (!isDetached()) {
            ToastUtils.show(getContext(), response.getError_msg());
        }
    }

    @Override
    public void requestNoContent(BaseResponse response) {

    }
}
