/*
 * An EditText whose typeface comes from fontType, normal by default, and is applied through the
 * shared TypefaceUtils cache or its background loader. It can also keep the caret pinned to the
 * end of the text. When setSelectEnd(true) is set, every collapsed selection is moved to the
 * text's length.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.frame.library.R;

/**
 *自定义字体EditText
 *
 * app:fontType="font_normal"
 */

public class FontEditText extends AppCompatEditText {
    private AssetManager assetManager;

    /**
     * Normal here, unlike FontButton, which defaults to bold.
     */
    private FontTextMode styleMode = FontTextMode.FONT_STYLE_NORMAL;
    //是否需要光标在最后
    private boolean isSelectEnd=false;

    public FontEditText(Context context) {
        super(context);
        init(null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret (selStart equal to selEnd) is moved, so a range the user selects
        // is left alone; for example, tapping at index 2 of "hello" moves the caret to 5.
        if(isSelectEnd && selStart==selEnd){
            setSelection(getText().length());
        }
    }

    private void init(AttributeSet attr){
        TypedArray ta =getContext().obtainStyledAttributes(attr,R.styleable.FontTextStyle);
        try {
            // Default 0 maps to FONT_STYLE_NORMAL, matching the field's initial value.
            int value = ta.getInt(R.styleable.FontTextStyle_fontType,0);
            // An unknown number keeps the normal style.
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
            ta.recycle();
        }
        this.assetManager = getContext().getAssets();
        // Runs after the attributes are read, so the first typeface request already uses the XML
        // style.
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
     * Takes effect on the next selection change; the current caret is not moved here.
     */
    public void setSelectEnd(boolean select){
        isSelectEnd=select;
    }
}
