/*
 * Holds a return code, a message and one user record. toString summarises only the code, the
 * message and the user id.
 */
package com.milevan.onenoticebusiness.bean;

/**
 * 登录/注册应答, data 是登录的商家
 */
public class LoginBean {

    public int retCode;
    public String message;
    public DataBean data;

    public int getRetCode() {
        return retCode;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints an empty id instead of failing when data is null, and keeps every other user
        // field, password included, out of the text.
        return "LoginBean{retCode=" + retCode + ", message=" + message
                + ", id=" + (data == null ? "" : data.id) + "}";
    }

    /**
     * 商家用户, 由 UserManager 保存
     */
    public static class DataBean {
        /**
         * Public fields with getters only for id, phonene and password; the rest are read
         * directly.
         */
        public int id;
        public String phonene;
        public String password;
        public String hxaccounts;
        public String merchantname;
        public String logo;
        public String image;
        public String introduce;
        public String origin;
        public String lablename;
        public String stylename;

        public int getId() {
            return id;
        }

        public String getPhonene() {
            return phonene;
        }

        public String getPassword() {
            return password;
        }
    }
}
