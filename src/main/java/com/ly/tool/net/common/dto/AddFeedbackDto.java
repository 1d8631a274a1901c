/*
 * Feedback request carrying the content text on top of BaseDto.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class AddFeedbackDto extends BaseDto {

    /**
     * 反馈内容
     */
    public String content;

}
