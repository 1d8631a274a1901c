/*
 * Server reply for a new order: its order number plus the fields a WeChat payment request needs.
 */
package com.ly.tool.net.common.vo;

/**
 * 新建的订单及微信支付参数
 */
public class ConfirmOrderVO {

    public String orderNo;

    public String appId;

    public String partnerId;

    public String prepayId;

    public String packageValue;

    public String nonceStr;

    public String timeStamp;

    public String sign;

}
