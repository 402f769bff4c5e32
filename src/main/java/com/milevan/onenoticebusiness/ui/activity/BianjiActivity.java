/*
 * Edits one text value for a calling screen and returns it as a result. The caller passes "title"
 * for the header and "information" as the field's hint. Tapping the confirm text returns the
 * trimmed input under "result" with RESULT_OK and closes, while the back row closes without
 * setting a result.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

//编辑页面
public class BianjiActivity extends BaseActivity implements View.OnClickListener {

    private TextView mInputTV;
    private EditText mInformationInputET;
    private TextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_put);
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        Intent intent = getIntent();
        String information = intent.getStringExtra("information");
        String title = intent.getStringExtra("title");
        mInputTV = (TextView) findViewById(R.id.information_input_tv);
        mTitle = (TextView) findViewById(R.id.biji_title);
        mTitle.setText(title);
        mInputTV.setOnClickListener(this);
        mInformationInputET = (EditText) findViewById(R.id.information_input_et);
        // The hint is replaced only when the extra is non-empty; otherwise it is left as it is.
        if (!TextUtils.isEmpty(information)) {
            mInformationInputET.setHint(information);
        }

        CommonUtils.hideEditText(mInformationInputET, getApplicationContext());

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information_input_tv:
                String input = mInformationInputET.getText().toString().trim();
                // Empty or whitespace-only input shows a notice and keeps the screen open, so the
                // caller never gets an empty result.
                if (TextUtils.isEmpty(input)) {
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(BianjiActivity.this);
                    dialog.show();
                    dialog.setDialogDescribe("输入不能为空！");
                    return;
                }
                // The incoming intent is reused as the result, so the caller gets its own extras
                // back along with "result".
                Intent intent = getIntent();
                intent.putExtra("result", input);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
