/*
 * Feeds the followed-live-rooms section of a vlayout page. The caller hands in a LayoutHelper and
 * a List of LiveInfoBean, and each row shows the room's cover, title, host nickname and viewer
 * count. setDatas keeps the caller's list and refreshes all rows. getItemCount reports zero until
 * a list is given, so rows are bound only once data exists. Row clicks go to the
 * OnButtonClickListener with the bean at the clicked row. The listener is read when the click
 * happens, so it may be set before or after binding.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.LiveInfoBean;

import java.util.List;

/**
 * 首页--关注
 */
public class MainAttentionLiveListAdapter extends DelegateAdapter.Adapter<MainAttentionLiveListAdapter.AttentionViewHolder> {

    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Holds the list passed to setDatas itself, not a copy. Changes the caller makes to it show
     * after the next notify, and clear empties the caller's list.
     */
    private List<LiveInfoBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private LayoutHelper mLayoutHelper;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public MainAttentionLiveListAdapter(Context context, LayoutHelper helper) {
        this.mContext = context;
        if (this.mInflater == null) {
            this.mInflater = LayoutInflater.from(mContext);
        }
        this.mLayoutHelper = helper;
    }

    public void setDatas(List<LiveInfoBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList != null) {
            // The list is emptied in place rather than dropped, so afterwards getItemCount returns
            // 0 through the size check rather than the null check.
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public AttentionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttentionViewHolder(mInflater.inflate(R.layout.item_main_attention_live, parent, false));
    }

    @Override
    public void onBindViewHolder(AttentionViewHolder holder, int position) {
        if (mList != null) {
            // Appending an empty string turns the value into a String, so a null title or nickname
            // appears as the text null.
            holder.tvLiveTitle.setText(mList.get(position).getTitle() + "");
            holder.tvUserName.setText(mList.get(position).getNickname() + "");
            //观看直播人数
            holder.tvPlayCount.setText(mList.get(position).getNumber());
            //封面
            ImageUtils.getPic(mList.get(position).getThumb(), holder.ivLiveFacePic, mContext, R.drawable.image_placeholder);

            //item点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnButtonClickListener == null) {
                        return;
                    }
                    // The position is the one captured when this row was bound, while the item is
                    // fetched from mList at click time.
                    mOnButtonClickListener.onClickItem(mList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public static class AttentionViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_live_face_pic)
        ImageView ivLiveFacePic;
        @BindView(R.id.tv_live_title)
        TextView tvLiveTitle;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;

        View itemView;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public interface OnButtonClickListener {
        //item 点击
        void onClickItem(LiveInfoBean bean);

    }
}
