/*
 * Shows the activity_delete_safe layout and nothing more; it has no listeners, requests or state
 * of its own.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milevan.onenoticebusiness.R;

public class DeleteSafeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_safe);
    }





}
