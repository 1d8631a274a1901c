/*
 * Looks up a ground height for a place on a background thread and hands the result back on the UI
 * thread. lookupAsync starts a thread that tries two coordinate-based web services in turn and
 * then falls back to a name search. Each lookup returns -1000 when it yields nothing, and the
 * final value, which is -1000 if all three fail, is posted to the callback through the activity.
 * httpPost and httpGet return the response body, or null on any failure. Both pass their URL
 * through local, so app metadata can swap the server.
 */
package app.gnss;

import android.app.Activity;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import app.common.AppConfig;
import com.ly.tool.util.PublicUtil;

public class HeightLookup {
    private static int queryHaibaHeight(String name) {
        int height = -1000;
        try {
            // The search is a form POST whose response body is itself the address of a result
            // page, which is then fetched.
            String url = httpPost("http://www.cn-haiba.ugoto.cn/haiba-haibaindex-haibasearchurl", "key=" + URLEncoder.encode(name, "utf-8"));
            if (!TextUtils.isEmpty(url)) {
                // The height is the first quoted value after "hb" inside "listdata" of the result page
                String indStr = "listdata";
                String htmlStr = httpGet(url);
                htmlStr = htmlStr.substring(htmlStr.indexOf(indStr));
                indStr = "hb";
                htmlStr = htmlStr.substring(htmlStr.indexOf(indStr));
                indStr = "\"";
                htmlStr = htmlStr.substring(htmlStr.indexOf(indStr));
                // Traced on text such as hb="456": cutting at the first quote leaves "456", the
                // next quote is at index 4, so substring(1, 4) gives 456. If a marker is missing,
                // indexOf returns -1 and substring throws; a null page throws too. Both cases land
                // in the catch and leave -1000.
                htmlStr = htmlStr.substring(htmlStr.indexOf(indStr) + 1, htmlStr.indexOf(indStr, 1));
                height = Integer.parseInt(htmlStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    private static int queryJiuwaHeight(double jd, double wd) {
        int height = -1000;
        String url = "https://www.jiuwa.net/tools/api.php?type=hbcx";
        // Longitude comes first in the zb pair, then latitude, in the order resolveHeight passes
        // them.
        String s = httpPost(url, "zb=" + jd + "," + wd);
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("height")) {
                    String height_str = jsonObject.optString("height");
                    // Strips the array brackets and quotes so that a value read as ["123"] parses
                    // as 123; a non-numeric value throws and leaves -1000.
                    height_str = height_str.replace("[\"", "");
                    height_str = height_str.replace("\"]", "");
                    height = Integer.parseInt(height_str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    private static int queryQudouHeight(double jd, double wd) {
        int height = -1000;
        String url = "https://www.qudou100.com/apis/cool/myhb";
        String id = AppConfig.getId();
        if (TextUtils.isEmpty(id))
            id = "YOUR_APP_ID";
        String s = httpPost(url, "id=" + id + "&zb=" + jd + "," + wd);
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("height")) {
                    String height_str = jsonObject.optString("height");
                    height_str = height_str.replace("[\"", "");
                    height_str = height_str.replace("\"]", "");
                    height = Integer.parseInt(height_str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    public interface HeightCallback {
        void onHeight(int height);
    }

    private static void deliverHeight(HeightCallback cb, int height) {
        cb.onHeight(height);
    }

    // -1000 means a source found no height, so the next one is tried
    private static void resolveHeight(double longitude, double latitude, String name, Activity act, HeightCallback cb) {
        int h = queryQudouHeight(longitude, latitude);
        if (h == -1000)
            h = queryJiuwaHeight(longitude, latitude);
        int height = h == -1000 ? queryHaibaHeight(name) : h;
        // Only the delivery moves to the UI thread; the three lookups above run on the calling
        // thread, which lookupAsync makes a background one.
        act.runOnUiThread(()->{deliverHeight(cb, height);});
    }

    public static void lookupAsync(Activity act, double longitude, double latitude, String name, HeightCallback cb) {
        // Each call starts a new thread that holds the Activity and the callback until all lookups
        // finish, which can take several network timeouts.
        new Thread(() -> {
            resolveHeight(longitude, latitude, name, act, cb);
        }).start();
    }

    public static String httpPost(String path, String params) {
        String result = null;
        try {
            URL url = new URL(local(path));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written in the platform default charset with no encoding of its own, so
            // callers must pass form text that is already encoded.
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(params);
            writer.flush();
            writer.close();
            // An error status of 400 or above makes getInputStream throw, and the catch turns that
            // into a null result.
            InputStream is = conn.getInputStream();
            byte[] data = readAll(is);
            result = new String(data, "utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private static String httpGet(String path) {
        String result = null;
        try {
            URL url = new URL(local(path));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            // The read timeout here is one second, against five in httpPost.
            conn.setReadTimeout(1000);
            int code = conn.getResponseCode();
            // Any status other than 200 returns null without reading the body; the body is decoded
            // in the platform default charset.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                result = new String(readAll(is));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    // HEIGHT_SERVER_URL, when set, replaces scheme and host; path and query stay
    private static String local(String path) {
        String host = PublicUtil.metadata("HEIGHT_SERVER_URL");
        return TextUtils.isEmpty(host) ? path : path.replaceFirst("^https?://[^/]+", host);
    }

    public static byte[] readAll(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        // Copies the stream in 1 KB chunks until it ends and then closes it, so callers must not
        // use the stream again.
        while ((len = is.read(buff)) != -1) {
            baos.write(buff, 0, len);
        }
        is.close();
        return baos.toByteArray();
    }
}
