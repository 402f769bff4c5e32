/*
 * Shows a static screen that only sets activity_student_right_detail as its layout, loading no
 * data and setting no listeners.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milevan.onenoticebusiness.R;

public class StudentRightDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_right_detail);
    }
}
