/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.frame.library.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class MD5 {

    /**
     * 字符串(UTF-8)的MD5，32位小写十六进制
     */
    public static String str2MD5(String str) {
        try {
            // Encoding as UTF-8 explicitly gives the same digest whatever the device's default
            // charset is; str must not be null.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte becomes two hex digits, high nibble first, and forDigit gives
                // lowercase letters; for example the byte 0xAB gives 10 then 11, written "ab".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected to happen in practice.
            throw new IllegalStateException(e);
        }
    }
}
