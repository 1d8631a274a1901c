/*
 * Fetches a URL with a blocking OkHttp call and streams the body into a sibling ".tmp" file, then
 * renames it onto the requested path. The outcome comes back as an ApiResponse: code 1 with the
 * HTTP message for a non-success status, code 2 with the exception message for an I/O error, and
 * ok once the copy finishes.
 */
package com.ly.tool.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件工具类
 */
public class DownloadUtils {

    private static final OkHttpClient okHttpClient = new OkHttpClient();


    /**
     * 下载文件
     *
     * @param url  文件地址
     * @param path 文件保存路径
     * @return ApiResponse 下载结果
     */
    public static ApiResponse downloadFile(String url, String path) {
        Request request = new Request.Builder().url(url).build();
        // execute() blocks the calling thread, and try-with-resources closes the response on every
        // path.
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                InputStream is = response.body().byteStream();
                // 先写入临时文件，完成后再重命名为目标文件
                File tempFile = new File(path + ".tmp");
                File tempDir = new File(tempFile.getParent());
                tempDir.mkdirs();
                File file = new File(path);
                try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // read() returns -1 at end of stream, so this copies the body in chunks of at
                    // most 1024 bytes.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                }
                is.close();
                tempFile.renameTo(file);
                return ApiResponse.ok();
            } else {
                return ApiResponse.fail(1, response.message());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return ApiResponse.fail(2, e.getMessage());
        }
    }


}
