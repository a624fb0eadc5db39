/*
 * Carries an integer event id plus a keyed set of typed values for a notification, holding every
 * value as an extra on a private Intent. Typed put overloads write values and matching getters
 * read them back, returning a default (empty string, false or 0) when a key is absent, or null for
 * the Parcelable getters.
 */
package com.frame.library.api.data;

import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 通知数据传递类
 */
@SuppressWarnings("unchecked")
public class EventOberserInfo {
    /**
     * Each put stores into this Intent, so a key written twice keeps only the last value whatever
     * its type.
     */
    private Intent params = new Intent();
    private int eventId;

    public EventOberserInfo() {
    }

    public EventOberserInfo(int eventId) {
        this.eventId = eventId;
    }

    public void put(String key, String value) {
        params.putExtra(key, value);
    }

    public void put(String key, boolean value) {
        params.putExtra(key, value);
    }

    public void put(String key, int value) {
        params.putExtra(key, value);
    }

    public void put(String key, Parcelable value) {
        params.putExtra(key, value);
    }

    public void put(String key, List<Parcelable> value) {
        // The cast needs the passed list to be an ArrayList at runtime; any other List
        // implementation throws ClassCastException here.
        params.putParcelableArrayListExtra(key, (ArrayList<? extends Parcelable>) value);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // Checked with hasExtra so an absent key returns the caller's default, e.g. getString("k")
        // gives "" when nothing was put under "k".
        if (params.hasExtra(key))
            return params.getStringExtra(key);
        else
            return defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // getBooleanExtra already falls back to the default when the key is absent.
        return params.getBooleanExtra(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return params.getIntExtra(key, defaultValue);
    }

    public Parcelable getParcelable(String key) {
        // Returns null when nothing was stored under the key.
        return params.getParcelableExtra(key);
    }

    public List<Parcelable> getParcelableList(String key) {
        return params.getParcelableArrayListExtra(key);
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * Returns this so the id can be set in a chain right after construction.
     */
    public EventOberserInfo setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }
}
