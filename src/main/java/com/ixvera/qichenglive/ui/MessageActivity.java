/*
 * Builds the message list: one system-message row first, then one row per chat conversation held
 * by the Hyphenate chat client. onResume and pull-to-refresh both start a load, guarded by
 * mIsRefreshing. getSystemMsg clears the adapter, fetches the first page of system messages and
 * adds the system row; on success, getAllContacts reads all conversations on a worker thread and
 * getContactInfo sends one user-info request per conversation. mWaitingForCount holds how many
 * replies are still due, and the reply that brings it to zero redraws the list and ends the
 * refresh through loadFinish.
 */
package com.ixvera.qichenglive.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.qichenglive.adapter.MessageListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.EasemobUserBean;
import com.ixvera.qichenglive.bean.MyUserInfoBean;
import com.ixvera.qichenglive.bean.SystemMsgBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.blankj.utilcode.util.LogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helper.HyphenateHelper;
import com.hyphenate.helper.ui.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity {

    private static final String TAG = "MessageActivity";
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rlv_message)
    RecyclerView rlvMessage;
    @BindView(R.id.stf_message_list)
    SmartRefreshLayout stfMessageList;
    private MessageListAdapter mMessageListAdapter;
    /**
     * True from the start of a load until loadFinish. While it is true, onResume starts no second
     * load, and later loadFinish calls do nothing.
     */
    private boolean mIsRefreshing = false;
    /**
     * Formats a last-message time as the day only, with no time of day. It is used from the worker
     * thread in getContactInfo.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * 接口结果等待计数器，当计数器归零，设置UI
     */
    private volatile int mWaitingForCount;

    /**
     * Sets up the title, theme, refresh layout and list. The load itself is started from onResume
     * or pull-to-refresh, not here.
     */
    @Override
    protected void initData() {
        centerTitle.setText(getString(R.string.title_msg));
        setThemeColorWhite();
        initRefreshLayout();
        initMessageList();
    }

    private void initMessageList() {
        rlvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        mMessageListAdapter = new MessageListAdapter(mContext);
        rlvMessage.setAdapter(mMessageListAdapter);
        mMessageListAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<EasemobUserBean>() {
            @Override
            public void onItemClick(View v, int position, EasemobUserBean obj) {
                // The system row is the one getSystemMsg builds with the system flag set; every
                // other row is a conversation.
                if (obj.isSystemMsg()) {
                    startActivity(new Intent(mContext, MessageSystemActivity.class));
                } else {
                    // Opens a chat with the row's full user name (eid), its nickname and avatar,
                    // plus the photo stored in the app's preferences.
                    HyphenateHelper.callChatIM(mContext, ChatActivity.class, obj.getEid(), obj.geteNickName(), obj.geteAvatar(), KaWaZhiBoApplication.mPreferenceProvider.getPhoto());
                }
            }

            @Override
            public void onItemLongClick(View v, int position, EasemobUserBean obj) {

            }
        });
    }

    private void initRefreshLayout() {
        // Only pull-down refresh is used. Loading more is turned off here, and again after the
        // listener is set.
        stfMessageList.setEnableLoadMore(false);
        stfMessageList.setRefreshHeader(new ClassicsHeader(mContext));
        stfMessageList.setRefreshFooter(new ClassicsFooter(mContext));
        stfMessageList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks the load as running, so a resume during it does not start another.
                mIsRefreshing = true;
                getSystemMsg();
            }
        });
        stfMessageList.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads every time the screen returns to the foreground, so last messages and
        // unread counts stay current; a load still running is left to finish.
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        getSystemMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void getSystemMsg() {
        // The adapter is emptied first, so each load rebuilds the system row and all conversation
        // rows from scratch.
        mMessageListAdapter.clear();
        BaseOkHttpClient.newBuilder()
                .addParam("page", 1)
                .url(NetUrlUtils.GET_SYSTEM_MSG)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        stfMessageList.finishLoadMore();
                        // Stops the header and footer animations on any result. mIsRefreshing
                        // stays set here, so the later loadFinish still clears it.
                        stfMessageList.finishRefresh();
                        StyledDialogUtils.getInstance().dismissLoading(MessageActivity.this);
                        // Empty data adds a system row with only its name, and no time or last
                        // message.
                        if (TextUtils.isEmpty(data)) {
                            EasemobUserBean easemobUserBean = new EasemobUserBean();
                            easemobUserBean.setSystemMsg(true);
                            easemobUserBean.seteNickName(getString(R.string.text_system_msg));
                            mMessageListAdapter.refreshData(easemobUserBean);
                        }
                        try {
                            // The first entry of the parsed list supplies the system row's time
                            // and text; a null or empty list gives a bare system row instead. Any
                            // exception thrown here is dropped, and the flow still reaches
                            // getAllContacts.
                            List<SystemMsgBean> systemMsgBeans = ParseJsonHelper.getEntity(data, SystemMsgBean.class);
                            if (systemMsgBeans != null && systemMsgBeans.size() > 0) {
                                EasemobUserBean easemobUserBean = new EasemobUserBean();
                                easemobUserBean.setSystemMsg(true);
                                easemobUserBean.seteNickName(getString(R.string.text_system_msg));
                                easemobUserBean.seteLastMsgTime(systemMsgBeans.get(0).getCreate_time());
                                easemobUserBean.seteLastMsg(systemMsgBeans.get(0).getEvent());
                                mMessageListAdapter.refreshData(easemobUserBean);
                            } else {
                                EasemobUserBean easemobUserBean = new EasemobUserBean();
                                easemobUserBean.setSystemMsg(true);
                                easemobUserBean.seteNickName(getString(R.string.text_system_msg));
                                mMessageListAdapter.refreshData(easemobUserBean);
                            }
                        } catch (Exception e) {
                        }
                        // Conversation rows are loaded only after a successful system-message
                        // reply. On error or failure below, the load ends with loadFinish(false)
                        // and only the cleared list.
                        getAllContacts();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        stfMessageList.finishLoadMore();
                        stfMessageList.finishRefresh();
                        LogUtils.e(TAG, msg);
                        toast(msg);
                        // Ends the refresh as failed and clears mIsRefreshing, so the next
                        // onResume can load again.
                        loadFinish(false);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        stfMessageList.finishLoadMore();
                        stfMessageList.finishRefresh();
                        LogUtils.e(TAG, e.getLocalizedMessage());
                        loadFinish(false);
                    }
                });
    }

    private void getAllContacts() {
        // The conversation lookup runs on a new thread, and every step that touches views is
        // posted back with runOnUiThread. The log line records how many milliseconds
        // getAllConversations took.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // 获取会话列表
                Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
                LogUtils.e(TAG, "getAllConversations 耗时: " + (System.currentTimeMillis() - startTime));
                // With no conversations, the load ends as a success showing only the system row.
                if (conversations == null || conversations.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 没有会话，结束刷新
                            loadFinish(true);

                        }
                    });
                    return;
                }
                // 设置计数器的值
                mWaitingForCount = conversations.size();
                // The counter already equals the number of conversations before any request goes
                // out, and each path in getContactInfo lowers it once. With 3 conversations it
                // reads 3, then 2 and 1, and the third reply brings it to 0 and redraws the list.
                for (final String key : conversations.keySet()) {
                    EMConversation conversation = conversations.get(key);
                    // 获取用户信息
                    getContactInfo(conversation);
                }
            }
        }).start();
    }

    /**
     * Called on the worker thread from getAllContacts. The unread count and the last message's
     * text and time are read here, and the row itself is built in the user-info callback from
     * these captured values.
     */
    private void getContactInfo(EMConversation conversation) {
        int unreadMsgCount = conversation.getUnreadMsgCount();
        // 获取最后一条消息
        EMMessage message = conversation.getLastMessage();
        // A conversation without a last message is skipped, but still counted as finished.
        if (message == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWaitingForCount--;
                    if (mWaitingForCount == 0) {
                        loadFinish(true);
                        mMessageListAdapter.notifyDataSetChanged();
                    }
                }
            });
            return;
        }
        String lastMsg = message.getBody().toString();
        String lastMsgTime = mSdf.format(new Date(message.getMsgTime()));
        // 获取联系人信息
        String uid = message.getUserName();
        if (!TextUtils.isEmpty(uid)) {
            // Strips the prefix to get the uid sent in the user-info request; for example,
            // qicheng-42 becomes 42. replace removes every occurrence, not only a leading one.
            if (uid.contains("qicheng-")) {
                uid = uid.replace("qicheng-", "");

            }
        }
        BaseOkHttpClient.newBuilder()
                .addParam("uid", uid)
                .url(NetUrlUtils.GET_USER_INFO)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Counted before any early return, so every successful reply moves the
                        // counter down once.
                        mWaitingForCount--;
                        if (!TextUtils.isEmpty(data)) {
                            MyUserInfoBean bean = JSONUtils.jsonString2Bean(data, MyUserInfoBean.class);
                            // An unparseable profile adds no row, but it can still be the last
                            // reply, so the zero check is repeated before returning.
                            if (bean == null) {
                                if (mWaitingForCount == 0) {
                                    loadFinish(true);
                                    mMessageListAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                            String nickName = bean.getNickname();
                            String avatar = bean.getAvatar();
                            // A missing nickname or avatar becomes an empty string rather than
                            // null in the row.
                            if (TextUtils.isEmpty(nickName)) {
                                nickName = "";
                            }
                            if (TextUtils.isEmpty(avatar)) {
                                avatar = "";
                            }
                            // Stays empty when the body text has no colon, so such rows show no
                            // last-message text.
                            String chatMsg = "";
                            // Keeps the text after the first colon, then removes the first quote
                            // and cuts at the last quote. For example, txt:"hello" becomes hello,
                            // and txt:"a:b" becomes a:b.
                            if (!TextUtils.isEmpty(lastMsg) && lastMsg.contains(":")) {
                                String[] parts = lastMsg.split(":", 2);
                                if (parts != null && parts.length == 2) {
                                    chatMsg = parts[1];
                                }
                            }
                            chatMsg = chatMsg.replaceFirst("\"", "");
                            int lastQuote = chatMsg.lastIndexOf("\"");
                            if (lastQuote >= 0) {
                                chatMsg = chatMsg.substring(0, lastQuote);
                            }
                            // 构建 Bean
                            EasemobUserBean userBean = new EasemobUserBean();
                            // The row keeps the full user name, prefix included, as eid; that
                            // value is what a tap passes on to open the chat.
                            userBean.setEid(message.getUserName());
                            userBean.seteNickName(nickName);
                            userBean.seteAvatar(avatar);
                            userBean.seteLastMsgTime(lastMsgTime);
                            userBean.seteLastMsg(chatMsg);
                            userBean.seteUnreadMsgCount(unreadMsgCount);
                            // Rows go straight into the adapter's list in the order the replies
                            // arrive, and are shown together once the last reply lands.
                            mMessageListAdapter.getList().add(userBean);
                        }
                        // Also reached when data is empty; no row is added, but the reply still
                        // counts.
                        if (mWaitingForCount == 0) {
                            loadFinish(true);
                            mMessageListAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed lookup still counts toward the total but ends the refresh as
                        // failed. The zero count then redraws rows without finishing the refresh
                        // again.
                        mWaitingForCount--;
                        LogUtils.e(msg);
                        loadFinish(false);
                        if (mWaitingForCount == 0) {
                            loadFinish(true);
                            mMessageListAdapter.notifyDataSetChanged();
                        }
                    }

                    // Handles a transport failure the same way onError handles a server error.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mWaitingForCount--;
                        LogUtils.e(e.getLocalizedMessage());
                        loadFinish(false);
                        if (mWaitingForCount == 0) {
                            loadFinish(true);
                            mMessageListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Only the first call after a load starts takes effect: it clears mIsRefreshing and ends the
     * header with the given result. Later calls in the same load, such as loadFinish(true) after
     * an earlier loadFinish(false), return at once.
     */
    public void loadFinish(boolean isSuccess) {
        if (!mIsRefreshing) {
            return;
        }
        mIsRefreshing = false;
        stfMessageList.finishRefresh(isSuccess);

    }


}
