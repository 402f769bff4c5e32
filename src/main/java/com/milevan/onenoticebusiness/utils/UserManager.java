/*
 * Keeps the logged-in user's data in memory in a lazily created singleton: setUser stores it,
 * hasLogined reports whether it is set, and removeUser clears it, so this state lasts only as long
 * as the process.
 */
package com.milevan.onenoticebusiness.utils;

import com.milevan.onenoticebusiness.bean.LoginBean;

public class UserManager {


    private static UserManager userManager;


    private LoginBean.DataBean user = null;

    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    public void setUser(LoginBean.DataBean user) {
        this.user = user;
    }

    public boolean hasLogined() {
        // Logged-in means only that a user object is set; its contents are not checked.
        return user == null ? false : true;
    }

    public LoginBean.DataBean getUser() {
        return user;
    }

    public void removeUser() {
        user = null;
    }

}
