/*
 * Sends weather requests and reports results to a ResultCallback. requestWeather fills in default
 * parameters from the config's location and district and signs them through ApiParamsBuilder. It
 * sends them with a cache policy that falls back to cached data when the request fails, and hands
 * the body to parseResponse. parseResponse turns the body into the config's response type or,
 * failing that, into a BaseBean carrying an error code. requestWeatherFromCache sends the signed
 * parameters the same way but returns the raw body, and it skips both the proxy check and the
 * default parameters.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elvitro.tqyt.bean.articles.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * WeatherApi 是用于请求与天气相关的 API 数据的工具类。
 * 该类提供了两个核心方法：请求并解析天气数据、请求并直接回调原始响应。
 */
public abstract class WeatherApi {

    /**
     * 构造请求参数
     *
     * @param context       当前上下文
     * @param requestConfig 请求配置信息
     * @return FormParams 表单请求参数对象
     */
    private static model.FormParams buildRequestParams(Context context, RequestConfig requestConfig) {
        return ApiParamsBuilder.buildParams(requestConfig);
    }

    /**
     * 判断系统是否设置了代理
     *
     * @param context 当前上下文
     * @return true 表示设置了代理，false 表示未设置
     */
    private static boolean isProxySet(Context context) {
        // Reads the JVM proxy properties; a missing port becomes "-1", so the result is true only
        // when a host is set and a port other than -1 is given.
        String host = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int port = Integer.parseInt(portStr != null ? portStr : "-1");
        return !TextUtils.isEmpty(host) && port != -1;
    }

    /**
     * 发起网络请求获取天气数据
     *
     * @param context       当前上下文
     * @param requestConfig 请求配置
     * @param callback      请求回调
     */
    public static void requestWeather(final Context context, final RequestConfig requestConfig, final ResultCallback callback) {
        // When a proxy is set, nothing is sent and the callback is never called, so the caller
        // receives neither onSuccess nor onError.
        if (WeatherApi.isProxySet(context)) {
            return;
        }

        // Defaults apply only when the config has no map; an existing map is used as given,
        // without location or district. If both are empty, the map stays empty but still gets the
        // time and sign in buildParams.
        if (requestConfig.getParams() == null) {
            Map<Object, Object> reqParams = new HashMap<>();
            if (!TextUtils.isEmpty(requestConfig.getLocation())) {
                reqParams.put("location", requestConfig.getLocation());
            }
            if (!TextUtils.isEmpty(requestConfig.getDistrict())) {
                reqParams.put("district", requestConfig.getDistrict());
            }
            requestConfig.setParams(reqParams);
        }

        net.AdSdkManager.request(requestConfig.getUrl())
                .tag(context)
                .params(WeatherApi.buildRequestParams(context, requestConfig))
                .cacheMode(cache.AdCachePolicy.REQUEST_FAILED_READ_CACHE)
                .execute(new listener.NetworkCallback() {
                    @Override
                    public void onSuccess(model.ResponseData response) {
                        // The body is cast to String here and parsed inside the network callback.
                        parseResponse(context, (String) response.body(), requestConfig.getResponseType(), callback);
                    }

                    @Override
                    public void onFailure(model.ResponseData error) {
                        super.onFailure(error);
                        // Every network failure produces the same fixed message; the details in
                        // error are not passed on.
                        if (callback != null) {
                            callback.onError("网络异常，请检查网络设置");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 发起网络请求，并直接回调原始响应内容（不解析）
     *
     * @param context       当前上下文
     * @param requestConfig 请求配置
     * @param callback      请求回调
     */
    public static void requestWeatherFromCache(Context context, RequestConfig requestConfig, ResultCallback callback) {
        // Default parameters are not filled in here, so a config with a null map is sent without
        // time or sign.
        net.AdSdkManager.request(requestConfig.getUrl())
                .tag(context)
                .cacheMode(cache.AdCachePolicy.REQUEST_FAILED_READ_CACHE)
                .params(WeatherApi.buildRequestParams(context, requestConfig))
                .execute(new listener.NetworkCallback() {
                    @Override
                    public void onFailure(model.ResponseData error) {
                        if (callback != null) {
                            callback.onError("网络异常，请检查网络设置");
                        }
                    }

                    @Override
                    public void onSuccess(model.ResponseData response) {
                        // The body is passed on unparsed; a null response produces no callback at
                        // all.
                        if (callback != null && response != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 解析响应数据
     *
     * @param context      当前上下文
     * @param json         响应的原始 JSON 字符串
     * @param responseType 对应的数据类型
     * @param callback     回调对象
     */
    private static void parseResponse(Context context, String json, Class<?> responseType, ResultCallback callback) {
        // Logging comes before the callback check, so the body is logged even when nobody receives
        // it.
        Log.e("json", "" + json);
        if (callback == null) {
            return;
        }

        // If the context is an Activity that is finishing, the method returns without calling
        // either callback method.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (json != null) {
            try {
                Object wrapper = new Gson().fromJson(json, responseType);
                // A null result from Gson is reported as a failure rather than passed to
                // onSuccess.
                if (wrapper != null) {
                    callback.onSuccess(wrapper);
                } else {
                    callback.onError("获取数据失败");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // Reached when the body does not match responseType, for example an error object.
                // A body that is no JSON at all fails as an empty one does.
                BaseBean bean;
                try {
                    bean = new Gson().fromJson(json, BaseBean.class);
                } catch (Exception parseException) {
                    callback.onError("获取数据失败");
                    return;
                }
                // Codes "0" and "510" both count as success, so onSuccess may receive a BaseBean
                // instead of responseType; callers must check which type they got.
                if (ApiConstants.isSuccessCode(bean.getError())) {
                    callback.onSuccess(bean);
                } else if (ApiConstants.isForbidden(bean.getError())) {
                    callback.onError(bean.getMessage());
                } else {
                    callback.onError(bean.getMessage());
                }
            }
        } else {
            callback.onError("获取数据失败");
        }
    }
}
