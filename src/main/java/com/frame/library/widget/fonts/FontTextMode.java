/*
 * Three font styles, each carrying the integer that the fontType attribute value is matched
 * against.
 */
package com.frame.library.widget.fonts;

public enum FontTextMode {

    FONT_STYLE_BOLD(1),
    FONT_STYLE_NORMAL(0),
    FONT_STYLE_SEMI(2);
    private int value;

    FontTextMode(int value) {
        this.value=value;
    }

    public int getValue() {
        return value;
    }

}
