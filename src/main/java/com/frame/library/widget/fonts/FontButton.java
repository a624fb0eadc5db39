/*
 * A button whose typeface comes from the fontType attribute and is bold when none is given. The
 * chosen style goes to the shared TypefaceUtils instance, which applies a cached typeface right
 * away or loads one in the background. setStyleMode changes the style later through the same path.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.frame.library.R;

/**
 *Description:自定义button
 */

public class FontButton extends AppCompatButton {

    private AssetManager assetManager;

    /**
     * Default kept when the attribute is absent or has a value outside 0 to 2.
     */
    private FontTextMode styleMode = FontTextMode.FONT_STYLE_BOLD;

    public FontButton(Context context) {
        super(context);
        init(null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attr){
        // The one-argument constructor passes null here, so every read returns its default value.
        TypedArray ta=getContext().obtainStyledAttributes(attr, R.styleable.FontTextStyle);
        try {
            int value=0;
            value = ta.getInt(R.styleable.FontTextStyle_fontType,FontTextMode.FONT_STYLE_BOLD.getValue());
            // The numbers match the FontTextMode values: 0 normal, 1 bold, 2 semibold; any other
            // number leaves styleMode unchanged.
            switch (value) {
                case 0:
                    styleMode = FontTextMode.FONT_STYLE_NORMAL;
                    break;
                case 1:
                    styleMode = FontTextMode.FONT_STYLE_BOLD;
                    break;
                case 2:
                    styleMode = FontTextMode.FONT_STYLE_SEMI;
                    break;
                default:
                    break;
            }
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool even if reading throws.
            ta.recycle();
        }
        this.assetManager = getContext().getAssets();
        // On a cache miss the typeface arrives only after the constructor has returned.
        updateTextFontStyle();
    }

    private void updateTextFontStyle() {
        TypefaceUtils.getInstances().updateTextTypeface(styleMode,this);
    }

    public void setStyleMode(FontTextMode mode){
        styleMode=mode;
        updateTextFontStyle();
    }
}
