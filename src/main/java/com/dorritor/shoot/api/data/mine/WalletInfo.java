/*
 * Wallet summary: a withdrawal counter, the withdrawable balance as a double, and five income
 * figures as server-formatted strings shown as given.
 */
package com.dorritor.shoot.api.data.mine;

/**
 * 我的钱包.
 */
public class WalletInfo {

    /**
     * A remaining count for today, so 0 means no withdrawals are left; an absent field also gives
     * 0.
     */
    private int number; // 今天剩余提现次数
    /**
     * The only numeric amount here. A double holds fractions of a yuan approximately (0.1 + 0.2 is
     * not exactly 0.3), so round when formatting or comparing.
     */
    private double camera_capital; // 可提现余额(元)
    /**
     * The income strings are independent of camera_capital; nothing here derives one from the
     * other.
     */
    private String income_day;
    private String income_yesterday;
    private String income_before_yesterday;
    private String income_month;
    private String income;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getCamera_capital() {
        return camera_capital;
    }

    public void setCamera_capital(double camera_capital) {
        this.camera_capital = camera_capital;
    }

    public String getIncome_day() {
        return income_day;
    }

    public void setIncome_day(String income_day) {
        this.income_day = income_day;
    }

    public String getIncome_yesterday() {
        return income_yesterday;
    }

    public void setIncome_yesterday(String income_yesterday) {
        this.income_yesterday = income_yesterday;
    }

    public String getIncome_before_yesterday() {
        return income_before_yesterday;
    }

    public void setIncome_before_yesterday(String income_before_yesterday) {
        this.income_before_yesterday = income_before_yesterday;
    }

    public String getIncome_month() {
        return income_month;
    }

    public void setIncome_month(String income_month) {
        this.income_month = income_month;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
