// Replacement for the framework's RequestInterceptor: hands each request and response to the GlobalHttpHandler.
package com.jess.arms.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The handler gets body text only for json types; the framework also reads text, xml and html
 * bodies.
 */
public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler handler;

    /** 只有 NONE: 不打印请求日志 */
    public enum Level {
        NONE
    }

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        String result = response.body() != null && isJson(response.body().contentType())
                ? response.peekBody(Long.MAX_VALUE).string() : null;
        return handler.onHttpResultResponse(result, chain, response);
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }
}
