/*
 * Shows the personal center page. It loads the logged-in user's profile each time the fragment
 * resumes, fills in the avatar and nickname, and opens account, order and other screens from its
 * rows. ButterKnife fills the view fields in onCreateView and clears them in onDestroyView, so
 * code that touches them must run between the two. The network answer can arrive after that
 * window, which is why refreshUI checks for null. Most rows first check login through
 * LoginCheckUtils and send a logged-out user to LoginActivity instead of their own screen.
 */
package com.ixvera.qichenglive.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.MyUserInfoBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.AccountInfoActivity;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.ui.MessageActivity;
import com.ixvera.qichenglive.ui.MyCollectActivity;
import com.ixvera.qichenglive.ui.MyJudgeActivity;
import com.ixvera.qichenglive.ui.MyOrderActivity;
import com.ixvera.qichenglive.ui.SettingActivity;
import com.ixvera.qichenglive.ui.StoreActivity;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.IOException;

import okhttp3.Call;

public class MainPersionalCenterFragment extends LazyBaseFragments {
    /**
     * Creates a bare instance with no arguments bundle; all state comes from stored preferences
     * and the network.
     */
    public static MainPersionalCenterFragment getInstance() {
        return new MainPersionalCenterFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes from XML are not applied by any parent
        // here. The view is also stored in mRootView for the base class.
        mRootView = inflater.inflate(R.layout.frag_main_persional_center, null);
        return mRootView;
    }
    private static final String  TAG="MainPersionalCenterFragment";
    /**
     * Left empty because the profile is fetched from onResume instead, so it refreshes every time
     * the page returns to the foreground, for example after logging in.
     */
    @Override
    protected void loadData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the fragment is attached, so the theme colour is
        // set only when an activity exists.
        if (isVisibleToUser) {
            if (getActivity() != null) {

                setThemeColor(R.color.transparent);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView later calls the returned Unbinder. Binding here fills the @BindView fields
        // before onResume reads them in getUserInfo.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field and removes the click listeners. Each onCreateView
        // creates a fresh binding, so each one is unbound exactly once.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {


    }

    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;
    @BindView(R.id.tv_myorder)
    TextView tvMyorder;
    @BindView(R.id.ll_successpay)
    LinearLayout llSuccesspay;
    @BindView(R.id.ll_successjudge)
    LinearLayout llSuccessjudge;
    @BindView(R.id.ll_returngoods)
    LinearLayout llReturngoods;
    @BindView(R.id.ll_allorder)
    LinearLayout llAllorder;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.ll_myjudge)
    LinearLayout llMyjudge;
    @BindView(R.id.ll_callme)
    LinearLayout llCallme;
    @BindView(R.id.ll_settting)
    LinearLayout llSettting;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_checkinlive)
    TextView tvCheckinlive;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * Set in onCreateView and consumed in onDestroyView; there is one binding per created view.
     */
    Unbinder unbinder;

    @OnClick({R.id.ll_allorder, R.id.ll_successpay, R.id.ll_successjudge, R.id.ll_returngoods,
            R.id.ll_callme, R.id.ll_myjudge, R.id.ll_settting, R.id.ll_collect,
            R.id.tv_checkinlive, R.id.llyt_user})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Every case except settings first asks
        // LoginCheckUtils, and if the user is not logged in it starts LoginActivity and returns
        // without opening the target screen.
        switch (view.getId()) {
            case R.id.ll_allorder:
                if (!LoginCheckUtils.checkUserIsLogin(getActivity())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // MyOrderActivity receives its starting position as a String extra: "0" here, "2"
                // and "3" from the next two rows.
                Intent intent=new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("position","0");
                startActivity(intent);
                break;
            case R.id.ll_successjudge:
                if (!LoginCheckUtils.checkUserIsLogin(getActivity())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                Intent intent2=new Intent(getActivity(), MyOrderActivity.class);
                intent2.putExtra("position","2");
                startActivity(intent2);
                break;
            case R.id.ll_returngoods:
                if (!LoginCheckUtils.checkUserIsLogin(getActivity())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                Intent intent3=new Intent(getActivity(), MyOrderActivity.class);
                intent3.putExtra("position","3");
                startActivity(intent3);
                break;
            case R.id.ll_callme:
                if (!LoginCheckUtils.checkUserIsLogin(mContext)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(MessageActivity.class);
                break;
            case R.id.ll_myjudge:
                if (!LoginCheckUtils.checkUserIsLogin(getActivity())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                startActivity(new Intent(getActivity(), MyJudgeActivity.class));
                break;
            case R.id.ll_settting:
                // Settings opens without a login check, so it is reachable while logged out.
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_collect:
                if (!LoginCheckUtils.checkUserIsLogin(getActivity())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.tv_checkinlive:
                if (!LoginCheckUtils.checkUserIsLogin(getActivity())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                startActivity(new Intent(getActivity(), StoreActivity.class));
                break;
            case R.id.llyt_user:
                if (!LoginCheckUtils.checkUserIsLogin(getActivity())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                Intent intent4 = new Intent(getActivity(), AccountInfoActivity.class);
                // Passes the profile from the most recent successful load, which is still null if
                // no load has finished yet.
                intent4.putExtra("userinfobean", mUserInfo);
                startActivity(intent4);
                break;
        }
    }


    /**
     * Holds the last profile parsed by getUserInfo; refreshUI reads it and the account row hands
     * it to AccountInfoActivity.
     */
    private MyUserInfoBean mUserInfo;

    private void getUserInfo() {
        // An empty stored uid is treated as logged out: the header shows the not-logged-in text
        // and the default avatar, and no request is sent.
        String uId = KaWaZhiBoApplication.mPreferenceProvider.getUId();
        if (StringUtils.isEmpty(uId)) {
            tvNickname.setText(getString(R.string.text_not_login));
            civUserPhoto.setImageResource(R.mipmap.icon_default_avatar);
            return;
        }

        // POSTs the uid as JSON to the user-info endpoint. The answer is handled by exactly one of
        // the three callbacks below.
        BaseOkHttpClient.newBuilder()
                .addParam("uid", uId)
                .url(NetUrlUtils.GET_USER_INFO)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {


                    @Override
                    public void onSuccess(String response, String msg) {
                        Log.e("MainPersionalCenter",response);
                        // The response is parsed straight into mUserInfo before refreshUI reads
                        // it, so the header always reflects the newest answer.
                        mUserInfo = JSONUtils.jsonString2Bean(response, MyUserInfoBean.class);
                        //刷新页面内容，布局
                        refreshUI();
                        // All three callbacks end by dismissing any loading dialog for the
                        // activity, so that step runs whatever the outcome.
                        StyledDialogUtils.getInstance().dismissLoading(getActivity());
                    }

                    @Override
                    public void onError(int status, String msg) {
                        // Server errors and transport failures are only logged; the header keeps
                        // whatever it showed before.
                        LogUtils.e(TAG, msg);
                        StyledDialogUtils.getInstance().dismissLoading(getActivity());
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                        StyledDialogUtils.getInstance().dismissLoading(getActivity());
                    }
                });
    }

    private void refreshUI() {
        /*
         * 用户头像
         */
        if (mUserInfo.getAvatar() != null) {
            Log.e("2222222", mUserInfo.getAvatar());
            if (civUserPhoto != null) {
                ImageUtils.getPic(mUserInfo.getAvatar(), civUserPhoto, mContext, R.mipmap.ic_default_pic);
            }
        }
/*
        * 用户昵称
        * */
        // The answer can come after onDestroyView has unbound the fields.
        if (tvNickname == null) {
            return;
        }
        // The nickname wins over the mobile number. With an empty nickname and a non-empty mobile,
        // the mobile is shown; if both are empty, the text is left as it was.
        if (!StringUtils.isEmpty(mUserInfo.getNickname())) {
            tvNickname.setText("" + mUserInfo.getNickname());
        } else {
            if (!StringUtils.isEmpty(mUserInfo.getMobile())) {
                tvNickname.setText("" + mUserInfo.getMobile());
            }
        }

    }


}
