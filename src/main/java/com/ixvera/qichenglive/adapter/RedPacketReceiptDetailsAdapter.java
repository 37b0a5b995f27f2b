/*
 * Lists who received a red packet, with one row per receiver showing avatar, nickname, time,
 * amount and a marker on the receiver with the largest share. The adapter inflates
 * item_red_packet_receipt_details for each row and wraps it in the inner holder, whose constructor
 * binds the five views. On bind it hands the item at that position to the holder's setContent,
 * which fills those views.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.RedPacketReceiptDetailsBean;

/**
 * @describe (红包领取详情适配器)
 */

public class RedPacketReceiptDetailsAdapter extends AFinalRecyclerViewAdapter<RedPacketReceiptDetailsBean.LoglistBean> {


    public RedPacketReceiptDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // the RecyclerView attaches it itself.
        return new RedPacketReceiptDetailsViewHoler(m_Inflater.inflate(R.layout.item_red_packet_receipt_details, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The cast holds for holders made by onCreateCustomerViewHolder above.
        RedPacketReceiptDetailsViewHoler viewHoler = (RedPacketReceiptDetailsViewHoler) holder;
        viewHoler.setContent(getItem(position), position);
    }

    public class RedPacketReceiptDetailsViewHoler extends BaseRecyclerViewHolder {
        @BindView(R.id.civ_user_avatar)
        CircleImageView civUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.llyt_lucky_boy)
        LinearLayout llytLuckyBoy;

        public RedPacketReceiptDetailsViewHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setContent(RedPacketReceiptDetailsBean.LoglistBean loglistBean, int position) {
            // The default avatar mipmap is the placeholder for loading or missing pictures.
            ImageUtils.getPic(loglistBean.getAvatar(), civUserAvatar, m_Context, R.mipmap.icon_default_avatar);
            tvUserName.setText(loglistBean.getNickname());
            tvDate.setText(loglistBean.getCreate_time());
            tvMoney.setText(loglistBean.getMoney());
            // Only is_max equal to 1 shows the lucky marker. Any other value sets it GONE
            // explicitly, so a recycled row never keeps a marker from an earlier item.
            if (loglistBean.getIs_max() == 1) {//最大领取
                llytLuckyBoy.setVisibility(View.VISIBLE);
            } else {
                llytLuckyBoy.setVisibility(View.GONE);
            }
        }

    }
}
