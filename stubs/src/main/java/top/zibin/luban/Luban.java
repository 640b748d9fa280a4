/*
 * Compresses only one path per launch, with no EXIF rotation and no alpha option, so each result
 * is a JPEG at quality 60 and the sample size only doubles, unlike Luban, which takes lists,
 * rotates JPEGs by their orientation and derives the sample size from the ratio of the sides.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the outside Luban library, written from this app's callers: compresses one image
 * on a background thread through BitmapFactory and Bitmap.compress (JPEG quality 60, the long side
 * halved until it is at most 1280 px) into the target dir, or the cache dir. A file of at most
 * ignoreBy KB is passed on as it is.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context mContext;
    private String mPath;
    private int mIgnoreBy = 100;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    /** Size in KB at or under which the file is not compressed. */
    public Luban ignoreBy(int size) {
        mIgnoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnCompressListener listener = mListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        File source = new File(mPath);
        if (!source.isFile()) {
            throw new IOException("no such image: " + mPath);
        }
        if (source.length() <= mIgnoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + mPath);
        }
        // Without a target dir this stub writes straight into the internal cache dir, where Luban
        // uses a luban_disk_cache folder under the external cache dir.
        File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make dir: " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
