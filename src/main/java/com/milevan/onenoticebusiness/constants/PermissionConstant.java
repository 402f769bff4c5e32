/*
 * Groups Android manifest permission names into arrays. It also defines int request codes 1 and 2,
 * whose names match the storage array and the camera array.
 */
package com.milevan.onenoticebusiness.constants;

import android.Manifest;

public class PermissionConstant {

    public static final String[] WRITE_READ_EXTERNAL_PERMISSION=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] HARDWEAR_CAMERA_PERMISSION=new String[]{Manifest.permission.CAMERA};

    public static final int WRITE_READ_EXTERNAL_CODE=1;
    public static final int HARDWEAR_CAMERA_CODE=2;
}
