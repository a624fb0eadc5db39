/*
 * Shows wallet history entries as rows of a list through the shared BaseRecyclerAdapter. For each
 * row the base class is given getLayoutId and createNewHolder. onBindViewHolder then fills that
 * holder's views from the WalletDetailInfo at the row's position.
 */
package com.dorritor.shoot.ui.mine.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.mine.WalletDetailInfo;

import java.util.List;

public class ListWalletDetailAdapter extends BaseRecyclerAdapter<ListWalletDetailAdapter.ViewHolder, WalletDetailInfo> {

    public ListWalletDetailAdapter(Context context, List<WalletDetailInfo> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_wallet_view;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        WalletDetailInfo info = getItem(position);
        holder.tvTitle.setText(info.getType_string());
        holder.tvMoney.setText(info.getTotal());
        holder.tvTime.setText(info.getCreatetime());
        // Only type 2 gets the cash-out icon and the color_fe6379 flag. Every other type, such as
        // 0 or 1, falls to the income icon and color_04ca3a. Both branches set both views, so a
        // recycled row never keeps the icon or flag of the item it showed before.
        if (info.getType() == 2) {
            holder.iv.setImageResource(R.mipmap.ic_cash_out);
            holder.viewFlag.setBackgroundResource(R.color.color_fe6379);
        } else {
            holder.iv.setImageResource(R.mipmap.ic_income);
            holder.viewFlag.setBackgroundResource(R.color.color_04ca3a);
        }
    }

    /**
     * Holds the row's five views. The fields are package-visible so the binding class can assign
     * and clear them.
     */
    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.title_tv)
        TextView tvTitle;
        @BindView(R.id.time_tv)
        TextView tvTime;
        @BindView(R.id.money_tv)
        TextView tvMoney;
        @BindView(R.id.flag_view)
        View viewFlag;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
