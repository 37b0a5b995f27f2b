package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.AnchorShopInfoBean;
import com.ixvera.qichenglive.bean.CommoditySimpleBean;
import com.ixvera.qichenglive.bean.MultiItemShopBean;
import com.ixvera.qichenglive.ui.CommodityDetailActivity;
import com.ixvera.qichenglive.widget.ChildRecyclerView;
import com.ixvera.qichenglive.widget.MyLinearLayoutManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Builds the rows of an anchor's shop page from MultiItemShopBean items, choosing each row's
 * layout by the item's type value from 1 to 4. For type 1, convert creates a vertical child list
 * with its own AnchorShopCommodityAdapter over the item's commodities. For type 3, it fills a live
 * or playback card from the item's playback bean. Tapping a commodity in the child list opens
 * CommodityDetailActivity with that commodity's id. A tap on a type-3 image is only registered as
 * a child click, for whatever child click listener the owner sets on this adapter.
 */
public class AnchorShopAdapter extends BaseMultiItemQuickAdapter<MultiItemShopBean, BaseViewHolder> {
    Context mContext;

    public AnchorShopAdapter(List<MultiItemShopBean> data, Context context) {
        super(data);
        // Maps item type values to row layouts; getItemType of every item must return one of these
        // four values.
        addItemType(1, R.layout.layout_child_recyclerview);
        addItemType(2, R.layout.item_wonderful_playback);
        addItemType(3, R.layout.item_anchor_shop_live);
        addItemType(4, R.layout.layout_view_no_data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemShopBean item) {
        // Only types 1 and 3 fill data here; rows of types 2 and 4 show their layouts as inflated.
        switch (item.getItemType()) {
            case 1:
                //嵌套的
                ChildRecyclerView childRecyclerView = helper.getView(R.id.rlv_child);
                MyLinearLayoutManager linearLayoutManager_child = new MyLinearLayoutManager(mContext);
                linearLayoutManager_child.setOrientation(LinearLayoutManager.VERTICAL);
                // Turning off nested scrolling keeps the child list from taking scroll gestures
                // away from the outer list.
                childRecyclerView.setNestedScrollingEnabled(false);
                childRecyclerView.setLayoutManager(linearLayoutManager_child);
                List<CommoditySimpleBean> commodityBeanList = item.getList();
                if (commodityBeanList != null && commodityBeanList.size() >= 0) {
                    // More than two commodities fixes the child list at 200dp, so it scrolls
                    // inside that space. Two or fewer wrap their content; for example, three items
                    // give 200dp and two items give wrap content.
                    if (commodityBeanList != null && commodityBeanList.size() > 2) {
                        childRecyclerView.getLayoutParams().height = SizeUtils.dp2px(200);
                    } else {
                        childRecyclerView.getLayoutParams().height =
                                ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // A new child adapter is made on every bind, over the item's own commodity
                    // list.
                    AnchorShopCommodityAdapter commodityAdapter = new AnchorShopCommodityAdapter(R.layout.item_commodity_anchor_shop, commodityBeanList, mContext);
                    // The child adapter raises this for views it registers with
                    // addOnClickListener, here the llyt_item row of each commodity.
                    commodityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            // position indexes the same list the child adapter shows, so the id is
                            // the tapped commodity's, sent under the key "commodity_id".
                            bundle.putString("commodity_id", commodityBeanList.get(position).getId());
                            ActivityUtils.startActivity(bundle, CommodityDetailActivity.class);
                        }
                    });
                    childRecyclerView.setAdapter(commodityAdapter);
                }

                break;
            case 2:
                break;
            case 3:
                AnchorShopInfoBean.PlayBackBean.ListsBean live = item.getPlayBackBean();
                if (live != null) {
                    helper.setText(R.id.tv_live_title, live.getTitle());
                    helper.setText(R.id.tv_time, live.getStart_time_text());
                    // Joins the view count, the observe label, a " | " separator, the goods count
                    // and the treasure label into one line.
                    helper.setText(R.id.tv_observer_treasure_count, live.getView_number() + mContext.getString(R.string.text_observ) + " | " + live.getGoods_number() + mContext.getString(R.string.text_treasure));
                    ImageUtils.getPic(live.getThumb(), helper.getView(R.id.img_photo), mContext, R.drawable.image_placeholder);
                    // Makes img_photo raise this adapter's child click callback, which the owning
                    // screen handles.
                    helper.addOnClickListener(R.id.img_photo);
                }
                break;
        }

    }
}
