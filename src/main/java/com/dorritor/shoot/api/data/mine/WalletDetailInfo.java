/*
 * One wallet ledger row. type_string carries the display label, while code tells kinds apart only
 * by the int type, where 2 marks a withdrawal.
 */
package com.dorritor.shoot.api.data.mine;

/**
 * 钱包明细的一项.
 */
public class WalletDetailInfo {

    private int type; // 2为提现
    private String type_string;
    private String total; // 金额, shown as given
    /**
     * Kept as the server's string; nothing here parses it into a time.
     */
    private String createtime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
