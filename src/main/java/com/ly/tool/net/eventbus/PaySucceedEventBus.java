package com.ly.tool.net.eventbus;

/**
 * 订单已支付、功能已刷新
 */
public class PaySucceedEventBus {
}
