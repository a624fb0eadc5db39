/*
 * Persists the last known location under the store name passed to the base class, as separate
 * address parts plus latitude and longitude, through one lazily created instance. resetLocat
 * overwrites every field at once, and getCityAddress derives a shorter address from the stored
 * full one.
 */
package com.dorritor.shoot.api.utils.store;

import android.text.TextUtils;

import com.frame.library.api.spf.BaseSPF;

public class LocationStore extends BaseSPF {

    private static LocationStore store = null;

    public LocationStore() {
        super("LocationStore");
    }

    public static LocationStore getInstance() {
        if (store == null)
            store = new LocationStore();
        return store;
    }

    // 重置位置信息
    public void resetLocat() {
        // Clears by writing empty strings and 0 coordinates, so the keys stay stored with those
        // values rather than being removed.
        setAddress("");
        setCountry("");
        setProvince("");
        setCity("");
        setDistrict("");
        setStreet("");
        setLat(0);
        setLon(0);
    }

    public void setLat(double lat) {
        writeDouble("lat", lat);
    }

    public double getLat() {
        return readDouble("lat");
    }

    public void setLon(double lon) {
        writeDouble("lon", lon);
    }

    public double getLon() {
        return readDouble("lon");
    }

    /**
     * 地址信息
     */
    public void setAddress(String address) {
        writeString("address", address);
    }

    public String getAddress() {
        return readString("address");
    }

    // 获取“省” 之后的地址信息
    public String getCityAddress() {
        String address = getAddress();
        // Returns an empty string for a null or empty address.
        if (TextUtils.isEmpty(address))
            return "";
        // Only the text after the first 省 is kept, so 广东省深圳市 becomes 深圳市; if 省 is absent or is the
        // first character, the address is returned unchanged.
        int index = address.indexOf("省");
        if (index > 0)
            address = address.substring(index + 1, address.length());
        return address;
    }

    // 国家
    public void setCountry(String country) {
        writeString("country", country);
    }

    public String getCountry() {
        return readString("country");
    }

    // 省/直辖市
    public void setProvince(String province) {
        writeString("province", province);
    }

    public String getProvince() {
        return readString("province");
    }

    // 市
    public String getCity() {
        return readString("city");
    }

    public void setCity(String city) {
        writeString("city", city);
    }

    // 区
    public String getDistrict() {
        return readString("district");
    }

    public void setDistrict(String district) {
        writeString("district", district);
    }

    // 街道
    public String getStreet() {
        return readString("street");
    }

    public void setStreet(String street) {
        writeString("street", street);
    }


}
