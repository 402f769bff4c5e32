/*
 * Holds a result code and a message. toString prints both and quotes the message, e.g.
 * PublishBean{retCode=0, message='ok'}.
 */
package com.milevan.onenoticebusiness.bean;

public class PublishBean {

    public int retCode;
    public String message;

    @Override
    public String toString() {
        return "PublishBean{" +
                "retCode=" + retCode +
                ", message='" + message + '\'' +
                '}';
    }
}
