/*
 * Supplies profit rows to a RecyclerView. The base adapter inflates the row layout named by
 * getLayoutId, createNewHolder wraps it in a ViewHolder, and onBindViewHolder formats one
 * MyProfitItemInfo into five text views. The list belongs to the caller and is read through
 * getItem.
 */
package com.dorritor.shoot.ui.mine.profit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.mine.MyProfitItemInfo;

import java.util.List;

public class ListMyProfitAdapter extends BaseRecyclerAdapter<ListMyProfitAdapter.ViewHolder, MyProfitItemInfo> {

    public ListMyProfitAdapter(Context context, List<MyProfitItemInfo> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_my_profit_view;
    }

    @Override
    public ViewHolder createNewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MyProfitItemInfo info = getItem(position);
        holder.tvTime.setText(info.getCreatetime_str());
        // Each value becomes text by string concatenation with a unit suffix. For example, a scale
        // of 30 shows as "30%". If a getter returns a null object, the text reads "null" followed
        // by the suffix.
        holder.tvProfit.setText(info.getTotal() + "元");
        holder.tvDelivery.setText(info.getTotal_number() + "张");
        holder.tvReceipt.setText(info.getNumber() + "张");
        holder.tvScale.setText(info.getScale() + "%");
    }

    /**
     * The fields are assigned by ListMyProfitAdapter$ViewHolder_ViewBinding and must be bound
     * before onBindViewHolder reads them.
     */
    public class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.time_tv)
        TextView tvTime;
        @BindView(R.id.profit_tv)
        TextView tvProfit;
        @BindView(R.id.delivery_tv)
        TextView tvDelivery;
        @BindView(R.id.receipt_tv)
        TextView tvReceipt;
        @BindView(R.id.scale_tv)
        TextView tvScale;

        public ViewHolder(View conertView) {
            super(conertView);
        }
    }
}
