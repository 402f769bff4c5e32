/*
 * Shows a payment confirmation with a count, a price and two selectable payment rows, one of them
 * marked as chosen. Call setTimesNum and setPrice before the dialog is first shown, because
 * onCreate writes them into the labels only once. Tapping a row swaps the two check images and
 * records 1 or 2 in pay_type, and the pay button passes that value to the host's listener. The
 * dialog never dismisses itself, so the host decides what happens after onSendClick.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class DialogFour extends Dialog{

    private TextView dialog_pay_cash,dialog_four_pay_num,dialog_four_pay_price;
    private RelativeLayout dialog_four_wx_pay_rl,dialog_four_zfb_pay_rl;
    private Context context;
    private ImageView dialog_four_wx_iv,dialog_four_zfb_iv;
    /**
     * 1 (the first row, drawn as chosen when the dialog opens) until the second row is tapped,
     * then 2; tapping a row chooses it.
     */
    private int pay_type = 1;
    /**
     * Must be set before the pay button is tapped. It receives pay_type, which is 1 or 2.
     */
    private onSendOnclickListener OnclickListener;
    private String num,price;

    public interface onSendOnclickListener {
        void onSendClick(int type);
    }
    public void setSendOnclickListener(onSendOnclickListener listener){
        this.OnclickListener = listener;

    }

    public DialogFour(Context context) {
        // 定制主题
        super(context, R.style.BottomDialogStyle);

        this.context = context;

    }




    /**
     * initView must run first so that initEvent and initData have views to attach handlers and
     * text to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_four);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        initData();

    }

    /**
     * Marks the first row as chosen to match pay_type's starting value of 1. If a setter was never
     * called, the labels show the text "null", for example "null次".
     */
    private void initData() {
        dialog_four_pay_num.setText(num+"次");
        dialog_four_pay_price.setText("￥"+price);
        dialog_pay_cash.setText("确认付款￥"+price);
        dialog_four_wx_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.myplay_agree));
        dialog_four_zfb_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.myplay_agree_no));

    }

    private void initEvent() {

        dialog_pay_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnclickListener.onSendClick(pay_type);

            }
        });

        // Each row handler sets both images, so exactly one row shows as chosen at any time.
        dialog_four_wx_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_four_wx_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.myplay_agree));
                dialog_four_zfb_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.myplay_agree_no));
                pay_type=1;
            }
        });
        dialog_four_zfb_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_four_wx_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.myplay_agree_no));
                dialog_four_zfb_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.myplay_agree));
                pay_type=2;
            }
        });
    }

    private void initView() {

        dialog_pay_cash=(TextView)findViewById(R.id.dialog_four_dialog_pay_cash);
        dialog_four_pay_num=(TextView)findViewById(R.id.dialog_four_pay_num);
        dialog_four_pay_price=(TextView)findViewById(R.id.dialog_four_pay_price);

        dialog_four_wx_pay_rl=(RelativeLayout)findViewById(R.id.dialog_four_wx_pay_rl);
        dialog_four_zfb_pay_rl=(RelativeLayout)findViewById(R.id.dialog_four_zfb_pay_rl);

        dialog_four_wx_iv=(ImageView)findViewById(R.id.dialog_four_wx_iv);
        dialog_four_zfb_iv=(ImageView)findViewById(R.id.dialog_four_zfb_iv);
    }

    /**
     * Read only in onCreate, which runs once per dialog, so calling this after the first show
     * doesn't update the label.
     */
    public void setTimesNum(String num) {
        this.num = num;
    }

    /**
     * Fills both the price label and the pay button text, and follows the same timing rule as
     * setTimesNum.
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
