/*
 * Uploads a local file to Qiniu storage under a generated key and returns the resulting public
 * image URL through a callback. The key is built from the caller's prefix, today's date and a
 * random part. Only a successful upload triggers the callback. Both outcomes are logged together
 * with the key, the response info and the response body.
 */
package com.tordaza.vip.fangdong.utils;

import com.tordaza.vip.fangdong.module.login.IdCardOcrActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PicUpUtils {
    /**
     * Callback that receives the full image URL of a finished upload.
     */
    public interface AddImageView{
        void AddImage(String imag);
    }
    public void picUpload(String uploadFilePath, String uploadFileName, String QiniuToken, final AddImageView addImageView)
    {
        UploadManager uploadManager = new UploadManager();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // The key becomes prefix/yyyy-MM-dd/ followed by the result of getRandomString(8), so
        // repeated uploads under one prefix on one day differ only in their random tail.
        uploadFileName=uploadFileName+"/"+sdf.format(new Date())+"/"+IdCardOcrActivity.getRandomString(8);

        uploadManager.put(uploadFilePath, uploadFileName, QiniuToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            KLog.e("qiniu", "Upload Success");
                            // Only an uploaded picture gets its URL; after a failure the
                            // caller's slot keeps no link.
                            addImageView.AddImage("https://img.example/"+key);
                        } else {
                            KLog.e("qiniu", "Upload Fail");
                        }
                        // Runs after either branch, so failures also leave the key and the
                        // response details in the log.
                        KLog.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

}
