/*
 * Wraps the sectioned adapter so that each section gets a header, its items and an optional
 * footer. A subclass supplies the layouts, the holders, the header binding and the item count of
 * each section. Section count comes from headList, but the flat arrayList is only read through
 * getItem and setItem, so the subclass decides how a section and position map onto it. Click
 * listeners are stored here and attached to each holder's itemView when that holder is bound.
 */
package com.frame.library.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.base.holder.BaseRecyclerHolder;
import com.frame.library.rxnet.utils.Logger;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * recycler  分组
 */
public abstract class BaseSectionRecyclerAdapter<H, V, HH extends BaseRecyclerHolder, VH extends BaseRecyclerHolder>
        extends SectionedRecyclerViewAdapter<HH, VH, RecyclerView.ViewHolder> {

    protected Logger logger = new Logger(this);

    protected List<V> arrayList = new ArrayList<>();

    private Context context;
    private List<H> headList;

    private LayoutInflater inflate;

    /**
     * Both lists are kept by reference, not copied, so the caller's later edits to them show up
     * after a notifyDataSetChanged call. headList must not be null, since getSectionCount reads
     * its size.
     */
    public BaseSectionRecyclerAdapter(Context context, List<H> headList, List<V> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.headList = headList;
        this.inflate = LayoutInflater.from(context);
    }

    @Override
    protected final int getSectionCount() {
        // One section per header entity: 3 heads give 3 sections, however many items arrayList
        // holds.
        return headList.size();
    }

    @Override
    protected final int getItemCountForSection(int section) {
        // Only the subclass count is used here; arrayList's size plays no part, so an item count
        // that runs past arrayList is only caught when getItem is called.
        return getOnlyItemCount(section);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // The same answer is given for every section; with the default false, no section gets a
        // footer.
        return isFooter();
    }


    @Override
    protected final HH onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every header inflates the one layout from getHeadLayoutId.
        return createHeadHolder(inflate.inflate(getHeadLayoutId(), parent, false));
    }

    @Override
    protected final VH onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here as well, so all items share the getViewLayoutId layout.
        return createViewHolder(inflate.inflate(getViewLayoutId(), parent, false));
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // A footer layout id of 0 or less yields null, so a subclass that makes isFooter return
        // true must also return a positive id from getFooterLayoutId and override
        // createFooterHolder.
        return getFooterLayoutId()>0?createFooterHolder(inflate.inflate(getFooterLayoutId(), parent, false)):null;
    }

    @Override
    protected final void onBindSectionHeaderViewHolder(final HH holder, final int section) {
        // The listener is read at bind time, so one set after a header was bound only reaches
        // headers bound later. The section number is captured in the click handler.
        if (onItemHeadClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemHeadClickListener.onItemHeadClick(holder, v, section);
                }
            });
        onBindHeadViewHolder(holder, section);
    }

    @Override
    protected void onBindItemViewHolder(final VH holder, final int section, final int position) {
        if (onItemViewClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // section and position are passed on exactly as the base adapter handed them
                    // to this bind call.
                    onItemViewClickListener.onItemViewClick(holder, v, section, position);
                }
            });
    }

    @Override
    protected final void onBindSectionFooterViewHolder(final RecyclerView.ViewHolder holder, final int section) {
        if (onItemFooterClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemFooterClickListener.onItemFooterClick(holder, v, section);
                }
            });
        // Called after the listener is attached; the default does nothing.
        onBindFooterViewHolder(holder, section);
    }




    /**
     * 获取头数据
     * @param section 分组位置
     * @return head entity
     */
    public H getHeadItem(int section) {
        // Throws for a section outside headList's range.
        return headList.get(section);
    }
    /**
     * 获取实体
     *
     * @param position 位置
     * @return entity
     */
    public V getItem(int position) {
        // Indexes the flat list directly, so the caller must turn a section and position into one
        // index first.
        return arrayList.get(position);
    }

    /**
     * 获得上下文
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // Returns null when the adapter was built with a non-Activity context, such as the
        // application context.
        return (context instanceof Activity) ? (Activity) context : null;
    }



    /**
     * 设置头实体
     *
     * @param t       头实体
     * @param section 分组位置
     */
    public void setHeadItem(H t, int section) {
        // Needs a list that supports set; a fixed-size Arrays.asList list works, an unmodifiable
        // one throws. The whole list is then rebound, not only the changed section.
        headList.set(section, t);
        notifyDataSetChanged();
    }

    /**
     * 设置实体
     *
     * @param mEntity 实体
     * @param section 位置
     */
    public void setItem(V mEntity, int section) {
        // Despite the parameter name, this is a flat index into arrayList, not a section number.
        arrayList.set(section, mEntity);
        notifyDataSetChanged();
    }

    /**
     * 获取颜色
     *
     * @param resId 颜色
     * @return color
     */
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * 获取字符串
     *
     * @param resId 字符串资源id
     * @return string
     */
    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取格式化字符串
     *
     * @param resId 字符串资源id
     * @param args  格式化参数
     * @return string
     */
    public String getString(int resId, Object... args) {
        // Fills the format arguments into the resource string, e.g. a "%d items" resource with 3
        // gives "3 items".
        return context.getString(resId, args);
    }


    /**
     * All three listeners start as null; while one stays null, its bind step attaches nothing.
     */
    private OnItemHeadClickListener onItemHeadClickListener;
    private OnItemViewClickListener onItemViewClickListener;
    private OnItemFooterClickListener onItemFooterClickListener;

    public void setOnItemHeadClickListener(OnItemHeadClickListener onItemHeadClickListener) {
        this.onItemHeadClickListener = onItemHeadClickListener;
    }
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
    public void setOnItemFooterClickListener(OnItemFooterClickListener onItemFooterClickListener) {
        this.onItemFooterClickListener = onItemFooterClickListener;
    }

    /**
     * 正常Item监听
     */
    public interface OnItemViewClickListener {
        /**
         * item 单击事件
         *
         *
         * @param holder   holder
         * @param v        view
         * @param section  分组位置
         * @param position 位置
         */
        void onItemViewClick(RecyclerView.ViewHolder holder, View v, int section, int position);
    }

    /**
     * 头item监听
     */
    public interface OnItemHeadClickListener {
        /**
         * Head item 单击事件
         *
         *
         * @param holder  holder
         * @param v       view
         * @param section 位置
         */
        void onItemHeadClick(RecyclerView.ViewHolder holder, View v, int section);
    }

    /**
     * 脚item监听
     */
    public interface OnItemFooterClickListener {
        /**
         * Footer item 单击事件
         *
         *
         * @param holder  holder
         * @param v       view
         * @param section 位置
         */
        void onItemFooterClick(RecyclerView.ViewHolder holder, View v, int section);
    }


    /**
     * Receives a header view that is not yet attached to the parent.
     */
    public abstract HH createHeadHolder(View headView);

    /**
     * holder
     * @param view item view
     * @return holder
     */
    public abstract VH createViewHolder(View view);

    /**
     * 获取头的布局id
     *
     * @return layoutId
     */
    public abstract int getHeadLayoutId();

    /**
     * 获取body的布局id
     *
     * @return layoutId
     */
    public abstract int getViewLayoutId();

    /**
     * 绑定head数据。
     */
    public abstract void onBindHeadViewHolder(HH holder, int section);
    /**
     * 获取在每个section里面item实际的数量
     *
     * @param section 分组位置
     * @return count
     */
    public abstract int getOnlyItemCount(int section);

    /**
     * 是否有Footer，默认无
     *
     * @return true or false
     */
    public boolean isFooter() {
        // Default: no footers; override to add one to every section.
        return false;
    }


    public int getFooterLayoutId(){
        // 0 is the value that makes onCreateSectionFooterViewHolder return null.
        return 0;
    }
    /**
     * Only called when getFooterLayoutId is positive.
     */
    public RecyclerView.ViewHolder createFooterHolder(View footView) {
        return null;
    }

    /**
     * Hook for footer data; empty by default.
     */
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

}
