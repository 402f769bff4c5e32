/*
 * Lets the user pick labels from a grid and returns the choice to the caller. The caller passes a
 * "type", which picks the label category to load and the heading to show, and "information", a
 * comma-separated list of ids already chosen. When the label list arrives, those ids are
 * pre-selected and the grid is filled. Taps toggle each item's select flag, and the confirm button
 * packs the selected ids and names into the launching intent as the result.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.JobLabelDataModel;
import com.milevan.onenoticebusiness.model.LabelListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.JobListAdapter;
import com.milevan.onenoticebusiness.ui.adapter.LabelListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LabelListSelectActivity extends BaseActivity implements View.OnClickListener{
    private TextView mLabelTypeTV;
    private GridView mLabelTypeGV;
    private TextView mLabelSelectTV;

    /**
     * Pre-selected ids split from the "information" extra, kept as strings; null when that extra
     * is absent.
     */
    private String[] labeid;
    private LabelListModel model;
    private JobLabelDataModel jModel;

    private int type;
    /**
     * Result accumulators, filled only in the confirm handler just before the screen finishes.
     */
    private String labeidstr = "";
    private String labenamestr = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_labellist_select);

        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mLabelTypeTV = (TextView) findViewById(R.id.label_type_tv);
        mLabelTypeGV = (GridView) findViewById(R.id.label_show_gv);
        mLabelSelectTV = (TextView) findViewById(R.id.information_labelselect_tv);
        mLabelSelectTV.setOnClickListener(this);

        initData();

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 点击事件监听
         */
        mLabelTypeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the flag on the shared model item. The adapter was built over this same
                // list, so notifying it redraws the grid from the new flags.
                if(model.data.get(position).select){
                    model.data.get(position).select = false;
                }else{
                    model.data.get(position).select = true;
                }

                Adapter adapter = parent.getAdapter();
                if(adapter!=null && adapter instanceof LabelListAdapter) {
                    LabelListAdapter listAdapter = (LabelListAdapter) adapter;
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        String label = intent.getStringExtra("information");
        if (label != null) {
            // Example: "3,7" becomes {"3", "7"}.
            labeid = label.split(",");
        }

        mLabelTypeTV.setText(type == ZhiliaoBianjiActivity.requestcode_usertag ? "用户标签" : "风格标签");

        /**
         * 获取标签列表
         */
        RequestPresenter.getRequestCenter().getLabelList(type == ZhiliaoBianjiActivity.requestcode_styletag ? 1 : 4 , LabelListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                model = (LabelListModel) o;
                if (model.retCode == 0) {
                    updateUI();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    private void updataJobUI(){
        if(labeid !=null){
            for(int i = 0; i < labeid.length; i++){
                for(int j = 0; j < jModel.data.size(); j++){
                    int aa = jModel.data.get(j).id;
                    String s = String.valueOf(aa);
                    if(labeid[i].equals(s)){
                        jModel.data.get(j).select = true;
                    }
                }
            }
        }
        JobListAdapter adapter = new JobListAdapter(this,jModel.data);
        mLabelTypeGV.setAdapter(adapter);

    }

    /**
     * Marks each label whose id, printed as a decimal string, equals one of the pre-selected ids;
     * for example, id 7 becomes "7" and matches. The adapter is then built over the same list, so
     * later toggles change its data directly.
     */
    private void updateUI() {
        if(labeid !=null){
            for(int i = 0; i < labeid.length; i++){
                for(int j = 0; j < model.data.size(); j++){
                    long aa = model.data.get(j).id;
                    String s = String.valueOf(aa);
                    if(labeid[i].equals(s)){
                        model.data.get(j).select = true;
                    }
                }
            }
        }

        LabelListAdapter adapter = new LabelListAdapter(this, model.data);
        mLabelTypeGV.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information_labelselect_tv:
                // Tapping confirm before the list has loaded does nothing, and the screen stays
                // open.
                if (model == null || model.data == null) {
                    break;
                }
                for (int i = 0; i < model.data.size(); i++) {
                    if (model.data.get(i).select == true) {
                        // Ids keep a trailing comma, so labels 3 and 7 give "3,7,". Names also
                        // collect one, but it is cut off below, giving for example "A,B".
                        labeidstr = labeidstr + String.valueOf(model.data.get(i).id) + ",";
                        labenamestr = labenamestr + model.data.get(i).lablename + ",";
                    }
                }
                // The launching intent is reused as the result, so its original extras travel back
                // along with the new ones.
                Intent intent = getIntent();
                intent.putExtra("lableid", labeidstr);
                String lablename = "";
                // With nothing selected, both the id and name results are empty strings.
                if (labenamestr.equals("")) {
                    lablename = labenamestr;
                } else {
                    lablename = labenamestr.substring(0, labenamestr.length() - 1);
                }
                intent.putExtra("lablename", lablename);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
