/*
 * Redirects OkHttp traffic to a base set in the platform.url system property. addTo installs the
 * interceptor on a builder only when the property is set, and rebase applies the same scheme, host
 * and port swap to a plain URL string.
 */
package com.jalvozo.smartsecurity.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 平台地址设置：系统属性 platform.url 设了时，把每个请求发到该地址（保留路径和参数），
 * 原主机放在 X-Forwarded-Host 头里；没设时用代码自己的地址
 */
public class PlatformInterceptor implements Interceptor {
    private final HttpUrl base;

    private PlatformInterceptor(HttpUrl base) {
        this.base = base;
    }

    public static OkHttpClient.Builder addTo(OkHttpClient.Builder builder) {
        // The property is read once here, so clients built earlier keep their setting. HttpUrl.get
        // throws IllegalArgumentException for a malformed value.
        String url = System.getProperty("platform.url");
        if (url != null && !url.isEmpty()) {
            builder.addInterceptor(new PlatformInterceptor(HttpUrl.get(url)));
        }
        return builder;
    }

    /** The URL sent to the platform.url base when the setting is on, for loaders that are not these clients. */
    public static String rebase(String url) {
        String base = System.getProperty("platform.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(base);
        // Unlike addTo, the property is read on every call. The path and query of the given URL
        // are kept, and any path in the base is ignored.
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // Example: a request for path /api with query x=1 keeps that path and query but takes the
        // base's scheme, host and port.
        HttpUrl target = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        // header() replaces any X-Forwarded-Host already on the request with the host the request
        // was addressed to.
        return chain.proceed(request.newBuilder().url(target)
                .header("X-Forwarded-Host", url.host()).build());
    }
}
