/*
 * Shows the tracking history of one shipment as a list. Callers open it with start, which stores
 * the tracking code and carrier code as intent extras, and getLogisticCode and getShipperCode read
 * them back as the two request parameters. onCreate binds the views and attaches the adapter, and
 * initData sends a JSON POST to the logistics endpoint. On success, the traces of the first parsed
 * result become LogiticsBean rows in response order. The first row is flagged first, the final row
 * is flagged last, and the filled list is handed to the adapter.
 */
package com.ixvera.qichenglive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.LogiticsAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.LogiticsBean;
import com.ixvera.qichenglive.bean.TracesBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 物流详情
 */
public class LogisticsDetailActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    private LogiticsAdapter logiticsAdapter;
    /**
     * Rows built from the response. The same list object is given to the adapter in initView while
     * it is still empty, and again after the success callback fills it.
     */
    List<LogiticsBean> logisticsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, so it has to run before initView touches tvCenterTitle and
        // rvLogistics.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvCenterTitle.setText("物流详情");
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        logiticsAdapter = new LogiticsAdapter(this);
        rvLogistics.setAdapter(logiticsAdapter);
        logiticsAdapter.appendToList(logisticsList);
    }

    @Override
    protected void initData() {
        getLogisticsData();
    }

    /**
     * Sends both intent extras as JSON body parameters, and the result arrives in the callback
     * passed to enqueue.
     */
    private void getLogisticsData() {
        BaseOkHttpClient.newBuilder()
                .addParam("LogisticCode", getLogisticCode())
                .addParam("ShipperCode", getShipperCode())
                .url(NetUrlUtils.LOGISTICS)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null or empty parse result adds no rows and leaves the list as it is.
                        List<TracesBean> tracesBeans = JSONUtils.jsonString2Beans(data, TracesBean.class);
                        if (tracesBeans != null && tracesBeans.size() > 0) {
                            // Only the first result's traces are read; any further results are not
                            // used.
                            List<TracesBean.Data> traces = tracesBeans.get(0).getTraces();
                            if (traces != null && traces.size() > 0) {
                                // A single trace gives one row that is flagged both first and
                                // last.
                                if (traces.size() == 1) {
                                    LogiticsBean logiticsBean = new LogiticsBean();
                                    logiticsBean.setTime(traces.get(0).getAcceptTime());
                                    logiticsBean.setAddress(traces.get(0).getAcceptStation());
                                    logiticsBean.setFrist(true);
                                    logiticsBean.setLast(true);
                                    logisticsList.add(logiticsBean);
                                    logiticsAdapter.appendToList(logisticsList);
                                } else {
                                    LogiticsBean firstLogiticsBean = new LogiticsBean();
                                    firstLogiticsBean.setTime(traces.get(0).getAcceptTime());
                                    firstLogiticsBean.setAddress(traces.get(0).getAcceptStation());
                                    firstLogiticsBean.setFrist(true);
                                    logisticsList.add(firstLogiticsBean);
                                    // Covers only the indexes between the two ends. With 4 traces
                                    // it adds rows for indexes 1 and 2; with 2 traces it does not
                                    // run, leaving just the first and last rows.
                                    for (int i = 1; i < traces.size() - 1; i++) {
                                        LogiticsBean middleLogiticsBean = new LogiticsBean();
                                        middleLogiticsBean.setTime(traces.get(i).getAcceptTime());
                                        middleLogiticsBean.setAddress(traces.get(i).getAcceptStation());
                                        logisticsList.add(middleLogiticsBean);
                                    }
                                    LogiticsBean lastLogiticsBean = new LogiticsBean();
                                    lastLogiticsBean.setTime(traces.get(traces.size() - 1).getAcceptTime());
                                    lastLogiticsBean.setAddress(traces.get(traces.size() - 1).getAcceptStation());
                                    lastLogiticsBean.setLast(true);
                                    logisticsList.add(lastLogiticsBean);
                                    logiticsAdapter.appendToList(logisticsList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    /**
     * Returns null when the activity was started without this extra; start is what puts it there.
     */
    public String getLogisticCode() {
        return getIntent().getStringExtra("LogisticCode");
    }

    public String getShipperCode() {
        return getIntent().getStringExtra("ShipperCode");
    }

    /**
     * The extra keys written here are the ones getLogisticCode and getShipperCode read back, so
     * both sides must change together.
     */
    public static void start(Activity activity, String logisticCode, String shipperCode) {
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        intent.putExtra("LogisticCode", logisticCode);
        intent.putExtra("ShipperCode", shipperCode);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }


    /**
     * Bound to the back row; it closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
