/*
 * Lists the avatars of users entering a live room. The base adapter creates one MyViewHolder per
 * row from item_live_enter_room_user. On bind it passes the CTMessageBean at that position to
 * setContent, which loads that bean's avatar URL into the circular image. MyViewHolder wires its
 * view with ButterKnife in its constructor, so the image field is set before any bind. The
 * OnButtonClickListener interface and its setter describe per-user actions keyed by a
 * SocketResponseHeaderBean and a position.
 */
package com.ixvera.qichenglive.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.socket.CTMessageBean;
import com.ixvera.qichenglive.bean.socket.SocketResponseHeaderBean;
import com.ixvera.qichenglive.widget.CustomPopWindow;

/**
 * 直播时进入房间的用户
 */
public class LiveEnterRoomUserAdapter extends AFinalRecyclerViewAdapter<CTMessageBean> {

    private OnButtonClickListener onButtonClickListener;
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener = onButtonClickListener;
    }

    private CustomPopWindow mPopWindow;

    public LiveEnterRoomUserAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView, not the inflater, adds the row to
        // the parent, while the parent's layout params still apply to the inflated view.
        return new MyViewHolder(m_Inflater.inflate(R.layout.item_live_enter_room_user,parent,false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {

        CTMessageBean model = getItem(position);

        ((MyViewHolder) holder).setContent(model,position);

    }

    public class MyViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.civ_user_photo)
        CircleImageView civUserPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(CTMessageBean model,int position){
            // Uses m_Activity from the outer adapter as the context, which is why MyViewHolder is
            // an inner, non-static class. The default avatar mipmap is handed to the loader along
            // with the URL.
            ImageUtils.getPic(model.getAvatar(),civUserPhoto,m_Activity,R.mipmap.icon_default_avatar);
        }
    }

    public interface OnButtonClickListener{
        //点击禁言
        void onClickJinYan(SocketResponseHeaderBean model, int position);
        //点击拉黑
        void onClickLaHei(SocketResponseHeaderBean model, int position);
        //点击设置房管
        void onClickSetManager(SocketResponseHeaderBean model, int position);
        //点击跳转主页
        void onClickUserMain(SocketResponseHeaderBean model, int position);
    }





}
