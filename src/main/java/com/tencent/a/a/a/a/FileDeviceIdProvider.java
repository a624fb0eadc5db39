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
public class FileDeviceIdProvider extends DeviceIdProvider {
    /** The name the stored file is kept under. */
    static final String FILE_NAME = "com.tencent.a.a.a.a.b_2";

    private final File file;

    public FileDeviceIdProvider(Context context) {
        this(context.getFilesDir(), FILE_NAME);
    }

    /**
     * @param dir the folder of the file; null keeps nothing
     * @param fileName the name of the file in it
     */
    FileDeviceIdProvider(File dir, String fileName) {
        this.file = dir == null ? null : new File(dir, fileName);
    }

    @Override
    public DeviceIdEntry read() {
        if (file == null || !file.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException ex) {
            return null;
        }
        DeviceIdEntry info = new DeviceIdEntry();
        info.androidId = properties.getProperty("a");
        info.macAddress = properties.getProperty("b");
        info.id = properties.getProperty("c");
        info.timestamp = Long.parseLong(properties.getProperty("T", "0"));
        return info;
    }

    @Override
    public void write(DeviceIdEntry info) {
        if (file == null) {
            return;
        }
        Properties properties = new Properties();
        String[][] values = {{"a", info.androidId}, {"b", info.macAddress}, {"c", info.id}, {"T", String.valueOf(info.timestamp)}};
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
