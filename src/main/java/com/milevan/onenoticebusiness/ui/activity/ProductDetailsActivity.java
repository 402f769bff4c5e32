/*
 * Shows one product post, chosen by the "id" intent extra: a list header with the poster's
 * profile, the work's images or video and its like and collect counts, above a paged list of
 * comments. onCreate reads the extras and the current user, then sends the first comment page
 * request, the detail request and a type-2, ftype-3 status call. Each response writes into shared
 * fields (model, like, collect, attention, curPage, totalPage), which the click handlers and the
 * scroll listener later read. Like, collect and follow go through saveStateToSystem, and its
 * success path fetches the detail again so the header shows the server's state. Posting a comment,
 * or receiving a CommentModel event, restarts the comment list at page 1.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.bean.PageDataModel;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.bean.ReportEvent;
import com.milevan.onenoticebusiness.model.CommentInfoModel;
import com.milevan.onenoticebusiness.model.ProductDetailModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.CommentInfoAdapter;
import com.milevan.onenoticebusiness.ui.adapter.CommentModel;
import com.milevan.onenoticebusiness.ui.adapter.PicAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.ShareDialog;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 产品详情界面
 * 
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView shareIv, mZanIV, mCollectIV;
	private ProductDetailModel model;
	private PublishBean cModel;
	private LoginBean.DataBean user;
	private CommentInfoModel infoModel;
	/**
	 * curPage is the next page to request, not the last one loaded: each comment request sends
	 * curPage and then increments it, so after the first page it holds 2. totalPage and totalCout
	 * come from the latest page response.
	 */
	private int id, followId, curPage = 1, pageSize = 10;
	/**
	 * attention, like and collect copy the 0/1 flags from the detail response. A 0 lets the
	 * matching click send a status request, while any other value only shows a toast (or, for
	 * attention, does nothing). userid is 0 when no user is logged in and is sent as is.
	 */
	private int attention, totalPage = 1, totalCout = 0, userid, like, collect;
	private TextView mDznumTV;
	private Button mFabuBtn;
	/**
	 * Limits the "no more comments" toast to one per comment reload; requestCommentData sets it
	 * back to true.
	 */
	private boolean isFirst = true;
	private CustomGridView mProductGV;
	private TextView mFollowTV, mCollectTV, mTitleTV, mStyleTV, mHeightTV, mTimeTV, mHeadNickTV, mJobTV;
	private ListView mProductDetailLV; // 评论列表;
	private View mHeader;
	private LinearLayout mFollowLL, mCollectLL, mInfoLL;
	private EditText mPingLunEt; // 评论输入框
	private ImageView mCommentIV, // 头像
			mAttionIV, // 关注按钮
			mVideoIV, mIdentityIV, mCrownIV, mMoreIV, mHeadCIV, mHead1CIV, mHead2CIV, mHead3CIV, mHead4CIV;
	private FrameLayout mVideoFL;
	private CommentInfoAdapter commentInfoAdapter;
	private View mLine,// 分割线
			mContentView;
	/**
	 * 生命周期方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdetail_layout);
		StatusBarUtil.setStatusBarColor(this, R.color.white);
		// This registration pairs with the unregister in onDestroy; the two @Subscribe methods
		// below receive events only between those calls.
		EventBus.getDefault().register(this);
		// initView must run before initData, because initData sets the adapter and the avatar on
		// views that initView looks up.
		initView();
		initData();
		CommonUtils.hideEditText(mPingLunEt , getApplicationContext());
		findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initView() {
		mProductDetailLV = findViewById(R.id.product_detail_lv);
		mCommentIV = findViewById(R.id.product_detail_userhead_civ);
		shareIv = findViewById(R.id.share_iv);
		mFabuBtn = findViewById(R.id.fabu_btn);
		mPingLunEt = findViewById(R.id.product_detail_pinglun_et);
		// The list is passed as parent only for layout params (attach is false); addHeaderView
		// then attaches the header so it scrolls with the comments and counts as one list item.
		mHeader = LayoutInflater.from(this).inflate(R.layout.item_productdetail_head_layout, mProductDetailLV, false);
		mProductDetailLV.addHeaderView(mHeader);
		mFabuBtn.setOnClickListener(this);
		shareIv.setOnClickListener(this);
		// head
		mHeadCIV = findViewById(R.id.product_detail_head_civ);
		mHeadCIV.setOnClickListener(this);

		mHeadNickTV = findViewById(R.id.product_detail_head_nickname_tv);
		mIdentityIV = findViewById(R.id.product_detail_head_identity_iv);
		mCrownIV = findViewById(R.id.product_detail_head_crown_iv);
		mHeightTV = findViewById(R.id.product_detail_head_height_tv);
		mLine = findViewById(R.id.detail_info_line);
		mInfoLL = findViewById(R.id.info_ll);
		mJobTV = findViewById(R.id.product_detail_head_job_tv);
		mAttionIV = findViewById(R.id.product_detail_head_attention_iv);
		mVideoFL = findViewById(R.id.product_detail_head_video_fl);
		mVideoIV = findViewById(R.id.product_detail_head_video_iv);
		mProductGV = findViewById(R.id.product_detail_head_gv);
		mTitleTV = findViewById(R.id.product_detail_head_title_tv);
		mStyleTV = findViewById(R.id.product_detail_head_style_tv);
		mTimeTV = findViewById(R.id.product_detail_head_time_tv);
		mHead1CIV = findViewById(R.id.product_detail_head1_civ);
		mHead2CIV = findViewById(R.id.product_detail_head2_civ);
		mHead3CIV = findViewById(R.id.product_detail_head3_civ);
		mHead4CIV = findViewById(R.id.product_detail_head4_civ);
		mMoreIV = findViewById(R.id.more_zan_iv);
		mMoreIV.setOnClickListener(this);
		mZanIV = mHeader.findViewById(R.id.zan_icon);
		mCollectIV = mHeader.findViewById(R.id.collect_icon);
		mFollowLL = findViewById(R.id.product_detail_head_follow_ll);
		mCollectLL = findViewById(R.id.product_detail_head_collect_ll);
		mFollowTV = findViewById(R.id.product_detail_head_follow_tv);
		mCollectTV = findViewById(R.id.product_detail_collect_tv);
		mDznumTV = findViewById(R.id.product_detail_dznum_tv);
		mFollowLL.setOnClickListener(this);
		mCollectLL.setOnClickListener(this);
		mAttionIV.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Each case reads fields filled by asynchronous responses, so until the detail arrives
		// model is null and like, collect and attention are still 0.
		switch (view.getId()) {
		case R.id.share_iv:// 分享按钮
			OneNoticeBusiness.getInstance().setReportType(ReportEvent.PRODUCT_REPORT_TYPE);
			ShareDialog shareDialog = new ShareDialog(this).builder().setClickCallBack(onClickCallBack);
			// The dialog opens only once the detail has loaded, because the share callbacks read
			// model.data without checking it.
			if(model != null && model.data != null)shareDialog.show();

			break;
		case R.id.product_detail_head_attention_iv:// 关注
			// Following is one-way here: a value of 1 ignores the tap. The id sent is followId
			// from the intent, not a value from the detail response.
			if (attention == 0) {
				saveStateToSystem(followId, 1, 1);
			}
			break;
		case R.id.product_detail_head_civ:// 头像
			Intent intent = new Intent(this,RenDetailsActivity.class);
			// Both extras fall back to 0 when the detail has not arrived yet.
			intent.putExtra("userid",model!=null&&model.data!=null?model.data.userid:0);
			intent.putExtra("attention",model!=null&&model.data!=null? model.data.attention:0);
			startActivity(intent);
			break;
		case R.id.product_detail_head_follow_ll:// 点赞
			// A like sends the product id with type 2 and ftype 4; the success callback sets like
			// to 1 and swaps the icon.
			if (like == 0) {
				saveStateToSystem(id, 2, 4);
			} else {
				Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.product_detail_head_collect_ll:// 收藏
			if (collect == 0) {
				saveStateToSystem(id, 2, 2);
			} else {
				Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.more_zan_iv:// 更多赞
			Intent moreZanIntent = new Intent(this, ZanListActivity.class);
			moreZanIntent.putExtra("type", 2);
			// With no loaded detail the id extra is left out, so ZanListActivity receives only the
			// type.
			if (model != null && model.data != null) {
				moreZanIntent.putExtra("id", model.data.id);
			}
			startActivity(moreZanIntent);
			break;
		case R.id.fabu_btn:// 评论按钮
			// Because of trim, whitespace-only input counts as empty and is rejected before any
			// request is sent.
			String content = mPingLunEt.getText().toString().trim();
			if(TextUtils.isEmpty(content)){
				Toast.makeText(OneNoticeBusiness.getInstance(), "评论不能为空", Toast.LENGTH_LONG).show();
			} else {
				publishComment(content);
			}
			break;
		default:
			break;
		}

	}


	/**
	 * 初始化模型数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// Both extras default to 0 when absent, and that 0 is sent to the server unchanged.
		id = intent.getIntExtra("id", 0);
		followId = intent.getIntExtra("followId", 0);
		user = UserManager.getInstance().getUser();
		userid = user != null ? user.getId() : 0;
		if (user != null) {
			ImgLoadUtil.displayCircle(mCommentIV,
					user.logo != null ? user.logo : R.mipmap.touxiang);
		} else {
			mCommentIV.setImageResource(R.mipmap.touxiang);
		}
		commentInfoAdapter = new CommentInfoAdapter(this, id,null);
		mProductDetailLV.setAdapter(commentInfoAdapter);
		requestData();
		// ftype 3 sets no flag and shows no toast on success, but that success still triggers a
		// detail refetch through saveStateToSystem.
		saveStateToSystem(id, 2, 3);
		mProductDetailLV.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loading starts only when scrolling stops with the last item visible. getCount
				// includes the header, so an empty comment list still has one item, and
				// isFastDoubleClick throttles repeated triggers.
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
						&& !CommonUtils.isFastDoubleClick()) {
					// Example: with totalPage 3, the first load leaves curPage at 2. Scrolling
					// fetches pages 2 and 3 and moves curPage to 4, so later scrolls take the
					// toast branch.
					if (curPage <= totalPage) {
						loadMore(id);
					} else {
						// The toast appears only when at least ten comments exist, so a list that
						// fits on one page stays silent.
						if (isFirst && totalCout >= 10) {
							isFirst = false;
							Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多评论了", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}
		});
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		// Both requests use the id field; the comment list is reset before the detail request is
		// sent.
		requestCommentData(id);
		requestDetailData(id);
	}

	/**
	 * 请求详情接口
	 */
	private void requestDetailData(int id) {
		RequestPresenter.getRequestCenter().requestProductDetailData(id, userid,
				ProductDetailModel.class, new BaseCallback() {

					@Override
					public void onSuccess(Response response, Object o, Call call) {
						// model is replaced on every successful response, error codes included,
						// which is why other code checks model.data before using it.
						model = (ProductDetailModel) o;
						// Only retCode 0 redraws the header; any other code shows the server
						// message in a dialog and leaves the old views. onFailure and onError do
						// nothing.
						if (model.retCode == 0) {
							updataHeadUI();
						} else {
							String dialogDes = model.message;
							CustomImageNoticeDialog customDialog = new CustomImageNoticeDialog(ProductDetailsActivity.this);
							customDialog.show();
							customDialog.setDialogDescribe(dialogDes);
						}
					}

					@Override
					public void onFailure(Request request, Exception e, Call call) {

					}

					@Override
					public void onError(Response response, int code, Exception e, Call call) {

					}
				});
	}

	/**
	 * 请求评论信息
	 */
	private void requestCommentData(int id) {
		// Resetting to page 1 here is what lets publishComment and the CommentModel event rebuild
		// the list. The post-increment sends page 1 and leaves curPage at 2.
		isFirst = true;
		curPage = 1;
		RequestPresenter.getRequestCenter().requestCommentInfo(id, 2, pageSize, curPage++, CommentInfoModel.class,
				new BaseCallback() {

					@Override
					public void onSuccess(Response response, Object o, Call call) {
						infoModel = (CommentInfoModel) o;
						if (infoModel.retCode == 0) {
							PageDataModel pageModel = infoModel.page;
							totalPage = pageModel.totalPage;
							totalCout = pageModel.counts;
							// setData replaces the adapter's contents, unlike addData in loadMore,
							// which appends the next page.
							commentInfoAdapter.setData(infoModel.data);
						} else {
							String dialogDes = infoModel.message;
							CustomImageNoticeDialog customDialog = new CustomImageNoticeDialog(ProductDetailsActivity.this);
							customDialog.show();
							customDialog.setDialogDescribe(dialogDes);
						}
					}

					@Override
					public void onFailure(Request request, Exception e, Call call) {

					}

					@Override
					public void onError(Response response, int code, Exception e, Call call) {

					}
				});
	}

	/**
	 * 加载更多评论
	 *
	 */
	private void loadMore(int id) {
		// curPage is incremented when the request is sent, before any response arrives.
		RequestPresenter.getRequestCenter().requestCommentInfo(id, 2, pageSize, curPage++, CommentInfoModel.class,
				new BaseCallback() {

					@Override
					public void onSuccess(Response response, Object o, Call call) {
						infoModel = (CommentInfoModel) o;
						if (infoModel.retCode == 0) {
							PageDataModel pageModel = infoModel.page;
							// totalPage is refreshed from each page, so a change in the server's
							// count moves the point where scrolling stops loading.
							totalPage = pageModel.totalPage;
							totalCout = pageModel.counts;
							commentInfoAdapter.addData(infoModel.data);
						} else {
							String dialogDes = infoModel.message;
							CustomImageNoticeDialog customDialog = new CustomImageNoticeDialog(ProductDetailsActivity.this);
							customDialog.show();
							customDialog.setDialogDescribe(dialogDes);
						}
					}

					@Override
					public void onFailure(Request request, Exception e, Call call) {

					}

					@Override
					public void onError(Response response, int code, Exception e, Call call) {

					}
				});
	}

	/**
	 * 更新头部ui
	 */
	private void updataHeadUI() {
		// Called only after a retCode 0 detail response, so model.data is used without a check.
		String imageurl = model.data.imageurl;
		if (imageurl != null) {
			// Only the first ';'-separated entry becomes the poster's avatar; for example,
			// "a.jpg;b.jpg" shows a.jpg.
			String[] image = imageurl.split(";");
			ImgLoadUtil.displayCircle(mHeadCIV, image[0]);
		}
		// @美丽的模特
		mHeadNickTV.setText(model.data.nickname);
		if(model.data.identity == 1){
			mIdentityIV.setVisibility(View.VISIBLE);
		}else {
			mIdentityIV.setVisibility(View.GONE);
		}
		if(model.data.crown == 1){
			mCrownIV.setVisibility(View.VISIBLE);
		}else{
			mCrownIV.setVisibility(View.GONE);
		}
		mJobTV.setText(model.data.jobname);
		mHeadNickTV.setVisibility(TextUtils.isEmpty(model.data.nickname) ? View.INVISIBLE : View.VISIBLE);
		// 身高/体重
		String info = TextUtils.isEmpty(model.data.height) ? "" : model.data.height;
		info = TextUtils.isEmpty(model.data.weight)?model.data.height:info + "/" + model.data.weight;
		mHeightTV.setText(info);
		// The divider between the size info and the job name shows only when both have text.
		mLine.setVisibility(TextUtils.isEmpty(info) || TextUtils.isEmpty(model.data.jobname) ? View.GONE : View.VISIBLE);
		// 判断是否关注
		attention = model.data.attention;
		if (attention == 1) {
			mAttionIV.setImageResource(R.mipmap.attention_yes);
		} else {
			mAttionIV.setImageResource(R.mipmap.attention_no);
		}
		// Copying the flags on every refetch keeps the click guards in step with the server.
		like = model.data.like;
		collect = model.data.collect;
		mZanIV.setImageResource(like == 0 ? R.mipmap.heart_no_icon : R.mipmap.already_zan);// 赞
		mCollectIV.setImageResource(collect == 0 ? R.mipmap.collect_icon : R.mipmap.already_collect);// 收藏
		int filetype = model.data.filetype;
		// 作品
		if (filetype == 0) {
			mVideoFL.setVisibility(View.GONE);
			mProductGV.setVisibility(View.VISIBLE);
			// worksimg is final so the item listener can pass the whole string, and the viewer
			// receives the tapped index as position.
			final String worksimg = model.data.worksimg;
			String[] images = worksimg.split(";");
			List<HashMap<String, String>> picList = new ArrayList<>();
			for (int i = 0; i < images.length; i++) {
				HashMap<String, String> imgMap = new HashMap<>();
				System.out.println("图片地址" + images[i]);
				imgMap.put("image", images[i]);
				picList.add(imgMap);
			}
			PicAdapter picAdapter = new PicAdapter(this, picList);
			mProductGV.setAdapter(picAdapter);
			mProductGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					Intent intent = new Intent(ProductDetailsActivity.this, PhotoViewActivity.class);
					intent.putExtra("worksimg", worksimg);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			});
		} else if (filetype == 1) {
			mVideoFL.setVisibility(View.VISIBLE);
			mProductGV.setVisibility(View.GONE);
			ImgLoadUtil.displayVideoImage(mVideoIV, model.data.worksimg);
			mVideoIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ProductDetailsActivity.this, PlayVideoActivity.class);
					// model.data is read at click time, so the video played comes from the latest
					// detail response.
					intent.putExtra("videourl", model.data.videourl);
					startActivity(intent);
				}
			});
		}
		mTitleTV.setText(model.data.content);
		mStyleTV.setText(model.data.title);
		mTimeTV.setText(model.data.createtime);
		// These listeners were already set in initView; setting them again on each refresh
		// installs the same activity.
		mFollowLL.setOnClickListener(this);
		mCollectLL.setOnClickListener(this);
		String fuser = model.data.fuser;// 头像
		// fuser lists liker avatars separated by ';'. Up to four fill the slots in order, and the
		// more icon shows whenever at least one exists; for example, "a;b" fills slots 1 and 2 and
		// hides 3 and 4.
		if (!TextUtils.isEmpty(fuser)) {
			String[] fusers = fuser.split(";");
			// A string made only of separators, such as ";", passes isEmpty, but String.split
			// drops trailing empty strings and returns an empty array.
			if (fusers.length == 0) {
				mMoreIV.setVisibility(View.GONE);
			} else if (fusers.length == 1) {
				ImgLoadUtil.displayCircle(mHead1CIV, fusers[0]);
				mHead2CIV.setVisibility(View.GONE);
				mHead3CIV.setVisibility(View.GONE);
				mHead4CIV.setVisibility(View.GONE);
				mMoreIV.setVisibility(View.VISIBLE);
			} else if (fusers.length == 2) {
				ImgLoadUtil.displayCircle(mHead1CIV, fusers[0]);
				ImgLoadUtil.displayCircle(mHead2CIV, fusers[1]);
				mHead3CIV.setVisibility(View.GONE);
				mHead4CIV.setVisibility(View.GONE);
				mMoreIV.setVisibility(View.VISIBLE);
			} else if (fusers.length == 3) {
				ImgLoadUtil.displayCircle(mHead1CIV, fusers[0]);
				ImgLoadUtil.displayCircle(mHead2CIV, fusers[1]);
				ImgLoadUtil.displayCircle(mHead3CIV, fusers[2]);
				mHead4CIV.setVisibility(View.GONE);
				mMoreIV.setVisibility(View.VISIBLE);
			} else if (fusers.length >= 4) {
				ImgLoadUtil.displayCircle(mHead1CIV, fusers[0]);
				ImgLoadUtil.displayCircle(mHead2CIV, fusers[1]);
				ImgLoadUtil.displayCircle(mHead3CIV, fusers[2]);
				ImgLoadUtil.displayCircle(mHead4CIV, fusers[3]);
				mMoreIV.setVisibility(View.VISIBLE);
			}
		} else {
			mMoreIV.setVisibility(View.GONE);
		}
		// Each count is joined to its label, so 12 likes shows as "12赞".
		mFollowTV.setText(model.data.follownum + "赞");
		mCollectTV.setText(model.data.collectionnum + "收藏");
		mDznumTV.setText(model.data.dznum + "围观");
	}

	/**
	 * 发表评论
	 */
	private void publishComment(String content) {
		// The comment is posted with the product id, the current userid and type 2; onFailure and
		// onError are empty.
		RequestPresenter.getRequestCenter().savaComment(id, userid, 2, content, PublishBean.class, new BaseCallback() {

			@Override
			public void onSuccess(Response response, Object o, Call call) {
				PublishBean model = (PublishBean) o;
				if (model.retCode == 0) {
					Toast.makeText(OneNoticeBusiness.getInstance(), "评论成功", Toast.LENGTH_LONG).show();
					// A successful post reloads the comments from page 1 and clears the input.
					// retCode -1 only shows a toast and hides the keyboard, keeping the text;
					// other codes do nothing.
					requestCommentData(id);
					mPingLunEt.setText("");
					mPingLunEt.setHint("说点什么吧...");
					CommonUtils.hideInputKey(ProductDetailsActivity.this);
				} else if (model.retCode == -1) {
					Toast.makeText(OneNoticeBusiness.getInstance(), "评论失败", Toast.LENGTH_SHORT).show();
					CommonUtils.hideInputKey(ProductDetailsActivity.this);
				}
			}

			@Override
			public void onFailure(Request request, Exception e, Call call) {

			}

			@Override
			public void onError(Response response, int code, Exception e, Call call) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void saveStateToSystem(int gid, final int type, final int ftype) {
		// Used for follow, collect, like and the view call from initData. ftype is final so the
		// callback can branch on it.
		RequestPresenter.getRequestCenter().savaStatus(gid, userid, type, ftype, PublishBean.class, new BaseCallback() {

			@Override
			public void onSuccess(Response response, Object o, Call call) {
				cModel = (PublishBean) o;
				if (cModel.retCode == 0) {
					// Every success fetches the detail again by product id, even for a follow sent
					// with followId, and the header is redrawn from the server's values. The flag
					// changes below take effect at once, before that reply arrives.
					requestDetailData(id);
					switch (ftype) {
					case 1:
						// attention is set here but the follow icon is not changed; it updates
						// only when the refetch calls updataHeadUI.
						attention = 1;
						Toast.makeText(OneNoticeBusiness.getInstance(), "关注成功", Toast.LENGTH_SHORT).show();
						break;
					case 2:
						collect = 1;
						Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
						mCollectIV.setImageResource(R.mipmap.already_collect);
						break;
					case 3:
						break;
					case 4:
						like = 1;
						Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
						mZanIV.setImageResource(R.mipmap.already_zan);
						break;
					default:
						break;
					}
				} else if (cModel.retCode == -1) {
					// retCode -1 shows an "already done" toast for follow, collect or like; ftype
					// 3 and any other codes do nothing.
					switch (ftype) {
					case 1:
						Toast.makeText(OneNoticeBusiness.getInstance(), "您已经关注了", Toast.LENGTH_SHORT).show();
						break;
					case 2:
						Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
						break;
					case 3:
						break;
					case 4:
						Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				}
			}

			@Override
			public void onFailure(Request request, Exception e, Call call) {

			}

			@Override
			public void onError(Response response, int code, Exception e, Call call) {

			}
		});
    }

	/**
	 * Every callback uses the id field. The share callbacks read model.data, which the share
	 * button allows only after the detail has loaded.
	 */
	public ShareDialog.OnClickCallBack onClickCallBack = new ShareDialog.OnClickCallBack() {
		@Override
		public void onWeiXinChatClick() {
			// The link is the fixed share page with the product id appended as a query parameter;
			// the moments and QQ variants build the same link.
			CommonUtils.showWeiXinShare(model.data.title,model.data.content, "http://share.example:9999/app/share/pDetail.html?id="+id,Wechat.NAME);
		}

		@Override
		public void onWeiXinMonentClick() {
			CommonUtils.showWeiXinShare(model.data.title,model.data.content, "http://share.example:9999/app/share/pDetail.html?id="+id, WechatMoments.NAME);
		}

		@Override
		public void onQQClick() {
			CommonUtils.showQQShare(model.data.title,model.data.content, "http://share.example:9999/app/share/pDetail.html?id="+id);
		}
		@Override
		public void onReportClick() {
			Intent intent = new Intent(ProductDetailsActivity.this,ReportActivity.class);
			// The report screen receives the product id and type 2, the same type this screen
			// sends in its other requests.
			intent.putExtra("id",id);
			intent.putExtra("type", 2);
			startActivity(intent);
		}
	};

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void reportEventBus(ReportEvent event) {
		// Responds to a ReportEvent whose type matches the one set on the share click. This path
		// starts ReportActivity without the id and type extras that onReportClick passes.
		if(event.type == ReportEvent.PRODUCT_REPORT_TYPE){
			startActivity(new Intent(this,ReportActivity.class));
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void refreshViewEventBus(CommentModel model){
		// Any CommentModel event reloads the comments from page 1; the event's contents are not
		// read.
		requestCommentData(id);
	}
}
