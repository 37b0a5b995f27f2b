/*
 * Shows an anchor's shop: a header with the shop profile and follow state, a row of goods-category
 * tabs, and one list that mixes a goods block with paged playback entries. initData reads the
 * anchor id from the intent, sets up the list and footer, then requests shop info. That reply
 * fills the header, builds the tabs with a synthetic first tab in front, and chains the first
 * goods request; every outcome of that request calls setFirstView to assemble the list. Tab
 * selections and load-more pulls each send their own request and patch mDataList, the list the
 * adapter shows, at index 0 or at its end. mPullRefreshBean.pageIndex is the page counter for
 * shop-info requests: each pull raises it and each failed pull lowers it again.
 */
package com.ixvera.qichenglive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.AnchorShopAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.AnchorInfoBean;
import com.ixvera.qichenglive.bean.AnchorShopInfoBean;
import com.ixvera.qichenglive.bean.CommoditySimpleBean;
import com.ixvera.qichenglive.bean.FollowResultBean;
import com.ixvera.qichenglive.bean.GetCommodityListResult;
import com.ixvera.qichenglive.bean.LiveInfoBean;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.MultiItemShopBean;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.live.LookLiveActivity;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.utils.StatusBarUtil;
import com.ixvera.qichenglive.widget.AnchorInfoDialog;
import com.ixvera.qichenglive.widget.CircleImageView;
import com.ixvera.qichenglive.widget.MyLinearLayoutManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.helper.HyphenateHelper;
import com.hyphenate.helper.ui.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:主播的店铺
 */

public class AnchorShopActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_score_count)
    TextView tvScoreCount;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_shop_bg)
    ImageView iv_shop_bg;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.rlyt_to_attention)
    LinearLayout rlytToAttention;

    /**
     * The list rendered by mAnchorShopAdapter. The same object is passed to the adapter in
     * initRecyclerView and is only changed in place here (add, set, remove), never reassigned, so
     * each notify call redraws what this list holds. Index 0 is the goods item and playback items
     * follow it.
     */
    List<MultiItemShopBean> mDataList = new ArrayList<>();
    @BindView(R.id.tab_category)
    TabLayout tabCategory;
    @BindView(R.id.card_tab)
    CardView cardTab;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    /**
     * Holds the page index sent with each shop-info request and the refreshing and load-more flags
     * checked by the footer listener.
     */
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();
    @BindView(R.id.rlyt_head)
    RelativeLayout rlytHead;

    @BindView(R.id.status_bar_view)
    View status_bar_view;

    AnchorShopAdapter mAnchorShopAdapter;

    /**
     * Gathers every playback entry received, from the first reply and from each later page, in the
     * order the entries arrived.
     */
    List<AnchorShopInfoBean.PlayBackBean.ListsBean> mPlayBackList = new ArrayList<>();

    @BindView(R.id.flyt_head)
    FrameLayout flyt_head;
    /**
     * Built from the first shop-info reply only to feed AnchorInfoDialog; it stays null until
     * then, so a head tap before the reply does nothing.
     */
    AnchorInfoBean mAnchorInfoBean;
    /**
     * Latest shop-info reply. setFirstView reads its playbacks, setUserInfo its header fields and
     * the contact button its name and avatar; loadMorePlayBack overwrites it with each later page.
     */
    AnchorShopInfoBean mAnchorShopInfoBean;
    /**
     * Goods of the selected category, handed to the type-1 item. It is replaced by a new list
     * rather than cleared, so an item that already holds the old list keeps it.
     */
    List<CommoditySimpleBean> mCommodityLst = new ArrayList<>();
    /**
     * Set from the "anchor_id" extra. initData finishes the activity while it is empty, so every
     * request below goes out with a non-empty id.
     */
    String mAnchorUserId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_shop;
    }

    @Override
    protected void initData() {

        // The placeholder view is handed to ImmersionBar, which gives it the status bar's height,
        // before the bar itself is set up.
        ImmersionBar.setStatusBarView(this, status_bar_view);
        ImmersionBar.with(this).init();

        Intent intent = getIntent();
        // With no extras or no anchor id there is no shop to load, so the activity closes before
        // any view or request is set up.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        } else {
            mAnchorUserId = intent.getStringExtra("anchor_id");
            if (TextUtils.isEmpty(mAnchorUserId)) {
                finish();
                return;
            }
        }


        // The adapter and footer listener must exist before the request, because the replies call
        // notify on mAnchorShopAdapter and may turn off load more on srlLayout.
        initRecyclerView();
        initRefreshLayout();
        getInfoAndList(mAnchorUserId);

    }

    /**
     * Sends shopUid, the logged-in user's id and the current page to the shop-info endpoint, and
     * shows a loading dialog until a reply arrives. On success it fills mAnchorShopInfoBean and
     * mAnchorInfoBean, draws the header, builds the tabs and starts the first goods request.
     */
    private void getInfoAndList(String shopUid) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .addParam("shop_uid", shopUid)
                .addParam("login_user_id", KaWaZhiBoApplication.mPreferenceProvider.getUId())
                .addParam("page", mPullRefreshBean.pageIndex)
                .url(NetUrlUtils.ANCHOR_SHOP_INFO)
                .json()
                .post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        // An empty body is not treated as an error: the dialog is gone and the
                        // screen stays blank, with no finish and no toast.
                        if (TextUtils.isEmpty(data)) return;
                        AnchorShopInfoBean responseBean = ParseJsonHelper.getEntity(data, AnchorShopInfoBean.class);
                        // Without shop_info the header has nothing to show, so the screen closes
                        // rather than render empty.
                        if (responseBean == null || responseBean.getShop_info() == null) {
                            finish();
                            return;
                        }
                        mAnchorShopInfoBean = responseBean;
                        AnchorShopInfoBean.ShopInfoBean shopInfoBean = responseBean.getShop_info();

                        // Copies the shop fields into the bean shown by the head-tap dialog. Only
                        // this first reply does this; loadMorePlayBack never rebuilds it.
                        mAnchorInfoBean = new AnchorInfoBean();
                        mAnchorInfoBean.setHeadUrl(shopInfoBean.getAvatar());
                        mAnchorInfoBean.setName(shopInfoBean.getName());
                        mAnchorInfoBean.setSales(shopInfoBean.getVolume());
                        mAnchorInfoBean.setScore(shopInfoBean.getStore_grade());
                        mAnchorInfoBean.setLevel(shopInfoBean.getGrade());
                        mAnchorInfoBean.setIntro(shopInfoBean.getDescription());
                        mAnchorInfoBean.setFans(shopInfoBean.getFans_number());
                        mAnchorInfoBean.setArea(shopInfoBean.getCity());
                        setUserInfo();


                        List<AnchorShopInfoBean.GoodsTypeBean> goodsTypes = mAnchorShopInfoBean.getGoods_type();
                        // A missing or empty type list becomes a fresh list so the synthetic tab
                        // can still be inserted; a non-empty list from the reply is extended in
                        // place.
                        if (goodsTypes == null || goodsTypes.size() == 0) {
                            goodsTypes = new ArrayList<>();
                        }

                        // The synthetic first tab carries an empty id, which is sent as cid for
                        // the first goods request. Example: server types [A, B] become tabs
                        // [synthetic, A, B], three tabs in all.
                        final AnchorShopInfoBean.GoodsTypeBean goodsTypeBean = new AnchorShopInfoBean.GoodsTypeBean();
                        goodsTypeBean.setId("");
                        goodsTypeBean.setName(getString(R.string.orderlist_allorder));
                        goodsTypes.add(0, goodsTypeBean);
                        setTabs(goodsTypes);
                        // The first load always uses the synthetic tab's id. setFirstView runs on
                        // every outcome of this request, so the type-1 item is in place once it
                        // is answered; a tab reply that comes before it puts the item in place.
                        getCommodityList(goodsTypes.get(0).getId());
                    }

                    // The dialog is dismissed but nothing is retried, so the header, tabs and list
                    // stay empty until the screen is opened again.
                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                    }
                });
    }

    /**
     * Adds one tab per type in list order, so tab position i maps to tabList.get(i). More than
     * four tabs switches to a scrollable strip: three server types plus the synthetic tab give
     * four fixed tabs, while four give five and scroll.
     */
    private void setTabs(final List<AnchorShopInfoBean.GoodsTypeBean> tabList) {

        if (tabList.size() > 4) {
            tabCategory.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabCategory.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        for (int i = 0; i < tabList.size(); i++) {
            tabCategory.addTab(tabCategory.newTab().setText(tabList.get(i).getName()));
        }

        tabCategory.setTabIndicatorFullWidth(false);

        // The listener is added only after all tabs exist, so the selection TabLayout gives to the
        // first added tab reaches no listener. The first goods request comes from getInfoAndList
        // instead.
        tabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls to the top so the goods row at index 0 is in view when the new category
                // arrives.
                recycle.smoothScrollToPosition(0);
                // A new empty list takes the place of the shown one, which stays whole until the
                // reply, so an empty reply to the following request shows an empty list, not the
                // previous category's goods.
                mCommodityLst = new ArrayList<>();
                // tab.getPosition() can index tabList because the tabs were added in the same
                // order.
                getTabCommodityList(tabList.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Loads page 1 of goods for category cid of this anchor, for the first build of the list only.
     * Only a non-empty list replaces mCommodityLst; an empty body, an empty list, an error or a
     * network failure all still end in setFirstView, so the playback items are laid out even when
     * no goods come back.
     */
    private void getCommodityList(String cid) {
        BaseOkHttpClient.newBuilder()
                .addParam("page", 1)
                .addParam("cid", cid)
                .addParam("user_id", mAnchorUserId)
                .url(NetUrlUtils.GET_MALL_COMMODITY_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            setFirstView();
                            return;
                        }
                        GetCommodityListResult responseBean = ParseJsonHelper.getEntity(data, GetCommodityListResult.class);
                        if (responseBean == null || responseBean.getLists() == null || responseBean.getLists().size() == 0) {
                            setFirstView();
                            return;
                        }
                        mCommodityLst = responseBean.getLists();
                        setFirstView();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        setFirstView();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        setFirstView();
                    }
                });
    }


    private void setFirstView() {

        // The order here is the layout: type 1 holds the goods list, type 2 is added once when
        // playbacks exist, and one type-3 item is added per playback entry. A tab reply that came
        // first has already put its type-1 item in place, which stays.
        MultiItemShopBean multiItemShopBean = new MultiItemShopBean(MultiItemShopBean.TYPE_TOP);
        multiItemShopBean.setList(mCommodityLst);
        if (mDataList.isEmpty()) {
            mDataList.add(multiItemShopBean);
        }

        // Example: with two playback entries and an empty mDataList, the list ends as [type 1,
        // type 2, type 3, type 3], four items; with no playbacks it is just [type 1].
        if (mAnchorShopInfoBean != null && mAnchorShopInfoBean.getPlay_back() != null
                && mAnchorShopInfoBean.getPlay_back().getLists() != null
                && mAnchorShopInfoBean.getPlay_back().getLists().size() != 0) {
            multiItemShopBean = new MultiItemShopBean(MultiItemShopBean.TYPE_CENTER);
            mDataList.add(multiItemShopBean);
            List<AnchorShopInfoBean.PlayBackBean.ListsBean> playBackLst =
                    mAnchorShopInfoBean.getPlay_back().getLists();
            mPlayBackList.addAll(playBackLst);
            for (AnchorShopInfoBean.PlayBackBean.ListsBean playBackBean : playBackLst) {
                multiItemShopBean = new MultiItemShopBean(MultiItemShopBean.TYPE_BOTTOM);
                multiItemShopBean.setPlayBackBean(playBackBean);
                mDataList.add(multiItemShopBean);
            }

            // Both branches redraw the whole list, since items may have been added at any position
            // after row 0.
            mAnchorShopAdapter.notifyDataSetChanged();
        } else {
            mAnchorShopAdapter.notifyDataSetChanged();
        }


    }


    /**
     * Loads page 1 of goods for the selected tab's category and swaps the result into row 0. An
     * empty body only shows the message, and errors and failures leave row 0 as it was.
     */
    private void getTabCommodityList(String cid) {
        BaseOkHttpClient.newBuilder()
                .addParam("page", 1)
                .addParam("cid", cid)
                .addParam("user_id", mAnchorUserId)
                .url(NetUrlUtils.GET_MALL_COMMODITY_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            return;
                        }
                        GetCommodityListResult responseBean = ParseJsonHelper.getEntity(data, GetCommodityListResult.class);
                        if (responseBean == null || responseBean.getLists() == null
                                || responseBean.getLists().size() == 0) {
                            // After an empty reply, the new type-1 item below still carries
                            // mCommodityLst, which the tab listener replaced with an empty list
                            // before this request.
                            if (!mDataList.isEmpty()) mDataList.get(0).setList(new ArrayList<>());
                        } else {
                            mCommodityLst = responseBean.getLists();
                        }

                        MultiItemShopBean multiItemShopBean = new MultiItemShopBean(MultiItemShopBean.TYPE_TOP);
                        multiItemShopBean.setList(mCommodityLst);
                        // Index 0 is replaced, not appended to, so the playback items after it
                        // keep their positions and only row 0 needs rebinding. Before the first
                        // reply has built row 0 it is added here, and setFirstView keeps it.
                        if (mDataList.isEmpty()) {
                            mDataList.add(multiItemShopBean);
                            mAnchorShopAdapter.notifyDataSetChanged();
                            return;
                        }
                        mDataList.set(0, multiItemShopBean);

                        mAnchorShopAdapter.notifyItemChanged(0);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Nothing is restored: row 0 still holds the previous category's list,
                        // while mCommodityLst is now the empty list set by the tab listener.
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                    }
                });
    }


    /**
     * Requests the next playback page from the shop-info endpoint, using the pageIndex that
     * onLoadMore has already raised, and appends one type-3 item per entry to the end of
     * mDataList. A reply with no entries turns load more off.
     */
    private void loadMorePlayBack() {
        BaseOkHttpClient.newBuilder()
                .addParam("shop_uid", mAnchorUserId)
                .addParam("login_user_id", KaWaZhiBoApplication.mPreferenceProvider.getUId())
                .addParam("page", mPullRefreshBean.pageIndex)
                .url(NetUrlUtils.ANCHOR_SHOP_INFO)
                .json()
                .post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        if (TextUtils.isEmpty(data)) return;
                        AnchorShopInfoBean responseBean = ParseJsonHelper.getEntity(data, AnchorShopInfoBean.class);
                        if (responseBean == null) {
                            return;
                        }
                        // This page's reply replaces the stored bean, including its shop_info, but
                        // the header is not redrawn from it.
                        mAnchorShopInfoBean = responseBean;
                        if (mAnchorShopInfoBean.getPlay_back() != null
                                && mAnchorShopInfoBean.getPlay_back().getLists() != null
                                && mAnchorShopInfoBean.getPlay_back().getLists().size() != 0) {

                            List<AnchorShopInfoBean.PlayBackBean.ListsBean> playBackLst =
                                    mAnchorShopInfoBean.getPlay_back().getLists();
                            mPlayBackList.addAll(playBackLst);

                            // The break is needed: removing from mDataList inside a for-each and
                            // then continuing the loop would throw
                            // ConcurrentModificationException. Only the first no-data item is
                            // removed.
                            for (MultiItemShopBean multiItemShopBean : mDataList) {
                                if (multiItemShopBean.getItemType() == MultiItemShopBean.TYPE_NO_DATA) {
                                    mDataList.remove(multiItemShopBean);
                                    break;
                                }
                            }

                            // New entries go after everything else. Example: [type 1, type 2, type
                            // 3] plus a page of two entries becomes five items.
                            MultiItemShopBean multiItemShopBean = null;
                            for (AnchorShopInfoBean.PlayBackBean.ListsBean playBackBean : playBackLst) {
                                multiItemShopBean = new MultiItemShopBean(MultiItemShopBean.TYPE_BOTTOM);
                                multiItemShopBean.setPlayBackBean(playBackBean);
                                mDataList.add(multiItemShopBean);
                            }

                            mAnchorShopAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page means no further playbacks. The footer stops offering
                            // load more, and pageIndex keeps its raised value.
                            srlLayout.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Undoes the increment from onLoadMore. Example: page 2 fails, pageIndex
                        // goes back to 1, and the next pull asks for page 2 again.
                        mPullRefreshBean.pageIndex--;
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mPullRefreshBean.pageIndex--;
                    }
                });
        // These run as soon as the request is queued, before any reply, so the footer closes and
        // the flag clears without waiting for the page.
        mPullRefreshBean.isLoadMoreing = false;
        srlLayout.finishLoadMore();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views; each view
        // field is null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Needs mAnchorShopInfoBean and its shop_info to be non-null, which getInfoAndList checks
     * before calling. The avatar comes from shop_info and the background from the bean's thumb,
     * each with the same placeholder.
     */
    private void setUserInfo() {

        AnchorShopInfoBean.ShopInfoBean shopInfoBean = mAnchorShopInfoBean.getShop_info();

        ImageUtils.getPic(shopInfoBean.getAvatar(), ivHead, mContext, R.drawable.image_placeholder);
        ImageUtils.getPic(mAnchorShopInfoBean.getThumb(), iv_shop_bg, mContext, R.drawable.image_placeholder);
        tvUserName.setText(shopInfoBean.getName());
        tvAddr.setText(shopInfoBean.getCity());
        tvScoreCount.setText(getString(R.string.text_score) + " " + shopInfoBean.getStore_grade());
        tvCommentNumber.setText(getString(R.string.title_all_comment) + " " + shopInfoBean.getComment_number());
        // Appending "" makes the argument a String, so setText shows the count as text whatever
        // its type.
        tvFansNumber.setText(shopInfoBean.getFans_number() + "");


        // An is_focus of 0 means not followed, which hides the check icon and shows the follow
        // label; any other value shows the followed state.
        if (shopInfoBean.getIs_focus() == 0) {
            imgAttention.setVisibility(View.GONE);
            tvAttention.setText(getString(R.string.text_attention));
        } else {
            imgAttention.setVisibility(View.VISIBLE);
            tvAttention.setText(getString(R.string.text_has_attention));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_head, R.id.rlyt_to_attention, R.id.btn_contact_business})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Chat needs a logged-in user and the loaded shop profile. It opens with the anchor id
            // under a fixed prefix, the shop's name and avatar, and the user's own photo.
            case R.id.btn_contact_business:
                if (!LoginCheckUtils.checkUserIsLogin(this)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if (mAnchorShopInfoBean == null) return;
                if (mAnchorShopInfoBean.getShop_info() == null) return;
                HyphenateHelper.callChatIM(mContext, ChatActivity.class,
                        "qicheng-" + mAnchorUserId,
                        mAnchorShopInfoBean.getShop_info().getName(),
                        mAnchorShopInfoBean.getShop_info().getAvatar(),
                        KaWaZhiBoApplication.mPreferenceProvider.getPhoto());
                break;
            case R.id.iv_back:

                finish();

                break;
            case R.id.iv_head:

                // The dialog shows the bean built from the first shop-info reply; a tap before
                // that reply arrives does nothing.
                if (mAnchorInfoBean == null) return;
                new AnchorInfoDialog(this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show(mAnchorInfoBean);

                break;
            case R.id.rlyt_to_attention:

                // The follow call needs a login; a logged-out user is sent to LoginActivity
                // instead.
                if (!LoginCheckUtils.checkUserIsLogin(this)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                updateFollow(mAnchorUserId);

                break;
        }
    }


    /**
     * Posts the anchor id to the follow endpoint. The request carries no wanted state, so the
     * follow field of the reply decides what the header shows. Each parsed success also posts a
     * MessageEvent with the matching StateMessage on the default EventBus, so subscribers
     * elsewhere can match the new state.
     */
    private void updateFollow(String anchorId) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .addParam("anchor_id", anchorId)
                .url(NetUrlUtils.LIVE_ROOM_TO_ATTENTION)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        ToastUtils.showShort(msg);
                        // The message toast has already shown. A body that does not parse leaves
                        // the header as it was.
                        FollowResultBean resultBean = JSONUtils.jsonString2Bean(data, FollowResultBean.class);
                        if (resultBean == null) return;
                        if (resultBean.getFollow() == 0) {
                            //未关注
                            imgAttention.setVisibility(View.GONE);
                            tvAttention.setText(getString(R.string.text_attention));

                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setStateMessage(StateMessage.NOT_ATTENTION_ANCHOR);
                            EventBus.getDefault().post(messageEvent);
                        } else {
                            //已关注
                            imgAttention.setVisibility(View.VISIBLE);
                            tvAttention.setText(getString(R.string.text_has_attention));

                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setStateMessage(StateMessage.HAS_ATTENTION_ANCHOR);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                        // Errors and failures only close the dialog, so the header keeps the state
                        // it had before the tap.
                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                        StyledDialogUtils.getInstance().dismissLoading(AnchorShopActivity.this);
                    }
                });
    }


    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Pull-to-refresh is off and only the footer's load more is used, which is why onRefresh
        // is left empty.
        srlLayout.setEnableRefresh(false);
        srlLayout.setRefreshFooter(new ClassicsFooter(mContext));
        srlLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While a refresh is marked as running, the footer closes and no page is
                // requested, and pageIndex stays unchanged.
                if (mPullRefreshBean.isRefreshing) {
                    srlLayout.finishLoadMore();
                    return;
                }
                // The page is raised before the request because loadMorePlayBack sends pageIndex
                // as it is; its failure handlers lower it again.
                mPullRefreshBean.pageIndex++;
                mPullRefreshBean.isLoadMoreing = true;
                loadMorePlayBack();
            }
        });
    }


    private void setHeadHight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flyt_head.getLayoutParams();
        layoutParams.height += StatusBarUtil.getStatusBarHeight(mContext);
        flyt_head.setLayoutParams(layoutParams);
        StatusBarUtil.setPaddingSmart(this, flyt_head);


        LinearLayout.LayoutParams layoutTabParams = (LinearLayout.LayoutParams) cardTab.getLayoutParams();
        layoutTabParams.topMargin += layoutTabParams.height / 2
                + StatusBarUtil.getStatusBarHeight(mContext);
        cardTab.setLayoutParams(layoutTabParams);

    }


    private void initRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(MyLinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        // The adapter is given mDataList itself, the list that every reply above edits before it
        // calls notify.
        mAnchorShopAdapter = new AnchorShopAdapter(mDataList, this);


        mAnchorShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!LoginCheckUtils.checkUserIsLogin(AnchorShopActivity.this)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }


                // position indexes mDataList directly. Only type-3 items get a bean through
                // setPlayBackBean; a click that reaches an item with no bean, or with no user id
                // or stream, opens nothing.
                AnchorShopInfoBean.PlayBackBean.ListsBean playBackBean
                        = mDataList.get(position).playBackBean;

                if (playBackBean == null || TextUtils.isEmpty(playBackBean.getUser_id())
                        || TextUtils.isEmpty(playBackBean.getStream())) return;

                LiveInfoBean bean = new LiveInfoBean();
                bean.setUser_id(playBackBean.getUser_id());
                bean.setStream(playBackBean.getStream());

                // Any LookLiveActivity already in the stack is finished first, so the playback
                // opens in a new viewer rather than behind an old one.
                if (ActivityUtils.isActivityExistsInStack(LookLiveActivity.class)) {
                    ActivityUtils.finishActivity(LookLiveActivity.class);
                }
                Bundle bundle = new Bundle();
                // The viewer gets only the user id and the stream, under the "liveinfo" key.
                bundle.putSerializable("liveinfo", bean);
                ActivityUtils.startActivity(bundle, LookLiveActivity.class);
            }
        });


        recycle.setAdapter(mAnchorShopAdapter);


    }


}
