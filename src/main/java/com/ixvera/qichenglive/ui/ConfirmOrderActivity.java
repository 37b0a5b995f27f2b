/*
 * Runs the order confirmation screen for goods arriving either from the shopping cart or from a
 * single product's detail page, and turns both into the same list of shop groups holding cart
 * lines. initData reads the launch extras, draws the lines, shows item count, freight and totals,
 * wires the payment result callbacks and loads the user's addresses to preselect one. Pressing
 * submit needs an address id; it then creates an order on the server (cart or direct-buy endpoint)
 * unless an order number is already cached, and passes the order number to goSubmit. goSubmit
 * fetches payment data for the chosen method and hands it to the Alipay or WeChat SDK. The outcome
 * comes back through the Handler or the shared pay listener, and success opens the pay-success
 * screen.
 */
package com.ixvera.qichenglive.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.AddressBean;
import com.ixvera.qichenglive.bean.CommodityDetailBean;
import com.ixvera.qichenglive.bean.CreatOrderSuccessBean;
import com.ixvera.qichenglive.bean.PayBean;
import com.ixvera.qichenglive.bean.PaySuccessBean;
import com.ixvera.qichenglive.bean.ShopCartBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.interfaces.PayResultListener;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.utils.PayListenerUtils;
import com.ixvera.qichenglive.widget.RoundedImagView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.center_title)
    TextView centerTitle;

    /**
     * Delivery address card: the name, phone and detail views are filled by getAddressList or
     * onActivityResult, and the prompt view is shown only when no address could be picked.
     */
    @BindView(R.id.tv_please_select_addr)
    TextView tvPleaseSelectAddr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rlyt_address)
    RelativeLayout rlytAddress;
    /**
     * Payment method rows; the click handler keeps at most one of these checkboxes checked and
     * mirrors the choice into payWay.
     */
    @BindView(R.id.check_alipay)
    CheckBox checkAlipay;
    @BindView(R.id.llyt_alipay)
    LinearLayout llytAlipay;
    @BindView(R.id.check_wechat)
    CheckBox checkWechat;
    @BindView(R.id.llyt_wechat_pay)
    LinearLayout llytWechatPay;

    /**
     * Container that receives one inflated shop-group view per non-empty ShopCartBean from
     * addCommodityToUI.
     */
    @BindView(R.id.llyt_commodity)
    LinearLayout llytCommodity;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Third payment checkbox; it is cleared whenever the Alipay or WeChat row is chosen.
     */
    @BindView(R.id.llyt_paypal)
    LinearLayout llyt_paypal;
    @BindView(R.id.check_paypal)
    CheckBox check_paypal;


    //从哪儿进来的type，0，购物车进来，1，直接购买进来
    public static final String INTENT_BUNDLE_KEY_FROM = "from_where";
    //提交订单的一些必需数据
    public static final String INTENT_BUNDLE_KEY_COMMODITY_LIST = "commodity_list";
    /**
     * Direct-buy extras: quantity, chosen spec id and name, and spec price; a price of 0 or less
     * means the product's own market price is used.
     */
    public static final String INTENT_BUNDLE_KEY_COUNT = "goods_counts";
    public static final String INTENT_BUNDLE_KEY_SKU_ID = "sku_id";
    public static final String INTENT_BUNDLE_KEY_SKU_NAME = "sku_name";
    public static final String INTENT_BUNDLE_KEY_SKU_PRICE = "sku_price";

    /**
     * Used as Message.what when the Alipay thread posts its result to mHandler.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    IWXAPI api;
    /**
     * The groups that are both drawn and submitted; in direct-buy mode it holds one synthetic
     * group with one line, so submit code can treat both modes alike.
     */
    List<ShopCartBean> mShopCartBeaList = new ArrayList<>();
    List<ShopCartBean> ShopCarBeanList;

    int mFrom = 0;//0,购物车，1，商品详情
    /**
     * Read twice: sent as pay_method in goSubmit and used again in its onSuccess to choose the
     * SDK, so 1 leads to alipay and 2 to wxpay.
     */
    int payWay = 1; //1,支付宝，2，微信

    int mGoodsCount = 1;
    String mSkuId = "";
    String mSkuName = "";
    String mAddressId = "";
    double mSkuPrice = 0.0;
    /**
     * Filled from the create-order response; once non-empty, pressing submit again skips order
     * creation and goes straight to goSubmit with this number.
     */
    String mOrderNumber = "";//订单编号
    /**
     * Paid amount from the create-order response, shown on the success screen.
     */
    String mOrderMoney = "";//订单金额

    /**
     * Only set in direct-buy mode, where it is the single line built from the product detail.
     */
    ShopCartBean.CartListBean shopBean;
    CommodityDetailBean mCommodityDetailBean;
    PaySuccessBean paySuccessBean;

    /**
     * Launches this screen with the caller's bundle, which must carry the from_where int and the
     * matching extras read in initData.
     */
    public static void startConfirmOrderActivity(Bundle bundle) {
        ActivityUtils.startActivity(bundle, ConfirmOrderActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Reads the launch extras and fills the screen; with no extras nothing is drawn and neither
     * the pay callbacks nor the address request are set up.
     */
    @Override
    protected void initData() {
        setThemeColorWhite();

        centerTitle.setText(R.string.text_confirm_order);

        Intent intent = getIntent();
        if (null != intent && null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();
            // A missing from_where key reads as 0, so such a launch is treated as a cart checkout.
            mFrom = bundle.getInt(INTENT_BUNDLE_KEY_FROM);
            if (0 == mFrom) {//购物车进来状态，显示集合列表，初始化数据
                // In cart mode the serialized extra is a List of ShopCartBean; it is cast without
                // element checks.
                List list = (List) bundle.getSerializable(INTENT_BUNDLE_KEY_COMMODITY_LIST);
                ShopCarBeanList = (List) bundle.getSerializable(INTENT_BUNDLE_KEY_COMMODITY_LIST);
                //过滤掉不符合条件的参数
                if (null == list || list.size() == 0) {
                    finish();
                    return;
                }

                mShopCartBeaList = list;

                //add commodity to list layout
                addCommodityToUI();

                // Recomputes totals for display: item count counts cart lines, not units, and
                // freight is summed once per line regardless of quantity. Example: lines (2 x
                // "10.5", postage "3") and (1 x "4", postage "0") give itemCount 2, money 25.0,
                // freight 3.0.
                List<ShopCartBean> listBeans = mShopCartBeaList;
                List<ShopCartBean.CartListBean> goods;
                double money = 0;
                ShopCartBean shopBean;
                int itemCount = 0;
                double freightTotal = 0;
                for (int i = 0, l = listBeans.size(); i < l; i++) {
                    shopBean = listBeans.get(i);
                    goods = shopBean.getCartList();
                    if (goods.size() > 0) {
                        for (int j = 0, k = goods.size(); j < k; j++) {
                            itemCount = itemCount + 1;
                            ShopCartBean.CartListBean cartListBean = goods.get(j);
                            freightTotal = Arith.add(freightTotal, Arith.strToDouble(cartListBean.getPostage()));
                            money = Arith.add(money, Arith.mul(cartListBean.getGoods_number(), Arith.strToDouble(cartListBean.getMarket_price())));
                        }
                    }
                }


                //订单的这个地方需要计算，item数量，运费，以及总价
                tvFreight.setText(freightTotal + "");
                // Overwrites the subtotal and total that addCommodityToUI just wrote, here without
                // a space after the currency sign.
                tvSubtotal.setText(String.format(getString(R.string.text_sub_total), itemCount + "", "¥" + money));
                // The total adds freight to the goods sum; in the example above it becomes 28.0.
                money = Arith.add(money, freightTotal);
                tvMoney.setText("¥" + money);

            } else if (1 == mFrom) {//商品详情过来
                mCommodityDetailBean = (CommodityDetailBean) bundle.getSerializable(INTENT_BUNDLE_KEY_COMMODITY_LIST);
                mGoodsCount = bundle.getInt(INTENT_BUNDLE_KEY_COUNT);
                mSkuId = bundle.getString(INTENT_BUNDLE_KEY_SKU_ID);
                mSkuName = bundle.getString(INTENT_BUNDLE_KEY_SKU_NAME);
                mSkuPrice = bundle.getDouble(INTENT_BUNDLE_KEY_SKU_PRICE);
                //数据处理，将单商品数据转换成购物车数据
                ShopCartBean data;
                // Wraps the single product in one ShopCartBean with one CartListBean so
                // addCommodityToUI and the submit id loop can work on it unchanged.
                List<ShopCartBean> shopCartList = new ArrayList<>();
                data = new ShopCartBean();
                data.setAvatar("");
                data.setShop_name("");

                List<ShopCartBean.CartListBean> goods = new ArrayList<>();
                shopBean = new ShopCartBean.CartListBean();
                shopBean.setId(mCommodityDetailBean.getId());
                shopBean.setGoods_number(mGoodsCount);
                shopBean.setGoods_thumb(mCommodityDetailBean.getThumb());
                shopBean.setGoods_name(mCommodityDetailBean.getName());
                // A positive spec price replaces the market price both in the line and in the
                // detail bean, so the subtotal below uses the spec price too.
                if (mSkuPrice > 0) {
                    shopBean.setMarket_price(mSkuPrice + "");
                    mCommodityDetailBean.setMarket_price(mSkuPrice + "");
                } else {
                    shopBean.setMarket_price(mCommodityDetailBean.getMarket_price());
                }
                // A missing spec name becomes an empty string so the intro text view is never
                // given null.
                shopBean.setGoods_spec_value(mSkuName == null ? "" : mSkuName);
                goods.add(shopBean);
                data.setCartList(goods);
                shopCartList.add(data);
                mShopCartBeaList = shopCartList;

                addCommodityToUI();

                //订单的这个地方需要计算，item数量，运费，以及总价
                tvFreight.setText("¥" + mCommodityDetailBean.getPostage());
                // Subtotal is quantity times market price; e.g. 3 x "12.5" = 37.5, and with
                // postage "6" the total shown becomes 43.5. The item count here is always the text
                // "1".
                double subTotal = Arith.mul(mGoodsCount, Arith.strToDouble(mCommodityDetailBean.getMarket_price()));
                tvSubtotal.setText(String.format(getString(R.string.text_sub_total), "1", "¥" + subTotal));
                tvMoney.setText("¥" + Arith.add(subTotal, Arith.strToDouble(mCommodityDetailBean.getPostage())));

            }


            //设置支付信息
            onPayCallback = new OnPayCallback() {
                @Override
                public void paySuccess() {
                    PaySuccessBean bean = new PaySuccessBean();
                    bean.setOrder_sn(mOrderNumber);
                    bean.setPaid_money(mOrderMoney);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pay_success", bean);
                    ActivityUtils.startActivity(bundle, PaySuccessActivity.class);
                    // Closes the activities above MainActivity while keeping MainActivity, which
                    // removes this screen from the stack.
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                }

                @Override
                public void payCancel() {

                }

                @Override
                public void payFail() {

                }
            };
            // Registers a listener with the shared PayListenerUtils instance; results reported
            // through it are forwarded to onPayCallback.
            PayListenerUtils.getInstance(this).addListener(new PayResultListener() {
                @Override
                public void onPaySuccess() {
                    if (null != onPayCallback)
                        onPayCallback.paySuccess();
                }

                @Override
                public void onPayError() {
                    if (null != onPayCallback)
                        onPayCallback.payFail();
                }

                @Override
                public void onPayCancel() {
                    if (null != onPayCallback)
                        onPayCallback.payCancel();
                }
            });

            // The address request runs only once the branches above have finished, and only when
            // the launch carried extras.
            getAddressList();

        }

    }

    /**
     * Created as a field, so it binds to the thread that builds the activity; the Alipay worker
     * thread posts its result here so UI work and navigation run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_CODE_PAYMENT:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = map.get("resultStatus");
                    // "9000" is the only status treated as success; "4000" and every other value
                    // end in payFail.
                    if (resultStatus.equals("4000")) {
                        if (null != onPayCallback)
                            onPayCallback.payFail();
                    } else if (resultStatus.equals("9000")) {
                        if (null != onPayCallback)
                            onPayCallback.paySuccess();
                    } else {
                        if (null != onPayCallback)
                            onPayCallback.payFail();
                    }
                    break;
            }
        }
    };

    /**
     * add commodity to listLayout
     */
    private void addCommodityToUI() {
        // Inflates one shop-group view per ShopCartBean with at least one line and adds one
        // commodity row per line inside it. It also sums count and money, but both initData
        // branches replace the subtotal and total it writes right after calling it.
        double money = 0;
        int itemCount = 0;
        for (ShopCartBean bean : mShopCartBeaList) {
            // Inflated with no parent so the view can be added to a container by hand below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_shop_cart, null, false);
            List<ShopCartBean.CartListBean> list = bean.getCartList();
            // Groups whose line list is null or empty add no view and add nothing to the totals.
            if (null != list && list.size() != 0) {
                //店铺
                LinearLayout llytShop = view.findViewById(R.id.layout_shop);
                TextView tvShopName = view.findViewById(R.id.tv_shop_name);
                ImageView ivUserHead = view.findViewById(R.id.iv_user_head);
                ImageView img_next = view.findViewById(R.id.img_next);
                img_next.setVisibility(View.GONE);
                // The shop header is hidden when the group has no shop id; the synthetic
                // direct-buy group sets only avatar and shop name.
                if (TextUtils.isEmpty(bean.getShop_id())) {
                    llytShop.setVisibility(View.GONE);
                } else {
                    llytShop.setVisibility(View.VISIBLE);
                    // Clears the avatar's left margin on the shared item layout for this screen.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivUserHead.getLayoutParams();
                    params.leftMargin = 0;
                    ivUserHead.setLayoutParams(params);
                    ImageUtils.getPic(bean.getAvatar(), ivUserHead, mContext, R.drawable.image_placeholder);
                    tvShopName.setText(bean.getShop_name());
                }


                //商品
                LinearLayout llytCommodity = view.findViewById(R.id.llyt_commodity);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ShopCartBean.CartListBean cartListBean = list.get(i);
                    itemCount = itemCount + 1;
                    // Line cost is quantity times parsed market price, summed through Arith.
                    money = Arith.add(money, Arith.mul(cartListBean.getGoods_number(), Arith.strToDouble(cartListBean.getMarket_price())));
                    View commodityView = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_anchor_shop, null, false);

                    RoundedImagView iv_photo = commodityView.findViewById(R.id.iv_photo);
                    TextView tv_commodity_name = commodityView.findViewById(R.id.tv_commodity_name);
                    TextView tv_commodity_intro = commodityView.findViewById(R.id.tv_commodity_intro);
                    TextView tv_commodity_price = commodityView.findViewById(R.id.tv_commodity_price);
                    TextView tv_commodity_count = commodityView.findViewById(R.id.tv_commodity_count);


                    //数据设置
                    ImageUtils.getPic(cartListBean.getGoods_thumb(), iv_photo, mContext, R.drawable.image_placeholder);
                    tv_commodity_name.setText(cartListBean.getGoods_name());
                    tv_commodity_intro.setText(cartListBean.getGoods_spec_value());
                    tv_commodity_price.setText("¥" + cartListBean.getMarket_price());
                    tv_commodity_count.setVisibility(View.VISIBLE);
                    // Quantity is shown as "x" plus the number, e.g. "x2".
                    tv_commodity_count.setText("x" + cartListBean.getGoods_number());


                    llytCommodity.addView(commodityView);
                }

                // The group view is added to the screen-level container only after all its
                // commodity rows are in place.
                this.llytCommodity.addView(view);
            } else {
                continue;
            }

        }
        //替换总价格
        tvSubtotal.setText(String.format(getString(R.string.text_sub_total), itemCount + "", "¥ " + money));
        tvMoney.setText("¥ " + money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * interface  用于各种支付默认实现
     */
    public interface OnPayCallback {
        void paySuccess();

        void payCancel();

        void payFail();
    }

    /**
     * Null until initData sets it inside the extras branch; every caller checks for null first.
     */
    private OnPayCallback onPayCallback;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /***************************** 点击相关 ****************************/
    @OnClick({R.id.rlyt_address, R.id.llyt_alipay, R.id.btn_submit, R.id.llyt_wechat_pay, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyt_address://地址选择
            {
                Bundle bundle = new Bundle();
                bundle.putString("from_where", "order");
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtras(bundle);
                // Request code 100 is the one onActivityResult checks when the chosen address
                // comes back.
                startActivityForResult(intent, 100);
            }
            break;
            case R.id.llyt_alipay://支付宝
                // Tapping the already-selected row returns early so payWay and the checkboxes stay
                // as they are.
                if (checkAlipay.isChecked()) return;
                payWay = 1;
                checkAlipay.setChecked(true);
                checkWechat.setChecked(false);
                check_paypal.setChecked(false);
                break;
            case R.id.llyt_wechat_pay://微信
                if (checkWechat.isChecked()) return;
                payWay = 2;
                checkAlipay.setChecked(false);
                checkWechat.setChecked(true);
                check_paypal.setChecked(false);
                break;
            case R.id.btn_submit://提交订单
                //去支付
                if (TextUtils.isEmpty(mAddressId)) {
                    toast(getString(R.string.text_please_select_addr));
                    return;
                }
                // Joins the id of every line in every group with commas; ids 5 and 8 give "5,8"
                // once the trailing comma is removed.
                StringBuilder builder = new StringBuilder();
                List list;
                for (ShopCartBean bean : mShopCartBeaList) {
                    list = bean.getCartList();
                    for (Object o : list) {
                        builder.append(((ShopCartBean.CartListBean) o).getId()).append(",");
                    }
                }
                // No lines at all means no request is sent.
                if (builder.length() == 0) {
                    return;
                }
                // Drops the trailing comma left by the loop above.
                String itemIds = builder.deleteCharAt(builder.length() - 1).toString();
                if (0 == mFrom) {//将订单从购物车提交到后台
                    //如果订单号已经有了，直接进入支付环节
                    if (!StringUtils.isEmpty(mOrderNumber)) {
                        goSubmit(mOrderNumber);
                    } else
                        goToCreateOrderCart(itemIds, tvRemark.getText().toString().trim());
                } else if (1 == mFrom) {//将订单从商品详情页提交到后台
                    if (!StringUtils.isEmpty(mOrderNumber)) {
                        goSubmit(mOrderNumber);
                    } else
                        goToCreateOrder(mGoodsCount, mSkuId, itemIds, tvRemark.getText().toString().trim());
                }
                break;
            case R.id.rl_back://返回
                finish();
                break;

        }
    }


    /******************************** 相关 网络请求 ********************************/
    //商品
    private void goToCreateOrder(int num, String skuId, String goodsId, String remark) {
        // Creates a direct-buy order; goodsId is the joined line id string, which in this mode
        // holds the one product id. On success the order number and paid amount are stored before
        // goSubmit is called.
        BaseOkHttpClient.newBuilder()
                .addParam("goods_id", goodsId)
                .addParam("attr_ids", skuId)
                .addParam("goods_number", num)
                .addParam("address_id", mAddressId)
                .addParam("remark", remark)
                .url(NetUrlUtils.DETAIL_ORDER_GO_CREAT)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String content, String msg) {
                        // Empty content only shows the message; parsing still runs, and a null
                        // result shows the message again.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(msg);
                        }
                        CreatOrderSuccessBean successBean = ParseJsonHelper.getEntity(content, CreatOrderSuccessBean.class);
                        if (null != successBean) {
                            mOrderNumber = successBean.getOrder_sn();
                            mOrderMoney = successBean.getPay_money();

                            goSubmit(successBean.getOrder_sn());
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(ConfirmOrderActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(ConfirmOrderActivity.this);
                    }
                });
    }

    /**
     * Creates an order from cart lines, sending the joined line ids as cart_ids along with the
     * address id and remark. Success follows the same path as the direct-buy request: store the
     * number and amount, then start payment.
     */
    private void goToCreateOrderCart(String cartIds, String remark) {
        BaseOkHttpClient.newBuilder()
                .addParam("cart_ids", cartIds)
                .addParam("address_id", mAddressId)
                .addParam("remark", remark)
                .url(NetUrlUtils.CART_ORDER_GO_CREAT)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String content, String msg) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(msg);
                        }
                        CreatOrderSuccessBean successBean = ParseJsonHelper.getEntity(content, CreatOrderSuccessBean.class);
                        if (null != successBean) {
                            mOrderNumber = successBean.getOrder_sn();
                            mOrderMoney = successBean.getPay_money();

                            goSubmit(successBean.getOrder_sn());
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    //获取用户地址
    private void getAddressList() {
        // The loading dialog opened here is dismissed in each of this request's callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADDRESS_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        // A null parse result is turned into an empty list so the search below
                        // runs safely.
                        List<AddressBean> list = JSONUtils.jsonString2Beans(content, AddressBean.class);
                        int defaultPosition = 0;
                        AddressBean bean = null;
                        if (null == list) list = new ArrayList<>();
                        int j = list.size();
                        // Stops at the first address whose is_default is "1"; defaultPosition then
                        // equals its index. If none matches, the loop runs out with bean holding
                        // the last address and defaultPosition equal to the list size.
                        for (int i = 0; i < j; i++) {
                            bean = list.get(i);
                            if ("1".equals(bean.getIs_default())) {
                                break;
                            }
                            defaultPosition++;
                        }
                        // With no default address, the first one is used instead; e.g. three
                        // addresses and none default gives defaultPosition 3 == size, so
                        // list.get(0) is chosen. An empty list leaves bean null.
                        if (defaultPosition != 0 && defaultPosition == j) {
                            bean = list.get(0);
                        }

                        // The address id is stored as a string for the create-order request; the
                        // submit check relies on it being non-empty.
                        if (null != bean) {
                            mAddressId = bean.getId() + "";
                            tvName.setText(bean.getUser_name());
                            tvPhone.setText(bean.getUser_phone());
                            tvDetail.setText(bean.getUser_address());
                        } else {
                            // No address at all shows the prompt and leaves mAddressId empty, so
                            // submit stays blocked until one is picked.
                            tvPleaseSelectAddr.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.e(msg);
                        StyledDialogUtils.getInstance().dismissLoading(ConfirmOrderActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(e.getMessage());
                        StyledDialogUtils.getInstance().dismissLoading(ConfirmOrderActivity.this);
                    }
                });
    }

    //订单提交
    private void goSubmit(String orderSn) {
        // Asks the server for payment data for an existing order and the current payWay, then
        // hands the reply to the SDK matching payWay.
        BaseOkHttpClient.newBuilder()
                .addParam("pay_method", payWay + "")
                .addParam("order_sn", orderSn)
                .url(NetUrlUtils.ORDER_SUBMIT)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(ConfirmOrderActivity.this);
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(msg);
                            return;
                        }
                        // For Alipay the reply's "_string" field is passed on as the order info
                        // string; for WeChat the whole reply is parsed into a PayBean.
                        if (payWay == 1) {
                            alipay(JSONUtils.getNoteJson(content, "_string"));
                        } else if (payWay == 2) {
                            wxpay(JSONUtils.jsonString2Bean(content, PayBean.class));
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(ConfirmOrderActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(ConfirmOrderActivity.this);
                    }
                });
    }

    //微信支付 实现
    private void wxpay(PayBean bean) {
        // Registers the app with the WeChat SDK and copies each field of the server's PayBean into
        // a PayReq before sending it. The result is not returned here; this class only learns of
        // it through the shared pay listener.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();

        api.sendReq(request);
    }

    //支付宝支付 实现
    private void alipay(final String orderInfo) {
        // Runs the Alipay payV2 call on a new thread because it blocks while payment is in
        // progress; the result map is then posted to mHandler as a REQUEST_CODE_PAYMENT message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = REQUEST_CODE_PAYMENT;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (null != data) {
                if (null != data.getExtras()) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("lsaddress");
                    if (addressBean != null) {
                        tvPleaseSelectAddr.setVisibility(View.GONE);
                        mAddressId = addressBean.getId() + "";
                        tvName.setText(addressBean.getUser_name());
                        tvPhone.setText(addressBean.getUser_phone());
                        tvDetail.setText(addressBean.getUser_address());
                    }

                }
            }
        }
    }
}
