// Replacement (stubs/) of Luban's OnCompressListener, which no registry serves.
package top.zibin.luban;

import java.io.File;

/** Told, on the main thread, when a picture's compression starts and how it ended. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
