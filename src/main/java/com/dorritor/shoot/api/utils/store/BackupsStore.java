/*
 * Persists backup settings under the store name passed to the base class. These are whether backup
 * may run on mobile data, the backup folders held as one comma-separated string, a merge flag and
 * an upload-running flag. getInstance creates a single instance lazily and hands it out, and each
 * getter reads the stored value on every call.
 */
package com.dorritor.shoot.api.utils.store;

import android.text.TextUtils;

import com.frame.library.api.spf.BaseSPF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackupsStore extends BaseSPF {

    public static BackupsStore store = null;

    public BackupsStore() {
        super("BackupsStore");
    }

    public static BackupsStore getInstance() {
        if (store == null)
            store = new BackupsStore();
        return store;
    }

    // 设置是否能在数据网络下自动备份
    public void setBackupMobileNet(boolean isMobileNet) {
        writeBoolean("backupMobileNet", isMobileNet);
    }

    public boolean getBackupMobileNet() {
        // Defaults to true, so backup over mobile data is allowed until it is turned off.
        return readBoolean("backupMobileNet", true);
    }

    // 设置备份文件夹
    public void setBackupFolder(String folder) {
        writeString("backFolder", folder);
    }

    // 获取备份文件夹
    public String getBackupFolder() {
        return readString("backFolder");
    }

    /**
     * Splits the stored folder string on commas, so "a,b" gives [a, b]; an empty or missing value
     * gives an empty list, and the returned list can be modified.
     */
    public List<String> getBUPFolderList() {
        List<String> bkupfolder = new ArrayList<>();
        String backups = getBackupFolder();
        if (!TextUtils.isEmpty(backups)) {
            bkupfolder.addAll(Arrays.asList(backups.split(",")));
        }
        return bkupfolder;
    }

    public void setMergeOverall(boolean bool) {
        writeBoolean("mergeOverall", bool);
    }

    public boolean isMergeOverall() {
        return readBoolean("mergeOverall", false);
    }

    // 设置正在上传
    public void setUploadIsRunning(boolean isRunnning) {
        writeBoolean("uploadIsRunning", isRunnning);
    }

    // 获取是否正在上传
    public boolean getUploadIsRunning() {
        return readBoolean("uploadIsRunning", false);
    }
}
