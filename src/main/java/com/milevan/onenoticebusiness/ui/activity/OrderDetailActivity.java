/*
 * Shows the order-detail layout and nothing more; it loads no data and handles no clicks.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milevan.onenoticebusiness.R;

public class OrderDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

    }
}
