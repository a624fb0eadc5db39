/*
 * Looks up the cover image and title text of a folder row in the given item view and assigns them
 * to the holder's fields. unbind clears both fields and throws if called a second time.
 */
package com.dorritor.shoot.ui.albums.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.imgv.NetImageView;
import com.dorritor.shoot.R;

public class ListAlbumFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListAlbumFolderAdapter.ViewHolder target;

    @UiThread
    public ListAlbumFolderAdapter$ViewHolder_ViewBinding(ListAlbumFolderAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both views are required, so a row layout lacking niv or title_tv fails here, with the
        // field named in the message.
        target.niv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'niv'", NetImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListAlbumFolderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.niv = null;
        target.tvTitle = null;
    }
}
