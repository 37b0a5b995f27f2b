/*
 * Feeds the recommended-live-rooms section of a vlayout page. The caller supplies the
 * LayoutHelper, and through setDatas the list of LiveInfoBean. Each bound row shows the cover,
 * title, nickname, viewer count and a preview badge driven by live_type. getItemCount is 0 while
 * no list is set, and clear empties the caller's list in place before redrawing. A click on a row
 * passes the bean at the position captured at bind time to the OnButtonClickListener, which is
 * checked for null only when the click happens.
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
 * 首页--推荐
 */
public class MainTuiJianLiveListAdapter extends DelegateAdapter.Adapter<MainTuiJianLiveListAdapter.MyViewHolder> {

    private OnButtonClickListener mOnButtonClickListener;
    private List<LiveInfoBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private LayoutHelper mLayoutHelper;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public MainTuiJianLiveListAdapter(Context context, LayoutHelper helper) {
        this.mContext = context;
        if (this.mInflater == null) {
            this.mInflater = LayoutInflater.from(mContext);
        }
        this.mLayoutHelper = helper;
    }

    public void setDatas(List<LiveInfoBean> list) {
        // Stores the reference, not a copy, and then redraws every row of this section.
        this.mList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the constructor's helper so vlayout arranges this adapter's rows however the
        // caller configured it.
        return mLayoutHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_main_tuijian_live, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (mList != null) {
            LiveInfoBean bean = mList.get(position);
            holder.tvLiveTitle.setText(bean.getTitle());
            holder.tvUserName.setText(bean.getNickname());
            //观看直播人数
            holder.tvPlayCount.setText("" + bean.getNumber());
            //封面
            ImageUtils.getPic(bean.getThumb(), holder.ivLiveFacePic, mContext,R.drawable.image_placeholder);
            //预告直播时显示预告标记
            if (bean.getLive_type().equals("1")) {
                // The else branch is needed because recycled holders keep their last visibility.
                // Without it, a badge from a preview room would stay visible on a normal room.
                holder.tvPredict.setVisibility(View.VISIBLE);
            } else {
                holder.tvPredict.setVisibility(View.GONE);
            }

            //item点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnButtonClickListener == null) {
                        return;
                    }
                    // mList is read again at click time. If setDatas has swapped lists since
                    // binding, the bean comes from the new list at the old position.
                    mOnButtonClickListener.onClickItem(mList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_live_face_pic)
        ImageView ivLiveFacePic;
        @BindView(R.id.tv_predict)
        TextView tvPredict;
        @BindView(R.id.tv_live_title)
        TextView tvLiveTitle;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;

        View itemView;

        public MyViewHolder(View itemView) {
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
