/*
 * Shows live-room socket messages as one coloured line of text per row. Each
 * SocketResponseHeaderBean is classified by the _method_, msgtype and action strings of its first
 * msg entry. Gift and room-entry messages carry a JSON payload in ct, which is parsed into a
 * CTMessageBean for the nickname or gift name. A separate helper routes taps on four per-user
 * action views to an OnButtonClickListener.
 */
package com.ixvera.qichenglive.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.socket.CTMessageBean;
import com.ixvera.qichenglive.bean.socket.SocketResponseBodyBean;
import com.ixvera.qichenglive.bean.socket.SocketResponseHeaderBean;

public class LiveChatMessageAdapter extends AFinalRecyclerViewAdapter<SocketResponseHeaderBean> {
    /**
     * May stay null; handleLogic checks it at click time, so a listener set later still takes
     * effect.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public LiveChatMessageAdapter(Activity context) {
        super(context);
    }


    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = m_Inflater.inflate(R.layout.item_live_chat_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        viewHolder.setContent(getItem(position), position);

    }


    public class MyViewHolder extends BaseRecyclerViewHolder {


        @BindView(R.id.rlyt_message)
        RelativeLayout rlytMessage;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every branch reads only msg.get(0), so the message list is expected to hold at least one
         * entry. User chat with msgtype "2" shows "name: text" in white. Room entry, gifts, system
         * notices, red envelopes, mutes and kicks use #D59CFF.
         */
        private void setContent(SocketResponseHeaderBean socketResponseHeaderBean, int position) {
            if ("SendMsg".equals(socketResponseHeaderBean.getMsg().get(0).get_method_())) {
                if ("2".equals(socketResponseHeaderBean.getMsg().get(0).getMsgtype())) {
//普通消息
                    tvMessageContent.setText(socketResponseHeaderBean.getMsg().get(0).getUname() + ": " + socketResponseHeaderBean.getMsg().get(0).getCt());
                    tvMessageContent.setTextColor(Color.parseColor("#ffffff"));
                } else if ("0".equals(socketResponseHeaderBean.getMsg().get(0).getMsgtype())) {
//进入房间
                    CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(socketResponseHeaderBean.getMsg().get(0).getCt(), CTMessageBean.class);
                    // For room entry, ct is a JSON string, not display text; the nickname comes
                    // from the parsed bean.
                    tvMessageContent.setText(ctMessageBean.getUser_nickname() + " " + tvMessageContent.getContext().getString(R.string.text_user_enter_room));
                    tvMessageContent.setTextColor(Color.parseColor("#D59CFF"));
                }
            } else if ("SystemNot".equals(socketResponseHeaderBean.getMsg().get(0).get_method_())) {
//系统消息
                tvMessageContent.setText(tvMessageContent.getContext().getString(R.string.text_system_msg_1) + socketResponseHeaderBean.getMsg().get(0).getCt());
                tvMessageContent.setTextColor(Color.parseColor("#D59CFF"));
            } else if ("SendGift".equals(socketResponseHeaderBean.getMsg().get(0).get_method_())) {
//发送礼物
                CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(socketResponseHeaderBean.getMsg().get(0).getCt(), CTMessageBean.class);
                // Gift messages also carry JSON in ct; only the gift name is shown after the
                // sender's uname.
                tvMessageContent.setText(socketResponseHeaderBean.getMsg().get(0).getUname() + "发送了一个" + ctMessageBean.getGift_name());
                tvMessageContent.setTextColor(Color.parseColor("#D59CFF"));
            } else if ("SendRedEnvelopes".equals(socketResponseHeaderBean.getMsg().get(0).get_method_())) {
//发送红包
                if ("81".equals(socketResponseHeaderBean.getMsg().get(0).getAction()) && "2".equals(socketResponseHeaderBean.getMsg().get(0).getMsgtype())) {
                    // Action "81" with msgtype "2" shows the sender's text, using a full-width
                    // colon unlike ordinary chat.
                    tvMessageContent.setText(socketResponseHeaderBean.getMsg().get(0).getUname() + "：" + socketResponseHeaderBean.getMsg().get(0).getCt());
                    tvMessageContent.setTextColor(Color.parseColor("#D59CFF"));
                } else if ("80".equals(socketResponseHeaderBean.getMsg().get(0).getAction()) && "1".equals(socketResponseHeaderBean.getMsg().get(0).getMsgtype())) {
                    // Action "80" with msgtype "1" shows a fixed line with no sender name.
                    tvMessageContent.setText("主播发送了一个红包");
                    tvMessageContent.setTextColor(Color.parseColor("#D59CFF"));
                }
            } else if ("ShutUpUser".equals(socketResponseHeaderBean.getMsg().get(0).get_method_())) {
//禁言
                if ("1".equals(socketResponseHeaderBean.getMsg().get(0).getAction()) && "4".equals(socketResponseHeaderBean.getMsg().get(0).getMsgtype())) {
                    // A mute notice with action "1" and msgtype "4" reuses the system-message
                    // prefix from the SystemNot branch.
                    tvMessageContent.setText(tvMessageContent.getContext().getString(R.string.text_system_msg_1) + socketResponseHeaderBean.getMsg().get(0).getCt());
                    tvMessageContent.setTextColor(Color.parseColor("#D59CFF"));
                }
            }else  if ("KickUser".equals(socketResponseHeaderBean.getMsg().get(0).get_method_())){
                // A kick with action "2" and msgtype "4" shows "uname:ct" with no space after the
                // colon.
                if ("2".equals(socketResponseHeaderBean.getMsg().get(0).getAction()) && "4".equals(socketResponseHeaderBean.getMsg().get(0).getMsgtype())) {
                    //踢人
                    tvMessageContent.setText(socketResponseHeaderBean.getMsg().get(0).getUname()+":"+socketResponseHeaderBean.getMsg().get(0).getCt());
                    tvMessageContent.setTextColor(Color.parseColor("#D59CFF"));
                }
            }
        }

    }

    /**
     * Each callback gets the message the row was showing and its adapter position when handleLogic
     * was called.
     */
    public interface OnButtonClickListener {
        void onClickUserMain(SocketResponseHeaderBean socketResponseHeaderBean, int position);

        void onClickSetManager(SocketResponseHeaderBean socketResponseHeaderBean, int position);

        void onClickLaHei(SocketResponseHeaderBean socketResponseHeaderBean, int position);

        void onClickJinYan(SocketResponseHeaderBean socketResponseHeaderBean, int position);


    }

    /**
     * Shares one listener among four views and dispatches on the id of the tapped view. The
     * message and position are captured at call time, so after the list shifts a tap reports the
     * values from when the listener was set.
     */
    private void handleLogic(View itemView, SocketResponseHeaderBean socketResponseHeaderBean, int position) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener == null) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.rlyt_user_main://个人主页
                        onButtonClickListener.onClickUserMain(socketResponseHeaderBean, position);
                        break;
                    case R.id.rlyt_set_manager://设为管理员
                        onButtonClickListener.onClickSetManager(socketResponseHeaderBean, position);
                        break;
                    case R.id.rlyt_lahei://拉入黑名单
                        onButtonClickListener.onClickLaHei(socketResponseHeaderBean, position);
                        break;
                    case R.id.rlyt_jin_yan://禁言
                        onButtonClickListener.onClickJinYan(socketResponseHeaderBean, position);
                        break;
                }
            }
        };
        // itemView must contain all four ids, since findViewById's result is used without a null
        // check.
        itemView.findViewById(R.id.rlyt_user_main).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.rlyt_set_manager).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.rlyt_lahei).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.rlyt_jin_yan).setOnClickListener(onClickListener);

    }
}
