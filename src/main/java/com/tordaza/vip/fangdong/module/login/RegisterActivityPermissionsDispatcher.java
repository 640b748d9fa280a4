/*
 * Gates RegisterActivity.toLocation behind the fine and coarse location permissions.
 * toLocationWithCheck runs it at once when both are held; otherwise it shows the rationale or
 * requests the permissions under request code 3. onRequestPermissionsResult, called from the
 * activity, turns the result into toLocation, deniedCamera or neverAskAgainCamera. The rationale's
 * request holds the activity only weakly, so a pending prompt does not keep the activity alive.
 */
package com.tordaza.vip.fangdong.module.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RegisterActivityPermissionsDispatcher {
  private static final String[] PERMISSION_TOLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * The same code is used for requestPermissions and in the result switch; results with any other
   * code are ignored.
   */
  private static final int REQUEST_TOLOCATION = 3;

  private RegisterActivityPermissionsDispatcher() {
  }

  static void toLocationWithCheck(RegisterActivity target
      ) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOLOCATION)) {
      target.toLocation();

    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOCATION)) {
        target.showRationaleForCamera(new RegisterActivityToLocationPermissionRequest(target));
      

      } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TOLOCATION, REQUEST_TOLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(RegisterActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOLOCATION:
        // Below target SDK 23, permissions are granted at install time, so the real permission
        // state is checked instead of grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && 
            !PermissionUtils.hasSelfPermissions(target, PERMISSION_TOLOCATION)) {
          target.deniedCamera();
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
              target.toLocation();

          } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOCATION)){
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

  private static final class RegisterActivityToLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<RegisterActivity> weakTarget;

    private RegisterActivityToLocationPermissionRequest(RegisterActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      RegisterActivity target = weakTarget.get();
      // If the activity has already been collected, proceeding does nothing.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TOLOCATION, REQUEST_TOLOCATION);
    }

    @Override
    public void cancel() {
    	RegisterActivity target = weakTarget.get();
      if (target == null) return;
      target.deniedCamera();
    }
  }
}
