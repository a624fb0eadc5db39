/*
 * Supplies message rows to a RecyclerView. The base adapter inflates the layout named by
 * getLayoutId, createNewHolder wraps each inflated root in a ViewHolder with its text fields bound
 * by id, and onBindViewHolder copies one MyMsgInfo's title and description into them. The item
 * list comes from the caller and is read through getItem, so the owning screen changes that list
 * and then asks for a redraw.
 */
package com.dorritor.shoot.ui.mine.msg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.mine.MyMsgInfo;

import java.util.List;

public class ListMyMsgAdapter extends BaseRecyclerAdapter<ListMyMsgAdapter.ViewHolder, MyMsgInfo> {

    public ListMyMsgAdapter(Context context, List<MyMsgInfo> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_my_msg_view;
    }

    @Override
    public ViewHolder createNewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // This override is the payload-aware one. Payloads go to the base and are otherwise
        // ignored, so every rebind rewrites both texts.
        super.onBindViewHolder(holder, position, payloads);
        MyMsgInfo info = getItem(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvDetail.setText(info.getDesc());
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. Its
     * fields are filled by the matching ViewBinding class.
     */
    public class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.title_tv)
        TextView tvTitle;
        @BindView(R.id.detail_tv)
        TextView tvDetail;

        public ViewHolder(View conertView) {
            super(conertView);
        }
    }
}
