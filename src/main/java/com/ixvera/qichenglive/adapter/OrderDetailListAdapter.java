/*
 * Shows the goods of a shop order detail as rows: each row has the shop name and avatar on top and
 * a nested vertical list of that row's cart items below. Data comes in through setDatas,
 * appendToList or clear, and each of these ends with notifyDataSetChanged so the whole list
 * rebinds. onBindViewHolder hides the confirm and pay buttons and the status text, loads the
 * avatar, and then builds a fresh OrderListShopAdapter for the nested list. Taps on the confirm
 * button go to the optional OnButtonClickListener as onJudge with the row position.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.ShopOrderDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailListAdapter extends RecyclerView.Adapter<OrderDetailListAdapter.MyViewHolder> {

    private Context mContext;
    private List<ShopOrderDetailsBean.OrderGoodsBean> mList;
    private LayoutInflater mInflater;
    private OnButtonClickListener onButtonClickListener;

    public OrderDetailListAdapter(Context context) {
        mList = new ArrayList<>();
        this.mContext = context;
        if (mInflater == null) {
            this.mInflater = LayoutInflater.from(context);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Callback for the confirm button; onJudge receives the position the row was bound at.
     */
    public interface OnButtonClickListener {
        void onJudge(int position);
    }

    /**
     * Keeps the given list object itself rather than a copy, so later clear or appendToList calls
     * change the caller's list.
     */
    public void setDatas(List<ShopOrderDetailsBean.OrderGoodsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        if (null != mList)
            mList.clear();
        notifyDataSetChanged();
    }

    public void appendToList(List<ShopOrderDetailsBean.OrderGoodsBean> contents) {
        // A null batch is ignored and leaves both the list and the display unchanged.
        if (contents == null) {
            return;
        }
        mList.addAll(contents);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_orderdetail_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //数据赋值
        if (mList != null) {
            holder.tv_ordernum.setText(mList.get(position).getShop_name() + "");//店铺名
            // Both buttons and the status text are hidden on every bind, so rows on this screen
            // show only the shop header and the goods.
            holder.bt_okorder.setVisibility(View.GONE);
            holder.bt_gopay.setVisibility(View.GONE);
            holder.tv_stute.setVisibility(View.GONE);
            ImageUtils.getPic(mList.get(position).getAvatar(), holder.civ_user_photo, mContext, R.mipmap.ic_default_pic);
        }

        //确定收货点击
        holder.bt_okorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                // The position captured at bind time is passed on; if no listener is set, the tap
                // does nothing.
                onButtonClickListener.onJudge(position);
            }
        });

        /**
         *  数据列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A new layout manager and goods adapter are created on each bind, so a recycled holder
        // shows only the current row's cart list.
        holder.rlv_comment.setLayoutManager(layoutManager);
        OrderListShopAdapter goodsAdapter = new OrderListShopAdapter(mContext);
        goodsAdapter.setDatas(mList.get(position).getCartList());
        holder.rlv_comment.setAdapter(goodsAdapter);
        //具体订单
        goodsAdapter.setOnButtonClickListener(new OrderListShopAdapter.OnButtonClickListener() {
            // Item taps in the nested goods list are received but trigger nothing on this screen.
            @Override
            public void onClickItem(int position) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {
        RelativeLayout rl_click;
        Button bt_okorder;
        TextView tv_stute;
        TextView tv_ordernum;
        RecyclerView rlv_comment;
        TextView tv_realmoney;
        Button bt_gopay;
        CircleImageView civ_user_photo;

        public MyViewHolder(View view) {
            super(view);
            rl_click = view.findViewById(R.id.rl_click);
            bt_okorder = view.findViewById(R.id.bt_okorder);
            bt_gopay = view.findViewById(R.id.bt_gopay);
            tv_stute = view.findViewById(R.id.tv_stute);
            tv_ordernum = view.findViewById(R.id.tv_ordernum);
            rlv_comment = view.findViewById(R.id.rlv_comment);
            tv_realmoney = view.findViewById(R.id.tv_realmoney);
            civ_user_photo = view.findViewById(R.id.civ_user_photo);
        }
    }
}
