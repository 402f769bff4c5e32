// Replacement (stubs/) of ShareSDK's QQ platform, which no registry serves: only the members the app uses.
package cn.sharesdk.tencent.qq;

/** The QQ share platform. */
public class QQ {
    public static final String NAME = "QQ";
}
