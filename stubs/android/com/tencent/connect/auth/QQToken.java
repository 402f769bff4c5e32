// Replacement (stubs/) of the QQ SDK's QQToken, which no registry serves.
package com.tencent.connect.auth;

/** The QQ sign-in a request is made for (this stand-in never signs in, so it holds nothing). */
public class QQToken {
}
