/*
 * Sends every request as an HTTP POST on a new background thread and delivers the parsed reply on
 * the main thread. The net overloads differ only in how the body is built (URL-encoded form, JSON
 * text or empty form) and in whether a ProgressDialog is shown. netFile builds a multipart body in
 * memory. All of them end in request, which adds the stored login token as a header and parses the
 * reply into a BaseBean through parse. It then calls the callback on code "0" and otherwise shows
 * msg as a toast.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import ralletor.com.mobile_middle3_android.bean.BaseBean;
import ralletor.com.mobile_middle3_android.constant.Constant;
import ralletor.com.mobile_middle3_android.url.Urls;

/**
 * 网络请求：在后台线程向服务器发 POST，在主线程回调。
 * code "0" 为成功，回调 getData；其它 code 或网络失败只提示 msg。
 */
public class NetTools {

    /**
     * getData runs on the main thread and only for code "0". Failures never reach it, so callers
     * receive no error callback.
     */
    public interface MyCallBack {
        void getData(BaseBean bean);
    }

    /**
     * The handler is bound to the main looper, so callbacks may touch views and show toasts.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** 表单参数请求 */
    public static void net(Map<String, String> keysAndValues, String url, Context context, MyCallBack callBack) {
        request(url, "application/x-www-form-urlencoded", encode(keysAndValues), context, callBack, null);
    }

    /**
     * Keys and values are URL-encoded as UTF-8 and joined with '&' in the map's iteration order.
     * For example, a="1 2" and b="x&y" give "a=1+2&b=x%26y".
     */
    private static byte[] encode(Map<String, String> keysAndValues) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : keysAndValues.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            Log.e("NetTools", "encode", e);
        }
        // The encoded text is plain ASCII, so the default charset yields the same bytes as UTF-8.
        return body.toString().getBytes();
    }

    /** 带加载框的表单参数请求：isShow 时显示 msg 直到应答，cancelable 决定能否取消 */
    public static void net(Map<String, String> keysAndValues, String url, Context context, MyCallBack callBack,
                           String msg, boolean isShow, boolean cancelable) {
        // The dialog is shown before the background thread starts. The main-thread handler in
        // request dismisses it on success and on failure alike.
        ProgressDialog dialog = null;
        if (isShow) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(msg);
            dialog.setCancelable(cancelable);
            dialog.show();
        }
        request(url, "application/x-www-form-urlencoded", encode(keysAndValues), context, callBack, dialog);
    }

    /** 无参数请求 */
    public static void net(String url, Context context, MyCallBack callBack) {
        net(new HashMap<String, String>(), url, context, callBack);
    }

    /** JSON 参数请求 */
    public static void net(String json, String url, Context context, MyCallBack callBack) {
        // The JSON text is encoded explicitly as UTF-8, and the reply is decoded the same way.
        request(url, "application/json", json.getBytes(StandardCharsets.UTF_8), context, callBack, null);
    }

    /** 上传文件到 Urls.file_upload_url */
    public static void netFile(Map<String, File> files, Context context, MyCallBack callBack) {
        // The boundary changes with the current time. Each part starts with "--" plus the
        // boundary, and the body closes with the boundary followed by "--".
        String boundary = "----mobile" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + entry.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // Each file is read completely into memory, so the body holds every file plus the
                // part headers at once.
                out.write(readAll(new FileInputStream(entry.getValue())));
                out.write("\r\n".getBytes());
            }
            out.write(("--" + boundary + "--\r\n").getBytes());
        } catch (Exception e) {
            Log.e("NetTools", "file", e);
        }
        request(Urls.file_upload_url, "multipart/form-data; boundary=" + boundary, out.toByteArray(), context, callBack, null);
    }

    private static void request(final String url, final String contentType, final byte[] body,
                                final Context context, final MyCallBack callBack, final ProgressDialog dialog) {
        // The token is read on the calling thread before the background thread starts. An empty
        // string is sent when none is stored.
        final String token = SPTools.INSTANCE.get(context, Constant.TOKEN, "").toString();
        Log.i("NetTools", url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseBean bean;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connect timeout is 15 s and read timeout is 30 s. A timeout raises an
                    // exception that ends in the failure branch below.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    connection.setRequestProperty("token", token);
                    OutputStream os = connection.getOutputStream();
                    os.write(body);
                    os.close();
                    // getInputStream throws for HTTP error statuses (400 and above), so those
                    // replies also land in the catch.
                    bean = parse(new String(readAll(connection.getInputStream()), "UTF-8"));
                } catch (Exception e) {
                    Log.e("NetTools", url, e);
                    // Any exception becomes code "-1" with a connection-failure message. This
                    // covers network errors, HTTP errors and replies that are not JSON objects,
                    // and sends all of them down the toast path.
                    bean = new BaseBean();
                    bean.setCode("-1");
                    bean.setMsg("网络连接失败");
                }
                final BaseBean result = bean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed only if it is still showing, because a
                        // cancelable dialog may already have been closed by the user.
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        if ("0".equals(result.getCode())) {
                            callBack.getData(result);
                        } else {
                            Toast.makeText(context, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /** data 可能是字符串也可能是对象，统一转为 JSON 文本 */
    private static BaseBean parse(String text) {
        // Example: {"code":0,"msg":"ok","data":{"a":1}} gives code "0", because getAsString also
        // reads numbers, and data {"a":1} as JSON text. A string data value "abc" is stored
        // without quotes. A reply that is not an object throws here, and request catches it.
        JsonObject object = JsonParser.parseString(text).getAsJsonObject();
        BaseBean bean = new BaseBean();
        bean.setCode(string(object.get("code")));
        bean.setMsg(string(object.get("msg")));
        JsonElement data = object.get("data");
        bean.setData(data == null || data.isJsonNull() ? null
                : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        return bean;
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop stops when read returns 0 or -1, then closes the stream.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
