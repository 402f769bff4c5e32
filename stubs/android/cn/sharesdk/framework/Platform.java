// Replacement (stubs/) of ShareSDK's Platform, which no registry serves: a plain stand-in with only the members the app calls.
package cn.sharesdk.framework;

import android.util.Log;

/** A share platform. No platform's app or service is reachable here, so sharing does nothing. */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", "no share platform here, not shared to " + name + ": type " + params.shareType
                + ", " + params.title + " / " + params.text + " / " + params.titleUrl + " / " + params.url);
    }

    /** What to share. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
