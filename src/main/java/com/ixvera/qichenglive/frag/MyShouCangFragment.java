/*
 * Shows the user's collected shops or collected goods in a pull-to-refresh list, chosen by the
 * type string given to getInstance: "1" selects shops and any other value selects goods. initData
 * reads the type from the arguments. loadData then builds the single-column list, wires the
 * adapter's callbacks and fetches the data. Refresh, load more and a successful delete all
 * re-fetch the whole list, which replaces mCollectBeanList. showDelete and hintDelete switch a
 * delete mode on and off, in which the select-all box and the delete button act on the select flag
 * kept on each CollectBean.
 */
package com.ixvera.qichenglive.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.CollectListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CollectBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.AnchorShopActivity;
import com.ixvera.qichenglive.ui.CommodityDetailActivity;
import com.ixvera.qichenglive.ui.MyCollectActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

public class MyShouCangFragment extends LazyBaseFragments implements OnRefreshLoadMoreListener {

    /**
     * Created in loadData, so the click handlers and network callbacks that use it rely on
     * loadData having run first.
     */
    private CollectListAdapter mCollectListAdapter;

    Unbinder unbinder;

    @BindView(R.id.rlv_comment)
    RecyclerView rlvComment;

    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfLayout;

    @BindView(R.id.check_goods)
    CheckBox checkGoods;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    @BindView(R.id.llyt_select)
    LinearLayout llytSelect;

    /**
     * Empty-state view, shown in place of the list whenever mCollectBeanList has no entries after
     * a fetch.
     */
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;

    /**
     * The list currently shown. Each successful fetch swaps in the newly parsed list object and
     * hands that list to the adapter.
     */
    List<CollectBean> mCollectBeanList = new ArrayList<>();

    /**
     * Collection type read from the arguments: "1" means shops, and anything else, including null,
     * means goods.
     */
    private String mStrType;

    /**
     * Stores the type in the fragment arguments, so it is kept when the fragment is re-created and
     * is read back in initData.
     */
    public static MyShouCangFragment getInstance(String type) {
        MyShouCangFragment fragment = new MyShouCangFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
    }


    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_my_shoucang, null);
        return mRootView;
    }

    @Override
    public void initData() {
        // Expects the fragment to have been created through getInstance; without arguments, bundle
        // is null here.
        Bundle bundle = getArguments();
        mStrType = bundle.getString("type");

    }

    @Override
    protected void loadData() {
        // The list is built only when data loading starts. A vlayout DelegateAdapter hosts a
        // single one-column grid adapter, so the items stack vertically.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlvComment.setLayoutManager(layoutManager);

        //设置复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlvComment.setRecycledViewPool(viewPool);
        // Up to 20 recycled holders are kept for view type 1; other view types use the pool's
        // default limit.
        viewPool.setMaxRecycledViews(1, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        rlvComment.setAdapter(delegateAdapter);
        LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);
        mCollectListAdapter = new CollectListAdapter(mContext, gridLayoutHelper);

        adapters.add(mCollectListAdapter);
        delegateAdapter.setAdapters(adapters);

        stfLayout.setOnRefreshLoadMoreListener(this);
        // Load more starts disabled. After hintDelete turns it on, it re-fetches the full list
        // instead of a next page.
        stfLayout.setEnableLoadMore(false);

        stfLayout.setRefreshHeader(new ClassicsHeader(mContext));
        stfLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mCollectListAdapter.setOnButtonClickListener(new CollectListAdapter.OnButtonClickListener() {
            @Override
            public void onClickItem(int pos, CollectBean collectBean) {
                if (pos == 0) { //店铺
                    // Any open shop page is finished first, so the new one is not stacked on top
                    // of an older instance.
                    if (ActivityUtils.isActivityExistsInStack(
                            AnchorShopActivity.class)) {
                        ActivityUtils.finishActivity(AnchorShopActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    // The numeric ids are turned into strings by concatenating them with an empty
                    // string.
                    bundle.putString("anchor_id", collectBean.getFuid() + "");
                    ActivityUtils.startActivity(bundle, AnchorShopActivity.class);
                } else { //商品
                    Bundle bundle = new Bundle();
                    bundle.putString("commodity_id", collectBean.getGoods_id() + "");
                    ActivityUtils
                            .startActivity(bundle, CommodityDetailActivity.class);
                }
            }

            @Override
            public void onChangeAllSelectState() {
                // Keeps the select-all box in step after the check state of a single item changes.
                checkGoods.setChecked(selectAllItem());
            }
        });
        if (("1").equals(mStrType)) { //店铺收藏
            getShopList();
        } else {  //商品收藏
            getGoodsList();
        }
    }

    //是否已全部选中
    private boolean selectAllItem() {
        // Returns true for an empty list, since the loop never runs. The first unselected item
        // flips the flag to false and stops the scan. Example: flags true, false, true give false
        // at the second item.
        boolean allSelected = true;
        for (int i = 0; i < mCollectBeanList.size(); i++) {
            if (!mCollectBeanList.get(i).isSelect()) {
                allSelected = !allSelected;
                break;
            }
        }
        return allSelected;
    }

    private void getShopList() {
        // Posts an empty JSON body to fetch the collected shops. Every outcome dismisses the
        // loading dialog, including a dialog opened by a delete.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_COLLECT_SHOPLIST).json()
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();
                StyledDialogUtils.getInstance().dismissLoading(mContext);
                // The select-all box is cleared on every successful response, before the list is
                // replaced.
                checkGoods.setChecked(false);
                // Only a JSON array replaces the list. An empty or non-array result keeps the
                // previous list, and the visibility check below runs on that list.
                if (!StringUtils.isEmpty(result) && result.startsWith("[")) {
                    Log.e("MyCollectActivity2", result);
                    List<CollectBean> beanList = JSONUtils
                            .jsonString2Beans(result, CollectBean.class);
                    mCollectBeanList = beanList;
                    mCollectListAdapter.setDatas(mCollectBeanList, 0);//设置为店铺
                }
                // Visibility follows whatever list is now held, whether it was just replaced or
                // kept.
                if (mCollectBeanList.size() > 0) {
                    lyViewNoData.setVisibility(View.GONE);
                    rlvComment.setVisibility(View.VISIBLE);
                } else {
                    lyViewNoData.setVisibility(View.VISIBLE);
                    rlvComment.setVisibility(View.GONE);
                }
                mCollectListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();
                StyledDialogUtils.getInstance().dismissLoading(mContext);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();
                StyledDialogUtils.getInstance().dismissLoading(mContext);
            }
        });
    }

    //获取商品
    private void getGoodsList() {
        // Shows the loading dialog before posting, and each callback below dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_COLLECT_GOODSLIST).json()
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(mContext);
                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();
                // As with shops, only a JSON array result replaces the list and sets the adapter
                // to the goods kind.
                if (!StringUtils.isEmpty(result) && result.startsWith("[")) {
                    List<CollectBean> beanList = JSONUtils
                            .jsonString2Beans(result, CollectBean.class);
                    mCollectBeanList = beanList;
                    mCollectListAdapter.setDatas(mCollectBeanList, 1); //设置为商品
                    if (mCollectBeanList.size() > 0) {
                        lyViewNoData.setVisibility(View.GONE);
                        rlvComment.setVisibility(View.VISIBLE);
                    } else {
                        lyViewNoData.setVisibility(View.VISIBLE);
                        rlvComment.setVisibility(View.GONE);
                    }
                }
                // The select-all box is cleared on any successful response, whether or not the
                // list was replaced.
                checkGoods.setChecked(false);

                // Runs on every success, so when the result is not an array, the previous list
                // still decides the visibility.
                if (mCollectBeanList.size() > 0) {
                    lyViewNoData.setVisibility(View.GONE);
                    rlvComment.setVisibility(View.VISIBLE);
                } else {
                    lyViewNoData.setVisibility(View.VISIBLE);
                    rlvComment.setVisibility(View.GONE);
                }
                mCollectListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();
                StyledDialogUtils.getInstance().dismissLoading(mContext);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();
                StyledDialogUtils.getInstance().dismissLoading(mContext);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (("1").equals(mStrType)) { //店铺收藏
            getShopList();
        } else {  //商品收藏
            getGoodsList();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (("1").equals(mStrType)) { //店铺收藏
            getShopList();
        } else {  //商品收藏
            getGoodsList();
        }
    }

    /**
     * Joins the ids of the selected items with commas, using getId for either type. Example:
     * selected ids 3 and 7 build "3,7,", and cutting at the last comma gives "3,7". With nothing
     * selected, lastIndexOf returns -1 and an empty string is returned.
     */
    private String getSelectId() {
        StringBuffer sbId = new StringBuffer();
        for (int i = 0; i < mCollectBeanList.size(); i++) {
            if (("1").equals(mStrType)) { //店铺收藏
                if (mCollectBeanList.get(i).isSelect()) {
                    sbId.append(mCollectBeanList.get(i).getId());
                    sbId.append(",");
                }

            } else {  //商品收藏
                if (mCollectBeanList.get(i).isSelect()) {
                    sbId.append(mCollectBeanList.get(i).getId());
                    sbId.append(",");
                }
            }
        }
        int end = sbId.toString().lastIndexOf(",");
        if (end < 0) { //未选中任何项
            return "";
        }
        return sbId.toString().substring(0, end);
    }

    //删除收藏信息
    private void deleteCollectInfo(String type, String id) {
        // type is the "1" or other value held in mStrType, and id is the comma-joined text from
        // getSelectId.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_USER_GOODS_SHOP_DEL)
                .addParam("type", type).addParam("id", id).json().post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // On success the local list is emptied before the re-fetch. The loading
                        // dialog opened above stays open until a callback of the re-fetch
                        // dismisses it.
                        ToastUtils.show(mContext, getResources().getString(
                                R.string.txt_delete_successfull));
                        //清空列表
                        mCollectListAdapter.clear();
                        mCollectBeanList.clear();
                        ((MyCollectActivity) mContext).toggleDeleteMode();
                        if (("1").equals(mStrType)) { //店铺收藏
                            getShopList();
                        }else {  //商品收藏
                            getGoodsList();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the list and the selection are left unchanged, so the user can
                        // try again.
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        ToastUtils.show(mContext, getResources().getString(
                                R.string.txt_delete_failed));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        ToastUtils.show(mContext, getResources().getString(
                                R.string.txt_delete_failed));
                    }
                });
    }

    //显示删除布局
    public void showDelete() {
        // Delete mode shows the select bar and the check boxes, and turns off both pull gestures
        // so a reload cannot replace the list during selection.
        llytSelect.setVisibility(View.VISIBLE);
        stfLayout.setEnableLoadMore(false);
        stfLayout.setEnableRefresh(false);
        mCollectListAdapter.setShowCheckBox(true);
        mCollectListAdapter.notifyDataSetChanged();
    }

    //隐藏删除布局
    public void hintDelete() {
        // Leaving delete mode turns both refresh and load more back on. Load more stays enabled
        // from here, unlike the initial state set in loadData.
        llytSelect.setVisibility(View.GONE);
        stfLayout.setEnableLoadMore(true);
        stfLayout.setEnableRefresh(true);
        mCollectListAdapter.setShowCheckBox(false);
        mCollectListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.check_goods, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_goods: { //全选
                // The box has already toggled itself by the time onClick runs. With no items it is
                // forced back to unchecked, and a hint matching the type is shown.
                if (mCollectBeanList == null || mCollectBeanList.isEmpty()) {
                    checkGoods.setChecked(false);
                    if (("1").equals(mStrType)) { //店铺收藏
                        ToastUtils.show(mContext, "您还没有收藏店铺");
                    } else {//商品收藏
                        ToastUtils.show(mContext, "您还没有收藏商品");
                    }
                } else {
                    // isChecked already holds the new state after the tap. Every item's select
                    // flag is set to match, and the adapter redraws.
                    if (checkGoods.isChecked()) {
                        checkGoods.setChecked(true);
                        //全选状态
                        resetAllSelectList(true);
                    } else {
                        checkGoods.setChecked(false);
                        //非全选状态
                        resetAllSelectList(false);
                    }
                    mCollectListAdapter.notifyDataSetChanged();
                }
            }
            break;
            case R.id.btn_delete: { //删除
                if (mCollectBeanList == null || mCollectBeanList.isEmpty()) {
                    if (("1").equals(mStrType)) { //店铺收藏
                        ToastUtils.show(mContext, "您还没有收藏店铺");
                    } else {//商品收藏
                        ToastUtils.show(mContext, "您还没有收藏商品");
                    }
                } else {
                    // Nothing is sent when no item is selected, because getSelectId then returns
                    // an empty string.
                    String strId = getSelectId();
                    if (!StringUtils.isEmpty(strId)) {
                        deleteCollectInfo(mStrType, strId);
                    }
                }
            }
            break;

        }
    }

    private void resetAllSelectList(boolean isSelect) {
        // Sets the flag on each bean in place; the caller redraws the adapter.
        for (int i = 0; i < mCollectBeanList.size(); i++) {
            mCollectBeanList.get(i).setSelect(isSelect);
        }
    }

}
