/*
 * One earnings row: a preformatted time string, money and share as strings, and two photo counts
 * as ints that default to 0 when absent.
 */
package com.dorritor.shoot.api.data.mine;

/**
 * 收益明细的一项.
 */
public class MyProfitItemInfo {

    private String createtime_str;
    private String total; // 收益(元)
    private int total_number; // 交付张数
    private int number; // 收款张数
    /**
     * A percentage as text; it must be parsed before use in arithmetic, so "30" would become 30
     * and then 0.30 as a fraction.
     */
    private String scale; // 分成比例(%)

    public String getCreatetime_str() {
        return createtime_str;
    }

    public void setCreatetime_str(String createtime_str) {
        this.createtime_str = createtime_str;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
