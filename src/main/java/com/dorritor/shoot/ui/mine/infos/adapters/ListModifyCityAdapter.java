/*
 * Adapts CityInfo entries for an indexable recycler list from the me.yokeyword.indexablerv
 * library, which asks for a title holder and a content holder separately. Both row kinds share
 * TextHolder, so each inflated layout's root must be a TextView. City rows show getName and title
 * rows show the index title the library passes in.
 */
package com.dorritor.shoot.ui.mine.infos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.mine.CityInfo;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The city list: a title row per letter and a row per city, showing its name.
 */
public class ListModifyCityAdapter extends IndexableAdapter<CityInfo> {
    /**
     * Created once in the constructor and reused for every row.
     */
    private LayoutInflater inflater;

    public ListModifyCityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Passing parent with attach set to false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        return new TextHolder(inflater.inflate(R.layout.item_adapter_modify_city_title_view, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_adapter_modify_city_view, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).textView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityInfo entity) {
        ((TextHolder) holder).textView.setText(entity.getName());
    }

    /**
     * A row that is one TextView.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        TextView textView;

        TextHolder(View itemView) {
            super(itemView);
            // The cast assumes the inflated layout's root is a TextView; any other root throws
            // ClassCastException when the holder is created.
            textView = (TextView) itemView;
        }
    }
}
