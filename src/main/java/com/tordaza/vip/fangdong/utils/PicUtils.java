package com.tordaza.vip.fangdong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

/**
 * Picture picking for the photo screens (album = request 1, camera = request 2, the camera
 * writing to cameraPath) and the dialogs of their runtime-permission handlers.
 */
public class PicUtils {

    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * The file the last camera shot is written to; set when the camera is chosen.
     */
    public static File cameraPath;

    /**
     * Asks album or camera; the result comes to the activity's onActivityResult with request 1
     * (album, the picked Uri in getData()) or 2 (camera, the picture in cameraPath).
     */
    public static void showDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(intent, REQUEST_ALBUM);
                        } else {
                            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            if (dir == null) {
                                dir = activity.getFilesDir();
                            }
                            dir.mkdirs();
                            cameraPath = new File(dir, System.currentTimeMillis() + ".jpg");
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPath));
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        }
                    }
                })
                .show();
    }

    /**
     * Explains why the permissions are needed; the user's answer goes on to the request.
     */
    public static void showRationale(Context context, final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setMessage("此功能需要相关权限，是否允许？")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * Shown after "never ask again": the message, and a button to the app's system settings.
     */
    public static void neverAskAgain(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
