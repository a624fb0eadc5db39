/*
 * All four figures stay strings exactly as the server formats them, so they are shown as text. Any
 * arithmetic would first need parsing, which fails on non-numeric text.
 */
package com.dorritor.shoot.api.data.mine;

/**
 * 我的收益汇总, amounts in 元 as the server formats them.
 */
public class MyProfitInfo {

    private String total_income; // 总收益
    private String month_income; // 本月收益
    private String week_income; // 本周收益
    /**
     * The amount not yet received, in the same string form as the income fields.
     */
    private String receivables; // 待收款

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getMonth_income() {
        return month_income;
    }

    public void setMonth_income(String month_income) {
        this.month_income = month_income;
    }

    public String getWeek_income() {
        return week_income;
    }

    public void setWeek_income(String week_income) {
        this.week_income = week_income;
    }

    public String getReceivables() {
        return receivables;
    }

    public void setReceivables(String receivables) {
        this.receivables = receivables;
    }
}
