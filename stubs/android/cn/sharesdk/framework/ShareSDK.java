// Replacement (stubs/) of ShareSDK's entry point, which no registry serves: a plain stand-in with only the members the app calls.
package cn.sharesdk.framework;

/** Hands out share platforms by name (e.g. Wechat.NAME). */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
