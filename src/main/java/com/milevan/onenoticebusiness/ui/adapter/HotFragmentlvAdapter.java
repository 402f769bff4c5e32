/*
 * Binds a list of hot posts into ListView rows of two layouts, a picture card or a video, chosen
 * by each post's filetype. getView inflates a layout only when no recycled view is passed in,
 * keeps the row's views in a ViewHolder stored as the view's tag, and fills the shared fields:
 * avatar, badges, names, height/weight, date and counts. A switch on the type then wires the
 * follow icon, the like and collect buttons, and either the picture grid or the video thumbnail.
 * Like, collect and follow taps call RequestPresenter.savaStatus. When the retCode is zero, the
 * callback updates the post object in mData and then either redraws every row through
 * notifyDataSetChanged or changes the tapped icon directly. setData replaces the list and addData
 * extends it, and each call triggers a redraw.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.HotProductModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.PhotoViewActivity;
import com.milevan.onenoticebusiness.ui.activity.PlayVideoActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HotFragmentlvAdapter extends BaseAdapter {
    /**
     * getViewTypeCount returns this, so ListView keeps one recycle pool per type; adding a layout
     * needs a new constant here and a matching case in both switches of getView.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int CARD_TYPE = 0;
    private static final int VIDEO_TYPE = 1;

    private Context mContext;
    /**
     * mType only decides whether the follow icon is shown: 0 shows it (on cards, still subject to
     * the owner check), and any other value makes it INVISIBLE in both layouts.
     */
    private int mType;
    /**
     * Starts empty so getCount returns 0 before setData; setData swaps in the caller's list object
     * itself, and addData then appends into that same list.
     */
    private ArrayList<HotProductModel> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    private ListView mListView;
    String imageurl;
    /**
     * Shared holder for the row currently being bound; getView reassigns it on every call, so a
     * click callback that runs later cannot count on it still pointing at its own row.
     */
    private ViewHolder mViewHolder;
    /**
     * Holds -1 until getView sees a logged-in user; after that it keeps the last id seen, because
     * it is assigned only while getUser() is non-null.
     */
    private int loginUserId = -1; /////登入者

    public HotFragmentlvAdapter(Context mContext, int type) {
        this.mContext = mContext;
        mType = type;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public ArrayList<HotProductModel> getData() {
        return mData;
    }

    /**
     * Keeps a reference to the given list rather than copying it, then redraws every row.
     */
    public void setData(ArrayList<HotProductModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends the new items to the current list, which may be the list last passed to setData, and
     * redraws; the argument list itself is not kept.
     */
    public void addData(ArrayList<HotProductModel> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void setListView(ListView listview) {
        mListView = listview;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        HotProductModel product = (HotProductModel) getItem(position);
        // The returned filetype also serves as the view type. It must be CARD_TYPE (0) or
        // VIDEO_TYPE (1), because ListView requires every type to lie in 0..getViewTypeCount()-1
        // and recycles a view only into rows of the same type.
        return product.filetype;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Computed before inflating so a new view gets the matching layout; a recycled convertView
        // already has this type's layout because ListView only hands back views of the same type.
        int viewType = getItemViewType(position);
        View itemView = convertView;
        final HotProductModel hotProductModel = (HotProductModel) getItem(position);
        final int attention = hotProductModel.attention;
        System.out.println("发布人attention" + attention);
        System.out.println("发布人id" + hotProductModel.userid);

        // Refreshes loginUserId on each bind so the owner checks below compare against the current
        // user.
        if (UserManager.getInstance().getUser() != null) {

            loginUserId = UserManager.getInstance().getUser().getId();
            System.out.println("登入人id" + loginUserId);
        }

        // Both cases look up the same shared ids, except that the picture grid exists only in the
        // card and the video image only in the video layout. The follow, collection, info and
        // separator views use layout-specific ids but land in the same holder fields, so the
        // binding code below works on either layout.
        if (itemView == null) {
            switch (viewType) {

                case CARD_TYPE:
                    mViewHolder = new ViewHolder();
                    itemView = mInflater.inflate(R.layout.item_hot_fragment_b_layout, parent, false);
                    mViewHolder.mHeadIV = (ImageView) itemView.findViewById(R.id.mine_head_iv);
                    mViewHolder.mZanIV = (ImageView) itemView.findViewById(R.id.zan_icon);
                    mViewHolder.mIdentify = (ImageView) itemView.findViewById(R.id.mine_v_iv);
                    mViewHolder.mCrown = (ImageView) itemView.findViewById(R.id.mine_hot_iv);
                    mViewHolder.mCollectIV = (ImageView) itemView.findViewById(R.id.collect_icon);
                    mViewHolder.mNicknameTV = (TextView) itemView.findViewById(R.id.mine_nickname_tv);
                    mViewHolder.mHeightTV = (TextView) itemView.findViewById(R.id.mine_heightandweight_tv);
                    mViewHolder.mJobnameTV = (TextView) itemView.findViewById(R.id.mine_jobname_tv);
                    mViewHolder.mTitleTV = (TextView) itemView.findViewById(R.id.mine_title_tv);
                    mViewHolder.mStyleTV = (TextView) itemView.findViewById(R.id.mine_style_tv);
                    mViewHolder.mTimeTV = (TextView) itemView.findViewById(R.id.mine_time_tv);
                    mViewHolder.mCollectionnumTV = (TextView) itemView.findViewById(R.id.mine_collectionnum_tv);
                    mViewHolder.mFollownumTV = (TextView) itemView.findViewById(R.id.mine_follownum_tv);
                    mViewHolder.mDznumTV = (TextView) itemView.findViewById(R.id.mine_dznum_tv);
                    mViewHolder.mProductGV = (CustomGridView) itemView.findViewById(R.id.hot_fragment_gv);
                    mViewHolder.mFollowLL = (LinearLayout) itemView.findViewById(R.id.mine_follow_b_ll);
                    mViewHolder.mCollectionLL = (LinearLayout) itemView.findViewById(R.id.mine_collection_b_ll);
                    mViewHolder.mInfoLL = (LinearLayout) itemView.findViewById(R.id.pic_info_ll);
                    mViewHolder.mLine = itemView.findViewById(R.id.pic_line);
                    mViewHolder.mAttentIV = (ImageView) itemView.findViewById(R.id.mine_attent_b_iv);


                    break;
                case VIDEO_TYPE:
                    mViewHolder = new ViewHolder();
                    itemView = mInflater.inflate(R.layout.item_hot_fragment_a_layout, parent, false);
                    mViewHolder.mHeadIV = (ImageView) itemView.findViewById(R.id.mine_head_iv);
                    mViewHolder.mZanIV = (ImageView) itemView.findViewById(R.id.zan_icon);
                    mViewHolder.mIdentify = (ImageView) itemView.findViewById(R.id.mine_v_iv);
                    mViewHolder.mCrown = (ImageView) itemView.findViewById(R.id.mine_hot_iv);
                    mViewHolder.mCollectIV = (ImageView) itemView.findViewById(R.id.collect_icon);
                    mViewHolder.mNicknameTV = (TextView) itemView.findViewById(R.id.mine_nickname_tv);
                    mViewHolder.mHeightTV = (TextView) itemView.findViewById(R.id.mine_heightandweight_tv);
                    mViewHolder.mJobnameTV = (TextView) itemView.findViewById(R.id.mine_jobname_tv);
                    mViewHolder.mTitleTV = (TextView) itemView.findViewById(R.id.mine_title_tv);
                    mViewHolder.mStyleTV = (TextView) itemView.findViewById(R.id.mine_style_tv);
                    mViewHolder.mTimeTV = (TextView) itemView.findViewById(R.id.mine_time_tv);
                    mViewHolder.mCollectionnumTV = (TextView) itemView.findViewById(R.id.mine_collectionnum_tv);
                    mViewHolder.mFollownumTV = (TextView) itemView.findViewById(R.id.mine_follownum_tv);
                    mViewHolder.mDznumTV = (TextView) itemView.findViewById(R.id.mine_dznum_tv);
                    mViewHolder.mVideoIV = (ImageView) itemView.findViewById(R.id.mine_video_image);
                    mViewHolder.mFollowLL = (LinearLayout) itemView.findViewById(R.id.mine_follownum_ll);
                    mViewHolder.mCollectionLL = (LinearLayout) itemView.findViewById(R.id.mine_collection_ll);
                    mViewHolder.mInfoLL = (LinearLayout) itemView.findViewById(R.id.video_info_ll);
                    mViewHolder.mLine = itemView.findViewById(R.id.video_line);
                    mViewHolder.mAttentIV = (ImageView) itemView.findViewById(R.id.hot_product_attent_iv);


                    break;
                default:
                    break;
            }
            // The holder travels with the view as its tag, so a recycled view skips every
            // findViewById.
            itemView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) itemView.getTag();
        }

        // Only the first ';'-separated entry is used for the avatar, e.g. "a.jpg;b.jpg" shows
        // a.jpg.
        imageurl = hotProductModel.imageurl;
        if (imageurl != null) {
            String[] split = imageurl.split(";");
            ImgLoadUtil.displayCircle(mViewHolder.mHeadIV, split[0]);   // 头像
        }

        // Crown and identity badges show only for a value of exactly 1; any other value hides them
        // with GONE.
        mViewHolder.mCrown.setVisibility(hotProductModel.crown == 1 ? View.VISIBLE : View.GONE);
        mViewHolder.mIdentify.setVisibility(hotProductModel.identity == 1 ? View.VISIBLE : View.GONE);
        mViewHolder.mNicknameTV.setText(hotProductModel.nickname);
        mViewHolder.mJobnameTV.setText(hotProductModel.jobname);
        mViewHolder.mTitleTV.setText(hotProductModel.content);
        mViewHolder.mStyleTV.setText(hotProductModel.title);

        String height = TextUtils.isEmpty(hotProductModel.height) ? "" : hotProductModel.height;
        // Builds the height/weight label: height "180" with weight "70" gives "180/70", an empty
        // weight gives the height alone, and an empty height with weight "70" gives "/70".
        String heightweigt = TextUtils.isEmpty(hotProductModel.weight) ? hotProductModel.height : height + "/" + hotProductModel.weight; //身高体重
        mViewHolder.mHeightTV.setText(heightweigt);

        // The separator line is drawn only when both the height/weight text and the job name are
        // present.
        mViewHolder.mLine.setVisibility(TextUtils.isEmpty(heightweigt) || TextUtils.isEmpty(hotProductModel.jobname) ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the nickname's space in the row when it is empty.
        mViewHolder.mNicknameTV.setVisibility(TextUtils.isEmpty(hotProductModel.nickname) ? View.INVISIBLE : View.VISIBLE);
        // Any like or collect value other than 0 shows the filled icon; the click handlers set
        // these fields to 1 and rebind.
        mViewHolder.mZanIV.setImageResource(hotProductModel.like == 0 ? R.mipmap.heart_no_icon : R.mipmap.already_zan);
        mViewHolder.mCollectIV.setImageResource(hotProductModel.collect == 0 ? R.mipmap.collect_icon : R.mipmap.already_collect);


        // Shows only the first ten characters of createtime, so a non-null value must be at least
        // ten characters long or substring throws StringIndexOutOfBoundsException.
        String time = hotProductModel.createtime;
        if (time != null) {
            String substring = time.substring(0, 10);
            mViewHolder.mTimeTV.setText(substring);
        }
        // The like counter is follownum, shown in mFollownumTV; the like handler increments this
        // field, not dznum.
        mViewHolder.mFollownumTV.setText("" + hotProductModel.follownum);
        mViewHolder.mCollectionnumTV.setText("" + hotProductModel.collectionnum);
        mViewHolder.mDznumTV.setText("" + hotProductModel.dznum);

        switch (viewType) {

            case CARD_TYPE: {

                // Posts by the logged-in user get no follow icon. With no user, loginUserId is -1, so
                // this matches only a userid of -1.
                if (hotProductModel.userid == loginUserId) {
                    System.out.println(loginUserId+"userid"+hotProductModel.userid+"model");
                    mViewHolder.mAttentIV.setVisibility(View.GONE);

                } else if (hotProductModel.attention == 0) {
                    System.out.println(loginUserId+"userid"+hotProductModel.userid+"model");
                    System.out.println("model.attentionBB" + hotProductModel.attention);
                    mViewHolder.mAttentIV.setVisibility(View.VISIBLE);
                    mViewHolder.mAttentIV.setImageResource(R.mipmap.attention_no);
                    // The listener fetches the post again by the position captured at bind time;
                    // each rebind replaces the listener, so that position matches the row this
                    // icon now shows.
                    mViewHolder.mAttentIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final HotProductModel hotProductModel = (HotProductModel) getItem(position);
                            System.out.println("关注被点击" + hotProductModel.id);

                            // Follow targets the author's userid, while the like and collect calls
                            // below target the post id.
                            RequestPresenter.getRequestCenter().savaStatus(hotProductModel.userid, loginUserId, 1, 1, CommentModel.class, new BaseCallback() {    // 关注
                                @Override
                                public void onSuccess(Response response, Object obj, Call call) {
                                    CommentModel model = (CommentModel) obj;
                                    if (model.retCode == 0) {
                                        // Only the model changes here, with no
                                        // notifyDataSetChanged; the next bind of this row takes
                                        // the attention == 1 branch and shows the followed icon.
                                        hotProductModel.attention = 1;
                                        // update the clicked icon, not the last bound row
                                        ((ImageView) v).setImageResource(R.mipmap.attention_yes);
                                        // Stops further follow taps on this view until a later
                                        // bind calls setOnClickListener, which makes the view
                                        // clickable again.
                                        v.setClickable(false);
                                        Toast.makeText(OneNoticeBusiness.getInstance(), "关注成功", Toast.LENGTH_SHORT).show();
                                    } else if (model.retCode == -1) {
                                        Toast.makeText(OneNoticeBusiness.getInstance(), "您已经关注了！", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Errors and failures show nothing, and the icon and the model
                                // stay as they were.
                                @Override
                                public void onError(Response response, int code, Exception e, Call call) {

                                }

                                @Override
                                public void onFailure(Request request, Exception ex, Call call) {

                                }
                            });
                        }
                    });

                } else if (hotProductModel.attention == 1) {
                    System.out.println("model.attentionB" + hotProductModel.attention);
                    mViewHolder.mAttentIV.setVisibility(View.VISIBLE);
                    mViewHolder.mAttentIV.setImageResource(R.mipmap.attention_yes);
                    // A view that is not clickable ignores touch clicks, so a listener left on
                    // this recycled view by an earlier bind does not fire.
                    mViewHolder.mAttentIV.setClickable(false);
                }


                // This runs after the attention branches above, so it sets the final visibility.
                // When mType is 0 the icon is shown except on the user's own posts; any other
                // value hides it but keeps its space in the row.
                mViewHolder.mAttentIV.setVisibility(mType == 0 ? (hotProductModel.userid == loginUserId ? View.GONE : View.VISIBLE) : View.INVISIBLE);///////关注

                // Listeners are set on every bind, replacing those of the post this recycled view
                // showed before.
                mViewHolder.mFollowLL.setOnClickListener(new View.OnClickListener() {   // 点赞
                    @Override
                    public void onClick(View v) {
                        final HotProductModel hotProductModel = (HotProductModel) getItem(position);
                        // A retCode of 0 means the like was saved and -1 shows the already-liked
                        // message; any other code, an error or a failure changes nothing.
                        RequestPresenter.getRequestCenter().savaStatus(hotProductModel.id, loginUserId, 2, 4, CommentModel.class, new BaseCallback() {
                            @Override
                            public void onSuccess(Response response, Object obj, Call call) {
                                CommentModel model = (CommentModel) obj;
                                if (model.retCode == 0) {
                                    hotProductModel.like = 1;
                                    hotProductModel.follownum++;
                                    // Storing the same object back at the same index leaves the
                                    // list content unchanged; the visible update comes from
                                    // notifyDataSetChanged rebinding the heart icon and the count
                                    // from the edited fields.
                                    mData.set(position, hotProductModel);
                                    notifyDataSetChanged();
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
                                } else if (model.retCode == -1) {
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e, Call call) {

                            }

                            @Override
                            public void onFailure(Request request, Exception ex, Call call) {

                            }
                        });
                    }
                });
                mViewHolder.mCollectionLL.setOnClickListener(new View.OnClickListener() {    // 收藏
                    @Override
                    public void onClick(View v) {
                        final HotProductModel hotProductModel = (HotProductModel) getItem(position);
                        // Same flow as the like handler, but it sets the collect flag and
                        // collectionnum, which rebinding shows through mCollectIV and
                        // mCollectionnumTV.
                        RequestPresenter.getRequestCenter().savaStatus(hotProductModel.id, loginUserId, 2, 2, CommentModel.class, new BaseCallback() {
                            @Override
                            public void onSuccess(Response response, Object obj, Call call) {
                                CommentModel model = (CommentModel) obj;
                                if (model.retCode == 0) {
                                    hotProductModel.collect = 1;
                                    hotProductModel.collectionnum++;
                                    mData.set(position, hotProductModel);
                                    notifyDataSetChanged();
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
                                } else if (model.retCode == -1) {
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e, Call call) {

                            }

                            @Override
                            public void onFailure(Request request, Exception ex, Call call) {

                            }
                        });
                    }
                });

                // Kept final so the image-tap listener below can pass this row's string to the
                // viewer.
                final String worksimg = hotProductModel.worksimg;
                if (worksimg != null) {
                    // Each ';'-separated entry becomes one grid cell, wrapped in a map under the
                    // key "image" for PicAdapter; "a.jpg;b.jpg" gives two cells.
                    String[] workimgs = worksimg.split(";");
                    ArrayList data = new ArrayList();
                    for (int i = 0; i < workimgs.length; i++) {
                        HashMap<String, String> item = new HashMap<>();
                        System.out.println("图片地址" + workimgs[i]);
                        item.put("image", workimgs[i]);
                        data.add(item);
                    }
                    mViewHolder.mProductGV.setAdapter(new PicAdapter(mContext, data));


                } else {
                    // Clearing the adapter keeps a recycled card from showing the previous post's
                    // pictures.
                    mViewHolder.mProductGV.setAdapter(null);
                }
                // The viewer receives the whole ';'-joined string and the index of the tapped
                // cell, not the single picture address.
                mViewHolder.mProductGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //图片查看
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("worksimg", worksimg);
                        intent.putExtra("position", position1);
                        mContext.startActivity(intent);
                    }
                });


            }
            break;

            case VIDEO_TYPE: //  视频
            {
                // Same owner and attention checks as the card, but here they only choose the
                // image; no follow click listener is attached to the video icon.
                if (loginUserId == hotProductModel.userid) {
                    mViewHolder.mAttentIV.setVisibility(View.GONE);
                } else {
                    System.out.println("attention" + hotProductModel.attention);
                    if (hotProductModel.attention == 0) {
                        mViewHolder.mAttentIV.setVisibility(View.VISIBLE);
                        mViewHolder.mAttentIV.setImageResource(R.mipmap.attention_no);
                    } else if (hotProductModel.attention == 1) {

                        mViewHolder.mAttentIV.setVisibility(View.VISIBLE);
                        mViewHolder.mAttentIV.setImageResource(R.mipmap.attention_yes);
                    }
                }
                // Runs last and alone decides the visibility: VISIBLE when mType is 0 and
                // INVISIBLE otherwise, overriding the GONE or VISIBLE set just above.
                mViewHolder.mAttentIV.setVisibility(mType == 0 ? View.VISIBLE : View.INVISIBLE);///////关注

                // The like and collect handlers match the card version; in the video layout they
                // are bound to that layout's own follow and collection containers.
                mViewHolder.mFollowLL.setOnClickListener(new View.OnClickListener() {   // 点赞
                    @Override
                    public void onClick(View v) {
                        final HotProductModel hotProductModel = (HotProductModel) getItem(position);
                        RequestPresenter.getRequestCenter().savaStatus(hotProductModel.id, loginUserId, 2, 4, CommentModel.class, new BaseCallback() {
                            @Override
                            public void onSuccess(Response response, Object obj, Call call) {
                                CommentModel model = (CommentModel) obj;
                                if (model.retCode == 0) {
                                    hotProductModel.like = 1;
                                    hotProductModel.follownum++;
                                    mData.set(position, hotProductModel);
                                    notifyDataSetChanged();
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
                                } else if (model.retCode == -1) {
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e, Call call) {

                            }

                            @Override
                            public void onFailure(Request request, Exception ex, Call call) {

                            }
                        });
                    }
                });
                mViewHolder.mCollectionLL.setOnClickListener(new View.OnClickListener() {    // 收藏
                    @Override
                    public void onClick(View v) {
                        final HotProductModel hotProductModel = (HotProductModel) getItem(position);
                        RequestPresenter.getRequestCenter().savaStatus(hotProductModel.id, loginUserId, 2, 2, CommentModel.class, new BaseCallback() {
                            @Override
                            public void onSuccess(Response response, Object obj, Call call) {
                                CommentModel model = (CommentModel) obj;
                                if (model.retCode == 0) {
                                    hotProductModel.collect = 1;
                                    hotProductModel.collectionnum++;
                                    mData.set(position, hotProductModel);
                                    notifyDataSetChanged();
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
                                } else if (model.retCode == -1) {
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e, Call call) {

                            }

                            @Override
                            public void onFailure(Request request, Exception ex, Call call) {

                            }
                        });
                    }
                });
                // The thumbnail comes from worksimg passed whole, without the ';' splitting the
                // card grid applies.
                ImgLoadUtil.displayVideoImage(mViewHolder.mVideoIV, hotProductModel.worksimg);
                // Captures the post bound now; a recycled view gets a new listener on its next
                // bind, so a tap opens the post the row currently shows.
                mViewHolder.mVideoIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayVideoActivity.class);//视频播放
                        intent.putExtra("videourl", hotProductModel.videourl);
                        mContext.startActivity(intent);
                    }
                });
            }
                break;
            default:
                break;
        }

        return itemView;
    }


    /**
     * One holder type serves both layouts. mProductGV is filled only for cards and mVideoIV only
     * for video rows, and each branch of getView reads only the fields its own layout sets.
     */
    private static class ViewHolder {
        private ImageView mHeadIV, mCollectIV, mCrown, mIdentify, mZanIV, mVideoIV, mAttentIV;
        private LinearLayout mFollowLL, mCollectionLL, mInfoLL;
        private View mLine;
        private TextView mNicknameTV, mJobnameTV, mHeightTV, mTitleTV, mStyleTV, mTimeTV;
        private TextView mCollectionnumTV, mFollownumTV, mDznumTV;
        private CustomGridView mProductGV;

    }
}
