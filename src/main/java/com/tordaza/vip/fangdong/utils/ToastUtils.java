/*
 * Shows a custom-layout toast with a title and a message, reusing one static Toast for the whole
 * process. showToast calls the builder directly. showToast1 first makes sure the work runs on the
 * UI thread by posting through the given Activity. Each call inflates a fresh layout and swaps it
 * into the shared toast before showing it.
 */
package com.tordaza.vip.fangdong.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaza.vip.fangdong.R;


public class ToastUtils {

    private static final String TAG = "ToastUtils";
    /**
     * Created lazily on first use and kept for the life of the process; it is built from the
     * application context, so it holds no Activity.
     */
    private static Toast toast;

    public static void showToast(Context context, String titles, String messages){
        toastProcess(context, titles, messages);
    }
    public static void showToast1(final Activity context, final String titles, final String messages){
        // Detects the UI thread by its thread name "main". Any other thread hands the work to the
        // Activity's UI thread.
        if("main".equals(Thread.currentThread().getName())){
            toastProcess(context, titles, messages);
        }else{
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastProcess(context, titles, messages);
                }
            });
        }
    }


    private static void toastProcess(Context context,String title,String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View layout = inflater.inflate(R.layout.custom_toast, null);

        ImageView image = (ImageView) layout.findViewById(R.id.toast_bg);
        TextView titles = (TextView) layout.findViewById(R.id.toast_title);
        TextView text = (TextView) layout.findViewById(R.id.toast_content);

        titles.setText(title);
        text.setText(message);

        // Only the first call creates the Toast; later calls replace its view, gravity and
        // duration and show it again.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        // Centred on screen, shifted 12 px right and 20 px down.
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
