/*
 * Holds a code, a list of ImgInfo attachments, an attachment count and two prices as plain fields,
 * with getters and setters that check nothing.
 */
package com.dorritor.shoot.api.data.create;

import com.dorritor.shoot.api.data.ImgInfo;

import java.util.List;

public class ShootDetailsInfo {
    private String code;
    private List<ImgInfo> attachs;
    private int attach_number;
    private double event_price;

    /**
     * price_limit is declared below its accessors; declaration order has no effect on them.
     */
    public double getPrice_limit() {
        return price_limit;
    }

    public void setPrice_limit(double price_limit) {
        this.price_limit = price_limit;
    }

    private double price_limit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ImgInfo> getAttachs() {
        return attachs;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getAttachs; attach_number is not checked against the list size.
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
