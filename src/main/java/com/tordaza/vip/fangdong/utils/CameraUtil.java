package com.tordaza.vip.fangdong.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

/**
 * Photo source chooser of the avatar / house-picture screens: camera = request 1 (the shot comes
 * back in the result's data), album = request 2. Permission requests use code 3 (camera) and 4
 * (album); the screens call openCamera/openAlbum from onRequestPermissionsResult once granted.
 * The camera itself is started by the caller's ICamera (through CameraUtils).
 */
public class CameraUtil {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int PERMISSION_ALBUM = 4;

    /**
     * What the screen does when "拍照" is chosen.
     */
    public interface ICamera {
        void Camera();
    }

    /**
     * Asks camera or album: the camera choice runs camera.Camera(); the album opens at once when
     * storage may be read, or asks for that permission (code 4) first.
     */
    public static void choicePhoto(final Activity activity, final ICamera camera) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            camera.Camera();
                        } else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            openAlbum(activity);
                        } else {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_ALBUM);
                        }
                    }
                })
                .show();
    }

    public static void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
}
