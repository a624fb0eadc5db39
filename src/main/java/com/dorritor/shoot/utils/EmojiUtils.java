package com.dorritor.shoot.utils;

import android.text.TextUtils;

/**
 * 表情符号工具
 */
public class EmojiUtils {

    private EmojiUtils() {
        throw new AssertionError();
    }

    /**
     * Returns the text with emoji removed (the server takes no 4-byte characters in names): code
     * points outside the BMP, the BMP symbol and dingbat blocks, and the joiners and variation
     * selectors that build emoji sequences. Null and empty text come back unchanged.
     */
    public static String getString(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)   // 杂项技术符号
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)   // 杂项符号, 装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)   // 变体选择符
                || codePoint == 0x200D || codePoint == 0x20E3;    // 零宽连接符, 键帽
    }
}
