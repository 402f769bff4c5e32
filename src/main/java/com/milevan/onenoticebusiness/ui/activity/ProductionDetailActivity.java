/*
 * Shows one production video's cover, title, description and review progress. onCreate takes the
 * video id from the intent's "id" extra (0 if absent), binds the views and tints part of the
 * not-passed notice red, then requests the detail. A response with retCode 0 fills the views and
 * passes the status string to updateStatus, which sets the step icons; failures, errors and other
 * codes leave the layout as inflated.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.VideoCheckModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.view.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ProductionDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView product_video_check_one_iv;
    private ImageView product_video_check_two_iv;
    private ImageView product_video_check_three_iv;
    private int videoId;
    private TextView production_detail_context_tv;
    private ImageView production_detail_back;
    private ExpandableTextView production_detail_etv;
    private ImageView product_video_detail_image;
    private VideoCheckModel model;
    private TextView production_nopass_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_detail);
        videoId = getIntent().getIntExtra("id", 0);
        initView();
        requestVideoDetailCase();
    }

    private void initView() {
        production_nopass_tv = (TextView) findViewById(R.id.production_detail_nopass_tv);
        int color = Color.RED;
        String str = production_nopass_tv.getText().toString();
        int index = str.indexOf("请");
        SpannableStringBuilder style = new SpannableStringBuilder(production_nopass_tv.getText().toString());
        // The red span runs from index 5 up to one before the first "请" in the layout text, end
        // exclusive; e.g. with 请 at index 12, characters 5 to 10 turn red. The text must hold 请
        // far enough past index 5 for this range to be valid.
        style.setSpan(new ForegroundColorSpan(color), 5, index - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        production_nopass_tv.setText(style);
        production_detail_back = (ImageView) findViewById(R.id.production_detail_back);
        production_detail_back.setOnClickListener(this);

        product_video_detail_image = (ImageView) findViewById(R.id.product_video_detail_image);
        product_video_detail_image.setOnClickListener(this);
        product_video_check_one_iv = (ImageView) findViewById(R.id.product_video_check_one_iv);
        product_video_check_two_iv = (ImageView) findViewById(R.id.product_video_check_two_iv);
        product_video_check_three_iv = (ImageView) findViewById(R.id.product_video_check_three_iv);
        production_detail_context_tv = (TextView) findViewById(R.id.production_detail_context_tv);
        production_detail_etv = (ExpandableTextView) findViewById(R.id.production_detail_etv);
    }

    /**
     * The response's data fills, in order, the cover through Glide, the title, the expandable
     * description and the status icons.
     */
    private void requestVideoDetailCase() {
        RequestPresenter.getRequestCenter().requestVideoDetailCase(videoId, VideoCheckModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object model, Call call) {
                ProductionDetailActivity.this.model = (VideoCheckModel) model;
                if (ProductionDetailActivity.this.model.retCode == 0) {
                    Glide.with(product_video_detail_image.getContext()).
                            load(ProductionDetailActivity.this.model.data.videoimg).
                            crossFade(500).
                            placeholder(R.mipmap.touxiang).
                            into(product_video_detail_image);
                    production_detail_context_tv.setText(ProductionDetailActivity.this.model.data.title);
                    production_detail_etv.setText(ProductionDetailActivity.this.model.data.detail);
                    updateStatus(ProductionDetailActivity.this.model.data.status);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }

    /**
     * "1" marks the second step, "2" the second and third, and "3" marks the second, puts
     * icon_production_pass_lo on the third and shows the not-passed notice. Any other value leaves
     * the icons as laid out; the first icon is not changed by this class.
     */
    private void updateStatus(String status) {
        if (status.equals("1")) {
            product_video_check_two_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_production_pass_y));

        } else if (status.equals("2")) {
            product_video_check_two_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_production_pass_y));
            product_video_check_three_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_production_pass_y));
        } else if (status.equals("3")) {
            product_video_check_two_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_production_pass_y));
            product_video_check_three_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_production_pass_lo));
            production_nopass_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button has a case; the cover image is routed here as well, but its tap
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.production_detail_back:
                finish();
                break;
        }
    }
}
