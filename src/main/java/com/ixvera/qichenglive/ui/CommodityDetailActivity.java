/*
 * Shows one shop item, identified by an id passed in the starting intent, by loading its detail
 * and its specification data through two separate POST requests and filling the page from the
 * answers. The detail answer fills the banner, name, price, sales line, collect icon, cart badge,
 * newest review and detail images. The specification answer is turned into a SpecBean, which the
 * selection dialog uses. Buying, adding to cart, collecting and chatting first check login; buying
 * or adding opens the selection dialog when the item has SKUs, and otherwise acts with quantity 1
 * and an empty SKU. A successful cart add sets a flag so the next detail answer only refreshes the
 * cart badge, while a three-tab strip scrolls the page to offsets read when the window focus
 * changes.
 */
package com.ixvera.qichenglive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CommentBean;
import com.ixvera.qichenglive.bean.CommodityDetailBean;
import com.ixvera.qichenglive.bean.CommoditySkuBean;
import com.ixvera.qichenglive.bean.HomeTabEntityBean;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.sku.SpecSelectFragment;
import com.ixvera.qichenglive.sku.bean.SpecBean;
import com.ixvera.qichenglive.sku.listener.ShowGoodImgListener;
import com.ixvera.qichenglive.sku.listener.SubmitSpecCombListener;
import com.ixvera.qichenglive.sku.sku.ProductModel;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.widget.StarBar;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.helper.HyphenateHelper;
import com.hyphenate.helper.ui.ChatActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 商品详情
 */

public class CommodityDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tab_category)
    CommonTabLayout tabCategory;
    @BindView(R.id.scroll_root)
    ScrollView scrollRoot;
    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.tv_sell_number)
    TextView tvSellNumber;
    @BindView(R.id.tv_distribution_fee)
    TextView tvDistributionFee;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.view_sku)
    View viewSku;
    @BindView(R.id.rlyt_sku)
    RelativeLayout rlytSku;
    @BindView(R.id.rlyt_comment)
    RelativeLayout rlytComment;
    @BindView(R.id.tv_detail_intro)
    TextView tvDetailIntro;
    @BindView(R.id.llyt_detail_imgs)
    LinearLayout llytDetailImgs;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_comment_tag)
    TextView tvCommentTag;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_people_name)
    TextView tvPeopleName;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.flexlayout_photo)
    FlexboxLayout flexlayoutPhoto;
    @BindView(R.id.llyt_comment)
    LinearLayout llytComment;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.rlyt_msg)
    RelativeLayout rlytMsg;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;

    /**
     * This offset and the next one stay 0 until onWindowFocusChanged reads them, so a tab picked
     * before then scrolls to y 0; they hold getTop() of their views, which is measured from each
     * view's parent.
     */
    private int mCommentViewTopY = 0;//整个评论布局距离顶部距离
    private int mWebViewTopY = 0;//WebView布局距离顶部距离
    /**
     * Filled from the intent in initData; the empty default never reaches a request, because
     * initData finishes the screen when the id is empty.
     */
    private String mCommodityId = "";

    /**
     * Backing list for the tab strip, filled once by initTabCategory with three entries; a second
     * call would append three more.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Replaced by every parsed detail answer, including the badge-only refresh after a cart add;
     * the shop button reads its uid.
     */
    private CommodityDetailBean mCommodityDetail;//商品详情返回数据

    /**
     * Set only on a full detail load, so the badge-only refresh does not replace it; collecting,
     * chatting and goToBuy read it, and the collect callback updates its collect flag in place
     * after a successful request.
     */
    CommodityDetailBean mCommodityDetailBean;

    /**
     * Raw specification answer; when it is null or its SKU list is empty, the buy and cart buttons
     * act with quantity 1 and an empty SKU instead of opening the dialog.
     */
    CommoditySkuBean mCommoditySkuBean;
    /**
     * 商品规格数据
     */
    SpecBean mSpecBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    /**
     * Key under which starters put the item id; the comment-list launch reuses the same literal
     * "commodity_id".
     */
    public static final String BUNDLE_KEY_COMMODITY_ID = "commodity_id";

    @Override
    protected void initData() {
        setThemeColorWhite();

        Intent intent = getIntent();
        // The screen cannot work without an id, so it closes at once when there are no extras at
        // all.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        mCommodityId = intent.getStringExtra(BUNDLE_KEY_COMMODITY_ID);
        //判断是否传值过来
        if (TextUtils.isEmpty(mCommodityId)) {
            // A missing or empty id also closes the screen before any request is sent.
            finish();
            return;
        }
        // Tabs are set up before the requests. The two requests are started back to back, and
        // neither callback reads what the other one writes, so their answers can land in either
        // order.
        initTabCategory();
        getCommodityDetail();

        getSkuInfo();
    }

    /***
     * 获取商品规格信息
     */
    private void getSkuInfo() {
        // Asks for the item's specification lists and SKUs by goods_id alone.
        BaseOkHttpClient.newBuilder()
                .addParam("goods_id", mCommodityId)
                .url(NetUrlUtils.GET_COMMODITY_ATTR).json().post()
                .build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
                // On an empty result the server message is shown and the SKU row keeps its layout
                // visibility.
                if(TextUtils.isEmpty(result)){
                    ToastUtils.showShort(msg);
                    return;
                }
                mCommoditySkuBean= ParseJsonHelper.
                        getEntity(result,CommoditySkuBean.class);
                // Missing spec lists or an empty SKU list hide the SKU row and its divider and
                // leave mSpecBean null; the click handlers test the same SKU list before using
                // mSpecBean.
                if (mCommoditySkuBean == null||mCommoditySkuBean.getSpec_lists()==null
                        ||mCommoditySkuBean.getSku()==null||mCommoditySkuBean.getSku().size()==0){
                    rlytSku.setVisibility(View.GONE);
                    viewSku.setVisibility(View.GONE);
                    return;
                }

                // Reshaped into the form SpecSelectFragment takes and kept for every later opening
                // of the dialog.
                mSpecBean=mCommoditySkuBean.beanToSpecBean(mCommoditySkuBean);

            }

            @Override
            public void onError(int errCode, String msg) {
                toast(msg);
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
        });

    }
    /***
     * 获取商品详情
     */
    private void getCommodityDetail() {
        // Sends the user id along with goods_id; the answer's collect flag and cart count are read
        // below.
        BaseOkHttpClient.newBuilder()
                .addParam("goods_id", mCommodityId)
                .addParam("user_id", KaWaZhiBoApplication.mPreferenceProvider.getUId())
                .url(NetUrlUtils.GET_COMMODITY_DETAIL).json().post()
                .build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(msg);
                    return;
                }
                mCommodityDetail = ParseJsonHelper.getEntity(result, CommodityDetailBean.class);
                // A body that does not parse closes the screen, and this also happens during the
                // badge-only refresh.
                if (mCommodityDetail == null) {
                    finish();
                    return;
                }
                // Set by addToCart after a successful add. In this case only the badge is updated
                // and the rest of the page keeps its content. The flag is cleared here, so a later
                // answer does a full fill again; an empty result returns above and leaves the flag
                // set.
                if (mIsJustRefreshCartCount){
                    mIsJustRefreshCartCount=false;
                    int cartCount = Arith.strToInt(mCommodityDetail.getCart());
                    // The badge is only made visible for a positive count, e.g. a cart value of
                    // "3" shows 3, and a count of 0 leaves the badge as it was.
                    if (cartCount > 0) {
                        rlytMsg.setVisibility(View.VISIBLE);
                        tvCartCount.setText("" + cartCount);
                    }
                    return;
                }
                mCommodityDetailBean=mCommodityDetail;
                List<String> images = mCommodityDetail.getImages();
                // A null or empty image list hides the banner instead of starting it with nothing.
                if (images == null || images.size() == 0) {
                    banner.setVisibility(View.GONE);
                } else {
                    setAdBanner(images);
                }
                /**
                 * 商品名字
                 */
                tvCommodityName.setText(mCommodityDetail.getName());

                // The market price is shown with a yuan sign and a space in front, e.g. 99.00
                // appears as ¥ 99.00.
                tvPrice.setText("¥ " + mCommodityDetail.getMarket_price());
                String cart = mCommodityDetail.getCart();

                // Same positive-only rule as the refresh branch; an empty cart string skips
                // parsing altogether.
                if (!TextUtils.isEmpty(cart)) {
                    int cartCount = Arith.strToInt(cart);
                    if (cartCount > 0) {
                        rlytMsg.setVisibility(View.VISIBLE);
                        tvCartCount.setText("" + cartCount);
                    }
                }

                /**
                 *   月销量   退货
                 */
                String sellNumberStr = getString(R.string.text_month_sale) + mCommodityDetail.getSales_sum();

                // A flag of 1 appends the returns label after three spaces, e.g. month-sale label,
                // then 120, then the returns label; any other value leaves only the sales text.
                if (mCommodityDetail.getIs_return_goods() == 1) {
                    sellNumberStr += "   " + getString(R.string.text_return_goods);
                }
                tvSellNumber.setText(sellNumberStr);


                /**
                 *  评论数量
                 */
                tvCommentNumber.setText("(" +
                        mCommodityDetail.getComment_count() + ")");

                /**
                 * 是否收藏此商品
                 */
                int collect = mCommodityDetail.getUser_goods_type();//0：未收藏  1:收藏
                // Only 1 shows the filled icon; every other value shows the empty one.
                if (collect == 1) {
                    imgCollect.setImageResource(R.mipmap.icon_collected);
                } else {
                    imgCollect.setImageResource(R.mipmap.icon_collect);
                }

                CommentBean evaluate = mCommodityDetail.getEvaluate();
                // A review is shown only when it carries a user id; otherwise the review block
                // keeps its layout visibility.
                if (evaluate != null && !TextUtils.isEmpty(evaluate.getUser_id())) {
                    llytComment.setVisibility(View.VISIBLE);
                    tvPeopleName.setText(evaluate.getNickname());
                    tvTime.setText(evaluate.getCreate_time());
                    ImageUtils.getPic(evaluate.getAvatar(), imgHead,
                            mContext, R.drawable.image_placeholder);
                    // The star text is parsed and then clamped to 0..5 before it reaches the bar,
                    // e.g. "6" gives 5 and "-1" gives 0. The bar is disabled so the shown rating
                    // cannot be changed.
                    float star = Arith.strToFloat(evaluate.getStar());
                    if (star > 5) {
                        star = 5;
                    } else if (star < 0) {
                        star = 0;
                    }
                    starBar.setStarMark(star);
                    starBar.setEnabled(false);
                    tvComment.setText(evaluate.getContent());
                    List<String> thumb = evaluate.getThumb();
                    int width = ScreenUtils.getScreenWidth();
                    // Cleared first so a repeated full load does not stack a second set of
                    // thumbnails.
                    flexlayoutPhoto.removeAllViews();
                    if (thumb != null && thumb.size() > 0) {
                        int size = thumb.size();
                        for (int i = 0; i < size; i++) {
                            ImageView imageView = new ImageView(mContext);
                            // Three square thumbnails per row share the screen width minus 120dp,
                            // e.g. a 1080 px screen at density 3 gives (1080 - 360) / 3 = 240 px
                            // each, plus 10dp right and top margins.
                            int imgWidth = (width - SizeUtils.dp2px(120)) / 3;
                            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(imgWidth, imgWidth);
                            lp.rightMargin = SizeUtils.dp2px(10);
                            lp.topMargin = SizeUtils.dp2px(10);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(lp);
                            // Inserting at index 0 puts each new view in front, so the thumbnails
                            // appear in reverse list order.
                            flexlayoutPhoto.addView(imageView, 0);
                            ImageUtils.getPic(thumb.get(i), imageView, mContext, R.drawable.image_placeholder);
                        }
                    }

                }
                /**
                 * 详情信息
                 */
                String body = mCommodityDetail.getBody();
                // The intro text view is only switched on when there is body text; otherwise it
                // keeps its layout visibility.
                if (!TextUtils.isEmpty(body)) {
                    tvDetailIntro.setVisibility(View.VISIBLE);
                    tvDetailIntro.setText(body);
                }

                List<String> detail_images = mCommodityDetail.getDetail_images();
                // Cleared so a repeated full load replaces the detail images rather than appending
                // to them.
                llytDetailImgs.removeAllViews();

                if (detail_images != null && detail_images.size() > 0) {
                    int size = detail_images.size();
                    for (int i = 0; i < size; i++) {
                        String url = detail_images.get(i);
                        ImageView imageView = new ImageView(CommodityDetailActivity.this);
                        // Full-width, wrap-content views with adjustViewBounds let each detail
                        // image take the height its aspect ratio gives.
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams);
                        imageView.setAdjustViewBounds(true);
                        ImageUtils.getPic(url, imageView, mContext, R.drawable.image_placeholder);
                        llytDetailImgs.addView(imageView);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                toast(msg);
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
        });

    }

    /**
     * 设置轮播数据
     */
    private void setAdBanner(List<String> imageUrls) {

        // The banner is made square, as wide and as tall as the screen; GlideImageLoader sizes
        // each page the same way.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ScreenUtils.getScreenWidth();
        banner.setLayoutParams(layoutParams);
        banner.setImages(imageUrls);
        //设置指示器样式
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            // Taps on a banner page are accepted and ignored.
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Three fixed tabs, for item, comments and detail, are titled from string resources; their
     * icon ids are 0.
     */
    private void initTabCategory() {
        List<HomeTabEntityBean> tabEntityBeans = new ArrayList<>();
        tabEntityBeans.add(new HomeTabEntityBean(getString(R.string.text_commodity)));
        tabEntityBeans.add(new HomeTabEntityBean(getString(R.string.text_comment_1)));
        tabEntityBeans.add(new HomeTabEntityBean(getString(R.string.text_commodity_detail_1)));

        for (final HomeTabEntityBean bean : tabEntityBeans) {
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return bean.getTitle();
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabCategory.setTabData(mTabEntities);
        tabCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 jumps to the top, while tabs 1 and 2 smooth-scroll to the stored offsets
                // of the comment row and the detail title.
                if (position == 0) {
                    scrollRoot.fullScroll(ScrollView.FOCUS_UP);
                } else if (position == 1) {
                    scrollRoot.smoothScrollTo(0, mCommentViewTopY);
                } else if (position == 2) {
                    scrollRoot.smoothScrollTo(0, mWebViewTopY);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Re-read on every focus change, whether focus is gained or lost, so a layout that has
        // grown after images load is used from the next change on.
        mCommentViewTopY = rlytComment.getTop();

        mWebViewTopY = tvDetail.getTop();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop; the null checks cover a banner field
        // that was never bound.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @OnClick({R.id.tv_buy_now, R.id.rlyt_comment,
            R.id.rlyt_sku, R.id.rl_back,R.id.tv_add_cart,
            R.id.llyt_shop, R.id.llyt_chat, R.id.ctryt_cart, R.id.img_collect})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_add_cart:
                //商品详情加入购物车
                if (!LoginCheckUtils.checkUserIsLogin(this)) {
                    // Users who are not logged in are sent to login and nothing else happens; the
                    // same rule guards collecting, buying and chat.
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // Without SKUs the item goes to the cart at once with quantity 1 and an empty SKU
                // key; with SKUs the dialog opens, and its add-cart callback sends the chosen comb
                // id.
                if (mCommoditySkuBean == null|| mCommoditySkuBean.getSku()==null
                        ||mCommoditySkuBean.getSku().size()<=0){
                    addToCart(1,"");
                }else{
                    String thumb = mCommoditySkuBean.getGoods_info().getThumb();
                    showSkuDialog(mSpecBean,thumb);
                }

                break;
            case R.id.img_collect:
                if (!LoginCheckUtils.checkUserIsLogin(this)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // There is nothing to toggle until the full detail has loaded.
                if (mCommodityDetailBean == null) {
                    return;
                }
                // A current flag of 0 asks goCollectCommodity to mark the item collected (1); any
                // other value asks it to clear the mark (0).
                int is_collect = mCommodityDetailBean.getUser_goods_type();
                //未收藏则收藏，已收藏则取消收藏
                if (is_collect == 0) {
                    goCollectCommodity(1);
                } else {
                    goCollectCommodity(0);
                }
                break;
            case R.id.ctryt_cart:
                //回到首页并切换到购物车页
                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setStateMessage(StateMessage.SWITCH_PAGE);
                    messageEvent.setObject(2);
                    EventBus.getDefault().post(messageEvent);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rlyt_comment:
                //商品评论列表
                bundle = new Bundle();
                bundle.putString("commodity_id", mCommodityId);
                ActivityUtils.startActivity(bundle, CommentListActivity.class);
                break;

            case R.id.rlyt_sku:
                //规格
                if (mCommoditySkuBean==null||mCommoditySkuBean.getSku()==null||mCommoditySkuBean.getSku().size()<=0){
                    return;
                }
                // The thumbnail comes from goods_info of the spec answer and is passed to the
                // dialog together with mSpecBean.
                String thumb = mCommoditySkuBean.getGoods_info().getThumb();
                showSkuDialog(mSpecBean,thumb);
                break;
            case R.id.tv_buy_now:
                //立即购买
                if (!LoginCheckUtils.checkUserIsLogin(this)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if (mCommoditySkuBean == null|| mCommoditySkuBean.getSku()==null
                        ||mCommoditySkuBean.getSku().size()<=0){
                    // Without SKUs the order screen gets quantity 1, an empty SKU id and name, and
                    // price 0.
                    goToBuy(1,"","",0);
                }else{
                    String specThumb = mCommoditySkuBean.getGoods_info().getThumb();
                    showSkuDialog(mSpecBean,specThumb);
                }

                break;

            case R.id.llyt_shop:
                //本店
                if (mCommodityDetail == null) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("anchor_id", mCommodityDetail.getUid());
                ActivityUtils.startActivity(bundle, AnchorShopActivity.class);
                break;
            case R.id.llyt_chat:
                //聊天
                if (!LoginCheckUtils.checkUserIsLogin(this)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if (mCommodityDetailBean == null) {
                    return;
                }

                // The chat peer id is the item owner's uid behind the fixed prefix. The shop name
                // and avatar label the peer, and the user's own photo is passed last.
                String chatUId = "qicheng-" + mCommodityDetailBean.getUid();
                HyphenateHelper.callChatIM(mContext, ChatActivity.class,
                        chatUId, mCommodityDetailBean.getShop_name(),
                        mCommodityDetailBean.getAvatar(), KaWaZhiBoApplication.mPreferenceProvider.getPhoto());
                break;
        }
    }

    private void showSkuDialog(SpecBean specBean,String thumb){
        // Opens the spec dialog with the given thumbnail and SpecBean; the image listener loads
        // each picture the dialog asks for with the page's placeholder.
        SpecSelectFragment.showDialog(this,thumb, specBean)
                .setShowGoodImgListener(new ShowGoodImgListener() {
                    @Override
                    public void displayImg(ImageView ivGoodImg, String imgUrl) {
                        ImageUtils.getPic(imgUrl,ivGoodImg,
                                CommodityDetailActivity.this,R.drawable.image_placeholder);
                    }
                })
                .setSubmitSpecCombListener(new SubmitSpecCombListener() {

                    @Override
                    public void onSubmit(SpecBean.CombsBean bean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> membersEntity) {
                        LogUtils.e("选择====描述：" + bean.getDesc() + "----数量：" + num + "==id："+bean.getComb());
                        //点击立即购买
                        if (!LoginCheckUtils.checkUserIsLogin(CommodityDetailActivity.this)) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            return;
                        }

                        // The chosen comb id, description and price go to the order screen as
                        // sku_id, sku_name and sku_price.
                        goToBuy(num,bean.getComb(),bean.getDesc(),bean.getPrice());
                    }

                    @Override
                    public void onAddCart(SpecBean.CombsBean bean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> membersEntity) {
                        LogUtils.e("选择====描述：" + bean.getDesc() + "----数量：" + num + "==id："+bean.getComb());
                        //点击加入购物车
                        if (!LoginCheckUtils.checkUserIsLogin(CommodityDetailActivity.this)) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            return;
                        }
                        // Adds the chosen quantity under the chosen comb id.
                        addToCart(num,bean.getComb());
                    }
                });

    }

    /**
     * 跳转确认订单
     *
     * @param num     购买数量
     * @param skuId   规格id
     * @param skuName 规格描述
     * @param price   规格价格
     */
    private void goToBuy(int num, String skuId, String skuName,double price) {
        // Carries the quantity, SKU and whole detail bean to the order confirmation screen.
        // from_where 1 marks this entry point. Nothing is ordered before the detail has arrived.
        if (mCommodityDetailBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("from_where", 1);//是从商品详情过来的
        bundle.putInt("goods_counts", num);
        bundle.putString("sku_id", skuId);
        bundle.putString("sku_name", skuName);
        bundle.putDouble("sku_price", price);
        bundle.putSerializable("commodity_list", mCommodityDetailBean);
        ConfirmOrderActivity.startConfirmOrderActivity(bundle);
    }

    /**
     * 加入购物车
     */
    private void addToCart(int num,String skuId) {
        // A loading dialog covers the add request, and each of the three callbacks dismisses it.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .addParam("goods_id", mCommodityId)
                .addParam("key", skuId)
                .addParam("goods_number", num)
                .url(NetUrlUtils.ADD_TO_CART).json().post()
                .build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
                // On success the server message is shown whether or not the result is empty.
                ToastUtils.showShort(msg);
                // The flag must be set before the re-fetch so that its answer only updates the
                // cart badge.
                mIsJustRefreshCartCount =true;
                getCommodityDetail();
            }

            @Override
            public void onError(int errCode, String msg) {
                toast(msg);
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
        });
    }

    /**
     * True between a successful cart add and the next parsed detail answer; the detail callback
     * reads it to choose the badge-only path.
     */
    boolean mIsJustRefreshCartCount=false;

    /**
     * 收藏商品
     */
    private void goCollectCommodity(final int type) {
        // type is not sent, because the request carries only goods_id; type only decides which
        // flag and icon are applied locally after success.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .addParam("goods_id", mCommodityId)
                .url(NetUrlUtils.COMMODITY_COLLECT).json().post()
                .build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
                // An empty result shows the message and leaves the icon and flag unchanged.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(msg);
                    return;
                }
                ToastUtils.showShort(msg);
                if (type == 1) {
                    // The local flag is updated so the next tap asks for the opposite action
                    // without reloading the detail.
                    mCommodityDetailBean.setUser_goods_type(1);
                    imgCollect.setImageResource(R.mipmap.icon_collected);
                } else {
                    imgCollect.setImageResource(R.mipmap.icon_collect);
                    mCommodityDetailBean.setUser_goods_type(0);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                toast(msg);
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(CommodityDetailActivity.this);
            }
        });
    }


    /**
     * 图片加载
     */
    private class GlideImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner page is center-cropped into a screen-width square. path is cast to
            // String, so the banner must be given URL strings, which setAdBanner does.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenWidth()));
            ImageUtils.getPic((String) path, imageView,
                    context, R.drawable.image_placeholder);
        }
    }

}
