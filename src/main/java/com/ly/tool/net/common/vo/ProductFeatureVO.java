/*
 * Describes one feature of a product: a usage count applies when limitAmount is set, and a
 * duration of expireLength units applies when limitExpireTime is set.
 */
package com.ly.tool.net.common.vo;

/**
 * 产品包含的功能及其次数、时长限制
 */
public class ProductFeatureVO {

    private boolean limitAmount;

    private int amountDesc;

    private boolean limitExpireTime;

    private int expireLength;

    private ExpireUnit expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnit getExpireUnit() {
        return expireUnit;
    }

    public enum ExpireUnit {
        /**
         * Each unit carries a Chinese display suffix; for example, 3 with MONTH reads 3个月.
         */
        DAY("天"), MONTH("个月"), YEAR("年");

        private final String desc;

        ExpireUnit(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }
}
