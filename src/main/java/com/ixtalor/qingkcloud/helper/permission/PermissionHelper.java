package com.ixtalor.qingkcloud.helper.permission;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 运行时权限申请（AndPermission）
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }

    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public void request(final PermissionCallback callback, String... permissions) {
        if (context == null) {
            return;
        }
        AndPermission.with(context).runtime().permission(permissions)
                .onGranted(granted -> {
                    if (callback != null) {
                        callback.onGranted();
                    }
                })
                .onDenied(denied -> {
                    if (callback != null) {
                        callback.onDenied(denied);
                    }
                })
                .start();
    }

    /** 未指明权限时申请定位权限（打卡页随后开始定位） */
    public void requestPermission(PermissionCallback callback, String... permissions) {
        request(callback, permissions.length > 0 ? permissions : Permission.Group.LOCATION);
    }

    public void requestPermissions(PermissionCallback callback, String... permissions) {
        request(callback, permissions);
    }

    public void requestLocationPermission(PermissionCallback callback) {
        request(callback, Permission.Group.LOCATION);
    }

    public void release() {
        context = null;
    }
}
