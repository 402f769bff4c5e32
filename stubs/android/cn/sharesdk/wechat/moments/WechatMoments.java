// Replacement (stubs/) of ShareSDK's WeChat Moments platform, which no registry serves: only the members the app uses.
package cn.sharesdk.wechat.moments;

/** The WeChat Moments share platform. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
