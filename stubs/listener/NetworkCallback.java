package listener;

import model.ResponseData;

/**
 * Stand-in for the HTTP helper library's callback (not served). Called on the main thread:
 * onSuccess or onFailure, then onFinish.
 */
public abstract class NetworkCallback {
    public abstract void onSuccess(ResponseData response);

    public void onFailure(ResponseData error) {
    }

    public void onFinish() {
    }
}
