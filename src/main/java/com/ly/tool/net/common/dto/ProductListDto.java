/*
 * Product list request with no fields beyond BaseDto.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class ProductListDto extends BaseDto {
}
