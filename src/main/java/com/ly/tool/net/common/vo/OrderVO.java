/*
 * Order status reply, reduced to whether the order is paid.
 */
package com.ly.tool.net.common.vo;

/**
 * 订单支付状态
 */
public class OrderVO {

    private boolean paid;

    public boolean isPaid() {
        return paid;
    }
}
