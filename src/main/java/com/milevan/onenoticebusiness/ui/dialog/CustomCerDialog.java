/*
 * Small dialog with a message line and a close icon that dismisses it. The views are looked up in
 * onCreate, so the message can only be set once the dialog has been created (after create() or the
 * first show()).
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class CustomCerDialog extends Dialog {
    private ImageView mCancleIV;
    private TextView mDialogDescribeTV;

    public CustomCerDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below depends on this layout already being set.
        setContentView(R.layout.dialog_cer);

        mDialogDescribeTV = (TextView) findViewById(R.id.dialog_tip_tv);
        mCancleIV = (ImageView) findViewById(R.id.dialog_choice_cancle);

        mCancleIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without firing an OnCancelListener, unlike cancel().
                dismiss();
            }
        });
    }

    /**
     * Sets the text as given with no empty check. Calling this before onCreate hits a null field.
     */
    public void setTipText(String tipText) {
        mDialogDescribeTV.setText(tipText);
    }
}
