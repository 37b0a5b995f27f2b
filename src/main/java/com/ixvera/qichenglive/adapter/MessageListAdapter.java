/*
 * Lists chat conversations from EasemobUserBean entries. Each row shows an avatar, a nickname, the
 * last message and its time, and an unread badge. Rows are created and bound through the hooks of
 * AFinalRecyclerViewAdapter, which also supplies the inflater, context, item list and item click
 * listener used here. refreshData replaces the whole list with a single conversation.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.EasemobUserBean;
import com.ixvera.qichenglive.widget.CircleImageView;

public class MessageListAdapter extends AFinalRecyclerViewAdapter<EasemobUserBean>{

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MessageListViewHolder(m_Inflater.inflate(R.layout.item_message,parent,false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((MessageListViewHolder)holder).setContent(position,getItem(position));
    }

    class MessageListViewHolder extends BaseRecyclerViewHolder{

        View rootView;
        TextView tvMessageTitle;
        TextView tvMessageTime;
        TextView tvMessageInfo;
        TextView tvMessageCount;
        CircleImageView civMessageAvatar;

        public MessageListViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;

            this.civMessageAvatar = itemView.findViewById(R.id.civ_message_avatar);

            this.tvMessageTitle = itemView.findViewById(R.id.tv_message_title);
            this.tvMessageInfo = itemView.findViewById(R.id.tv_message_info);
            this.tvMessageTime = itemView.findViewById(R.id.tv_message_time);

            this.tvMessageCount = itemView.findViewById(R.id.tv_message_count);
        }

        /**
         * This runs on every bind, so the click listener is replaced each time and captures the
         * current position and bean rather than those of an earlier row that used this view.
         */
        public void setContent(final int position, final EasemobUserBean data){
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击回调
                   if(mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(rootView,position,data);
                }
            });

            // System messages get a fixed local icon. Other conversations load the remote avatar,
            // with the default avatar as the placeholder.
            if (data.isSystemMsg()){
                civMessageAvatar.setImageResource(R.drawable.layer_msg_icon);
            }else{
                ImageUtils.getPic(data.geteAvatar(),civMessageAvatar,m_Context,R.mipmap.icon_default_avatar);
            }

            //名称
            tvMessageTitle.setText(data.geteNickName());

            tvMessageTime.setText(data.geteLastMsgTime());

            tvMessageInfo.setText(data.geteLastMsg());

            //未读消息数
            if (data.geteUnreadMsgCount() > 0){
                tvMessageCount.setVisibility(View.VISIBLE);
                // Counts above 9 are capped for display, so 12 shows as "9+" while 7 shows as "7".
                // A count of zero or less hides the badge.
                if (data.geteUnreadMsgCount() > 9){
                    tvMessageCount.setText("9+");
                }else {
                    tvMessageCount.setText(String.valueOf(data.geteUnreadMsgCount()));
                }
            }else{
                tvMessageCount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Clears every existing entry, adds the given bean as the only one, and redraws the whole
     * list.
     */
    public void refreshData(EasemobUserBean bean){
        getList().clear();
        getList().add(bean);
        notifyDataSetChanged();
    }
}
