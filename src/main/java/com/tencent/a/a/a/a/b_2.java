package com.tencent.a.a.a.a;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the entry as properties in a file in the app's files dir.
 */
public class b_2 extends f {
    private final File file;

    public b_2(Context context) {
        this(context.getFilesDir());
    }

    /**
     * @param dir the folder of the file, named after the provider's class; null keeps nothing
     */
    b_2(File dir) {
        this.file = dir == null ? null : new File(dir, getClass().getName());
    }

    @Override
    public c_2 o() {
        if (file == null || !file.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException ex) {
            return null;
        }
        c_2 info = new c_2();
        info.a = properties.getProperty("a");
        info.b = properties.getProperty("b");
        info.c = properties.getProperty("c");
        info.T = Long.parseLong(properties.getProperty("T", "0"));
        return info;
    }

    @Override
    public void a(c_2 info) {
        if (file == null) {
            return;
        }
        Properties properties = new Properties();
        String[][] values = {{"a", info.a}, {"b", info.b}, {"c", info.c}, {"T", String.valueOf(info.T)}};
        for (String[] value : values) {
            if (value[1] != null) {
                properties.setProperty(value[0], value[1]);
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException ignored) {
            // The entry stays in the other providers.
        }
    }
}
