package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for the outside Luban library, written from this app's callers: the outcome of one
 * compression, reported on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
