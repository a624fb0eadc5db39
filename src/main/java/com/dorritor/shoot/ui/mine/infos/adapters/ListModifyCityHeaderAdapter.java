/*
 * Supplies the header section the indexable city list shows above the city rows. Each string in
 * datas becomes one row, reading a fixed label followed by that string, under the given index and
 * title.
 */
package com.dorritor.shoot.ui.mine.infos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.shoot.R;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * The header above the city list: the located city.
 */
public class ListModifyCityHeaderAdapter extends IndexableHeaderAdapter<String> {
    private static final int TYPE_LOCATION = 1001;
    private LayoutInflater inflater;

    public ListModifyCityHeaderAdapter(Context context, String index, String indexTitle, List<String> datas) {
        super(index, indexTitle, datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType() {
        return TYPE_LOCATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Reuses the city row layout and TextHolder, so these rows look like city rows and that
        // layout's root must be a TextView.
        return new ListModifyCityAdapter.TextHolder(inflater.inflate(R.layout.item_adapter_modify_city_view, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
        ((TextView) holder.itemView).setText("当前定位：" + entity);
    }
}
