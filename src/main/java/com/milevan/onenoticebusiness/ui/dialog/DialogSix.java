/*
 * Shows an expiry notice built from a number of days, with part of the message coloured red, and a
 * button that closes it. Call setText before the dialog is first shown, because onCreate builds
 * the coloured text from detailText.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class DialogSix extends Dialog{

    private TextView dialog_six_right,dialog_six_detail_tv;
    private Context mContext;
    private String detailText;
    public DialogSix(Context context) {
        // 定制主题
        super(context, R.style.BottomDialogStyle);

        this.mContext=context;

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_six);
        // Taps outside the dialog don't close it; the right-hand button does.
        setCanceledOnTouchOutside(false);
        initView();
        initEven();

    }

    private void initEven() {

        dialog_six_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Colours characters 5 to 8 red. With the five-character prefix, that is the number plus
        // the characters after it. detailText must be at least 9 characters long.
        SpannableStringBuilder style=new SpannableStringBuilder(detailText);
        style.setSpan(new ForegroundColorSpan(Color.RED),5,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog_six_detail_tv.setText(style);
    }

    private void initView() {
        dialog_six_right=(TextView)findViewById(R.id.dialog_six_right);
        dialog_six_detail_tv=(TextView)findViewById(R.id.dialog_six_detail_tv);

    }

    /**
     * Converts days to hours, so "2" gives 48. days must be a decimal integer string, or parseInt
     * throws NumberFormatException.
     */
    public void setText(String days) {
        detailText="该视频将于"+(Integer.parseInt(days)*24)+"小时后过期，请您尽快观看，过期后将恢复原价，再次观看须另行购买。";
    }
}
