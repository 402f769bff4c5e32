/*
 * Feeds a RecyclerView with a member video detail page: a header row for the video, a second row
 * holding the comment count and a comment button, one row per comment, and a trailing bottom row.
 * setHeadData supplies the page data and the window manager, then redraws everything; setBought
 * can widen who may play the video. Like, collect and play actions are sent straight through
 * RequestPresenter, and when the server answers a like or collect with retCode -1 the matching
 * cancel request is chained from the success callback. The header's likeCount and collectCount are
 * shared between header binding and those callbacks. Delete, report and write-comment actions are
 * handed out through OnEventClickListener as an event string plus an id.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.CommentInfoDataModel;
import com.milevan.onenoticebusiness.model.CommentInfoModel;
import com.milevan.onenoticebusiness.models.MenberDetailDataInfo;
import com.milevan.onenoticebusiness.models.MineInfoCountModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.PlayVideoActivity;
import com.milevan.onenoticebusiness.ui.dialog.DialogDelete;
import com.milevan.onenoticebusiness.ui.view.CircleImageView;
import com.milevan.onenoticebusiness.ui.view.ExpandableTextView;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MenberDetailAdapter extends RecyclerView.Adapter<MenberDetailAdapter.ViewHolder>
{

    private final LayoutInflater layoutInflater;
    /**
     * Header payload; while it is null the header row binds only its click listeners.
     */
    private MenberDetailDataInfo headData;
    /**
     * Comments shown from adapter position 2 onward; setHeadData replaces this reference with the
     * caller's list.
     */
    private List<CommentInfoDataModel> CommentData = new ArrayList<>();
    private Context mContext;
    /**
     * Changed only through setBought; one of the conditions that lets the header image open the
     * player.
     */
    private boolean bought = false;
    /**
     * videoid and userid are fixed by the constructor and sent with every like, collect, play and
     * comment-like request.
     */
    private int videoid;
    private int userid;
    /**
     * date and welfare come from setHeadData and gate playback: a welfare value of "1" counts only
     * while date is zero or more.
     */
    private int date;
    private String welfare;
    private boolean isMyself;
    /**
     * Running like and collect totals: reset by parsing headData on each header bind, then moved
     * by one per successful set or cancel request.
     */
    private int likeCount;
    private int collectCount;
    /**
     * Only source of the display used to size the delete dialog, so setHeadData must run before a
     * comment row is long-pressed.
     */
    private WindowManager windowManager;
    private int usertype;

    public MenberDetailAdapter(Context context, int videoid, int userid)
    {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.videoid = videoid;
        this.userid = userid;
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener)
    {
        this.onEventClickListener = onEventClickListener;
    }

    private OnEventClickListener onEventClickListener;

    /**
     * Receives three event strings from this adapter: "del" with a comment id, "report" with the
     * header's user id, and "comment" with 0.
     */
    public interface OnEventClickListener
    {
        void onEventClick(String eventType, int reportInfoID);
    }

    /**
     * Only the ordinals serve as view types: HEAD 0, LIST 1, SECOND 2, BOTTOM 3.
     */
    public enum ITEM_TYPE
    {
        ITEM_TYPE_HEAD,
        ITEM_TYPE_LIST,
        ITEM_TYPE_SECOND,
        ITEM_TYPE_BOTTOM
    }

    /**
     * Replaces the whole page in one call and redraws every row through notifyDataSetChanged.
     */
    public void setHeadData(MenberDetailDataInfo headData, ArrayList<CommentInfoDataModel> CommentData, String welfare, int date, boolean isMyself, int usertype, WindowManager windowManager)
    {
        this.windowManager = windowManager;
        this.headData = headData;
        this.CommentData = CommentData;
        this.welfare = welfare;
        this.date = date;
        this.isMyself = isMyself;
        this.usertype = usertype;
        notifyDataSetChanged();
    }

    /**
     * Sends no notification; the header image's click handler reads the field only when tapped, so
     * the new value applies to the next tap.
     */
    public void setBought(boolean bought)
    {

        this.bought = bought;

    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is the header, 1 the comment heading, size + 2 the bottom row and everything
        // between a comment; with 3 comments, positions 2 to 4 are comments and 5 is the bottom.
        return position == 0 ? ITEM_TYPE.ITEM_TYPE_HEAD.ordinal() : (position == 1 ? ITEM_TYPE.ITEM_TYPE_SECOND.ordinal() : (position == CommentData.size() + 2 ? ITEM_TYPE.ITEM_TYPE_BOTTOM.ordinal() : ITEM_TYPE.ITEM_TYPE_LIST.ordinal()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {


        // Each type inflates its own layout into the same ViewHolder class; only comment rows get
        // a listener at creation time.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEAD.ordinal())
        {
            View view = layoutInflater.inflate(R.layout.item_recycler_head, parent, false);
            return new ViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_SECOND.ordinal())
        {
            View view = layoutInflater.inflate(R.layout.item_recycler_second, parent, false);
            return new ViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_BOTTOM.ordinal())
        {
            View view = layoutInflater.inflate(R.layout.item_recycler_bottom, parent, false);
            return new ViewHolder(view);
        } else
            {
            View view = layoutInflater.inflate(R.layout.item_recycler_list, parent, false);
            final ViewHolder viewHolder = new ViewHolder(view);

            view.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View view)
                {
                    // Read when the press happens, so the index follows the row's current place;
                    // subtracting 2 skips the header and heading rows, e.g. layout position 3 is
                    // comment 1.
                    final int layoutPosition = viewHolder.getLayoutPosition()-2;
                    
                    // A new DialogDelete is built per long press; its onUpdate callback is what
                    // runs the ownership check below.
                    DialogDelete dialogDelete = new DialogDelete(mContext);
                    dialogDelete.setOnUpdateInfoListener(new DialogDelete.onUpdateInfoListener()
                    {
                        @Override
                        public void onUpdate(String text)
                        {
                            // The delete event is raised only when the comment's userid equals the
                            // signed-in user's id; otherwise a toast says only your own comments
                            // can be deleted and nothing is sent.
                            int id = UserManager.getInstance().getUser().id;

                            if (CommentData.get(layoutPosition).userid == id)
                            {

                                if (onEventClickListener != null)
                                {
                                    // The row is not removed here; the listener receives the
                                    // comment id and handles the delete.
                                    onEventClickListener.onEventClick("del", CommentData.get(layoutPosition).id);
                                }
                            } else {

                                Toast.makeText(mContext,"只能删除自己的评论",Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    dialogDelete.show();

                    // Applied after show(), widening the dialog to 90% of the display width, e.g.
                    // a 1080 px display gives 972 px.
                    Window dialogWindow = dialogDelete.getWindow();

                    Display display = windowManager.getDefaultDisplay();

                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                    lp.width = (int) (display.getWidth() * 0.9); // 宽度


                    dialogWindow.setAttributes(lp);
                    // Returning false leaves the long press reported as not consumed.
                    return false;
                }
            });
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        if (0 == position)
        {
            if (headData != null)
            {

                // Glide loads the cover with a 500 ms cross-fade, showing R.mipmap.touxiang until
                // the image arrives.
                Glide.with(holder.iv_toPlay_Detail.getContext())
                        .load(headData.videoimg)
                        .crossFade(500)
                        .placeholder(R.mipmap.touxiang)
                        .into(holder.iv_toPlay_Detail);


                holder.menber_detail_top_tv.setText(headData.title);
                holder.menber_detail_label_tv.setText(headData.typeName);
                holder.menber_detail_etv.setText(headData.detail);
                holder.menber_detail_collect_num.setText(headData.collectNum);
                holder.menber_detail_pick_num.setText(headData.followNum);
                holder.menber_detail_viewNum.setText(headData.viewNum);
                // Counters are reset from the server strings on every header bind;
                // Integer.parseInt throws NumberFormatException if followNum or collectNum is not
                // a plain integer.
                likeCount = Integer.parseInt(headData.followNum);
                collectCount = Integer.parseInt(headData.collectNum);


                // A value of "1" picks the filled icon here and for ispick below; any other value
                // shows the empty one.
                if (headData.iscollect.equals("1"))
                {
                    holder.menber_detail_collect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_star_y));
                } else
                    {
                    holder.menber_detail_collect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_star_n));
                }

                if (headData.ispick.equals("1"))
                {
                    holder.menber_detail_pick.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_like));

                } else
                    {
                    holder.menber_detail_pick.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dislike));
                }
            }
            // These listeners are attached even when headData is null, and read headData, welfare
            // and the flags only at tap time.
            holder.report.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onEventClickListener != null)
                    {
                        onEventClickListener.onEventClick("report", headData.userid);
                    }
                }
            });
            holder.iv_toPlay_Detail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Playback needs welfare "1" with date >= 0, a purchase, or the viewer's own
                    // video; e.g. welfare "1" with date -1 and no purchase falls through to the
                    // please-buy toast.
                    if (((welfare.equals("1") && date >= 0) || bought||isMyself))
                    {
                        Intent intent = new Intent(mContext, PlayVideoActivity.class);
                        intent.putExtra("videourl", headData.videourl);


                        mContext.startActivity(intent);
                        // Records a view (type 3) after launching the player; saveInfoState
                        // changes no UI for this type.
                        saveInfoState(holder, 3);

                    } else
                        {
                        Toast.makeText(mContext, "请购买后观看", Toast.LENGTH_LONG).show();

                    }
                }
            });
            holder.menber_detail_collect.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    saveInfoState(holder, 2);// 2 收藏 3阅读视频 4 点赞

                }
            });
            holder.menber_detail_pick.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    saveInfoState(holder, 4);
                }
            });


        } else if (1 == position)
        {
            // Tapping the heading sends "comment" with a fixed id of 0.
            holder.comment.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onEventClickListener != null)
                    {
                        onEventClickListener.onEventClick("comment", 0);
                    }
                }
            });
            // Shows the comment count in brackets, e.g. "(5)" for five comments.
            holder.total_comment_num.setText("(" + CommentData.size() + ")");

        } else if (position == CommentData.size() + 2)
        {

        } else
            {
                // Comment index is the position minus the two leading rows, e.g. position 4 binds
                // comment 2.
                final int commentIndex = position-2;
                final int agree = CommentData.get(commentIndex).agree;

                holder.comment_like_num_tv.setText("" + agree);

                holder.comment_list_nick_tv.setText(CommentData.get(commentIndex).nickname);
                holder.comment_list_tv.setText(CommentData.get(commentIndex).content);
                holder.comment_list_time_tv.setText(CommentData.get(commentIndex).createtime + "");

                Glide.with(holder.comment_list_cv.getContext())
                        .load(CommentData.get(commentIndex).imageurl)
                        .crossFade(500)
                        .placeholder(R.mipmap.touxiang)
                        .into(holder.comment_list_cv);
                // An isPick of "1" selects the filled like icon, any other value the outline.
                if (CommentData.get(commentIndex).isPick.equals("1"))
                {
                    holder.comment_like_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_like));
                } else
                    {
                    holder.comment_like_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dislike));
                }
                holder.comment_like_iv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        // On retCode 0 the row shows the filled icon and agree + 1; on -1 it calls
                        // delCommentFollow with agree - 1, so the one button both adds and removes
                        // a like.
                        RequestPresenter.getRequestCenter().requestCommentAgreee(CommentData.get(commentIndex).id, userid, 2, CommentInfoModel.class, new BaseCallback()
                        {
                            @Override
                            public void onSuccess(Response response, Object o, Call call)
                            {
                                CommentInfoModel commentInfoModel = (CommentInfoModel) o;
                                // The list's agree value is never written back, so the shown
                                // number is always the bound value plus or minus one, e.g. agree 7
                                // shows 8 after a like and 6 after a removal.
                                int num = CommentData.get(commentIndex).agree;
                                if (commentInfoModel.retCode == 0)
                                {
                                    holder.comment_like_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_like));
                                    num++;
                                    holder.comment_like_num_tv.setText(num+"");
                                }else if (commentInfoModel.retCode == -1){

                                    delCommentFollow( CommentData.get(commentIndex).id,holder,num-1);

                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e, Call call)
                            {

                            }

                            @Override
                            public void onFailure(Request request, Exception e, Call call)
                            {

                            }
                        });

                    }
                });


            }

    }

    /**
     * Asks the server to drop the user's like on comment id; agree is the already lowered count,
     * shown on retCode 0 and clamped at zero, e.g. agree 0 arrives as -1 and the row shows "0".
     * Other codes leave the row as it was.
     */
    private void delCommentFollow(int id, final ViewHolder holder, final int agree) {

        RequestPresenter.getRequestCenter().reqDelCommentAgreee(id, userid, 2,     CommentInfoModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {

                CommentInfoModel commentInfoModel = (CommentInfoModel) o;
                Log.i("/////","/////////"+commentInfoModel.retCode);

                if (commentInfoModel.retCode==0){
                    holder.comment_like_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dislike));

                    if (agree >=1) {
                        holder.comment_like_num_tv.setText(agree + "");
                    } else {
                        holder.comment_like_num_tv.setText("0");

                    }
                    
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    @Override
    public int getItemCount()
    {
        // With no comments only the header and heading exist (2 rows) and no bottom row appears;
        // otherwise header, heading, comments and bottom, e.g. 4 comments give 7 rows.
        return CommentData.size() == 0 ? 2 : CommentData.size() + 3;
    }

    /**
     * One holder serves all four layouts; findViewById returns null for ids absent from the
     * inflated layout, so only the fields of that row's own layout are usable.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout report;
        private TextView comment;
        private FrameLayout menber_detail_video_fr;
        private ImageView iv_toPlay_Detail;
        private TextView menber_detail_top_tv;
        private ExpandableTextView menber_detail_etv;
        private ImageView menber_detail_collect;
        private ImageView menber_detail_pick;
        private TextView menber_detail_collect_num;
        private TextView menber_detail_pick_num;
        private TextView menber_detail_viewNum;
        private TextView total_comment_num;
        private TextView menber_detail_label_tv;

        // comment item
        private TextView comment_list_tv;
        private CircleImageView comment_list_cv;
        private TextView comment_list_nick_tv;
        private TextView comment_list_time_tv;
        private TextView comment_like_num_tv;
        private ImageView comment_like_iv;


        public ViewHolder(View convertView)
        {
            super(convertView);

            report = (LinearLayout) convertView.findViewById(R.id.item_head_report);
            comment = (TextView) convertView.findViewById(R.id.item_second_comment);


            iv_toPlay_Detail = (ImageView) convertView.findViewById(R.id.menber_detail_one_iv);
            menber_detail_video_fr = (FrameLayout) convertView.findViewById(R.id.menber_detail_video_fr);
            menber_detail_top_tv = (TextView) convertView.findViewById(R.id.menber_detail_top_tv);
            menber_detail_label_tv = (TextView) convertView.findViewById(R.id.menber_detail_label_tv);

            menber_detail_etv = (ExpandableTextView) convertView.findViewById(R.id.menber_detail_etv);
            menber_detail_collect = (ImageView) convertView.findViewById(R.id.menber_detail_collect);
            menber_detail_pick = (ImageView) convertView.findViewById(R.id.menber_detail_pick);
            menber_detail_collect_num = (TextView) convertView.findViewById(R.id.menber_detail_collect_num);
            menber_detail_pick_num = (TextView) convertView.findViewById(R.id.menber_detail_pick_num);
            menber_detail_viewNum = (TextView) convertView.findViewById(R.id.menber_detail_viewNum);


            comment_like_iv = (ImageView) convertView.findViewById(R.id.comment_like_iv);
            comment_like_num_tv = (TextView) convertView.findViewById(R.id.comment_like_num_tv);
            comment_list_time_tv = (TextView) convertView.findViewById(R.id.comment_list_time_tv);
            comment_list_nick_tv = (TextView) convertView.findViewById(R.id.comment_list_nick_tv);
            comment_list_cv = (CircleImageView) convertView.findViewById(R.id.comment_list_cv);
            comment_list_tv = (TextView) convertView.findViewById(R.id.comment_list_tv);
            total_comment_num = (TextView) convertView.findViewById(R.id.total_comment_num);
        }
    }

    /**
     * Sends videoid, userid, the fixed values 6 and 2, and the action type. On retCode 0, types 4
     * and 2 update toast, icon and counter while type 3 changes nothing; on retCode -1, types 4
     * and 2 go on to CancelCollectCase.
     */
    public void saveInfoState(final ViewHolder holder, final int info)// 点赞类型 2 收藏 3阅读视频 4 点赞
    {
        RequestPresenter.getRequestCenter().requestSaveFollowCase(videoid, userid, 6, info, 2, MineInfoCountModel.class, new BaseCallback()
        {
            @Override
            public void onSuccess(Response response, Object o, Call call)
            {
                MineInfoCountModel infoCountModel = (MineInfoCountModel) o;

                if (infoCountModel.retCode == 0)
                {

                    if (info == 4)
                    {
                        Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                        holder.menber_detail_pick.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_like));
                        // Counters move locally by one instead of being fetched again, so they
                        // hold only until the next header bind parses headData again.
                        likeCount += 1;
                        holder.menber_detail_pick_num.setText(likeCount + "");
                    } else if (info == 2)
                    {

                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        holder.menber_detail_collect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_star_y));
                        collectCount += 1;
                        holder.menber_detail_collect_num.setText(collectCount + "");
                    }

                } else if (infoCountModel.retCode == -1)
                {
                    //取消收藏
                    if (info == 4)
                    {
                        CancelCollectCase(info, holder);
                    } else if (info == 2)
                    {
                        CancelCollectCase(info, holder);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call)
            {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call)
            {

            }
        });
    }

    /**
     * Cancels a like (4) or collect (2) on this video; its arguments run in a different order from
     * requestSaveFollowCase: userid as a String, videoid, 2, 6, then the type. On retCode 0 it
     * shows the outline icon and lowers the counter by one, e.g. likeCount 10 becomes 9; other
     * codes change nothing.
     */
    private void CancelCollectCase(final int info, final ViewHolder holder)
    {
        RequestPresenter.getRequestCenter().cancleCollectNewCase(userid + "", videoid, 2, 6, info, MineInfoCountModel.class, new BaseCallback()
        {
            @Override
            public void onSuccess(Response response, Object o, Call call)
            {
                MineInfoCountModel infoCountModel = (MineInfoCountModel) o;

                if (infoCountModel.retCode == 0)
                {
                    if (info == 4)
                    {
                        Toast.makeText(mContext, "点赞取消", Toast.LENGTH_SHORT).show();
                        holder.menber_detail_pick.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dislike));
                        likeCount -= 1;
                        holder.menber_detail_pick_num.setText(likeCount + "");
                    } else if (info == 2)
                    {
                        Toast.makeText(mContext, "收藏取消", Toast.LENGTH_SHORT).show();
                        holder.menber_detail_collect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_star_n));
                        collectCount -= 1;
                        holder.menber_detail_collect_num.setText(collectCount + "");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call)
            {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call)
            {

            }
        });
    }

}
