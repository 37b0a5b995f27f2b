/*
 * Renders a page of shop orders as one section of a vlayout DelegateAdapter, placed by the
 * LayoutHelper passed to the constructor. Each row shows the order number, a total line built from
 * the goods count and the paid amount, and a status label. The numeric order status decides which
 * of five action buttons are visible; for status 9, the confirm status also takes part. Taps on
 * those buttons are forwarded, with the order and its position, to an optional
 * OnButtonClickListener that carries out the action. Each row also hosts a nested
 * OrderListShopAdapter whose item taps open OrderDetailActivity for that order's sn.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.ShopAllOrderListBean;
import com.ixvera.qichenglive.ui.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends DelegateAdapter.Adapter<OrderListAdapter.MyViewHolder> {

    private Context mContext;
    private List<ShopAllOrderListBean> mList;
    private LayoutInflater mInflater;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper; it decides how the
     * DelegateAdapter lays out this section.
     */
    private LayoutHelper mLayoutHelper;

    public OrderListAdapter(Context context, LayoutHelper layoutHelper) {
        mList = new ArrayList<>();
        this.mContext = context;
        if (mInflater == null) {
            this.mInflater = LayoutInflater.from(context);
        }
        this.mLayoutHelper = layoutHelper;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Implemented by the screen that owns the list; each method gets the order bound to the row
     * and its bind-time position, and the adapter does nothing beyond forwarding the tap.
     */
    public interface OnButtonClickListener {
        void onSureOrder(ShopAllOrderListBean data, int position);

        void onDeleteOrder(ShopAllOrderListBean data, int position);

        void onPayOrder(ShopAllOrderListBean data, int position);

        void onEvaluateOrder(ShopAllOrderListBean data, int position);

        void onApplyRefundOrder(ShopAllOrderListBean data, int position);
    }

    /**
     * Stores the caller's list object itself, so clear and appendToList later modify that same
     * list.
     */
    public void setDatas(List<ShopAllOrderListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        if (null != mList)
            mList.clear();
        notifyDataSetChanged();
    }

    public void appendToList(List<ShopAllOrderListBean> contents) {
        // A null batch is ignored; otherwise the orders are appended and the whole list is
        // rebound.
        if (contents == null) {
            return;
        }
        mList.addAll(contents);
        notifyDataSetChanged();
    }

    /**
     * vlayout asks each sub-adapter for its layout helper, and returning the constructor argument
     * lets the caller choose how this section is placed.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //数据赋值
        if (mList != null) {
            // The number line is the orderdetail_ordernum label, a space and sn. The total line
            // below joins orderlist_all, goods_number, orderlist_realname and real_money, so 3
            // goods paid as 59.9 read as those two labels around 3 and 59.9.
            holder.tv_ordernum.setText(mContext.getResources().getString(R.string.orderdetail_ordernum) + " " + mList.get(position).getSn());//订单号
            //总价
            holder.tv_realmoney.setText(mContext.getResources().getString(R.string.orderlist_all) + mList.get(position).getGoods_number() + mContext.getResources().getString(R.string.orderlist_realname) + mList.get(position).getReal_money());
            //状态
            int status = mList.get(position).getOrder_status();
            // Branches set each container's visibility explicitly because holders are recycled and
            // would otherwise keep the buttons of the order they showed before.
            if (status == 0) {
                holder.rlyt_sure_order.setVisibility(View.GONE);
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                // Status 0 is unpaid, so only the pay button is offered.
                holder.rlyt_gopay.setVisibility(View.VISIBLE);
                holder.tv_stute.setText("待付款");
            } else if (1 == status) {
                holder.rlyt_sure_order.setVisibility(View.GONE);
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                // Statuses 1 and 2 render the same way: only the refund button, with the paid
                // label.
                holder.rlyt_apply_refund.setVisibility(View.VISIBLE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.tv_stute.setText("已付款");
            } else if (2 == status) {
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.VISIBLE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                holder.rlyt_sure_order.setVisibility(View.GONE);
                holder.tv_stute.setText("已付款");
            } else if (3 == status) {
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.VISIBLE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                // Status 3 adds the confirm-receipt button next to refund, with the
                // awaiting-receipt label.
                holder.rlyt_sure_order.setVisibility(View.VISIBLE);
                holder.tv_stute.setText("待收货");
            } else if (4 == status) {
                holder.rlyt_sure_order.setVisibility(View.GONE);
                // Status 4 offers only the evaluate button.
                holder.rlyt_go_evaluate.setVisibility(View.VISIBLE);
                holder.rlyt_apply_refund.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.tv_stute.setText("待评价");
            } else if (5 == status) {
                holder.rlyt_sure_order.setVisibility(View.GONE);
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.GONE);
                // Status 5 offers only the delete button, with the completed label.
                holder.rlyt_delete_order.setVisibility(View.VISIBLE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.tv_stute.setText("已完成");
            } else if (6 == status) {
                // Statuses 6, 7 and 8 are refund stages: all five buttons are hidden and only the
                // label changes between them.
                holder.rlyt_sure_order.setVisibility(View.GONE);
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.GONE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                holder.tv_stute.setText("正在申请退款");
            } else if (7 == status) {
                holder.rlyt_sure_order.setVisibility(View.GONE);
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.GONE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                holder.tv_stute.setText("同意退款");
            } else if (8 == status) {
                holder.rlyt_sure_order.setVisibility(View.GONE);
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.GONE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);
                holder.tv_stute.setText("已退款");
            } else if (9 == status) {
                // Status 9 keeps the refund button and sets confirm receipt from confirm_status.
                // For example, confirm_status 0 shows both the refund and confirm buttons, while 1
                // shows only refund.
                holder.rlyt_go_evaluate.setVisibility(View.GONE);
                holder.rlyt_apply_refund.setVisibility(View.VISIBLE);
                holder.rlyt_gopay.setVisibility(View.GONE);
                holder.rlyt_delete_order.setVisibility(View.GONE);

                //收货状态 0未收货，1已收货
                int confirmStatus = mList.get(position).getConfirm_status();

                //0未收货显示确认收货按钮
                if (confirmStatus == 0) {
                    holder.rlyt_sure_order.setVisibility(View.VISIBLE);
                }

                //1已收货隐藏确认收货按钮
                if (confirmStatus == 1) {
                    holder.rlyt_sure_order.setVisibility(View.GONE);
                }

                holder.tv_stute.setText("驳回退款");
            }
        }

        //确定收货点击
        holder.rlyt_sure_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                // Each handler reads the order at the bind-time position from mList and passes it
                // along with that position; taps are dropped when no listener is registered.
                onButtonClickListener.onSureOrder(mList.get(position), position);
            }
        });

        //删除订单
        holder.rlyt_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                // Deletion is left entirely to the listener; the adapter neither removes the row
                // nor sends a notification itself.
                onButtonClickListener.onDeleteOrder(mList.get(position), position);
            }
        });

        //去支付
        holder.rlyt_gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                onButtonClickListener.onPayOrder(mList.get(position), position);
            }
        });

        //去评价
        holder.rlyt_go_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                onButtonClickListener.onEvaluateOrder(mList.get(position), position);
            }
        });

        //申请退款
        holder.rlyt_apply_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                // Refund requests are also only forwarded; any change in status appears after the
                // caller supplies new data through setDatas or appendToList.
                onButtonClickListener.onApplyRefundOrder(mList.get(position), position);
            }
        });

        /**
         *  数据列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A new LinearLayoutManager and goods adapter are built on every bind, so a recycled
        // holder shows only this order's goods.
        holder.rlv_comment.setLayoutManager(layoutManager);
        OrderListShopAdapter goodsAdapter = new OrderListShopAdapter(mContext);
        goodsAdapter.setDatas(mList.get(position).getOrder_goods());
        holder.rlv_comment.setAdapter(goodsAdapter);
        //具体订单
        goodsAdapter.setOnButtonClickListener(new OrderListShopAdapter.OnButtonClickListener() {
            @Override
            public void onClickItem(int goodsPosition) {
                // Any goods tap opens the detail screen for the whole order and ignores the goods
                // index. The extra is sn turned into text, so a null sn is sent as the string
                // null.
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("sn", mList.get(position).getSn() + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {
        RelativeLayout rl_click, rlyt_gopay,
                rlyt_sure_order, rlyt_go_evaluate, rlyt_apply_refund,rlyt_delete_order;
        TextView tv_stute;
        TextView tv_ordernum;
        RecyclerView rlv_comment;
        TextView tv_realmoney;

        public MyViewHolder(View view) {
            super(view);
            rl_click = view.findViewById(R.id.rl_click);
            rlyt_gopay = view.findViewById(R.id.rlyt_gopay);
            rlyt_sure_order = view.findViewById(R.id.rlyt_sure_order);
            rlyt_go_evaluate = view.findViewById(R.id.rlyt_go_evaluate);
            rlyt_apply_refund = view.findViewById(R.id.rlyt_apply_refund);
            rlyt_delete_order = view.findViewById(R.id.rlyt_delete_order);
            tv_stute = view.findViewById(R.id.tv_stute);
            tv_ordernum = view.findViewById(R.id.tv_ordernum);
            rlv_comment = view.findViewById(R.id.rlv_comment);
            tv_realmoney = view.findViewById(R.id.tv_realmoney);
        }
    }
}
