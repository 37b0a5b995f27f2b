/*
 * Checks the payment-success screen under Robolectric by opening it with a PaySuccessBean in the
 * "pay_success" extra and reading back the order number and the paid amount. Each test then taps
 * one of the two buttons and checks the screen that is started and that the success screen
 * finishes. The orders button must open MyOrderActivity on its first tab, and the home button must
 * open MainActivity.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.PaySuccessBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J57: the paid order's number and amount, then home or the orders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaySuccessActivityTest {

    /**
     * Every test goes through this helper, so a screen that fails to read the bean fails before
     * any button is tapped; the amount "166.00" must come out with a "¥" prefix as "¥166.00".
     */
    private PaySuccessActivity open() {
        PaySuccessBean bean = new PaySuccessBean();
        bean.setOrder_sn("QC2024060100");
        bean.setPaid_money("166.00");
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("pay_success", bean)).setup().get();
        assertEquals("QC2024060100", ((TextView) activity.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals("¥166.00", ((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString());
        return activity;
    }

    @Test
    public void lookingAtTheOrderOpensAllOrders() {
        PaySuccessActivity activity = open();
        click(activity.findViewById(R.id.tv_look_order));
        // The orders start is read from the activity's own shadow; position "0" asks
        // MyOrderActivity for its first list.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("position"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backHomeOpensTheMainScreenWhenItIsNotOpen() {
        PaySuccessActivity activity = open();
        click(activity.findViewById(R.id.tv_back_home));
        // Here the MainActivity start is looked up on the application's shadow rather than the
        // activity's, unlike the orders button above.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
