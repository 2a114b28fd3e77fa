/*
 * Wraps EasyPermissions requests for activities and fragments, with an optional explanation dialog
 * shown first. Each request method first checks whether every permission is already granted. If
 * so, it records success and calls the stored callback's onPermissionsGranted right away.
 * Otherwise requestPermission shows the dialog and sendRequestPermissions goes straight to the
 * system request. The callback is shared instance state that the callback-taking overloads or
 * setPermissionCallbacks replace, and EasyPermissions delivers the system request's results to the
 * activity or fragment under request code 200.
 */
package com.elvitro.tqyt.manager;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermissions管理类
 */
public class EasyPermissionsManger {

    public EasyPermissionsManger() {

    }

    /**
     * Permission groups for callers to pass as the varargs. locationPerm also holds the two
     * external-storage permissions, so a check on it passes only when all four are granted.
     */
    public static String[] locationPerm = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] cameraPerm = {Manifest.permission.CAMERA};
    /**
     * The callback notified when permissions are found already granted. Every request method
     * shares it, so the last one set wins.
     */
    PermissionCallbacks permissionCallbacks;

    /**
     * This class only ever sets it to true, when a request finds every permission already held.
     * Grants that arrive later from the system dialog leave it unchanged.
     */
    private boolean isSuccess = false;

    /**
     * Uses whatever callback was stored earlier by setPermissionCallbacks or a previous overload.
     * With none stored, an already-granted request only marks success.
     */
    public void requestPermission(Activity activity, String message, String... permissions) {
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            showHintDialog(activity, message, permissions);
        } else {
            setSuccess(true);
            if (permissionCallbacks != null) {
                permissionCallbacks.onPermissionsGranted();
            }
        }
    }

    /**
     * Stores the given callback before checking, replacing any earlier one even when the new one
     * is null.
     */
    public void requestPermission(Activity activity, String message, PermissionCallbacks permissionCallbacks, String... permissions) {
        this.permissionCallbacks = permissionCallbacks;
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            showHintDialog(activity, message, permissions);
        } else {
            setSuccess(true);
            if (permissionCallbacks != null) {
                permissionCallbacks.onPermissionsGranted();
            }
        }
    }

    /**
     * Checks against the fragment's context, so the fragment must be attached; the explanation
     * dialog is built on that same context.
     */
    public void requestPermission(Fragment fragment, String message, PermissionCallbacks permissionCallbacks, String... permissions) {
        this.permissionCallbacks = permissionCallbacks;
        if (!EasyPermissions.hasPermissions(fragment.getContext(), permissions)) {
            showHintDialog(fragment, message, permissions);
        } else {
            setSuccess(true);
            if (permissionCallbacks != null) {
                permissionCallbacks.onPermissionsGranted();
            }
        }
    }

    /**
     * Skips the explanation dialog and asks EasyPermissions directly, passing message as the
     * rationale it shows when needed.
     */
    public void sendRequestPermissions(Activity activity, String message, String... permissions) {
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(activity, message, 200, permissions);
        } else {
            setSuccess(true);
            if (permissionCallbacks != null) {
                permissionCallbacks.onPermissionsGranted();
            }
        }
    }

    /**
     * Fragment variant of the direct request; it also relies on the fragment being attached for
     * its context.
     */
    public void sendRequestPermissions(Fragment fragment, String message, String... permissions) {
        if (!EasyPermissions.hasPermissions(fragment.getContext(), permissions)) {
            EasyPermissions.requestPermissions(fragment, message, 200, permissions);
        } else {
            setSuccess(true);
            if (permissionCallbacks != null) {
                permissionCallbacks.onPermissionsGranted();
            }
        }
    }

    /**
     * Shows a titled explanation dialog. Agreeing starts the EasyPermissions request with the same
     * hint as rationale, while refusing only closes the dialog and fires no callback.
     */
    private void showHintDialog(Fragment fragment, String hint, String... needPermissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext())
                .setTitle("提示").setMessage(hint).setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EasyPermissions.requestPermissions(fragment, hint, 200, needPermissions);
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // Not cancelable, so back press or an outside tap cannot close it and the user has to
        // choose one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Same dialog as the fragment version but left cancelable, so it can also be dismissed without
     * either button, in which case nothing is requested.
     */
    private void showHintDialog(Activity activity, String hint, String... needPermissions) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(hint).setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EasyPermissions.requestPermissions(activity, hint, 200, needPermissions);
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setPermissionCallbacks(PermissionCallbacks permissionCallbacks) {
        this.permissionCallbacks = permissionCallbacks;
    }

    public PermissionCallbacks getPermissionCallbacks() {
        return permissionCallbacks;
    }

    /**
     * 权限授予回调
     */
    public interface PermissionCallbacks {

        /**
         * 获取权限成功
         */
        void onPermissionsGranted();

        /**
         * 权限被拒绝
         */
        default void onPermissionsDenied() {
        }

        /**
         * 弹窗消失
         */
        default void onDialogDismiss() {
        }
    }

}
