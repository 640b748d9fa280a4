/*
 * Routes LoginActivity's one permission-gated action through Android runtime permissions.
 * requestPermiWithCheck runs requestPermi at once when all six permissions are held. Otherwise it
 * shows the rationale or asks the system with request code 2. onRequestPermissionsResult turns the
 * answer into a call to requestPermi, deniedCamera or neverAskAgainCamera. The rationale path
 * hands out a PermissionRequest whose proceed leads to the same system request and whose cancel
 * leads to denial.
 */
package com.tordaza.vip.fangdong.module.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    private static final int REQUEST_REQUESTPERMI = 2;
    private static final String[] PERMISSION_REQUESTPERMI = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private LoginActivityPermissionsDispatcher() {
    }

    static void requestPermiWithCheck(LoginActivity target) {
        // All six permissions must be held; a single missing one falls through to the rationale or
        // the system request.
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMI)) {
            target.requestPermi();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMI)) {
            target.showRationaleForCamera(new LoginActivityPermissionsDispatcher.RequestPermiPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMI, 2);
        }

    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case 2:
            // For apps targeting below 23, the currently held permissions are re-read instead of
            // trusting grantResults.
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMI)) {
                target.deniedCamera();
                return;
            }

            // Every entry in grantResults must be granted for the action to run.
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.requestPermi();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMI)) {
                target.neverAskAgainCamera();
            } else {
                target.deniedCamera();
            }
        default:
        }
    }

    private static final class RequestPermiPermissionRequest implements PermissionRequest {
        /**
         * Weak, so a pending rationale prompt does not keep a finished activity alive. proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<LoginActivity> weakTarget;

        private RequestPermiPermissionRequest(LoginActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LoginActivity target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, LoginActivityPermissionsDispatcher.PERMISSION_REQUESTPERMI, 2);
            }

        }

        @Override
        public void cancel() {
            LoginActivity target = this.weakTarget.get();
            if(target != null) {
                target.deniedCamera();
            }

        }
    }
}
