/*
 * Carries a provider's failure text so that AdManager can try the other provider.
 */
package ads;

/**
 * 广告错误回调
 */
public interface ErrorCallback {
    void onError(String error);
}
