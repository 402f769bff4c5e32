// Replacement (stubs/) of ShareSDK's WeChat (friends) platform, which no registry serves: only the members the app uses.
package cn.sharesdk.wechat.friends;

/** The WeChat friends share platform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
