/*
 * An OkHttp interceptor that passes each request on unchanged and logs its method, URL, response
 * code and elapsed milliseconds.
 */
package com.syrania.mxp.app;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * 网络请求拦截: 放行请求, 记录地址、响应码和耗时
 */
public class NetworkHandler implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The timing spans chain.proceed, so it includes later interceptors and the network. If
        // proceed throws, nothing is logged and the exception propagates.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Timber.d("%s %s -> %d (%dms)", request.method(), request.url(), response.code(),
                System.currentTimeMillis() - start);
        return response;
    }
}
