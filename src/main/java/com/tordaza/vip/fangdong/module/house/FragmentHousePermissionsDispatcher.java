/*
 * Gates toLocation behind five runtime permissions. toLocationWithCheck runs it at once when all
 * are held, and otherwise shows a reason or asks the system. onRequestPermissionsResult routes the
 * system's answer to toLocation, deniedCamera or neverAskAgainCamera, so the fragment must forward
 * its result callback here.
 */
package com.tordaza.vip.fangdong.module.house;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FragmentHousePermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; answers with any other code are ignored.
   */
  private static final int REQUEST_TOLOCATION = 1;

  private static final String[] PERMISSION_TOLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private FragmentHousePermissionsDispatcher() {
  }

  static void toLocationWithCheck(FragmentHouse target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOLOCATION)) {
      target.toLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TOLOCATION)) {
        target.showRationaleForCamera(new ToLocationPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_TOLOCATION, REQUEST_TOLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(FragmentHouse target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOLOCATION:
        // With a target SDK below 23, the grant array is not relied on and the permissions are
        // checked directly instead.
        if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOLOCATION))) {
          target.deniedCamera();
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.toLocation();
          } else {
            // Denied with no reason to show means further prompts were turned off.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TOLOCATION)) {
              target.neverAskAgainCamera();
            } else {
              target.deniedCamera();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly, so a reason dialog that outlives the fragment does not keep it
   * alive. Both methods do nothing once the fragment has been collected.
   */
  private static final class ToLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<FragmentHouse> weakTarget;

    private ToLocationPermissionRequest(FragmentHouse target) {
      this.weakTarget = new WeakReference<FragmentHouse>(target);
    }

    @Override
    public void proceed() {
      FragmentHouse target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TOLOCATION, REQUEST_TOLOCATION);
    }

    @Override
    public void cancel() {
      FragmentHouse target = weakTarget.get();
      if (target == null) return;
      target.deniedCamera();
    }
  }
}
