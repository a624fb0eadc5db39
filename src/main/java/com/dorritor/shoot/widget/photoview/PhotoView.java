/*
 * Wraps the library's zoomable image view so that a plain click listener fires when the view is
 * tapped. Passing null removes both the click listener and the tap callback.
 */
package com.dorritor.shoot.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可缩放的图片控件。<br>
 * 缩放由uk.co.senab.photoview完成；它的触摸处理吃掉了单击，所以点击监听改由其单击回调触发。
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // The standard listener is still registered, so performClick also reaches it.
        super.setOnClickListener(l);
        // A tap anywhere on the view, on the photo or beside it, counts as a click.
        setOnViewTapListener(l == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                l.onClick(PhotoView.this);
            }
        });
    }
}
