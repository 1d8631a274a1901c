/*
 * Base result with a numeric code and a message. success is true only for code 0; ok builds that
 * case, while fail takes any code, such as the -1 that ApiClient uses for transport errors.
 */
package com.ly.tool.net;

/**
 * 接口返回结果，code 为 0 表示成功
 */
public class ApiResponse {

    private int code;

    private String msg;

    public ApiResponse() {
    }

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static ApiResponse ok() {
        return new ApiResponse(0, "success");
    }

    public static ApiResponse fail(int code, String msg) {
        return new ApiResponse(code, msg);
    }

    public boolean success() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
