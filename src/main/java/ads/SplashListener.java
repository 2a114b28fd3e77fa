/*
 * Providers call onAdEvent(false) when a splash shows or is clicked, and onStart when the caller
 * should move on.
 */
package ads;

/**
 * 开屏广告监听器接口
 */
public interface SplashListener {
    void onAdEvent(boolean adPresent);

    void onStart();
}
