/*
 * Null checks that return their argument, so they can wrap a value inline.
 */
package com.frame.library.rxnet.utils;

/**
 * RxNet工具
 */
public class Utils {

    /**
     * 为空时抛出带message的NullPointerException
     */
    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
