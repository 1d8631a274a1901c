package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

/**
 * 注册、登录与游客登录共用
 */
public class RegisterUserDto extends BaseDto {

    /**
     * 用户名
     */
    public String userName;

    /**
     * 密码
     */
    public String password;

    /**
     * 设备ID，游客登录用
     */
    public String deviceId;

}
