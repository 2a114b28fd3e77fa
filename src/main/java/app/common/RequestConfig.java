/*
 * Holds everything one request needs: the URL, the parameter map, the type the response is parsed
 * into, cache flags and location fields. The nested builder assembles it. build copies every
 * builder field into a new RequestConfig, but only params, url and responseType have builder
 * methods. All other fields therefore come out of build as null or false and must be set through
 * the config's own setters.
 */
package app.common;

import java.util.Map;

/**
 * 请求配置类，包含 URL、参数、响应类型、缓存策略、语言等信息。
 */
public class RequestConfig {

    /**
     * Sent as an extra parameter by ApiParamsBuilder, outside the signed part.
     */
    private String backdata;
    private String url;
    /**
     * Map of parameter names to values; ApiParamsBuilder adds the time to it in place, and
     * WeatherApi.requestWeather fills it from location and district when it is null.
     */
    private Map params;
    /**
     * The class Gson parses the response body into in WeatherApi.parseResponse.
     */
    private Class responseType;
    private boolean forceRefresh;
    private boolean useCache;
    private String cacheKey;
    private String cacheTag;
    private String lang;
    private String region;
    /**
     * location and district are read only when params is null; WeatherApi turns the non-empty ones
     * into request parameters.
     */
    private String location;
    private String district;

    public String getBackdata(){
        return this.backdata;
    }
    public String getDistrict(){
        return this.district;
    }
    public String getLocation(){
        return this.location;
    }

    public Map getParams() {
        return params;
    }
    public String getUrl() {
        return url;
    }

    public Class getResponseType(){
        return this.responseType;
    }

    public void setBackdata(String backdata) {
        this.backdata = backdata;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCacheTag(String cacheTag) {
        this.cacheTag = cacheTag;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public void setParams(Map params) {
        this.params = params;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public void setResponseType(Class responseType) {
        this.responseType = responseType;
    }

    public static class RequestConfigBuilder {
        // 请求参数
        private Map params;
        // 请求url
        private String url;
        // 响应类型
        private Class responseType;

        // 强制刷新数据
        private boolean forceRefresh;
        // 是否使用缓存
        private boolean useCache;
        // 自定义缓存key
        private String cacheKey;
        private String cacheTag;
        private String lang;
        private String region;
        private String location;
        private String district;
        private String backdata;
        public RequestConfigBuilder() {
        }

        /**
         * Each call creates a new config, but every config built from the same builder refers to
         * the same params map, so an entry added to one of them shows in all of them.
         */
        public RequestConfig build(){
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setParams(this.params);
            requestConfig.setUrl(this.url);
            requestConfig.setUseCache(this.useCache);
            requestConfig.setCacheKey(this.cacheKey);
            requestConfig.setResponseType(this.responseType);
            requestConfig.setLang(this.lang);
            requestConfig.setRegion(this.region);
            requestConfig.setForceRefresh(this.forceRefresh);
            requestConfig.setCacheTag(this.cacheTag);
            requestConfig.setLocation(this.location);
            requestConfig.setDistrict(this.district);
            requestConfig.setBackdata(this.backdata);
            return requestConfig;
        }
        /**
         * appid and appsecret are written into the caller's own map, so they are signed with the
         * other parameters; a null map throws NullPointerException before anything is stored.
         */
        public RequestConfigBuilder withParams(Map params) {
            params.put("appid", "YOUR_APP_ID");
            params.put("appsecret", "YOUR_APP_SECRET");
            this.params = params;
            return this;
        }
        public RequestConfigBuilder withUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestConfigBuilder withResponseType(Class responseType) {
            this.responseType = responseType;
            return this;
        }
    }
}
