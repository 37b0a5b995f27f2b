/*
 * Lists the goods of one order as compact rows showing name, spec, price, quantity and thumbnail,
 * and serves as the nested list inside the order adapters. The parent adapter creates one per row,
 * passes the goods through setDatas and registers an OnButtonClickListener. A tap on a row's
 * clickable area forwards only the row position, and clear empties the held list in place and
 * rebinds.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.ShopAllOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListShopAdapter extends RecyclerView.Adapter<OrderListShopAdapter.MyViewHolder> {

    private Context mContext;
    private List<ShopAllOrderListBean.OrderGoodsBean> mList;
    private LayoutInflater mInflater;
    private OnButtonClickListener onButtonClickListener;

    public OrderListShopAdapter(Context context) {
        mList = new ArrayList<>();
        this.mContext = context;
        if (mInflater == null) {
            this.mInflater = LayoutInflater.from(context);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onClickItem(int position);
    }

    /**
     * Keeps the given list object, so a later clear empties the very list the parent row got from
     * its order bean.
     */
    public void setDatas(List<ShopAllOrderListBean.OrderGoodsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        if (null != mList)
            mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout_width and layout_height are not
        // applied and RecyclerView gives the row its layout manager's default params.
        View view = mInflater.inflate(R.layout.item_order_shop, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mList!=null){
            // Each field is joined to an empty string or a prefix, so a null value shows as the
            // text null. For example, a price of 12.5 shows as ¥ 12.5 and a quantity of 2 as X2.
            holder.tv_content.setText(mList.get(position).getGoods_name() + "");
            holder.tv_type.setText(mList.get(position).getGoods_spec_value() + "");
            holder.tv_money.setText("¥ " + mList.get(position).getShop_price() + "");
            holder.tv_num.setText("X" + mList.get(position).getGoods_number() + "");
        }

        holder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                // The listener gets only the index, with no goods bean attached.
                onButtonClickListener.onClickItem(position);
            }
        });
        // The thumbnail request passes ic_default_pic as the placeholder resource.
        ImageUtils.getPic(mList.get(position).getGoods_thumb(), holder.iv_icon, mContext, R.mipmap.ic_default_pic);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {
        TextView tv_money, tv_content, tv_type, tv_num;
        LinearLayout rl_click;
        ImageView iv_icon;

        public MyViewHolder(View view) {
            super(view);
            rl_click = view.findViewById(R.id.rl_click);
            tv_money = view.findViewById(R.id.tv_money);
            tv_content = view.findViewById(R.id.tv_content);
            tv_type = view.findViewById(R.id.tv_type);
            tv_num = view.findViewById(R.id.tv_num);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }
}
