/*
 * Adds a typed data payload to ApiResponse; the two-argument constructor leaves data null.
 */
package com.ly.tool.net;

/**
 * 携带数据的接口返回结果
 */
public class DataResponse<T> extends ApiResponse {

    private T data;

    public DataResponse() {
    }

    public DataResponse(int code, String msg) {
        super(code, msg);
    }

    public T getData() {
        return data;
    }
}
