/*
 * Self-deletion request carrying the account's login password.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class DeleteUserBySelfDto extends BaseDto {

    /**
     * 登录密码
     */
    public String password;

}
