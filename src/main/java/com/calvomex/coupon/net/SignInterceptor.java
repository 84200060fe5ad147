/*
 * OkHttp interceptor that rewrites each request URL by appending device, version, package, time,
 * sign and, when a user is logged in, uid, followed by the channel. buildParams is synchronized
 * and updates the shared map under that lock before copying it, so each request sees one
 * consistent set. When a system proxy is detected, every aitao/ segment is removed from the final
 * URL.
 */
package com.calvomex.coupon.net;

import android.text.TextUtils;

import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

public class SignInterceptor implements Interceptor {

    /**
     * One map is reused across requests, so stale entries such as uid must be removed explicitly;
     * each request gets its own copy, so concurrent requests keep their own time and sign.
     */
    private HashMap<String, String> params = null;

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Decoding %2F and %3F across the whole URL turns encoded slashes and question marks in
        // query values into literal ones before parameters are added.
        String url = request.url().toString()
                .replaceAll("%2F", "/").replaceAll("%3F", "?");

        Map<String, String> params = buildParams();

        String path;
        // Example: .../tip becomes .../tip?deviceId=...; a URL that already has ?page=1 gets &
        // instead.
        if (!url.contains("?")) {
            path = url + "?";
        } else {
            path = url + "&";
        }
        StringBuilder urlBuilder = new StringBuilder(path);
        // HashMap iteration order is unspecified, so parameter order in the URL may vary.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey() + "=" + entry.getValue());
            urlBuilder.append("&");
        }
        // The map always holds at least six entries, so this only removes the trailing ampersand.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        urlBuilder.append("&channel=" + CommonUtils.getChannelName());

        String newUrl = urlBuilder.toString();

        if (isProxySet()) {
            // String.replace removes every occurrence, including any inside query values.
            newUrl = newUrl.replace("aitao/", "");
        }

        Request newRequest = request.newBuilder()
                .url(newUrl)
                .build();
        // newBuilder keeps the method, headers and body; only the URL changes.
        return chain.proceed(newRequest);
    }

    private boolean isProxySet() {
        boolean set = false;
        String proxyHost;
        int proxyPort = -1;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyHost = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            // A missing port becomes -1; a non-numeric one makes parseInt throw out of intercept.
            if (port == null) port = "-1";
            proxyPort = Integer.parseInt(port);
        } else {
            proxyHost = android.net.Proxy.getHost(App.getInstance());
            proxyPort = android.net.Proxy.getPort(App.getInstance());
        }
        // A proxy counts only when the host is non-empty and the port is not -1.
        if (!TextUtils.isEmpty(proxyHost) && (proxyPort != -1)) {
            set = true;
        }
        return set;
    }

    private void initParams() {
        // Filled before it is shared, so a request racing the first one never sends a half map.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", CommonUtils.getDeviceId());
        params.put("os", "Android");
        params.put("version", CommonUtils.getVersionName());
        params.put("pk", CommonUtils.getPackageName());
        this.params = params;
    }

    private synchronized HashMap<String, String> buildParams() {
        // Initialization happens under the method's lock, so only one thread creates the map.
        if (params == null) {
            initParams();
        }
        String time = String.valueOf(System.currentTimeMillis());
        params.put("time", time);
        // sign = md5(md5(deviceId) + md5(time) + time)
        String md5d = CommonUtils.md5(CommonUtils.getDeviceId());
        String md5t1 = CommonUtils.md5(time);
        String md5t2 = CommonUtils.md5(md5d + md5t1 + time);
        params.put("sign", md5t2);

        if (App.getInstance().user != null) {
            params.put("uid", App.getInstance().user.uid);
        } else {
            params.remove("uid");
        }

        return new HashMap<>(params);
    }
}
