// Replacement (stubs/) of the QQ SDK's UserInfo, which no registry serves: a plain stand-in.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** The signed-in QQ user's profile; nobody is ever signed in here, so asking for it fails. */
public class UserInfo {

    /**
     * Ignores both arguments, unlike the QQ SDK, which keeps them for its profile request.
     */
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "not signed in to QQ", null));
    }
}
