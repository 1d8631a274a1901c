/*
 * Status query for an order, identified by its order number.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class OrderStatusDto extends BaseDto {

    /**
     * 订单号
     */
    public String orderNo;

}
