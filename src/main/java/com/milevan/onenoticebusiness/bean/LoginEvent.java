/*
 * Carries an openId and a nickName, both set by its only constructor; the fields stay public and
 * can be changed.
 */
package com.milevan.onenoticebusiness.bean;

public class LoginEvent {

    public String openId;
    public String nickName;

    public  LoginEvent(String openId,String nickName){
        this.openId=openId;
        this.nickName=nickName;
    }
}
