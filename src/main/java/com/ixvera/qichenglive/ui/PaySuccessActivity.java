/*
 * Shows the paid order's number and amount from a PaySuccessBean passed as the "pay_success"
 * extra, and offers three ways out: back, the home screen and the order list.
 */
package com.ixvera.qichenglive.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.PaySuccessBean;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(R.string.text_pay_success);
        // A missing extra gives null, and the two text views then keep their layout text.
        PaySuccessBean bean = (PaySuccessBean) getIntent().getSerializableExtra("pay_success");
        if (bean != null) {
            tvOrderNumber.setText(bean.getOrder_sn());
            // The paid amount goes after ¥ as the bean holds it, without formatting.
            tvPayMoney.setText("¥" + bean.getPaid_money());
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_back_home, R.id.tv_look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home://返回首页
                // MainActivity is started only when none is already in the stack, so no second
                // copy is made; this screen finishes either way.
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    ActivityUtils.startActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.tv_look_order://查看订单
                Intent intent = new Intent(this, MyOrderActivity.class);
                // position is sent as the String "0", not an int, so MyOrderActivity must read it
                // as a string.
                intent.putExtra("position", "0");
                startActivity(intent);
                finish();
                break;
            case R.id.rl_back:
                // Back just closes this screen with no other navigation.
                finish();
                break;
        }
    }
}
