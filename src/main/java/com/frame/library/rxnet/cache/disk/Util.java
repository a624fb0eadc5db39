/*
 * Small static helpers the disk cache shares for reading text, closing streams quietly and hashing
 * keys.
 */
package com.frame.library.rxnet.cache.disk;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import com.frame.library.utils.MD5;

/**
 * 磁盘缓存工具
 */
public final class Util {

    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    private Util() {
    }

    /**
     * 读取全部内容并关闭reader
     */
    public static String readFully(Reader reader) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];
            int count;
            // Reads in 1024-char chunks until read returns -1; the finally block closes the reader
            // even when a read throws.
            while ((count = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } finally {
            reader.close();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 小写十六进制MD5（DiskLruCache的key只接受[a-z0-9_-]）
     */
    public static String md5Hex(String value) {
        return MD5.str2MD5(value);
    }
}
