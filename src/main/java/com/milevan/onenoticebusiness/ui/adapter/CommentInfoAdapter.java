/*
 * Lists comments with avatar, nickname, text and like count, and lets the user like a comment by
 * tapping its like area. Each tap sends requestUpComment with the comment id and the user id
 * captured at construction. A response with retCode 0 is posted on the EventBus as a CommentModel
 * so subscribers can react, and any other code shows a toast instead. The list is set in the
 * constructor, replaced by setData or extended by addData, and views are recycled through a holder
 * kept in each row's tag.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.CommentInfoDataModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CommentInfoAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CommentInfoDataModel> mData;
    private final LayoutInflater mInflater;
    /**
     * Holds the row being bound. It is reassigned at the start of every getView call.
     */
    private ViewHolder mViewHolder;
    /**
     * Keeps the last parsed like response. Each successful callback overwrites it and reads it
     * only within that callback.
     */
    private CommentModel data;
    private final int userId;
    private int id;

    public CommentInfoAdapter(Context mContext, int id, ArrayList<CommentInfoDataModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.id = id;
        mInflater = LayoutInflater.from(mContext);
        // Read once from the logged-in user when the adapter is built, or 0 if no user is present.
        // Later changes to the logged-in user are not seen by this adapter.
        userId = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getId() : 0;
    }

    public void setData(ArrayList<CommentInfoDataModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to the constructor or to setData, so that list must be non-null.
     */
    public void addData(ArrayList<CommentInfoDataModel> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CommentInfoDataModel model = (CommentInfoDataModel) getItem(position);
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_discuss_layout, viewGroup, false);

            mViewHolder.mHeadIV = (ImageView) view.findViewById(R.id.comment_head_civ);
            mViewHolder.mNicknameTV = (TextView) view.findViewById(R.id.comment_nickname_tv);
            mViewHolder.mCommentInfoTV = (TextView) view.findViewById(R.id.comment_data_tv);
            mViewHolder.mAgreeTV = (TextView) view.findViewById(R.id.comment_agree_tv);
            mViewHolder.mCommentAgreeLL = (LinearLayout) view.findViewById(R.id.comment_agree_ll);

            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // imageurl holds ";"-separated urls, the first one is the avatar
        if (model.imageurl != null) {
            // Only the first entry of the split is used. When imageurl is null, the default avatar
            // resource is drawn as a circle instead.
            String[] splits = model.imageurl.split(";");
            ImgLoadUtil.displayCircle(mViewHolder.mHeadIV, splits[0]);
        } else {
            ImgLoadUtil.displayCircle(mViewHolder.mHeadIV, R.mipmap.touxiang);
        }

        mViewHolder.mNicknameTV.setText(model.nickname);
        mViewHolder.mCommentInfoTV.setText(model.content);
        // Concatenating with an empty string turns the numeric count into text, so setText gets a
        // string and not a resource id.
        mViewHolder.mAgreeTV.setText("" + model.agree);

        // Every bind sets a new listener that replaces the old one, so a recycled row acts on the
        // position it was last bound to.
        mViewHolder.mCommentAgreeLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The item is looked up again by the captured position when tapped, so the request
                // uses whatever the list holds at that position at tap time.
                final CommentInfoDataModel model = (CommentInfoDataModel) getItem(position);
                System.out.println("model.id" + model.id + "userID" + userId);

                RequestPresenter.getRequestCenter().requestUpComment(model.id, userId, CommentModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object o, Call call) {
                        // The response is cast to CommentModel, the class passed to
                        // requestUpComment above. Only retCode 0 leads to the EventBus post.
                        data = (CommentModel) o;
                        if (data.retCode == 0) {
                            System.out.println("给评论点赞" + position);
                            EventBus.getDefault().post(data);
                        } else {
                            Toast.makeText(OneNoticeBusiness.getInstance(), "不能重复点赞！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response response, int i, Exception e, Call call) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }
                });
            }
        });

        return view;
    }

    private static class ViewHolder {
        private ImageView mHeadIV;
        private TextView mNicknameTV;
        private TextView mCommentInfoTV;
        private LinearLayout mCommentAgreeLL;
        private TextView mAgreeTV;
    }

}
