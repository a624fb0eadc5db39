/*
 * Shows a list of strings in a recycler view, one row per item, with the string itself as the
 * row's title text. The adapter supplies the row layout and holder type.
 * ListNonStopPhoneAdapter$ViewHolder_ViewBinding fills the holder's title view.
 */
package com.dorritor.shoot.ui.mine.backups.nonstop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.dorritor.shoot.R;

import java.util.List;

/**
 * One row per phone type, showing its name.
 */
public class ListNonStopPhoneAdapter extends BaseRecyclerAdapter<ListNonStopPhoneAdapter.ViewHolder, String> {

    public ListNonStopPhoneAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_non_stop_phone_view;
    }

    @Override
    public ViewHolder createNewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The row's string is set as-is; a null item shows as empty text.
        holder.tvTitle.setText(getItem(position));
    }

    public class ViewHolder extends BaseRecyclerHolder {

        /**
         * Left package-private so the binding class in this package can assign it directly.
         */
        @BindView(R.id.title_tv)
        TextView tvTitle;

        public ViewHolder(View conertView) {
            super(conertView);
        }
    }
}
