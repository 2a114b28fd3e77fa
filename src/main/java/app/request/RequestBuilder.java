package app.request;

import com.ss.android.socialbase.downloader.downloader.gz;

import http.RequestBody;
import http.RequestHeaders;

import option.RequestCookie;
import option.RequestFile;
import option.RequestInterceptor;
import option.RequestCache;
import option.RequestListener;
import option.RequestRetryPolicy;
import option.RequestTag;
import option.RequestTimeout;

import progress.ProgressListener;

/**
 * 请求设置接口，定义可链式调用的请求构建方法。
 * 用于组装 URL、请求体、拦截器、缓存、重试、进度等多种参数。
 */
public interface RequestBuilder {

    // 给请求添加header
    RequestBuilder withHeaders(RequestHeaders headers);
    // 超时设置
    RequestBuilder withTimeout(RequestTimeout timeout);
    // 请求监听
    RequestBuilder withListener(RequestListener listener);
    // 请求body
    RequestBuilder withBody(RequestBody body);
    // 设置缓存策略
    RequestBuilder withCache(RequestCache requestCache);
    // 设置进度监听
    RequestBuilder withProgressListener(ProgressListener progressListener);
    // 设置重试策略
    RequestBuilder withRetryPolicy(RequestRetryPolicy retryPolicy);
    // 下载设置
    RequestBuilder withDownloadConfig(gz downloadConfig);
    // 文件上传
    RequestBuilder withFile(RequestFile requestFile);
    // 拦截器
    RequestBuilder withInterceptor(RequestInterceptor interceptor);
    // 添加cookie
    RequestBuilder withCookie(RequestCookie cookie);
    // 添加标签
    RequestBuilder withTag(RequestTag requestTag);
    // 设置请求地址
    RequestBuilder withUrl(String url);
    // 发送请求
    void send();
}
