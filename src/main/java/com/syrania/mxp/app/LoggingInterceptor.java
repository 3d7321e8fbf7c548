/*
 * Hooks the framework's global HTTP handler. Requests pass through unchanged. For JSON responses,
 * the final request URL and the given url are written to the Timber debug log, and the response is
 * returned untouched.
 */
package com.syrania.mxp.app;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * 处理 Http 请求和响应结果的处理类
 */
public class LoggingInterceptor implements GlobalHttpHandler {
    private Context context;

    public LoggingInterceptor(Context context) {
        this.context = context;
    }

    /**
     * 这里可以在请求服务器之前可以拿到request,做一些操作比如给request添加header,如果不做操作则返回参数中的request
     *
     * @param chain
     * @param request
     * @return
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

    /**
     * 这里可以比客户端提前一步拿到服务器返回的结果
     * 打印返回的json数据
     *
     * @param chain
     * @param response
     * @return
     */
    @Override
    public Response onHttpResultResponse(String url, Interceptor.Chain chain, Response response) {
        // Requires response.body() to be non-null. An empty url skips both the content-type check
        // and the logging.
        if (!TextUtils.isEmpty(url) && RequestInterceptor.isJson(response.body().contentType())) {
            Timber.d(response.request().url().toString());
            Timber.d(url);
        }
        return response;
    }
}
