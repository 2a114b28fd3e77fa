/*
 * Turns a RequestConfig's parameter map into form parameters for a request. buildParams stamps the
 * map with the current time and passes it to signParams, which builds a sorted, keyed signature.
 * It then copies each entry into a FormParams according to the type of its value. The time entry
 * is put straight into the map the config holds, so the caller's map is changed in place.
 */
package app.common;

import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用于构建和签名 API 请求参数的工具类。
 */
public abstract class ApiParamsBuilder {

    // === 常量定义 ===

    /** 请求参数中用于存储当前时间的字段名 */
    private static final String KEY_TIME = "time";

    /** 请求参数中用于存储签名结果的字段名 */
    private static final String KEY_SIGN = "sign";

    /**
     * 构建请求参数，自动加入时间和签名。
     * 支持字符串、文件、列表等参数类型。
     *
     * @param requestConfig 包含原始参数的配置对象
     * @return FormParams 对象，可直接用于网络请求
     */
    public static model.FormParams buildParams(RequestConfig requestConfig){
        model.FormParams formParams = new model.FormParams();
        // 添加 token
        String text = "";
        if (!TextUtils.isEmpty(text)) {
            formParams.put("token", text);
        }
        // 若无参数则直接返回空参对象
        if (requestConfig.getParams() == null){
            // With no map there is no time or sign entry, so the request goes out with only what
            // was put above.
            return formParams;
        }

        Map<Object, Object> reqParams = requestConfig.getParams();
        // The time is added before signing, so it becomes part of the signed string.
        reqParams.put(KEY_TIME, app.utils.LunarCalendar.formatDate(new Date()));
        // signParams returns a new map, so from here on reqParams is no longer the config's map;
        // it holds every entry plus sign and, if set, backdata.
        reqParams = signParams(reqParams, requestConfig);
        if (CollectionUtils.isEmpty(reqParams)){
            return formParams;
        }
        if (reqParams.keySet() instanceof File){
            Iterator iterator = reqParams.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                formParams.putFile(key, (File) reqParams.get(key));
            }
        } else {
            Iterator iterator = reqParams.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                // A List value is sent as a file list, so each of its elements must be a File; any
                // other value is sent as its toString, and entries with a null value are left out.
                if (reqParams.get(key) instanceof List) {
                    formParams.putFileList(key, (List<File>) reqParams.get(key));
                } else {
                    if (reqParams.get(key) != null){
                        formParams.put(key, reqParams.get(key).toString());
                    }
                }
            }
        }
        return formParams;
    }

    /**
     * 对请求参数进行拼接排序 + 签名。
     *
     * @param params        原始参数 map
     * @param requestConfig 请求配置对象（含 URL、backdata 等）
     * @return 加入签名字段的参数 map
     */
    private  static Map signParams(Map params, RequestConfig requestConfig) {
        // Every key must be a String, because the sort compares the keys with each other and the
        // loop below casts each one.
        Object[] keys = params.keySet().toArray();
        // 按 key 排序（字典序）
        Arrays.sort(keys);

        Map newMap = new HashMap();
        StringBuilder sb = new StringBuilder();

        // 构建 sign 原始串
        for (int i = 0; i < keys.length; i++) {
            String str = (String) keys[i];
            newMap.put(str, params.get(str));
            // Example: {time=T, appid=A, location=L} sorts to appid, location, time and gives
            // "appid=A&location=L&time=T", and the key part is added after it; a null value
            // appears as the text "null" through string concatenation.
            if (i == 0) {
                sb.append(str + "=" + params.get(str));
            } else {
                sb.append("&" + str + "=" + params.get(str));
            }
        }

        // 添加固定 secret key
        sb.append("&key=" + "YOUR_SIGN_KEY");

        // 计算签名并添加 sign 字段
        newMap.put(KEY_SIGN, SignUtil.sign(sb.toString()));

        // 若有 backdata 字段则一并保留
        if (!TextUtils.isEmpty(requestConfig.getBackdata())){
            // backdata is put in after the sign is computed, so it travels with the request but is
            // not covered by the signature.
            newMap.put("backdata", requestConfig.getBackdata());
        }
        return newMap;
    }
}
