package com.tordaza.vip.fangdong.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {
    private OnRequestPermissionsResultListener mOnRequestPermissionsResultListener;
    private Activity context;


    /**
     * Declared with void, so this is a method, not a constructor. Below API 23 it launches the
     * camera directly.
     */
    public void CameraUtil(final Activity context) {

        this.context = context;
        if (isNeedRequestPermissions()) {
            verifyPermissions(new OnRequestPermissionsResultListener() {
                @Override
                public void onSuccess() {
                    //准备一个intent
                    String filename = getNowTime() + ".png";
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    //intent就是用来启动一个活动的
                    context.startActivityForResult(intent, 1);
                }

                @Override
                public void onFailure() {
                    Toast.makeText(context, "请求权限失败", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            context.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
        }
    }

    /**
     * 判断是否需要申请危险权限，6.0以上的系统需要申请权限
     */
    public boolean isNeedRequestPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 检查权限组
     *
     * @return 如果有一个权限没有同意就退出添加并且返回false
     */
    private boolean checkPermissionGroup(String... permissions) {
        // An empty permission list counts as all granted.
        boolean isHasAllPermissions = true;
        for (String tmp : permissions) {
            if (ActivityCompat.checkSelfPermission(context, tmp) != PackageManager.PERMISSION_GRANTED) {
                isHasAllPermissions = false;
                break;
            }
        }
        return isHasAllPermissions;
    }


    /**
     * 验证权限
     */
    public void verifyPermissions(OnRequestPermissionsResultListener listener, String... permissions) {
        mOnRequestPermissionsResultListener = listener;

        if (checkPermissionGroup(permissions)) {
            listener.onSuccess();
        } else {
            // The outcome arrives in the activity's onRequestPermissionsResult with request code
            // 3, the camera code of CameraUtil, whose screens open the camera once it is granted.
            // The listener stored above is not called from here.
            ActivityCompat.requestPermissions(context, permissions, 3);
        }
    }

    /**
     * 以yyyyMMddHHmmssSS格式获取现在的时间
     *
     * @return 返回现在时间
     */

    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // "SS" prints milliseconds padded to at least two digits, so 5 ms gives "05" and 123 ms
        // gives "123".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        return dateFormat.format(date);
    }

    /**
     * 自定义权限申请监听接口
     */
    public interface OnRequestPermissionsResultListener {
        /**
         * 权限申请通过
         */
        void onSuccess();

        /**
         * 权限申请未通过
         */
        void onFailure();
    }

}
