// Replacement (stubs/) of the QQ SDK's IUiListener, which no registry serves.
package com.tencent.tauth;

/** Told how a QQ request ended. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
