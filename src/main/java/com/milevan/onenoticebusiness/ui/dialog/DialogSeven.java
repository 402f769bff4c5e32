/*
 * Shows a price breakdown that splits a total into a 30% platform share and a 70% personal share,
 * each formatted to three decimals. When the constructor gets a total, it computes both shares at
 * once and onCreate fills the labels. When total is null, it asks the server for the one-time
 * price and fills the labels when that reply arrives. The right-hand button only closes the
 * dialog.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.GetTimesPriceModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DialogSeven extends Dialog{

    private TextView dialog_seven_right,total_price,personal_price,platforrm_price,dialog_seven_title;
    private Context mContext;
    private String total;
    private String title;
    private float platforrm;
    private float personal;
    private DecimalFormat df;
    private String prices;
    /**
     * For example, total "10" gives a platform share of 10/100*30 = 3.000 and a personal share of
     * 7.000. total must parse as a float, or parseFloat throws.
     */
    public DialogSeven(Context context,String total,String title) {
        // 定制主题
        super(context, R.style.BottomDialogStyle);

        this.mContext=context;
        this.total=total;
        this.title=title;

        df =  new DecimalFormat("#0.000");
        prices = total;
        if(total!=null) {
            platforrm = Float.parseFloat(total) / 100 * 30;
            personal = Float.parseFloat(prices) / 100 * 70;
        }else {
            // The labels are set inside this callback, which assumes onCreate has already bound
            // them by the time the reply arrives.
            RequestPresenter.getRequestCenter().requestOneTimesPrice(GetTimesPriceModel.class, new BaseCallback() {
                @Override
                public void onSuccess(Response response, Object data, Call call) {
                    GetTimesPriceModel getTimesPriceModel = (GetTimesPriceModel) data;
                    // A non-zero retCode, a failure or an error all leave the labels as the layout
                    // defines them.
                    if (getTimesPriceModel.retCode == 0) {
                            prices = getTimesPriceModel.data.price;
                            platforrm = Float.parseFloat(prices) / 100 * 30;
                            personal = Float.parseFloat(prices) / 100 * 70;
                        total_price.setText("￥"+prices);
                        personal_price.setText("￥"+df.format(personal));
                        platforrm_price.setText("￥"+df.format(platforrm));

                    }

                }

                @Override
                public void onFailure(Request request, Exception e, Call call) {

                }

                @Override
                public void onError(Response response, int errorCode, Exception e, Call call) {

                }
            });
        }

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_seven);
        setCanceledOnTouchOutside(false);
        initView();


    }

    private void initView() {
        dialog_seven_right=(TextView)findViewById(R.id.dialog_seven_right);
        dialog_seven_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             dismiss();
            }
        });

        personal_price=(TextView)findViewById(R.id.personal_price);
        platforrm_price=(TextView)findViewById(R.id.platforrm_price);
        total_price=(TextView)findViewById(R.id.total_price);
        // prices is non-null here when the constructor got a total, or when the price reply has
        // already arrived.
        if(prices!=null) {
            total_price.setText("￥" + total);
            personal_price.setText("￥" + df.format(personal));
            platforrm_price.setText("￥" + df.format(platforrm));
        }
        dialog_seven_title=(TextView)findViewById(R.id.dialog_seven_title);
        dialog_seven_title.setText(title);
    }


}
