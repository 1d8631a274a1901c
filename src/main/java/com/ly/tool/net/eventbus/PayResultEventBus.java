/*
 * Payment outcome event; setSucceed returns this, so one expression can build the event and post
 * it.
 */
package com.ly.tool.net.eventbus;

/**
 * 微信支付回调结果
 */
public class PayResultEventBus {

    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }

    public PayResultEventBus setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}
