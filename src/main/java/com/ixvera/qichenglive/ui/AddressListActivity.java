/*
 * Shows the user's saved addresses and handles their row actions. The list reloads in onResume, so
 * it refreshes on first show and again after returning from the add or edit screen. Delete and
 * default changes go through post, whose success triggers another reload. Every request reports
 * server errors as a toast and ignores network failures.
 */
package com.ixvera.qichenglive.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.qichenglive.adapter.AddressListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.AddressBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 收货地址列表：删除、设为默认、编辑、新增；从确认订单进来时（from_where = "order"）点选的地址以 lsaddress 返回
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener, AddressListAdapter.AddressListListener {

    private AddressListAdapter mAdapter;
    /**
     * True only when the caller passed from_where "order". Only then does tapping a row return
     * that address; otherwise the tap does nothing.
     */
    private boolean mFromOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        ((TextView) findViewById(R.id.center_title)).setText(R.string.text_address_manage);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_add_address).setOnClickListener(this);
        mFromOrder = "order".equals(getIntent().getStringExtra("from_where"));

        RecyclerView rlvAddress = findViewById(R.id.rlv_address);
        rlvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressListAdapter(this);
        mAdapter.setListener(this);
        mAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<AddressBean>() {
            @Override
            public void onItemClick(View v, int position, AddressBean obj) {
                if (mFromOrder) {
                    // The whole AddressBean goes back under lsaddress, so it must be one of the
                    // Parcelable or Serializable types that putExtra accepts.
                    setResult(RESULT_OK, new Intent().putExtra("lsaddress", obj));
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View v, int position, AddressBean obj) {
            }
        });
        rlvAddress.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes made in AddressNewActivity once it finishes.
        getAddressList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_address) {
            // type "1" opens the editor empty for a new address. editAddress uses "2" and passes
            // the address to change.
            startActivity(new Intent(this, AddressNewActivity.class).putExtra("type", "1"));
        } else {
            // Only the back button and the add button are given this listener, so anything other
            // than add is back.
            finish();
        }
    }

    @Override
    public void deleteAddress(AddressBean data) {
        post(NetUrlUtils.DEL_ADDRESS, data, null);
    }

    @Override
    public void changeAddressDefault(AddressBean data, boolean aIsDefault) {
        // The server takes the default flag as 1 or 0.
        post(NetUrlUtils.CHANGE_DEFAULT_ADDRESS, data, aIsDefault ? 1 : 0);
    }

    @Override
    public void editAddress(AddressBean data) {
        startActivity(new Intent(this, AddressNewActivity.class).putExtra("type", "2").putExtra("lsaddress", data));
    }

    private void getAddressList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADDRESS_LIST).json().post().build().enqueue(mContext, new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                List<AddressBean> list = JSONUtils.jsonString2Beans(data, AddressBean.class);
                // The list is cleared before appending, so a reload replaces rows instead of
                // duplicating them. A null parse result leaves the list empty.
                mAdapter.clear();
                if (list != null) {
                    mAdapter.appendToList(list);
                }
            }
        });
    }

    /**
     * 删除地址 / 更改默认地址，成功后刷新列表
     */
    private void post(String url, AddressBean data, Integer isDefault) {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().addParam("address_id", data.getId());
        // Delete passes null and so sends only address_id; the default change also adds
        // is_default.
        if (isDefault != null) {
            builder.addParam("is_default", isDefault);
        }
        builder.url(url).json().post().build().enqueue(mContext, new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                getAddressList();
            }
        });
    }

    /**
     * Shared error handling for this screen's requests; each use supplies only onSuccess.
     */
    private abstract class Callback implements BaseCallBack<String> {
        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }
    }
}
