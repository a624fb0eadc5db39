package com.dorritor.shoot.api.enums;

/**
 * 性别, with the codes the server and WeChat use: 0 未知, 1 男, 2 女.
 */
public enum SexEnum {
    UNKNOWN(0), MALE(1), FEMALE(2);

    private final int value;

    SexEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
