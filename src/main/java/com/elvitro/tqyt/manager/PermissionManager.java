/*
 * Helpers for location services. One reports whether the device has any location provider switched
 * on, and the other uses a CommonDialog to ask the user to open the system location settings.
 */
package com.elvitro.tqyt.manager;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.elvitro.tqyt.view.CommonDialog;

public class PermissionManager {

    public PermissionManager() {

    }

    /**
     * Returns true when either the GPS or the network provider is enabled. For example, GPS off
     * with network on still counts as open; only both off gives false.
     */
    public static boolean isCheckGPSIsOpen(Context mActivity) {
        boolean isOpen = false;
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            isOpen = false;
        } else {
            isOpen = true;
        }
        return isOpen;
    }

    /**
     * 定位开启设置
     */
    public static void startGPSSetting(Context context, CommonDialog.OnClickListener onClickListener) {
        // On confirm, it launches the system location settings screen and then calls the caller's
        // listener at once, not after the user returns. A null listener is allowed.
        final CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setDialogTitleText("开启定位服务").setDialogContentText("定位仅用于提供气象信息，天气预通承诺您的定位信息不会泄漏").setDialogConfirmText("立即打开").setDialogCancelText("放弃").setOnDialogClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        }).showDialog();
    }
}
