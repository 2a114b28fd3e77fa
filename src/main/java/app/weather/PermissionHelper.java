package app.weather;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The runtime location permission of the add-city screen. Results reach the screen's
 * EasyPermissions callbacks; handled keeps the grant from starting location twice.
 */
public class PermissionHelper {
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int REQUEST_CODE = 100;

    private PermissionCallback callback;
    private boolean handled;

    public interface PermissionCallback {
        void onGranted();
    }

    public boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * Asks the system; permissions already held are reported to the activity's callbacks at once.
     */
    public void requestPermissions(Activity activity, String rationale, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, REQUEST_CODE, permissions);
    }

    /**
     * After a refusal that the system will not ask about again, offers the app's settings page.
     */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, String message) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && EasyPermissions.permissionPermanentlyDenied(activity, permissions[i])) {
                new AppSettingsDialog.Builder(activity).setRationale(message).build().show();
                return;
            }
        }
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
