/*
 * Lets the user report an item: it loads the list of report reasons, takes a written description
 * and up to three photos, and sends the report. Reasons come from the server into mList, and the
 * submit handler reads each entry's select flag to build a ';'-separated id string. Photos come
 * from a picker activity and are downscaled into three fixed image views in order. The item id and
 * type come from the launching intent, and the reporter id comes from the current user.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.fire.photoselector.activity.PhotoSelectorActivity;
import com.fire.photoselector.models.PhotoSelectorSetting;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ReportDataModel;
import com.milevan.onenoticebusiness.model.ReportListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.CommentModel;
import com.milevan.onenoticebusiness.ui.adapter.ReportLvAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    private ReportLvAdapter lvAdapter;
    /**
     * Shared with the list adapter via setData; the submit handler reads the select flag of each
     * entry here, so it stays empty until the reason list loads.
     */
    private ArrayList<ReportDataModel> mList = new ArrayList<>();
    private RecyclerView mImageRL;
    private Button mSelectBtn;
    private EditText mReportET;
    /**
     * Fixed preview slots for the first, second and third chosen photo.
     */
    private ImageView iv1,iv2,iv3;
    private View mToSystemTV;
    private ReportListModel rModel;
    private CommentModel cModel;
    /**
     * userid is the reporter (0 when no user is logged in); id and type identify the reported item
     * and default to 0 when the intent lacks them.
     */
    private int userid, type,id;

    /**
     * Request code that ties the picker's answer back to onActivityResult.
     */
    private static final int REQUEST_SELECT_PHOTO = 100;
    /**
     * Paths of the chosen photos; it is sent to the picker each time and replaced by the list the
     * picker returns.
     */
    private ArrayList<String> result = new ArrayList<>();
    /**
     * Built fresh on each submit tap and cleared on every exit path, so ids never pile up across
     * attempts.
     */
    private String selectId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        mListView = (ListView) findViewById(R.id.report_lv);
        lvAdapter = new ReportLvAdapter(this);
        mListView.setAdapter(lvAdapter);

        mSelectBtn = (Button) findViewById(R.id.report_select_pic_btn);
        mSelectBtn.setOnClickListener(this);

        mReportET = (EditText) findViewById(R.id.report_content_et);

        iv1 = (ImageView) findViewById(R.id.report_iv1);
        iv2= (ImageView) findViewById(R.id.report_iv2);
        iv3 = (ImageView) findViewById(R.id.report_iv3);

        mToSystemTV = findViewById(R.id.report_tosystem_tv);
        mToSystemTV.setOnClickListener(this);
        userid= UserManager.getInstance().getUser()!=null? UserManager.getInstance().getUser().getId():0;
        Intent intent = getIntent();
        id=intent.getIntExtra("id",0);
        type=intent.getIntExtra("type",0);

        initData();
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommonUtils.hideEditText(mReportET,getApplicationContext());
    }

    private void initData() {


        // On failure or a non-zero retCode the list stays empty, so a submit will stop at the
        // missing-tag check.
        RequestPresenter.getRequestCenter().reportList(ReportListModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
            }

            @Override
            public void onSuccess(Response response, Object o, Call call) {
                rModel = (ReportListModel) o;
                // Clears before adding so a repeated load does not duplicate reasons.
                if(rModel.retCode==0) {
                    ReportActivity.this.mList.clear();
                    ReportActivity.this.mList.addAll(rModel.data);
                    lvAdapter.setData(ReportActivity.this.mList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_select_pic_btn:
                // Allows at most three photos, to match the three preview slots, shown four per
                // row in the picker.
                selectPhotos(3, 4);
                break;
            case R.id.report_tosystem_tv:
                // Appends each chosen reason id followed by ';', e.g. reasons 2 and 5 give "2;5;".
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).select==1) {
                        selectId = selectId+mList.get(i).id+";";
                    }
                }
                final String content = mReportET.getText().toString().trim();
                // The description is checked before the tags, and each failed check clears
                // selectId so the next tap rebuilds it.
                if(TextUtils.isEmpty(content)){
                    selectId = "";
                    Toast.makeText(OneNoticeBusiness.getInstance(),"请输入描述！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(selectId)){
                    selectId = "";
                    Toast.makeText(OneNoticeBusiness.getInstance(),"请选择标签！",Toast.LENGTH_SHORT).show();
                    return;
                }
                System.out.println("id"+id+"userid"+userid+"selectId"+selectId+"content"+content+"type"+type);
                // The photo paths in result are not part of this call; only the text, the reason
                // ids and the item fields are sent.
                RequestPresenter.getRequestCenter().report(id,userid, selectId, content,type, CommentModel.class, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e, Call call) {
                        selectId = "";
                    }

                    @Override
                    public void onSuccess(Response response, Object o, Call call) {
                        cModel = (CommentModel) o;
                        // Cleared whatever the retCode, so a failed submission can be retried
                        // without carrying over ids; only retCode 0 closes the screen.
                        selectId = "";
                        if(cModel.retCode==0) {
                            Toast.makeText(OneNoticeBusiness.getInstance(),"申请已提交！",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e, Call call) {
                        selectId = "";
                    }
                });
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave the previews and result as they were.
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            result = data.getStringArrayListExtra("last_modified_list");
            // Fills the slots in order by list size; a returned list of any size other than 1, 2
            // or 3 changes no preview.
            if (result.size() == 1) {
                String path1 = result.get(0);    //得到图片的路径
                Bitmap bm1 = decodeSampled(path1, iv1);
                iv1.setImageBitmap(bm1);
            } else if (result.size() == 2) {
                String path1 = result.get(0);    //得到图片的路径
                Bitmap bm1 = decodeSampled(path1, iv1);
                iv1.setImageBitmap(bm1);

                String path2 = result.get(1);    //得到图片的路径
                Bitmap bm2 = decodeSampled(path2, iv2);
                iv2.setImageBitmap(bm2);

            } else if (result.size() == 3) {
                String path1 = result.get(0);    //得到图片的路径
                Bitmap bm1 = decodeSampled(path1, iv1);
                iv1.setImageBitmap(bm1);

                String path2 = result.get(1);    //得到图片的路径
                Bitmap bm2 = decodeSampled(path2, iv2);
                iv2.setImageBitmap(bm2);

                String path3 = result.get(2);    //得到图片的路径
                Bitmap bm3 = decodeSampled(path3, iv3);
                iv3.setImageBitmap(bm3);
                
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes a photo at a reduced size, using the view's size as the target, or the screen size
     * if the view has not been laid out yet.
     */
    private Bitmap decodeSampled(String path, ImageView iv) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into opts without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int reqW = iv.getWidth() > 0 ? iv.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int reqH = iv.getHeight() > 0 ? iv.getHeight() : getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // Doubles the sample size while halving again would still cover the target on both axes,
        // e.g. a 4000x3000 image for a 500x500 view gives 2, then 4, and stops at 4 because 3000/8
        // = 375 is below 500.
        while (opts.outWidth / (sample * 2) >= reqW && opts.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        // The second pass decodes the real pixels using the chosen sample size.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * 选择图片
     */
    private void selectPhotos(int maxSum, int spanCount) {
        // These are static settings shared with the picker, so they must be set before it starts.
        PhotoSelectorSetting.MAX_PHOTO_SUM = maxSum;
        PhotoSelectorSetting.COLUMN_COUNT = spanCount;
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        // Passes the current selection to the picker under the same key the picker's result is
        // read from.
        intent.putExtra("last_modified_list", result);
        startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

}
