/*
 * Order request naming the product by the id that ProductVO.getId returns.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class ConfirmOrderDto extends BaseDto {

    /**
     * 产品ID
     */
    public long productId;

}
