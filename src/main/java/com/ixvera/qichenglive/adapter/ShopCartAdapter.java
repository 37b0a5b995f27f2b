/*
 * Renders a shopping cart grouped by shop, where each outer row is one shop with a check box and a
 * vertical container that holds one item_commodity_cart view per cart line. convert() resizes that
 * container to the line count, then rebinds each child from the matching line and wires its check
 * box, detail link and plus and minus buttons. Check state lives on the beans. The shop box sets
 * every line, a line box recomputes the shop flag, and both post notifyDataSetChanged and call
 * onCheck. The quantity buttons go through doNumLogic, which updates the shown number and the
 * bean, and then call onChange.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.ShopCartBean;
import com.ixvera.qichenglive.ui.CommodityDetailActivity;
import com.ixvera.qichenglive.widget.RoundedImagView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {
    /**
     * This field hides the inherited mContext, so image loading and inflation here use the context
     * passed to the constructor.
     */
    Context mContext;
    /**
     * The listener may be null, and every call site checks it before use.
     */
    OnItemNumberChangeListener mOnItemNumberChangeListener;

    public ShopCartAdapter(int layoutResId, @Nullable List<ShopCartBean> data, Context context, OnItemNumberChangeListener onItemNumberChangeListener) {
        super(layoutResId, data);
        mContext = context;
        mOnItemNumberChangeListener = onItemNumberChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCartBean item) {
        // The list is final because the click listeners below capture it and change its beans.
        final List<ShopCartBean.CartListBean> commodityBeanList = item.getCartList();
        // A shop with a null or empty cart list shows its name and picture alone, so a recycled
        // row keeps nothing of the shop it showed before.
        if (commodityBeanList == null || commodityBeanList.size() == 0) {
            helper.setText(R.id.tv_shop_name, item.getShop_name());
            ImageUtils.getPic(item.getAvatar(), helper.getView(R.id.iv_user_head),mContext,R.drawable.image_placeholder);
            // setGone with false hides the shop check box, since an empty shop has nothing to
            // select.
            helper.setGone(R.id.check_shop, false);
            ((LinearLayout) helper.getView(R.id.llyt_commodity)).removeAllViews();
            return;
        }
        CheckBox shopCheckBox = helper.getView(R.id.check_shop);
        // The box is made visible again because a recycled row may have hidden it in the empty
        // branch above.
        shopCheckBox.setVisibility(View.VISIBLE);
        shopCheckBox.setChecked(item.isChecked());
        // Flips the shop flag and copies the new value to every line, so all lines follow the shop
        // box.
        shopCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = item.isChecked();
                item.setChecked(!checked);
                for (ShopCartBean.CartListBean commodityBean : commodityBeanList) {
                    commodityBean.setChecked(!checked);
                }

                LogUtils.e("listSize===="+commodityBeanList.size());

                // The refresh is posted to the main looper so that it runs after the current click
                // has been handled, not during it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                if(mOnItemNumberChangeListener!=null){
                    mOnItemNumberChangeListener.onCheck();
                }
            }
        });
        ImageUtils.getPic(item.getAvatar(), helper.getView(R.id.iv_user_head),mContext,R.drawable.image_placeholder);
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        LinearLayout layoutCommodity = helper.getView(R.id.llyt_commodity);
        if(commodityBeanList!=null && commodityBeanList.size()>0) {
            int childCount = layoutCommodity.getChildCount();
            final int listSize = commodityBeanList.size();
            if (listSize < childCount) {
                // Removes the first childCount - listSize rows, e.g. 5 rows and 3 lines removes
                // indices 1 and 0.
                for (int i = childCount - listSize-1; i >=0 ; i--) {
                    layoutCommodity.removeViewAt(i);
                }
            } else if (listSize > childCount) {
                // Adds the missing rows at the front. For example, 2 rows and 5 lines inflate 3
                // rows. With a null root the item layout's own root params are dropped, and
                // addView gives it default ones.
                for (int i = 0; i < listSize - childCount; i++) {
                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_cart, null, false);
                    layoutCommodity.addView(convertView, 0);
                }
            }
            // After resizing, the count should match listSize, and binding runs only when it does.
            if (layoutCommodity.getChildCount()==listSize){
                // Child i shows line i. Every text, check and listener is set again on each bind
                // because the child views are reused across shops.
                for (int i = 0; i < listSize; i++) {
                    final ShopCartBean.CartListBean finalCommodityBean= commodityBeanList.get(i);
                    final View childView=layoutCommodity.getChildAt(i);
                    RoundedImagView ivPhoto = childView.findViewById(R.id.iv_photo);
                    LinearLayout layoutItem = childView.findViewById(R.id.llyt_item);
                    TextView tvCommodityName = childView.findViewById(R.id.tv_commodity_name);
                    TextView tvCommodityIntro = childView.findViewById(R.id.tv_commodity_intro);
                    TextView tvCommodityPrice = childView.findViewById(R.id.tv_commodity_price);

                    TextView tvReduce = childView.findViewById(R.id.tv_reduce);
                    final TextView tvNumber = childView.findViewById(R.id.tv_num_edit);
                    TextView tvAdd = childView.findViewById(R.id.tv_add);
                    CheckBox checkBox = childView.findViewById(R.id.check_goods);

                    ImageUtils.getPic(finalCommodityBean.getGoods_thumb(), ivPhoto,mContext,R.drawable.image_placeholder);
                    tvCommodityName.setText(finalCommodityBean.getGoods_name());
                    tvCommodityIntro.setText(finalCommodityBean.getGoods_spec_value());
                    tvCommodityPrice.setText("¥"+finalCommodityBean.getMarket_price());
                    checkBox.setChecked(finalCommodityBean.isChecked());

                    // Opens the commodity detail screen, passing the line's goods id under
                    // "commodity_id".
                    layoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("commodity_id",finalCommodityBean.getGoods_id());
                            ActivityUtils.startActivity(bundle, CommodityDetailActivity.class);
                        }
                    });

                    // Flips this line's own flag first, so the scan below already sees the new
                    // value.
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean checked = finalCommodityBean.isChecked();
                            finalCommodityBean.setChecked(!checked);
                            // checkedCount counts checked lines until the first unchecked one; the
                            // shop is checked only if all listSize lines are, otherwise cleared.
                            int checkedCount = 0;
                            for (ShopCartBean.CartListBean commodityBean : commodityBeanList) {
                                if(!commodityBean.isChecked()){
                                    item.setChecked(false);
                                    break;
                                } else {
                                    checkedCount++;
                                }
                            }
                            // For example, with 3 lines all checked the count reaches 3 and the
                            // shop is checked. If the second line is unchecked, the loop stops at
                            // a count of 1 and the shop stays cleared.
                            if(checkedCount==listSize){
                                item.setChecked(true);
                            }
                            LogUtils.e("listSize===="+commodityBeanList.size());
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });

                            if(mOnItemNumberChangeListener!=null){
                                mOnItemNumberChangeListener.onCheck();
                            }
                        }
                    });

                    // doNumLogic runs before onChange, so the listener receives the bean with its
                    // new goods_number.
                    tvAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doNumLogic(finalCommodityBean, tvNumber, true);
                            if(mOnItemNumberChangeListener!=null){
                                mOnItemNumberChangeListener.onChange(finalCommodityBean);
                            }
                        }
                    });
                    tvReduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doNumLogic(finalCommodityBean, tvNumber, false);
                            if(mOnItemNumberChangeListener!=null){
                                mOnItemNumberChangeListener.onChange(finalCommodityBean);
                            }
                        }
                    });
                    // The number is written last from the bean, and doNumLogic reads it back from
                    // this text view, not from the bean.
                    tvNumber.setText("" + finalCommodityBean.getGoods_number());
                }
            }
        }else{
            layoutCommodity.removeAllViews();
        }
        // Shop name clicks go to the item child click listener. Empty shops return earlier and
        // never register it.
        helper.addOnClickListener(R.id.tv_shop_name);
    }

    /**
     * Works from the text shown, not the bean. Empty text becomes "1" and returns without changing
     * the bean. Adding has no upper limit, and reducing stops at 1, so 3 becomes 2 and 1 stays 1.
     * Text that is not a number makes Long.valueOf throw NumberFormatException.
     */
    private void doNumLogic(ShopCartBean.CartListBean commodityBean, TextView tvNum, boolean isAdd) {
        String showNum = tvNum.getText().toString().trim();
        if (TextUtils.isEmpty(showNum)) {
            tvNum.setText("1");
            return;
        }
        long currentNum = Long.valueOf(showNum);
        if (isAdd) {
            currentNum++;
        } else {
            if (currentNum > 1)
                currentNum--;
            else
                currentNum = 1;
        }
        tvNum.setText("" + currentNum);
        commodityBean.setGoods_number((int) currentNum);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids follow the position and not the shop in it.
        return position;
    }

    /**
     * onChange fires after a quantity button has updated the line, and onCheck fires after any
     * shop or line check change.
     */
    public interface OnItemNumberChangeListener{
        void onChange(ShopCartBean.CartListBean commodityBean);
        void onCheck();
    }
}
