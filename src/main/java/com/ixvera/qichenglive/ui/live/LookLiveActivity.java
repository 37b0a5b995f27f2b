/*
 * Plays one live room for a viewer and carries its chat, gifts, likes, red envelopes, goods and
 * follow state. initData reads the room summary from the intent and asks the server for the full
 * room record; only once that record arrives are the socket connected and the RTMP player started.
 * Socket broadcasts are unescaped, parsed into headers and dispatched by method name. Most
 * branches change the shared chat list, the online-user list, the viewer and like counters or the
 * envelope id, then post a code to mHandler, which redraws the matching view on the main thread.
 * Taps start HTTP requests whose callbacks update the views, and onDestroy stops the player,
 * timer, socket, frame animation and EventBus registration.
 */
package com.ixvera.qichenglive.ui.live;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.bean.UserDemoInfo;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.ixvera.commoncore.utils.FileUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.qichenglive.adapter.LiveChatMessageAdapter;
import com.ixvera.qichenglive.adapter.LiveEnterRoomUserAdapter;
import com.ixvera.qichenglive.adapter.LookLiveGiftBarAdapter;
import com.ixvera.qichenglive.adapter.RedPacketReceiptDetailsAdapter;
import com.ixvera.qichenglive.adapter.ReportCategoryListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CommodityBean;
import com.ixvera.qichenglive.bean.CommodityDetailBean;
import com.ixvera.qichenglive.bean.CommoditySkuBean;
import com.ixvera.qichenglive.bean.FollowResultBean;
import com.ixvera.qichenglive.bean.LiveInfoBean;
import com.ixvera.qichenglive.bean.LiveRomeCommodityBean;
import com.ixvera.qichenglive.bean.LiveRoomBean;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.RedPacketReceiptDetailsBean;
import com.ixvera.qichenglive.bean.ReportCategoryBean;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.bean.socket.CTMessageBean;
import com.ixvera.qichenglive.bean.socket.GiftCategoryInfoBean;
import com.ixvera.qichenglive.bean.socket.GiftInfoBean;
import com.ixvera.qichenglive.bean.socket.SendMessageUtils;
import com.ixvera.qichenglive.bean.socket.SocketResponseBodyBean;
import com.ixvera.qichenglive.bean.socket.SocketResponseHeaderBean;
import com.ixvera.qichenglive.config.SystemDir;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.sku.SpecSelectFragment;
import com.ixvera.qichenglive.sku.bean.SpecBean;
import com.ixvera.qichenglive.sku.listener.ShowGoodImgListener;
import com.ixvera.qichenglive.sku.listener.SubmitSpecCombListener;
import com.ixvera.qichenglive.sku.sku.ProductModel;
import com.ixvera.qichenglive.ui.AnchorShopActivity;
import com.ixvera.qichenglive.ui.ConfirmOrderActivity;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.utils.SocketIoUtils;
import com.ixvera.qichenglive.widget.ActionSheetDialog;
import com.ixvera.qichenglive.widget.AwardRotateAnimation;
import com.ixvera.qichenglive.widget.CircularDialog;
import com.ixvera.qichenglive.widget.CommonSharePopupWindow;
import com.ixvera.qichenglive.widget.CustomPopWindow;
import com.ixvera.qichenglive.widget.LiveGiftListPopupWindow;
import com.ixvera.qichenglive.widget.LiveRoomGouwuchePopupWindow;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.king.view.flutteringlayout.view.HeartHonorLayout;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.limlee.hiframeanimationlib.FrameAnimationView;
import org.limlee.hiframeanimationlib.FrameDrawable;

/**
 * 描述:用户观看视频在线直播界面
 */

public class LookLiveActivity extends BaseActivity implements SocketCallbackListener {
    /**
     * Log tag shared by socket, gift and HTTP error logs in this screen, not only by socket
     * traffic.
     */
    private static final String TAG = "Socket.io";
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.llyt_user_info)
    LinearLayout llytUserInfo;
    @BindView(R.id.llyt_options)
    LinearLayout llytOptions;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlytTop;
    @BindView(R.id.rlyt_guanzhu)
    RelativeLayout rlytGuanzhu;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.rlyt_pop_more)
    RelativeLayout rlytPopMore;
    @BindView(R.id.rlyt_jinbi_info)
    RelativeLayout rlytJinbiInfo;
    @BindView(R.id.flutteringLayout)
    HeartHonorLayout flutteringLayout;
    @BindView(R.id.galt_little_gift)
    GiftAnimLayout galtLittleGift;
    @BindView(R.id.rlv_chat_info)
    RecyclerView rlvChatInfo;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.rlyt_heart_count)
    RelativeLayout rlytHeartCount;
    @BindView(R.id.tv_heart_count)
    TextView tvHeartCount;
    @BindView(R.id.iv_huodong)
    ImageView ivHuodong;
    @BindView(R.id.rlyt_shoucang)
    RelativeLayout rlytShoucang;
    @BindView(R.id.rlyt_share)
    RelativeLayout rlytShare;
    @BindView(R.id.rlyt_jubao)
    RelativeLayout rlytJubao;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.frame_animation)
    FrameAnimationView frameAnimation;
    @BindView(R.id.rlyt_close)
    RelativeLayout rlytClose;
    //礼物数据列表
    private List<GiftCategoryInfoBean> mGiftCategoryInfoBeanList;
    /**
     * Set together with the follow button's background and text, by refreshUI, updateFollow and
     * onEventMainThread, so it matches what the button shows.
     */
    private boolean isFollow = false;
    @BindView(R.id.iv_liwu)
    ImageView ivLiwu;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.img_share_live)
    ImageView imgShareLive;
    @BindView(R.id.llyt_more)
    LinearLayout llytMore;
    @BindView(R.id.img_send_comment)
    ImageView imgSendComment;
    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;
    @BindView(R.id.rlv_user_photo)
    RecyclerView rlvUserPhoto;

    //红包布局
    private View mGrabedRedPacketSuccessView;
    /**
     * Pages of the red-envelope dialog. showRedPacketDialog inflates all of them again on each
     * call, and grabRedPacket and getRedPacketReceiptDetails later write into these fields, so
     * those requests fill the dialog that was opened most recently.
     */
    private View mGrabedRedPacketFailedView;
    private View mRedPacketDetailsView;
    private CircularDialog mRedPacketDialog;
    private TextView tvAnchorNameSuccess;
    private TextView tvBobi;
    private TextView tvGrabedRedPacketResult;
    private TextView tvReceiptDetails;
    private RecyclerView rlvReceiptUserList;
    private RedPacketReceiptDetailsAdapter mRedPacketReceiptDetailsAdapter;
    private CircleImageView civAnchorAvatar;


    //当前房间信息
    private LiveRoomBean mLiveRoomBean;
    //房间信息
    private LiveInfoBean mLiveInfoBean;
    //播放器
    private TXLivePlayer mLivePlayer;
    /**
     * Guard read by initTxPlayer: while true, no second TXLivePlayer is created.
     */
    private boolean mPlaying = false;//播放状态
    //聊天信息
    private LiveChatMessageAdapter mLiveChatMessageAdapter;
    //房间在线用户
    private LiveEnterRoomUserAdapter mLiveEnterRoomUserAdapter;

    /**
     * Adapter given to galtLittleGift in initData; the gift bars added by showNewGift are built
     * through it.
     */
    private LookLiveGiftBarAdapter lookLiveGiftBarAdapter;
    //红包id
    private int mRedEnvelopesId = 0;
    //红包倒计时
    private CountDownTimer mRedEnvelopesTimer;
    //举报数据
    private List<ReportCategoryBean> mReportCategoryBeanList;
    /**
     * Kept as a field so the item click and the cancel listeners in handleListView can dismiss the
     * popup that openReportListPop creates.
     */
    private CustomPopWindow mReportCategoryListPopWindow;
    //聊天消息列表
    private LinkedList<SocketResponseHeaderBean> mResponseHeaderBeanList = new LinkedList<>();
    //在线用户列表数据
    private List<CTMessageBean> mEnterRoomUserList = new ArrayList<>();
    //当前直播间播放的商品数据
    List<CommodityBean> mCommodityBeanList=new ArrayList<>();
    /**
     * Headers from the broadcast being parsed right now; every disposeBroadCastMessage call
     * replaces it, while mResponseHeaderBeanList keeps every chat line gathered since this screen
     * opened.
     */
    private List<SocketResponseHeaderBean> mLastResponseHeaderBeanList;

    /**
     * Message codes for mHandler. Socket parsing only changes lists and counters and posts one of
     * these codes; the view changes happen in handleMessage.
     */
    private static final int REFRESH_RECYCLERVIEW = 0;
    private static final int REFRESH_ENTER_ROOM_USER = 1;
    private static final int SHOW_GIFT_ANMITION = 2;
    private static final int SHOW_RED_ENVELOPES_VIEW = 3;
    private static final int SHOW_JINYAN_TOAST = 4;
    private static final int REFRESH_HEART_INFO = 5;
    private static final int CLOSE_VIDEO = 6;
    private Handler mLikeHandler = new Handler();
    /**
     * Runnable form of toGoodLiver, which posts a like for this stream to the server; mLikeHandler
     * can schedule it.
     */
    private Runnable mLikeRunnable = this::toGoodLiver;
    //socket回调

    private SocketCallbackListener mSocketCallbackListener;
    /**
     * Net viewers counted from enter and leave broadcasts since joining. refreshUI adds it to the
     * server's view_num, so view_num 120 with 3 enters and 1 leave draws the text for 122.
     */
    private long mLookNum = 0;
    /**
     * Likes counted from light broadcasts since joining; the heart label shows the room's
     * heart_num plus this number.
     */
    private long mHeartNum = 0;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * every case runs on the main thread. Each case redraws one area from the lists and counters
     * that disposeBroadCastMessage and onDisConnect change.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The chat list is rebuilt in full from mResponseHeaderBeanList on every refresh,
                // so clearing before appending keeps each line on screen once.
                case REFRESH_RECYCLERVIEW:
                    mLiveChatMessageAdapter.clear();
                    mLiveChatMessageAdapter.appendToList(mResponseHeaderBeanList);
                    // Scrolls to the newest line, if there is one. The index is size - 1.
                    if (!mResponseHeaderBeanList.isEmpty()) {
                        rlvChatInfo.smoothScrollToPosition(mResponseHeaderBeanList.size() - 1);
                    }
                    break;
                case REFRESH_ENTER_ROOM_USER:
                    // The avatar row gets the same full rebuild. refreshUI then redraws the viewer
                    // text, because every change to the online list also changes mLookNum.
                    mLiveEnterRoomUserAdapter.clear();
                    mLiveEnterRoomUserAdapter.appendToList(mEnterRoomUserList);
                    refreshUI();
                    break;
                case SHOW_GIFT_ANMITION:
                    // disposeBroadCastMessage packed the broadcast body into the Bundle under the
                    // key gift_info_list; it is read back under that key.
                    Bundle data = msg.getData();
                    SocketResponseBodyBean giftBody = (SocketResponseBodyBean) data.getSerializable("gift_info_list");
                    showGiftAnimation(giftBody);
                    break;
                case SHOW_RED_ENVELOPES_VIEW:
                    // Sixty-second countdown that ticks once a second. The label shows whole
                    // seconds left, so 42,300 ms left gives 42 / 1000 = 42 and draws 42s.
                    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long second = millisUntilFinished / 1000;
                            // When less than one second is left, the finish steps run at once from
                            // the tick, hiding the banner and clearing its label.
                            if (second == 0) {
                                tvCountDown.setText(second + "s");
                                onFinish();
                            }
                            tvCountDown.setText(second + "s");
                        }

                        @Override
                        public void onFinish() {
                            // Hides the banner whose tap opens the grab dialog, and empties the
                            // countdown label.
                            rlytJinbiInfo.setVisibility(View.INVISIBLE);
                            tvCountDown.setText("");
                        }
                    };
                    // Each red-envelope announcement starts a new timer in place of the earlier
                    // one, which is cancelled here or at destroy.
                    if (mRedEnvelopesTimer != null) {
                        mRedEnvelopesTimer.cancel();
                    }
                    mRedEnvelopesTimer = countDownTimer;
                    // The banner stays visible until this timer ends or a newer envelope
                    // announcement replaces the timer.
                    rlytJinbiInfo.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                    break;
                case SHOW_JINYAN_TOAST:
                    toast(getString(R.string.text_limit_talk));
                    break;
                case REFRESH_HEART_INFO:
                    // Adds one floating heart for each light broadcast, then redraws the count as
                    // the server total plus mHeartNum.
                    flutteringLayout.addHeart(Color.parseColor("#FFEA7080"), R.mipmap.xin1, R.mipmap.xin1);
                    try {
                        LogUtils.e("aaaaaaaaaaa " + StringUtils.getWanStr(mLiveRoomBean.getHeart_num() + mHeartNum));
                        tvHeartCount.setText(StringUtils.getWanStr(mLiveRoomBean.getHeart_num() + mHeartNum));
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvHeartCount.setText(StringUtils.getWanStr(0.0));
                    }

                    break;
                case CLOSE_VIDEO:
                    // Posted for CloseLive or CloseVideo broadcasts. The viewer is told the live
                    // has ended and the screen closes.
                    ToastUtils.showShort("直播已结束，请观看其他直播");
                    mContext.finish();
                    break;
            }
        }
    };

    /**
     * 初始化数据
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        // Registered first so follow changes posted from other screens reach onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Room summary from the launching screen. Its user_id selects the anchor, and its stream
        // is used when sending gifts and loading goods.
        mLiveInfoBean = (LiveInfoBean) getIntent().getSerializableExtra("liveinfo");


        // Without this extra the method stops here, so no room request is made and no socket, chat
        // list, gift bar or listener is set up.
        if (mLiveInfoBean == null) {
            return;
        }
        // Runs asynchronously. The socket and player only start in its success callback, so the
        // rest of initData runs before the room record exists.
        getLiveRoomInfo(mLiveInfoBean.getUser_id());
        // Stored in a field so the success callback of getLiveRoomInfo can hand this activity to
        // SocketIoUtils as its listener.
        mSocketCallbackListener = this;
        edtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action posts the comment the same way as the send button.
                // Other actions return false and are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTextComment();
                    return true;
                }
                return false;
            }
        });
        //聊天信息RecyclerView管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvChatInfo.setLayoutManager(linearLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Separate recycled-view pool that holds up to 20 views of view type 1 for the chat list.
        recycledViewPool.setMaxRecycledViews(1, 20);
        rlvChatInfo.setRecycledViewPool(recycledViewPool);

        mLiveChatMessageAdapter = new LiveChatMessageAdapter(mContext);
        rlvChatInfo.setAdapter(mLiveChatMessageAdapter);
        // Row actions take the sender's uid from the first msg entry of the tapped header, and the
        // anchor id from mLiveInfoBean.
        mLiveChatMessageAdapter.setOnButtonClickListener(new LiveChatMessageAdapter.OnButtonClickListener() {
            @Override
            public void onClickUserMain(SocketResponseHeaderBean responseHeaderBean, int position) {
                // Only logs the tapped sender's uid.
                Log.e(TAG, "onClickUserMain: responseHeaderBean" + responseHeaderBean.getMsg().get(0).getUid());
            }

            @Override
            public void onClickSetManager(SocketResponseHeaderBean responseHeaderBean, int position) {
                setManager(mLiveInfoBean.getUser_id(), responseHeaderBean.getMsg().get(0).getUid());
            }

            @Override
            public void onClickJinYan(SocketResponseHeaderBean responseHeaderBean, int position) {
                setJinYan(mLiveInfoBean.getUser_id(), responseHeaderBean.getMsg().get(0).getUid());
            }

            @Override
            public void onClickLaHei(SocketResponseHeaderBean responseHeaderBean, int position) {

            }
        });
        //在线用户管理器
        initEnterRoomData();
        //礼物
        getGiftList();
        //礼物条管理器
        lookLiveGiftBarAdapter = new LookLiveGiftBarAdapter(mContext);
        //礼物条动画
        galtLittleGift.setGiftAdapterAndCallBack(lookLiveGiftBarAdapter);
        //配置项
        galtLittleGift.setMaxShowCount(3);//最多显示三个礼物
        // Settings for the little-gift layout: how bars hide, how long they stay, and how many
        // views are cached for reuse.
        galtLittleGift.setHidenAnim(R.anim.follow_anim_from_left_vertical_hidden);
        galtLittleGift.setShowDuration(6000);//停留6秒
        galtLittleGift.setMustAnimHide(true);
        galtLittleGift.setAllowAcrossAnimBug(false);
        galtLittleGift.setThanQueueClearFirstAndNotAddQueue(false);
        galtLittleGift.setCacheVewCount(3);//缓存个数为3
        galtLittleGift.setThanMaxShowClearZero(true);
        galtLittleGift.setOnGiftBarFaceClick(new GiftAnimLayout.OnGiftBarFaceClick() {
            @Override
            public void onClick(UserInfoI user) {
            }
        });
        //礼物的动画
        frameAnimation.setOneShot(true);
        // The animation plays once per gift. The listener shows the view on the first frame and
        // hides it at the end, so a finished animation leaves nothing over the video.
        frameAnimation.setOnFrameListener(new FrameAnimationView.OnFrameListener() {
            @Override
            public void onFrameStart() {
                Log.e(TAG, "帧动画播放开始！");
                frameAnimation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFrameEnd() {
                Log.e(TAG, "帧动画播放结束！");
                frameAnimation.setVisibility(View.INVISIBLE);
            }
        });

        // The banner opens the grab dialog only after a create broadcast for an envelope has
        // stored its id; 0 means no envelope has been announced yet.
        rlytJinbiInfo.setOnClickListener(view -> {
            if (mRedEnvelopesId == 0) {
                toast("暂无可抢红包，请刷新重试");
                return;
            }
            showRedPacketDialog();
        });

    }

    /**
     * Trims the input and hides the keyboard even when the text is empty. A non-empty comment is
     * wrapped by SendMessageUtils and broadcast over the socket. Nothing is added to
     * mResponseHeaderBeanList here; chat lines only come from broadcasts.
     */
    private void sendTextComment() {
        String commentText = edtInputContent.getText().toString().trim();
        ScreenUtils.closeKeybord(edtInputContent, mContext);
        if (TextUtils.isEmpty(commentText)) {
            return;
        }
        String sendMsg = SendMessageUtils.getSendChatMsgBean(commentText);
        SocketIoUtils.getInstance().sendMsg("broadcast", sendMsg);
        edtInputContent.setText("");
        edtInputContent.setHint(getString(R.string.hint_write_comment));
    }

    /**
     * 显示抢红包的弹窗
     */
    private void showRedPacketDialog() {
        // One CircularDialog switches its content among four pages: the opener built here, the
        // success or failed page after the grab, and the receipt details. mLiveRoomBean is set by
        // now, because envelope broadcasts only arrive over the socket that getLiveRoomInfo
        // connects after storing it.
        View redPacketView = View.inflate(LookLiveActivity.this, R.layout.layout_grab_red_packet, null);
        CircleImageView civAvatar = redPacketView.findViewById(R.id.iv_avatar);
        TextView tvAnchorName = redPacketView.findViewById(R.id.tv_name);
        tvAnchorName.setText(mLiveRoomBean.getNickname() + "  发了一个");
        ImageUtils.getPic(mLiveRoomBean.getAvatar(), civAvatar, mContext, R.drawable.image_placeholder);
        ImageView ivOpenRedPacket = redPacketView.findViewById(R.id.iv_open);
        ImageView ivClose = redPacketView.findViewById(R.id.iv_close);

        //抢红包成功
        mGrabedRedPacketSuccessView = View.inflate(LookLiveActivity.this, R.layout.layout_grabed_success_red_packet, null);
        tvAnchorNameSuccess = mGrabedRedPacketSuccessView.findViewById(R.id.tv_name);
        tvBobi = mGrabedRedPacketSuccessView.findViewById(R.id.tv_msg);
        ImageView ivLookDetailsSuccess = mGrabedRedPacketSuccessView.findViewById(R.id.iv_look_details);
        ImageView ivCloseSuccess = mGrabedRedPacketSuccessView.findViewById(R.id.iv_close);

        //抢红包失败
        mGrabedRedPacketFailedView = View.inflate(LookLiveActivity.this, R.layout.layout_grabed_failed_red_packet, null);
        ImageView civGrabedRedPacketAvatar = mGrabedRedPacketFailedView.findViewById(R.id.iv_avatar);
        ImageUtils.getPic(mLiveRoomBean.getAvatar(), civGrabedRedPacketAvatar, mContext, R.drawable.image_placeholder);
        TextView tvGrabedRedPacketName = mGrabedRedPacketFailedView.findViewById(R.id.tv_name);
        tvGrabedRedPacketName.setText(mLiveRoomBean.getNickname());
        tvGrabedRedPacketResult = mGrabedRedPacketFailedView.findViewById(R.id.tv_msg);
        ImageView ivCloseFailed = mGrabedRedPacketFailedView.findViewById(R.id.iv_close);
        ImageView ivLookDetailsFailed = mGrabedRedPacketFailedView.findViewById(R.id.iv_look_details);

        //红包详情列表
        mRedPacketDetailsView = View.inflate(LookLiveActivity.this, R.layout.layout_red_packet_receipt_details, null);
        rlvReceiptUserList = mRedPacketDetailsView.findViewById(R.id.rlv_receipt_user);
        rlvReceiptUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRedPacketReceiptDetailsAdapter = new RedPacketReceiptDetailsAdapter(mContext);
        rlvReceiptUserList.setAdapter(mRedPacketReceiptDetailsAdapter);
        tvReceiptDetails = mRedPacketDetailsView.findViewById(R.id.tv_receipt_details);
        ImageView ivCloseDetails = mRedPacketDetailsView.findViewById(R.id.iv_close);
        mRedPacketDialog = new CircularDialog(LookLiveActivity.this, redPacketView, R.style.red_packet_dialog);
        // Not cancelable, so the back key and outside taps leave it open and only the close icons
        // dismiss it.
        mRedPacketDialog.setCancelable(false);
        mRedPacketDialog.show();
        AwardRotateAnimation awardRotateAnimation = new AwardRotateAnimation();
        // A repeat count of 1 plays the spin twice. The grab request goes out only when the
        // animation ends, not when the opener is tapped.
        awardRotateAnimation.setRepeatCount(1);
        ivOpenRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOpenRedPacket.startAnimation(awardRotateAnimation);
            }
        });
        awardRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                grabRedPacket();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedPacketDialog.dismiss();
            }
        });

        ivCloseSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedPacketDialog.dismiss();
            }
        });

        ivCloseFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedPacketDialog.dismiss();
            }
        });

        ivCloseDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the details page switches the dialog back to the success page.
                mRedPacketDialog.setContentView(mGrabedRedPacketSuccessView);
            }
        });

        ivLookDetailsSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the details page first, then asks for its data, which fills the page
                // when the request returns.
                mRedPacketDialog.setContentView(mRedPacketDetailsView);
                getRedPacketReceiptDetails();
            }
        });

        ivLookDetailsFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedPacketDialog.setContentView(mRedPacketDetailsView);
                getRedPacketReceiptDetails();
            }
        });

    }

    /**
     * 显示礼物动画
     *
     * @param responseBean
     */
    private void showGiftAnimation(SocketResponseBodyBean responseBean) {
        //解析json，获取参数
        UserDemoInfo sender = new UserDemoInfo();
        // The sender's name, id and avatar come from the broadcast body. The gift fields come from
        // its ct string, which is parsed a second time as JSON into CTMessageBean.
        sender.setName(responseBean.getUname());//用户名称
        sender.setUserId(responseBean.getUid());//用户id
        sender.setPortraitUri(responseBean.getUhead());//用户头像
        //创建礼物
        CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(responseBean.getCt(), CTMessageBean.class);
        GiftDemoModel gift = new GiftDemoModel();
        // gift_id arrives as text and is parsed into the int id that the gift bar model takes.
        gift.setId(Integer.parseInt(ctMessageBean.getGift_id()));
        gift.setImage(ctMessageBean.getGift_thumb());//礼物图片
        gift.setTitle(ctMessageBean.getGift_name());//礼物名称
        // Adds a bar to the little-gift layout, which applies the limits set in initData.
        galtLittleGift.showNewGift(mContext, sender, gift);

        //有动画资源时播放本地帧动画
        if (!StringUtils.isEmpty(ctMessageBean.getZip_addr())) {
            // Frames are loaded only when the gift names a zip address. They are read from the
            // gift folder under zip_name/icon, and each is shown for 100 ms, so 25 images play for
            // 2.5 seconds.
            List<FrameDrawable> frameDrawables = new ArrayList<>();
            String dirPath = SystemDir.DIR_GIFT_FILE + "/" + ctMessageBean.getZip_name() + "/icon";
            Log.e(TAG, "handleMessage: dirPath = " + dirPath);
            List<String> imageList = FileUtils.getPictures(dirPath);
            // When getPictures returns null, the frame animation is skipped; the gift bar above is
            // still shown.
            if (imageList != null) {
                Log.e(TAG, "handleMessage: imageList = " + imageList);
                for (String imageStr : imageList) {
                    long delay = 100;//帧间隔100毫秒
                    FrameDrawable frameDrawable = new FrameDrawable(imageStr, delay);
                    frameDrawables.add(frameDrawable);
                }
                Log.e(TAG, "handleMessage: add(frameDrawable) ");
                // A running animation is stopped before the new frames are added and started.
                if (frameAnimation.isRunning()) {
                    frameAnimation.stop();
                }
                frameAnimation.addFrameDrawable(frameDrawables);
                frameAnimation.setVisibility(View.VISIBLE);
                frameAnimation.start();
            }
        }
    }


    /**
     * 在线用户管理器
     */
    @SuppressLint("WrongConstant")
    private void initEnterRoomData() {
        // Horizontal row of online users' avatars. REFRESH_ENTER_ROOM_USER refills its adapter
        // from mEnterRoomUserList; the pool keeps up to 20 views of type 0.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvUserPhoto.setLayoutManager(manager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 20);
        rlvUserPhoto.setRecycledViewPool(recycledViewPool);
        mLiveEnterRoomUserAdapter = new LiveEnterRoomUserAdapter(mContext);
        rlvUserPhoto.setAdapter(mLiveEnterRoomUserAdapter);
    }


    /**
     * 获取直播间信息
     *
     * @param anchor_id
     */
    private void getLiveRoomInfo(String anchor_id) {
        // Posts anchor_id as JSON to the enter-room endpoint. The room record it returns drives
        // the socket, the player and the header views.
        BaseOkHttpClient.newBuilder().addParam("anchor_id", anchor_id)
                .url(NetUrlUtils.ENTER_LIVE_ROOM).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                // A business error or a network failure closes the screen.
                toast(error);
                finish();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast("主播信息获取失败！");
                finish();
            }

            @Override
            public void onSuccess(String data, String msg) {
                // A room left before its info came back connects and plays nothing.
                if (isDestroyed()) {
                    return;
                }
                // A null parse result leaves the screen with no socket and no player.
                mLiveRoomBean = JSONUtils.jsonString2Bean(data, LiveRoomBean.class);
                if (mLiveRoomBean != null) {
                    // The user's name from preferences is written into socket_handle before
                    // connecting, because onConnect sends that object as the conn message.
                    mLiveRoomBean.getSocket_handle().setNickname(KaWaZhiBoApplication.mPreferenceProvider.getUserName());
                    // The listener is set before connect so that the connect, handshake, broadcast
                    // and disconnect callbacks reach this activity.
                    SocketIoUtils.getInstance().setSocketCallbackListener(mSocketCallbackListener)
                            .connect(mLiveRoomBean.getSocket_url());
                    //初始化播放器
                    initTxPlayer();
                    refreshUI();
                }
            }
        });
    }

    /**
     * 获取当前直播间商品列表
     */
    private void getCommodityList(String stream,boolean iscart) {
        // Loads the goods for the stream and replaces mCommodityBeanList with them. An empty body,
        // or a missing or empty list, returns early and keeps the previous list. With iscart
        // false, the goods open in an action sheet whose rows either go to the SKU flow or ask the
        // anchor to explain the item.
        BaseOkHttpClient.newBuilder().addParam("stream", stream)
                .url(NetUrlUtils.GET_LIVE_ROOM_COMMODITY).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e("onError====" + error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("onFailure====");
            }

            @Override
            public void onSuccess(String data, String msg) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                LiveRomeCommodityBean liveCommodityBean = ParseJsonHelper.getEntity(data, LiveRomeCommodityBean.class);
                if (liveCommodityBean == null || liveCommodityBean.getLists() == null || liveCommodityBean.getLists().size() == 0) {
                    return;
                }
                mCommodityBeanList.clear();
                mCommodityBeanList.addAll(liveCommodityBean.getLists());

                if (!iscart){
                    if (mCommodityBeanList != null && mCommodityBeanList.size() > 0) {
                        new ActionSheetDialog(LookLiveActivity.this)
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .show(mCommodityBeanList, new ActionSheetDialog.OnSheetShopCartClickListener() {
                                    @Override
                                    public void onClickShopCart(CommodityBean bean) {
                                        if (bean == null) {
                                            return;
                                        }
                                        getSkuInfo(bean);
                                    }

                                    @Override
                                    public void onClickJiangJie(CommodityBean bean) {
                                        //请求讲解商品
                                        String request = SendMessageUtils.getSendChatMsgBean("求讲解'" + bean.getName() + "'");
                                        // The explain request is an ordinary chat message, quoting
                                        // the goods name, broadcast over the socket.
                                        SocketIoUtils.getInstance().sendMsg("broadcast", request);
                                    }
                                });
                    } else {
                        toast(getString(R.string.text_not_have_recommend_goods));
                    }

                }

            }
        });
    }

    /**
     * Draws the header from mLiveRoomBean. It runs after the room record loads and after every
     * online-user change, so the viewer text is always view_num plus mLookNum. An is_follow of "0"
     * draws the unfollowed button; any other value draws the followed style.
     */
    private void refreshUI() {
        tvUserNickname.setText("" + mLiveRoomBean.getNickname());
        ImageUtils.getPic(mLiveRoomBean.getAvatar(), civUserPhoto, mContext, R.mipmap.ic_default_pic);
        try {
            tvOtherInfo.setText(StringUtils.getWanStr(mLiveRoomBean.getView_num() + mLookNum) + getString(R.string.text_people_look));

        } catch (Exception e) {
            e.printStackTrace();
            tvOtherInfo.setText(StringUtils.getWanStr(0.0) + getString(R.string.text_people_look));
        }
        tvGoodsCount.setText("" + mLiveRoomBean.getRecommend_goods_num());
        if ("0".equals(mLiveRoomBean.getIs_follow())) {
            //未关注
            isFollow = false;
            rlytGuanzhu.setBackgroundResource(R.drawable.selector_login_button);
            tvGuanzhu.setText("+ " + getString(R.string.text_attention));
            tvGuanzhu.setTextColor(getResources().getColor(R.color.text_white));
        } else {
            isFollow = true;
            rlytGuanzhu.setBackgroundResource(R.drawable.shape_gray_20radius_f5f5f5);
            tvGuanzhu.setText(getString(R.string.text_has_attention));
            tvGuanzhu.setTextColor(getResources().getColor(R.color.color_text_black_33));
        }
    }

    /**
     * 初始化腾讯播放器
     */
    private void initTxPlayer() {
        // Creates the player bound to videoView, fills the view in portrait, and plays the room
        // record's RTMP pull address as a live stream.
        if (mPlaying) {
            return;
        }
        mLivePlayer = new TXLivePlayer(mContext);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);//设置全屏填充控件
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        String playUrl = mLiveRoomBean.getPull().getRtmp();
        mLivePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);//直播
        LogUtils.e(" 流地址 ："+playUrl);

    }


    /**
     * Releases what initData and getLiveRoomInfo started: the player (null if the room never
     * loaded), the video view, the envelope timer, the socket through SocketIoUtils, the frame
     * animation and its listener, and the EventBus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        videoView.onDestroy();
        if (mRedEnvelopesTimer != null) {
            mRedEnvelopesTimer.cancel();
        }
        SocketIoUtils.getInstance().onDestory();
        frameAnimation.stop();
        frameAnimation.setOnFrameListener(null);

        EventBus.getDefault().unregister(this);
    }

    /**
     * One ButterKnife handler for all bound taps. Actions that need the anchor id return early
     * while mLiveRoomBean is still null. rlyt_shoucang, rlyt_share and rlyt_pop_more first fold
     * the more panel and restore its icon.
     */
    @OnClick({R.id.rlyt_guanzhu, R.id.iv_more, R.id.rlyt_shoucang, R.id.rlyt_share,
            R.id.img_love_live, R.id.iv_gouwuche, R.id.iv_liwu, R.id.rlyt_jubao,
            R.id.rlyt_shop, R.id.rlyt_close, R.id.img_send_comment, R.id.rlyt_pop_more,
            R.id.iv_close_more,R.id.rlyt_options_photo,R.id.civ_user_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_close:
                finish();
                break;
            case R.id.rlyt_guanzhu:
                if (mLiveRoomBean == null) {
                    return;
                }
                updateFollow(mLiveRoomBean.getUser_id());
                break;
            case R.id.rlyt_options_photo:
                // Toggles the online-user avatar row between visible and gone.
                rlvUserPhoto.setVisibility(rlvUserPhoto.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.civ_user_photo:
                if (mLiveRoomBean == null) {
                    return;
                }
                // An anchor shop already in the activity stack is finished before a new one opens
                // for this anchor, so only one stays open.
                if (ActivityUtils.isActivityExistsInStack(AnchorShopActivity.class)) {
                    ActivityUtils.finishActivity(AnchorShopActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", mLiveRoomBean.getUser_id());
                ActivityUtils.startActivity(bundle, AnchorShopActivity.class);
                break;
            case R.id.img_send_comment:
                sendTextComment();
                break;
            case R.id.rlyt_shop:
                // Uses the stream from the intent extra, not from the room record. Passing false
                // opens the action sheet of goods.
                getCommodityList(mLiveInfoBean.getStream(),false);
                break;
            case R.id.iv_more:
                openMorePop();
                break;
            case R.id.rlyt_jubao:
                getReportList();
                break;
            case R.id.iv_liwu:
                // The gift list requested in initData may not be loaded yet. In that case the tap
                // starts the request again instead of opening an empty picker.
                if (mGiftCategoryInfoBeanList == null || mGiftCategoryInfoBeanList.isEmpty()) {
                    getGiftList();
                } else {
                    openSendGiftPop();
                }
                break;
            case R.id.iv_gouwuche:
                //购物车
                openGouwucheContentPop();
                break;
            case R.id.img_love_live:
                //点赞
                String sendHeartBean = SendMessageUtils.getSendHeartBean();
                // Sends a like over the socket. The counter and the heart only change when the
                // matching light broadcast comes back.
                SocketIoUtils.getInstance().sendMsg("broadcast", sendHeartBean);
                break;
            case R.id.rlyt_shoucang:
                rlytPopMore.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.icon_more);
                if (mLiveRoomBean == null) {
                    return;
                }
                updateFollow(mLiveRoomBean.getUser_id());
                break;
            case R.id.rlyt_share:
                rlytPopMore.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.icon_more);
                openSelectSharePop();
                break;
            case R.id.rlyt_pop_more:
                rlytPopMore.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.icon_more);
            default:
                break;
        }
    }

    /**
     * Random opaque color. Each channel ranges from 0 to 254, because nextInt(255) never returns
     * 255.
     */
    private int randomColor() {
        Random random = new Random();
        int red = random.nextInt(255);
        int green = random.nextInt(255);
        int blue = random.nextInt(255);

        // 使用Color类的静态方法按以下格式转换
        int color = Color.rgb(red, green, blue);
        return color;

    }

    /**
     * 请求商品sku属性
     *
     * @param bean
     */
    private void getSkuInfo(CommodityBean bean) {
        // Shows a loading dialog and asks for the goods' SKU attributes; every callback dismisses
        // the dialog. Goods with no SKU go straight to addToCart with quantity 1 and an empty key,
        // and the rest open the spec picker.
        String goodsId = bean.getId();
        StyledDialogUtils.getInstance().loading(LookLiveActivity.this);
        BaseOkHttpClient.newBuilder()
                .addParam("goods_id", goodsId)
                .url(NetUrlUtils.GET_COMMODITY_ATTR).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                toast(error);
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
            }

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.showShort(msg);
                    return;
                }
                CommoditySkuBean goodsAttrBean = ParseJsonHelper.getEntity(data, CommoditySkuBean.class);
                if (goodsAttrBean == null) {
                    return;
                }
                if (goodsAttrBean.getSku() == null || goodsAttrBean.getSku().size() == 0) {
                    //无规格时直接加入购物车
                    addToCart(1, "", goodsId);
                    return;
                }
                // The attributes are converted into a SpecBean and shown for selection with the
                // goods thumbnail.
                SpecBean specBean = goodsAttrBean.beanToSpecBean(goodsAttrBean);
                String thumb = goodsAttrBean.getGoods_info().getThumb();
                showSkuDialog(specBean, thumb, bean);
            }
        });
    }

    /**
     * 弹出规格选择
     *
     * @param specBean
     * @param thumb
     */
    private void showSkuDialog(SpecBean specBean, String thumb, CommodityBean bean) {
        // Both actions need a logged-in user; otherwise the login screen opens and the choice is
        // dropped. Buying passes the chosen combination id and its description to goToBuy, and
        // adding to the cart sends the combination id as the cart key.
        SpecSelectFragment.showDialog(LookLiveActivity.this, thumb, specBean)
                .setShowGoodImgListener(new ShowGoodImgListener() {
                    @Override
                    public void displayImg(ImageView iv, String thumb) {
                        ImageUtils.getPic(thumb, iv, LookLiveActivity.this, R.drawable.image_placeholder);
                    }
                })
                .setSubmitSpecCombListener(new SubmitSpecCombListener() {
                    @Override
                    public void onSubmit(SpecBean.CombsBean model,
                                         int goods_number,
                                         List<ProductModel.AttributesEntity
                                                 .AttributeMembersEntity> selectMember) {
                        LogUtils.e("选择====描述：" + model.getDesc() +
                                "----数量：" + goods_number + "==id：" + model.getComb());
                        if (!LoginCheckUtils.checkUserIsLogin(LookLiveActivity.this)) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            return;
                        }
                        goToBuy(goods_number, model.getComb(), model.getDesc(), bean);
                    }

                    @Override
                    public void onAddCart(SpecBean.CombsBean model,
                                          int goods_number,
                                          List<ProductModel.AttributesEntity.AttributeMembersEntity> selectMember) {
                        LogUtils.e("选择====描述：" + model.getDesc() +
                                "----数量：" + goods_number + "==id：" + model.getComb());
                        if (!LoginCheckUtils.checkUserIsLogin(LookLiveActivity.this)) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            return;
                        }
                        addToCart(goods_number, model.getComb(), bean.getId());
                    }
                });
    }

    private void goToBuy(int goods_number, String skuId, String spec, CommodityBean bean) {
        // Builds a one-item order from the list entry and the chosen SKU, then opens order
        // confirmation with from_where set to 1, the quantity and the SKU id and name.
        CommodityDetailBean commodityDetailBean=new CommodityDetailBean();
        commodityDetailBean.setId(bean.getId());
        commodityDetailBean.setName(bean.getName());
        commodityDetailBean.setMarket_price(bean.getMarket_price());
        commodityDetailBean.setThumb(bean.getThumb());
        commodityDetailBean.setPostage(bean.getPostage());

        Bundle bundle = new Bundle();
        bundle.putInt("from_where", 1);
        bundle.putInt("goods_counts", goods_number);
        bundle.putString("sku_id", skuId);
        bundle.putString("sku_name", spec);
        bundle.putSerializable("commodity_list",commodityDetailBean);
        ConfirmOrderActivity.startConfirmOrderActivity(bundle);
    }

    /**
     * 添加到购物车
     *
     * @param goods_number
     * @param skuId
     */
    private void addToCart(int goods_number, String skuId, String goodsid) {
        // Posts goods id, SKU key and quantity to the cart endpoint, then shows the server's
        // message on success. It also dismisses the loading dialog that getSkuInfo showed on that
        // path.
        BaseOkHttpClient.newBuilder()
                .addParam("goods_id", goodsid)
                .addParam("key", skuId)
                .addParam("goods_number", goods_number)
                .url(NetUrlUtils.ADD_TO_CART).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                toast(error);
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
            }

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
                ToastUtils.showShort(msg);
            }
        });
    }

    private void getUserInfo() {

        if (mLiveInfoBean != null && mLiveInfoBean.getUser_id() == null) {

        }
    }

    /**
     * 点赞
     */
    private void toGoodLiver() {

        // Posts the room's stream to the like endpoint. It reads mLiveRoomBean, so the room record
        // must be loaded; a success shows nothing.
        BaseOkHttpClient.newBuilder()
                .addParam("stream", mLiveRoomBean.getStream())
                .url(NetUrlUtils.LIVE_ROOM_TO_GOOD).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, error);
                toast(error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {

            }
        });

    }

    //获取举报列表
    private void getReportList() {
        // Loads the report categories and opens the picker only when at least one category comes
        // back.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIVES_REPORT_CLASSIFY).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, error);
                toast(error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {
                mReportCategoryBeanList = JSONUtils.jsonString2Beans(data, ReportCategoryBean.class);
                if (mReportCategoryBeanList != null && !mReportCategoryBeanList.isEmpty()) {
                    openReportListPop();
                }
            }
        });
    }

    /**
     * 显示举报分类列表
     */
    private void openReportListPop() {
        // Full-screen popup shown below llytRoot. handleListView sets up its list and cancel
        // controls before the popup is created.
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_common_recyclerview, null);
        handleListView(contentView);
        mReportCategoryListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .showAsDropDown(llytRoot, 0, 0);
    }

    @SuppressLint("WrongConstant")
    private void handleListView(View view) {
        RecyclerView rlvReportCategory = view.findViewById(R.id.rlv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvReportCategory.setLayoutManager(linearLayoutManager);
        ReportCategoryListAdapter reportCategoryListAdapter = new ReportCategoryListAdapter(mContext);
        rlvReportCategory.setAdapter(reportCategoryListAdapter);
        // Filled from mReportCategoryBeanList, as set by the request that opened this popup.
        reportCategoryListAdapter.appendToList(mReportCategoryBeanList);
        reportCategoryListAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ReportCategoryBean>() {
            @Override
            public void onItemClick(View itemView, int position, ReportCategoryBean item) {
                if (mReportCategoryListPopWindow != null) {
                    mReportCategoryListPopWindow.dissmiss();
                }
                if (mLiveRoomBean == null) {
                    return;
                }
                // Reports the anchor under the tapped category id. The popup is dismissed first,
                // even when the room record is missing and nothing is sent.
                updateReport(item.getId(), mLiveRoomBean.getUser_id());
            }

            @Override
            public void onItemLongClick(View itemView, int position, ReportCategoryBean item) {

            }
        });


        // Both the backdrop and the cancel button only dismiss the popup.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mReportCategoryListPopWindow != null) {
                    mReportCategoryListPopWindow.dissmiss();
                }
            }
        };
        view.findViewById(R.id.rlyt_pop_bg).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);


    }

    /**
     * 选择分享渠道
     */
    private void openSelectSharePop() {
        // Each share channel handler here only shows a toast with the channel's name. A newly
        // inflated layout is passed as the parent view for showAtLocation.
        CommonSharePopupWindow commonSharePopupWindow = new CommonSharePopupWindow(mContext);
        commonSharePopupWindow.setOnButtonClickListener(new CommonSharePopupWindow.OnButtonClickListener() {
            @Override
            public void OnClickWeiXin() {
                toast("微信");
            }

            @Override
            public void OnClickPengYouQuan() {
                toast("朋友圈");
            }

            @Override
            public void OnClickXinLang() {
                toast("新浪");
            }
        });
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.activity_open_live, null);
        commonSharePopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 关注
     */
    private void updateFollow(String anchorId) {
        // Sends the anchor id to the attention endpoint, which returns the resulting state. A
        // follow of 0 draws the unfollowed button and any other value draws the followed one,
        // matching refreshUI and onEventMainThread.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .addParam("anchor_id", anchorId)
                .url(NetUrlUtils.LIVE_ROOM_TO_ATTENTION).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
                LogUtils.e(TAG, error);
                toast(error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(LookLiveActivity.this);
                toast(msg);
                FollowResultBean followResultBean = JSONUtils.jsonString2Bean(data, FollowResultBean.class);
                if (followResultBean.getFollow() == 0) {
                    isFollow = false;
                    rlytGuanzhu.setBackgroundResource(R.drawable.selector_login_button);
                    tvGuanzhu.setText("+ " + getString(R.string.text_attention));
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.text_white));
                } else {
                    isFollow = true;
                    rlytGuanzhu.setBackgroundResource(R.drawable.shape_gray_20radius_f5f5f5);
                    tvGuanzhu.setText(getString(R.string.text_has_attention));
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.color_text_black_33));
                }
            }
        });
    }


    /**
     * 举报
     */
    private void updateReport(String classify, String userId) {
        // Posts the category id as classify together with the reported user's id, and shows the
        // server's message on success.
        BaseOkHttpClient.newBuilder()
                .addParam("classify", classify)
                .addParam("user_id", userId)
                .url(NetUrlUtils.LIVES_REPORT_ADD).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, error);
                toast(error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
            }
        });
    }

    //获取礼物列表
    private void getGiftList() {
        // Requests gift categories, each holding a list of gifts. openSendGiftPop looks gifts up
        // by category index and item index.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIVE_ROOM_GIFT_LIST).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, error);
                toast(error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {
                // Only kept: the next tap on iv_liwu opens the picker.
                mGiftCategoryInfoBeanList = JSONUtils.jsonString2Beans(data, GiftCategoryInfoBean.class);
            }
        });
    }

    //获取红包概况
    private void getRedPacketReceiptDetails() {
        // Uses mRedEnvelopesId from the latest create broadcast, so the details are those of the
        // newest envelope.
        BaseOkHttpClient.newBuilder()
                .addParam("red_envelopes_id", mRedEnvelopesId)
                .url(NetUrlUtils.LIVE_ROOM_RED_PACKET_DETAILS).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, error);
                toast(error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {
                RedPacketReceiptDetailsBean detailsBean = JSONUtils.jsonString2Bean(data, RedPacketReceiptDetailsBean.class);
                if (detailsBean == null || detailsBean.getLoglist() == null) {
                    return;
                }
                // Summary of received count over total, then the amount; 3 log entries out of a
                // num of 10 with 5.00 received reads 已领取3/10个，共5.00.
                tvReceiptDetails.setText("已领取" + detailsBean.getLoglist().size() + "/" + detailsBean.getNum()
                        + "个，共" + detailsBean.getReceive_money());
                // The list is replaced, not appended to, so opening the details again shows each
                // claim once.
                mRedPacketReceiptDetailsAdapter.clear();
                mRedPacketReceiptDetailsAdapter.appendToList(detailsBean.getLoglist());
            }
        });
    }

    //抢红包
    private void grabRedPacket() {
        // Sent when the opener's spin ends. The response switches the dialog to the success page
        // or the failed page.
        BaseOkHttpClient.newBuilder()
                .addParam("red_envelopes_id", mRedEnvelopesId)
                .url(NetUrlUtils.LIVE_ROOM_GRAB_RED_PACKET).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                // Already grabbed by this user, or none left: the failed page tells why.
                tvGrabedRedPacketResult.setText(error);
                mRedPacketDialog.setContentView(mGrabedRedPacketFailedView);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {
                tvAnchorNameSuccess.setText(mLiveRoomBean.getNickname());
                // The amount won is read from the money field of the response data.
                tvBobi.setText(JSONUtils.getNoteJson(data, "money"));
                mRedPacketDialog.setContentView(mGrabedRedPacketSuccessView);
            }
        });
    }

    //设置管理员
    private void setManager(String userId, String settingId) {
    }

    //设置禁言
    private void setJinYan(String userId, String settingId) {
    }

    //打开礼物选择弹窗
    private void openSendGiftPop() {
        // Picker built from the loaded categories. A newly inflated layout is passed as the parent
        // view for showAtLocation.
        LiveGiftListPopupWindow liveGiftListPopupWindow = new LiveGiftListPopupWindow(mContext, mGiftCategoryInfoBeanList);
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.activity_look_live, null);
        liveGiftListPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        liveGiftListPopupWindow.setOnButtonClickListener(new LiveGiftListPopupWindow.OnButtonClickListener() {
            @Override
            public void OnClickSelectGiftInfo(GiftInfoBean giftInfoBean, int parentPosition, int position) {
                if (giftInfoBean == null) {
                    toast("你还没有选择礼物");
                    return;
                }
                Log.e(TAG, "OnClickSelectGiftInfo: parentPosition=" + parentPosition
                        + "----subPosition = " + position
                        + "----giftInfoBean = " + giftInfoBean);
                // The gift is looked up again in mGiftCategoryInfoBeanList by category and item
                // position instead of using the passed bean, so the picker and this list must keep
                // the same order.
                sendGift(mGiftCategoryInfoBeanList.get(parentPosition).getGift().get(position), liveGiftListPopupWindow);


            }
        });
    }

    //赠送礼物
    private void sendGift(GiftInfoBean giftInfoBean, LiveGiftListPopupWindow liveGiftListPopupWindow) {
        // Needs the anchor id and stream from the intent extra; without either, a toast asks the
        // user to refresh and nothing is sent.
        if (mLiveInfoBean == null || mLiveInfoBean.getUser_id() == null || mLiveInfoBean.getStream() == null) {
            toast("赠送失败，请刷新直播间再试。");
            return;
        }
        BaseOkHttpClient.newBuilder()
                .addParam("anchor_id", mLiveInfoBean.getUser_id())
                .addParam("stream", mLiveInfoBean.getStream())
                .addParam("gift_id", giftInfoBean.getId())
                .url(NetUrlUtils.LIVE_ROOM_SEND_GIFT).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, error);
                toast(error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data, String msg) {
                // The gift bar and the chat line come with the room's SendGift broadcast.
                liveGiftListPopupWindow.dismiss();
            }
        });
    }

    //显示更多操作
    private void openMorePop() {
        // Shows the more panel and switches the icon. The panel's items and its backdrop hide it
        // again in onClick.
        rlytPopMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.nav_quxiaow);
    }

    /***
     * 购物车操作弹窗
     */
    private void openGouwucheContentPop() {
        // The offline and online choices only check that the room record has loaded, and show a
        // toast when it has not.
        LiveRoomGouwuchePopupWindow liveRoomGouwuchePopupWindow = new LiveRoomGouwuchePopupWindow(mContext);
        liveRoomGouwuchePopupWindow.setOnButtonClickListener(new LiveRoomGouwuchePopupWindow.OnButtonClickListener() {
            @Override
            public void OnClickXianXia() {
                if (mLiveRoomBean == null) {
                    toast("主播信息获取失败！");
                    return;
                }
            }

            @Override
            public void OnClickXianShang() {
                if (mLiveRoomBean == null) {
                    toast("主播信息获取失败！");
                    return;
                }
            }
        });
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.activity_look_live, null);
        liveRoomGouwuchePopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onConnect(Object... args) {
        // Once connected, joins the room by sending socket_handle, which carries the nickname set
        // in getLiveRoomInfo, as the conn event.
        String jsonBean = JSONUtils.toJsonString(mLiveRoomBean.getSocket_handle());
        SocketIoUtils.getInstance().sendMsg("conn", jsonBean);
    }

    @Override
    public void onDisConnect(Object... args) {
        // The clear goes through runOnUiThread, so it runs before or is queued ahead of the
        // refresh posted next on the same main looper, and the avatar row is redrawn empty.
        runOnUiThread(mEnterRoomUserList::clear);
        mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);    //在线用户列表
    }

    @Override
    public void onBroadCastingListener(Object... args) {
        // Each socket argument is handled on its own. Empty ones are skipped, and the literal
        // stopplay array closes the screen on the UI thread.
        int length = args.length;
        for (int i = 0; i < length; i++) {
            LogUtils.e(TAG, "广播信息 " + args[i]);
            if (StringUtils.isEmpty(args[i].toString())) {
                continue;
            }
            if ("[\"stopplay\"]".equals(args[i].toString())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                continue;
            }
            // Each argument is parsed on its own, so a malformed one is logged and skipped without
            // dropping the remaining arguments. It is handled on the UI thread, where mHandler
            // redraws from the chat and user lists that it changes.
            String arg = args[i].toString();
            runOnUiThread(() -> {
                try {
                    String json = getUnescapeJson(arg);
                    Log.e(TAG, "onBroadCastingListener: json= " + json);
                    disposeBroadCastMessage(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }

    }

    //解析广播对象
    private void disposeBroadCastMessage(String json) {
        // Parses a JSON array of headers and dispatches each one on the _method_ of its first msg
        // entry; action and msgtype strings then pick the case. Chat lines go to the end of
        // mResponseHeaderBeanList, and a chat refresh is posted once per header, matched or not,
        // so a batch of three headers posts three refreshes.
        mLastResponseHeaderBeanList = JSONUtils.jsonString2Beans(json, SocketResponseHeaderBean.class);
        if (mLastResponseHeaderBeanList == null || mLastResponseHeaderBeanList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mLastResponseHeaderBeanList.size(); i++) {
            if ("SendMsg".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                if ("409002".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    mHandler.sendEmptyMessage(SHOW_JINYAN_TOAST);
                } else if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    // A SendMsg with msgtype "2" only adds a chat line.
                    mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                } else if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    //进入房间
                    mEnterRoomUserList.add(JSONUtils.jsonString2Bean(
                            mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(),
                            CTMessageBean.class));
                    // An enter adds the user from ct to the online list, adds a chat line, and
                    // counts one more viewer.
                    mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                    mLookNum += 1;
                    mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);    //在线用户列表
                }
            } else if ("SystemNot".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));

            } else if ("disconnect".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                // Only a leave with action "1" and msgtype "0" changes the list. The viewer count
                // never drops below zero, so a leave at 0 keeps it at 0.
                if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    //退出房间
                    if (mLookNum > 0) {
                        mLookNum -= 1;
                    }
                    CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(
                            mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(),
                            CTMessageBean.class);
                    // Removal matches on the CTMessageBean id, the same kind of entry that an
                    // enter adds.
                    removeUser(ctMessageBean.getId());
                    mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);    //在线用户列表

                }
            } else if ("SendGift".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                //赠送礼物
                if (mLastResponseHeaderBeanList == null || mLastResponseHeaderBeanList.size() <= 0) {
                    return;
                }
                // The body travels in a Bundle so the gift drawing happens in handleMessage; the
                // gift also gets a chat line.
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putSerializable("gift_info_list", mLastResponseHeaderBeanList.get(i).getMsg().get(0));
                msg.setData(data);
                msg.what = SHOW_GIFT_ANMITION;
                mHandler.sendMessage(msg);

                mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
            } else if ("SendRedEnvelopes".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                //发送红包
                if ("81".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    //领取红包
                    mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                } else if ("80".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    //创建红包
                    mRedEnvelopesId = Integer.parseInt(JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class).getRed_envelopes_id());
                    // The create case stores the envelope id from ct before starting the
                    // countdown, so a tap on the banner grabs the newest envelope.
                    mHandler.sendEmptyMessage(SHOW_RED_ENVELOPES_VIEW);
                    mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                }
            } else if ("ShutUpUser".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                //禁言
                if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                }
            } else if ("KickUser".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                ///踢出某人
                if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                }
            } else if ("light".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                ///点赞
                if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {

                    // Only a light with action "2" and msgtype "0" counts as one like.
                    mHeartNum += 1;
                    mHandler.sendEmptyMessage(REFRESH_HEART_INFO);
                }
            } else if ("StartEndLive".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                // StartEndLive closes the screen directly, after the live-ended toast.
                ToastUtils.showShort(getString(R.string.text_live_has_end));
                finish();
                //关播
            } else if ("CloseLive".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_()) ||
                    "CloseVideo".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_()) ||
                    "StartEndLive".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                //关闭视频流
                mHandler.sendEmptyMessage(CLOSE_VIDEO);
            }
            mHandler.sendEmptyMessage(REFRESH_RECYCLERVIEW);
        }

    }

    /**
     * 从在线用户列表移除
     *
     * @param userId
     */
    private void removeUser(String userId) {
        // Removes every entry whose id equals userId, so one leave clears repeated enters by the
        // same user.
        Iterator iterator = mEnterRoomUserList.iterator();
        while (iterator.hasNext()) {
            if (userId.equals(((CTMessageBean) iterator.next()).getId())) {
                iterator.remove();
            }
        }

    }

    @Override
    public void onHandShakeListener(Object... args) {

        // Only logs that the handshake succeeded; joining the room happens in onConnect.
        LogUtils.e(TAG, "握手成功");
    }

    private String getUnescapeJson(String str) {
        // Turns a socket argument that wraps quoted JSON strings in an array into a plain JSON
        // array. For example, ["{\"a\":1}"] loses its first two and last two characters to give
        // {\"a\":1}. That is wrapped as "[{\"a\":1}]", unescaped to "[{"a":1}]", and becomes
        // [{"a":1}] once the outer quotes are removed. A string shorter than four characters makes
        // substring throw, and the caller's try/catch logs it.
        String quotedArray = "\"[" + str.substring(2, str.length() - 2) + "]" + "\"";
        String json = StringEscapeUtils.unescapeJson(quotedArray);
        // Drops quotes that sit directly around braces, so nested objects sent as strings become
        // objects in the array.
        json = json.replaceAll("\"\\{", "\\{").replaceAll("\\}\"", "\\}");
        // Removes the surrounding quotes added when quotedArray was built.
        return json.substring(1, json.length() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields after super.onCreate; until then they are null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_live;
    }

    /**
     * Follow changes posted on EventBus arrive on the main thread and redraw the follow button the
     * same way refreshUI and updateFollow do. A null state or any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        StateMessage message = event.getStateMessage();
        if (message != null) {
            switch (message) {
                case HAS_ATTENTION_ANCHOR:
                    isFollow = true;
                    rlytGuanzhu.setBackgroundResource(R.drawable.shape_gray_20radius_f5f5f5);
                    tvGuanzhu.setText(getString(R.string.text_has_attention));
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.color_text_black_33));
                    break;
                case NOT_ATTENTION_ANCHOR:
                    isFollow = false;
                    rlytGuanzhu.setBackgroundResource(R.drawable.selector_login_button);
                    tvGuanzhu.setText("+ " + getString(R.string.text_attention));
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.text_white));
                    break;
            }
        }
    }
}
