/*
 * Stores one string per key in a DiskLruCache, with keys hashed to MD5 hex so any text can name an
 * entry. save, get, remove and clear first pass the cache to a null check, and all but clear hash
 * the key. They share a read-write lock that is static and so common to all instances: get takes
 * the read side and the others take the write side. get also enforces expiry by comparing the
 * value file's last-modified time with a limit in seconds.
 */
package com.frame.library.rxnet.cache.core;

import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.frame.library.rxnet.cache.disk.Util;
import com.frame.library.rxnet.utils.LogUtils;
import com.frame.library.rxnet.utils.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CacheCode {
    /**
     * Stays null if open failed; each public method passes it to Utils.checkNotNull before use.
     */
    private DiskLruCache mDiskLruCache;
    private static ReadWriteLock rwl = new ReentrantReadWriteLock();

    public CacheCode(File directory, int appVersion, int valueCount, long maxSize) {
        try {
            // DiskLruCache ties its journal to appVersion, so opening with a version different
            // from the journal's discards the stored entries.
            mDiskLruCache = DiskLruCache.open(directory, appVersion, valueCount, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存缓存
     * 不缓存空值
     */
    public boolean save(String key, String value) {
        Utils.checkNotNull(mDiskLruCache, "mDiskLruCache == null");
        key = generateKey(key);
        LogUtils.i("--->save generateKey=%s", key);
        DiskLruCache.Editor editor = null;
        BufferedWriter writer = null;
        try {
            // An empty value removes any stored entry instead of writing it, so a stale value is
            // not served later.
            if (TextUtils.isEmpty(value)) {
                mDiskLruCache.remove(key);
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        rwl.writeLock().lock();
        try {
            // edit returns null while another edit of the same key is open; the method then
            // returns false without writing.
            editor = mDiskLruCache.edit(key);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                // UTF-8 keeps every character; get reads it back with the default charset, UTF-8 on
                // Android.
                writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                writer.write(value);
                writer.flush();
                // commit publishes the written file; on an I/O error the abort below discards the
                // partial write instead.
                editor.commit();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
        } finally {
            rwl.writeLock().unlock();
            Util.closeQuietly(writer);
        }
        return false;
    }

    /**
     * 获取缓存
     */
    public String get(String key, long cacheTime) {
        Utils.checkNotNull(mDiskLruCache, "mDiskLruCache == null");
        key = generateKey(key);
        LogUtils.i("--->get generateKey=%s",key);
        String value = null;
        DiskLruCache.Snapshot snapshot;
        InputStream in = null;
        try {
            snapshot = mDiskLruCache.get(key);
            if (snapshot == null) {
                return null;
            }
            // The snapshot is released before the expired entry is removed, and the caller sees a
            // miss.
            if (isExpiry(key,cacheTime)) {
                snapshot.close();
                mDiskLruCache.remove(key);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        rwl.readLock().lock();
        try {
            in = snapshot.getInputStream(0);
            // A read failure is logged and value stays null, so the caller sees a miss.
            value = Util.readFully(new InputStreamReader(in));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            rwl.readLock().unlock();
            Util.closeQuietly(in);
        }
        return value;
    }

    /**
     * 删除缓存
     */
    public boolean remove(String key) {
        Utils.checkNotNull(mDiskLruCache, "mDiskLruCache == null");
        key = generateKey(key);
        LogUtils.i("--->remove generateKey=%s", key);
        try {
            rwl.writeLock().lock();
            // Returns false when no removable entry exists for the key.
            return mDiskLruCache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            rwl.writeLock().unlock();
        }
        return false;
    }

    /**
     * 清除缓存
     */
    public boolean clear() {
        Utils.checkNotNull(mDiskLruCache, "mDiskLruCache == null");
        try {
            rwl.writeLock().lock();
            // delete closes the cache and deletes its directory contents, dropping every entry.
            mDiskLruCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            rwl.writeLock().unlock();
        }
        return true;
    }

    private boolean isExpiry(String key, long cacheTime) {
        if (mDiskLruCache == null) return false;
        // Values of -1 or below skip the age check; any other value is a number of seconds.
        if (cacheTime > -1) {
            // DiskLruCache stores value index 0 of an entry in the file <key>.0.
            File file = new File(mDiskLruCache.getDirectory(), key + "." + 0);
            return isCacheDataFailure(file, cacheTime);
        }
        return false;
    }

    private boolean isCacheDataFailure(File dataFile,long cacheTime) {
        if (!dataFile.exists()) {
            return false;
        }
        // Example: cacheTime 60 expires an entry whose file was last written more than 60000 ms
        // ago, while cacheTime 0 expires it once any time has passed. A missing file counts as not
        // expired.
        long existTime = System.currentTimeMillis() - dataFile.lastModified();
        return existTime > cacheTime * 1000;
    }


    private String generateKey(String key) {
        Utils.checkNotNull(key, "key can not null");
        return Util.md5Hex(key);
    }

}
