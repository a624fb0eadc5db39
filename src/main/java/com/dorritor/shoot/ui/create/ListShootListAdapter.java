/*
 * Adapter for the shoot list: each row shows date, location, photo count and price, plus a nested
 * three-column grid of the item's images built by ListShootListItemAdapter. A tap on a grid image
 * and a tap without scrolling on the grid's empty area both reach the outer onItemClickListener as
 * a click on the whole row.
 */
package com.dorritor.shoot.ui.create;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.adapter.BaseSpaceItemDecoration;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.create.ShootItemInfo;

import java.util.List;

public class ListShootListAdapter extends BaseRecyclerAdapter<ListShootListAdapter.ViewHolder, ShootItemInfo> {
    /**
     * Touch-down coordinates of the last press on any row's grid; one pair is shared by all rows
     * and read back on touch-up.
     */
    private float scrollX, scrollY;
    private OnItemDelClickListener listener;

    public ListShootListAdapter(Context context, List<ShootItemInfo> items, OnItemDelClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    public interface OnItemDelClickListener{
        void onItemDelClick(int position, ShootItemInfo info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_shoot_list_view;
    }

    @Override
    public ViewHolder createNewHolder(View v) {
        return new ViewHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ShootItemInfo info = getItem(position);

        holder.tvTitle.setText(info.getMd() + " " + info.getHi());
        holder.tvAddress.setText(info.getLocation());
        holder.tvNum.setText("照片：" + info.getAttach_number());
        holder.tvPrice.setText("￥" + info.getEvent_price());
        // A fresh inner adapter is created on every bind, so a recycled holder shows the newly
        // bound item's images rather than the previous ones.
        holder.adapter = new ListShootListItemAdapter(getContext(), info.getAttachs());
        holder.itemRv.setAdapter(holder.adapter);

        holder.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder itemHolder, View v, int pos) {
                // Forwards the outer holder, the grid view and the row's bound position, not the
                // inner pos, so the listener sees a row click.
                ListShootListAdapter.this.onItemClickListener.onItemClick(holder, holder.itemRv, position);
            }
        });


        // 点击子列表空白处（未滑动）时按整项点击处理
        holder.itemRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    scrollX = motionEvent.getX();
                    scrollY = motionEvent.getY();
                }
                // A press counts as a tap when the finger moved at most 5 px on each axis. Down at
                // (100, 50) and up at (103, 48) differ by 3 and 2 and fire a row click; up at
                // (110, 50) differs by 10 and is left as a scroll.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                    if (view.getId() != 0){
                        if (Math.abs(scrollX - motionEvent.getX()) <= 5 && Math.abs(scrollY - motionEvent.getY()) <= 5){
                            if (view.getId() == 0) {return false;}
                            ListShootListAdapter.this.onItemClickListener.onItemClick(holder, holder.itemRv, position);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the grid's own touch handling,
                // including scrolling, still runs.
                return false;
            }
        });

    }

    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.create_tv)
        TextView tvTitle;
        @BindView(R.id.address_tv)
        TextView tvAddress;
        @BindView(R.id.item_rv)
        RecyclerView itemRv;
        @BindView(R.id.num_tv)
        TextView tvNum;
        @BindView(R.id.price_tv)
        TextView tvPrice;
        @BindView(R.id.del_iv)
        ImageView ivDel;

        ListShootListItemAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Decoration and layout manager are set once per holder here rather than in
            // onBindViewHolder, so rebinding a recycled row does not stack another decoration.
            itemRv.addItemDecoration(new BaseSpaceItemDecoration(3, 2));
            itemRv.setLayoutManager(new GridLayoutManager(ListShootListAdapter.this.getContext(), 3));

        }
    }
}
