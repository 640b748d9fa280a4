/*
 * Runs LoginCodeActivity's requestPermi callback only once six runtime permissions are held.
 * requestPermiWithCheck calls it at once if everything is granted; otherwise it either shows the
 * activity's rationale with a PermissionRequest, whose proceed and cancel lead to the system
 * dialog or to deniedCamera, or it asks the system directly. The activity must forward its
 * onRequestPermissionsResult here so the answer is routed to requestPermi, deniedCamera or
 * neverAskAgainCamera.
 */
package com.tordaza.vip.fangdong.module.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class LoginCodePerrmission {
    private static final String[] PERMISSION_REQUESTPERMI = new String[]{"android.permission" +
            ".READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission" +
            ".ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission" +
            ".READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The request code links each system request to the result handler; results with any other
     * code are ignored.
     */
    private static final int REQUEST_REQUESTPERMI = 2;

    private LoginCodePerrmission() {
    }

    static void requestPermiWithCheck(LoginCodeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMI)) {
            target.requestPermi();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target,
                PERMISSION_REQUESTPERMI)) {
            target.showRationaleForCamera(new RequestPermiPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMI,
                    REQUEST_REQUESTPERMI);
        }
    }

    static void onRequestPermissionsResult(LoginCodeActivity target, int requestCode, int[]
            grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMI:
                // For apps targeting below API 23 the grant array is not relied on; the
                // permissions actually held are checked instead, and any one missing counts as a
                // denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils
                        .hasSelfPermissions
                            (target,
                                    PERMISSION_REQUESTPERMI)) {
                    target.deniedCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermi();
                } else {
                    // After a denial, a rationale that the system no longer wants shown means the
                    // user picked "never ask again", so the settings hint is used instead of the
                    // plain denial toast.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                            PERMISSION_REQUESTPERMI)) {
                        target.neverAskAgainCamera();
                    } else {
                        target.deniedCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class RequestPermiPermissionRequest implements PermissionRequest{
        /**
         * A weak reference keeps a pending rationale from holding the activity alive; if the
         * activity is gone, proceed and cancel do nothing.
         */
        private final WeakReference<LoginCodeActivity> weakTarget;

        private RequestPermiPermissionRequest(LoginCodeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LoginCodeActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, LoginCodePerrmission
                                .PERMISSION_REQUESTPERMI,
                        REQUEST_REQUESTPERMI);
            }

        }

        @Override
        public void cancel() {
            LoginCodeActivity target = this.weakTarget.get();
            if (target != null) {
                target.deniedCamera();
            }

        }
    }
}
