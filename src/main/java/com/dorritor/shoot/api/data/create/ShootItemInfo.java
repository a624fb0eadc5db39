/*
 * Carries one item's tleid, title, location, occur value, md, hi, attachment count, price and
 * ImgInfo list. Access goes through plain getters and setters with no validation or conversion.
 */
package com.dorritor.shoot.api.data.create;

import com.dorritor.shoot.api.data.ImgInfo;

import java.util.List;

public class ShootItemInfo {

    private int tleid;
    private String title;
    private String location;
    /**
     * Held as a long, so it can take values beyond the int range; nothing here fixes its unit.
     */
    private long occur;
    private String md;
    private String hi;
    /**
     * With no constructor, unset numeric fields read as 0 and unset references as null.
     */
    private int attach_number;
    private double event_price;

    private List<ImgInfo> attachs;

    public int getTleid() {
        return tleid;
    }

    public void setTleid(int tleid) {
        this.tleid = tleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getOccur() {
        return occur;
    }

    public void setOccur(long occur) {
        this.occur = occur;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getHi() {
        return hi;
    }

    public void setHi(String hi) {
        this.hi = hi;
    }

    public List<ImgInfo> getAttachs() {
        return attachs;
    }

    /**
     * Keeps the given list reference. attach_number is set independently and may differ from the
     * list's size.
     */
    public void setAttachs(List<ImgInfo> attachs) {
        this.attachs = attachs;
    }

    public int getAttach_number() {
        return attach_number;
    }

    public void setAttach_number(int attach_number) {
        this.attach_number = attach_number;
    }

    public double getEvent_price() {
        return event_price;
    }

    public void setEvent_price(double event_price) {
        this.event_price = event_price;
    }
}
