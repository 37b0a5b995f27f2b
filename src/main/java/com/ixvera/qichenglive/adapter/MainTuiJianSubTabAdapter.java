/*
 * Shows the recommended page's topic tabs as a single-choice row of titles. The selection lives in
 * each LiveTopicTagBean's select flag, and binding styles the title from that flag. A click clears
 * every flag, sets the clicked one, and then tells the OnButtonClickListener. The holder finds its
 * views with findViewById rather than ButterKnife.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.LiveTopicTagBean;

/**
 * 首页---推荐--列表
 */
public class MainTuiJianSubTabAdapter extends AFinalRecyclerViewAdapter<LiveTopicTagBean> {
    private OnButtonClickListener onButtonClickListener;
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public MainTuiJianSubTabAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(m_Inflater.inflate(R.layout.item_main_tuijian_sub_tab, parent, false));
    }


    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tvTabTitle.setText(getList().get(position).getTitle());
        // Selected tabs get the color_text_black_33 color, 17sp and fake bold text. Others get
        // color_text_black_66, 15sp and normal weight; setTextSize(float) counts in sp. Both
        // branches set all three values, so a recycled holder loses the style of its previous tab.
        if (getList().get(position).isSelect()){
            viewHolder.tvTabTitle.setTextColor(m_Context.getResources().getColor(R.color.color_text_black_33));
            viewHolder.tvTabTitle.setTextSize(17);
            viewHolder.tvTabTitle.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.tvTabTitle.setTextColor(m_Context.getResources().getColor(R.color.color_text_black_66));
            viewHolder.tvTabTitle.setTextSize(15);
            viewHolder.tvTabTitle.getPaint().setFakeBoldText(false);
        }
        viewHolder.llytRoot.setTag(position);
        viewHolder.llytRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all flags before setting one leaves just the clicked tab selected. This
                // handler does not notify the adapter, so the new styles show only when rows are
                // bound again.
                for (int i=0;i<getList().size();i++){
                    getList().get(i).setSelect(false);
                }
                getList().get(position).setSelect(true);
                // The flags are updated before this check, so the selection changes even when no
                // listener is set.
                if (onButtonClickListener == null) {
                    return;
                }
                onButtonClickListener.onClickTab(getList().get(position),position);
            }
        });
    }


    class MyViewHolder extends BaseRecyclerViewHolder {
        TextView tvTabTitle;
        RelativeLayout llytRoot;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTabTitle = itemView.findViewById(R.id.tv_tab_title);
            llytRoot = itemView.findViewById(R.id.llyt_root);
        }
    }

    public interface OnButtonClickListener {
        //tab 点击
        void onClickTab(LiveTopicTagBean bean, int position);
    }
}
