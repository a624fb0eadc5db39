/*
 * A TextView whose typeface comes from fontType, normal by default, and is applied through the
 * shared TypefaceUtils cache. An optional fontLine attribute adds an underline or a strike-through
 * line by setting flags on the text paint. Later calls can change the style or the line with
 * setStyleMode and the setPaintLine methods.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.frame.library.R;

/**
 *自定义字体textview
 *
 * app:fontType="font_normal" //字体
 * app:fontLine="bottom/line/none" //划线（下，中，无）
 */

public class FontTextView extends AppCompatTextView {

    private FontTextMode styleMode = FontTextMode.FONT_STYLE_NORMAL;

    public FontTextView(Context context) {
        super(context);
        init(null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray ta=null;
        ta=getContext().obtainStyledAttributes(attrs,R.styleable.FontTextStyle);
        try {
            int value = 0;
            // The default comes from the field, so with no attribute the mode stays
            // FONT_STYLE_NORMAL.
            value = ta.getInt(R.styleable.FontTextStyle_fontType,styleMode.getValue());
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
            // fontLine 1 underlines, 2 strikes through; 0 or any other number leaves the paint
            // flags untouched.
            int line=ta.getInt(R.styleable.FontTextStyle_fontLine,0);
            // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is passed again with each
            // line flag to keep smooth text.
            switch (line){
                case 1:
                    //底部线
                    getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    break;
                case 2:
                    // Middle line (strike-through).
                    getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    break;
                default:
                    break;
            }
        } finally {
            ta.recycle();
        }
        // Called after recycle; it needs only styleMode, which has already been read.
        updateTextFontStyle();
    }

    private void updateTextFontStyle() {
        TypefaceUtils.getInstances().updateTextTypeface(styleMode,this);
    }

    public void setStyleMode(FontTextMode mode){
        styleMode=mode;
        updateTextFontStyle();
    }

    /**
     * setFlags(0) replaces every paint flag, including the line flags set by the other two
     * methods.
     */
    public void setPaintLineNormal(){
        getPaint().setAntiAlias(true);
        getPaint().setFlags(0);
    }
    /**
     * Replaces all flags with strike-through plus anti-alias, so any underline is removed.
     */
    public void setPaintLineCenter(){
        getPaint().setAntiAlias(true);
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
    /**
     * Replaces all flags with underline plus anti-alias, so any strike-through is removed.
     */
    public void setPaintLineBottom(){
        getPaint().setAntiAlias(true);
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
