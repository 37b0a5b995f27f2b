/*
 * Exercises the order screens: Me-tab rows that open the order list on a given tab, per-order
 * actions that change the server's stored order, the detail and logistics screens, and the list
 * adapter's label and button mapping for each status. Tests add copies of seeded orders with a
 * chosen status through Orders.copy. They find those copies by sn among the laid-out rows, and use
 * waitFor to wait out the asynchronous loads. The last test binds rows through OrderListAdapter
 * directly, with no activity or request.
 */
package com.ixvera.qichenglive.order;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.adapter.OrderListAdapter;
import com.ixvera.qichenglive.bean.ShopAllOrderListBean;
import com.ixvera.qichenglive.ui.LogisticsDetailActivity;
import com.ixvera.qichenglive.ui.MyOrderActivity;
import com.ixvera.qichenglive.ui.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrderActivityTest {

    @Before
    public void logIn() {
        TestServer.logIn("13800138000", "123456");
    }

    /** The statuses of the shown rows of a tab. */
    private static List<String> statuses(MyOrderActivity activity) {
        // Reads only laid-out rows, so the checks cover what is on screen rather than the whole
        // data set.
        RecyclerView list = activity.findViewById(R.id.rlv_comment);
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv_stute)).getText().toString();
        }
        return Arrays.asList(texts);
    }

    /**
     * Clicks a Me row, reads the intent MainActivity started, and opens the order list with that
     * intent's position extra.
     */
    private static MyOrderActivity openFromMe(MainActivity main, int row) {
        click(main.findViewById(row));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Orders.open(intent.getStringExtra("position")).get();
    }

    @Test
    public void meRowsOpenMyOrdersOnTheirTabsAndEachTabShowsItsOrders() {
        // Copies in statuses 0, 4 and 6 give one known order each for the to-pay, to-evaluate and
        // refund checks; each copy gets a new sn.
        String toPay = Orders.copy("QC2024050100", 0);
        String toEvaluate = Orders.copy("QC2024050400", 4);
        String refunding = Orders.copy("QC2024050600", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(3);

        MyOrderActivity all = openFromMe(main, R.id.ll_allorder);
        assertEquals("待评价", Orders.status(all, toEvaluate));
        assertEquals("正在申请退款", Orders.status(all, refunding));
        // The tab strip's first child holds the tab views; clicking the second one switches to the
        // status 0 tab, and the wait holds until the to-pay copy shows and the to-evaluate one is
        // gone.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) all.findViewById(R.id.ctl_accompany_tab)).getChildAt(0);
        click(tabs.getChildAt(1));
        waitFor(() -> Orders.row(all, toPay) != null && Orders.row(all, toEvaluate) == null);
        // Every laid-out row on that tab must carry the status 0 label.
        assertTrue(statuses(all).stream().allMatch("待付款"::equals));

        MyOrderActivity toJudge = openFromMe(main, R.id.ll_successjudge);
        assertEquals("待评价", Orders.status(toJudge, toEvaluate));
        assertTrue(statuses(toJudge).stream().allMatch("待评价"::equals));

        MyOrderActivity refunds = openFromMe(main, R.id.ll_returngoods);
        assertEquals("正在申请退款", Orders.status(refunds, refunding));
        // The refunds tab may list statuses 6 to 9, so any of their four labels is accepted.
        assertTrue(statuses(refunds).stream().allMatch(Arrays.asList("正在申请退款", "同意退款", "已退款", "驳回退款")::contains));
    }

    @Test
    public void confirmingReceiptMovesTheOrderOnToEvaluation() {
        // A status 3 copy shows the confirm button; pressing it must move the stored order to
        // status 4 and change the row to that status's label.
        String sn = Orders.copy("QC2024050300", 3);
        MyOrderActivity activity = Orders.open("0").get();
        assertEquals("待收货", Orders.status(activity, sn));

        click(Orders.row(activity, sn).findViewById(R.id.rlyt_sure_order));
        // The list reloads after the action, so the wait also requires the row to be laid out
        // again before its label is read.
        waitFor(() -> Orders.row(activity, sn) != null && "待评价".equals(Orders.status(activity, sn)));
        assertEquals(4, Orders.stored(sn).getIntValue("order_status"));
    }

    @Test
    public void deletingAFinishedOrderTakesItOffTheList() {
        // Status 5 is the only status whose row shows the delete button, as the table in the last
        // test checks.
        String sn = Orders.copy("QC2024050500", 5);
        MyOrderActivity activity = Orders.open("0").get();
        assertEquals("已完成", Orders.status(activity, sn));

        click(Orders.row(activity, sn).findViewById(R.id.rlyt_delete_order));
        // The order must leave both the server's store and the list.
        waitFor(() -> Orders.stored(sn) == null && Orders.row(activity, sn) == null);
    }

    @Test
    public void aGoodsRowOpensTheOrderDetailWhoseLogisticsShowTheTraces() {
        String sn = Orders.copy("QC2024050300", 3);
        MyOrderActivity orders = Orders.open("0").get();
        // Each order row holds its own nested list of goods; clicking the first goods row starts
        // the order detail.
        RecyclerView goods = Orders.row(orders, sn).findViewById(R.id.rlv_comment);
        click(goods.getChildAt(0));

        OrderDetailActivity detail = Orders.next(orders, OrderDetailActivity.class);
        TextView receiver = detail.findViewById(R.id.tv_receiver);
        // The detail content arrives asynchronously, so each part is waited for before it is read.
        waitFor(() -> receiver.getText().length() > 0);
        assertTrue(receiver.getText().toString().startsWith("Lily  13800138000\nShanghai"));
        RecyclerView shops = detail.findViewById(R.id.rv_goods);
        waitFor(() -> shops.getChildCount() == 1);
        assertEquals("Anna's Closet", ((TextView) shops.getChildAt(0).findViewById(R.id.tv_ordernum)).getText().toString());
        RecyclerView lines = shops.getChildAt(0).findViewById(R.id.rlv_comment);
        // Counts adapter items rather than children, so both goods lines are checked even if not
        // all are laid out.
        assertEquals(2, lines.getAdapter().getItemCount());
        assertTrue(((TextView) detail.findViewById(R.id.tv_order_info)).getText().toString().contains(sn));

        View logistics = detail.findViewById(R.id.tv_logistics);
        assertEquals(View.VISIBLE, logistics.getVisibility());
        click(logistics);
        LogisticsDetailActivity traces = Orders.next(detail, LogisticsDetailActivity.class);
        RecyclerView timeline = traces.findViewById(R.id.rv_logistics);
        // Three traces are expected; the first has no line above it and the last no line below, so
        // the timeline starts and ends cleanly.
        waitFor(() -> timeline.getChildCount() == 3);
        TextView first = timeline.getChildAt(0).findViewById(R.id.tv_address);
        assertEquals("Picked up in Shanghai", first.getText().toString());
        assertEquals(View.GONE, timeline.getChildAt(0).findViewById(R.id.tv_up_line).getVisibility());
        assertEquals(View.GONE, timeline.getChildAt(2).findViewById(R.id.tv_down_line).getVisibility());
    }

    @Test
    public void eachStatusShowsItsLabelAndOnlyItsButtons() {
        // The order of these ids fixes the digit positions in each expected string: pay, refund,
        // confirm, evaluate, delete.
        int[] buttons = {R.id.rlyt_gopay, R.id.rlyt_apply_refund, R.id.rlyt_sure_order, R.id.rlyt_go_evaluate, R.id.rlyt_delete_order};
        // Each row holds status, confirm_status, expected label and expected visibility digits;
        // e.g. status 9 shows refund and confirm when confirm_status is 0, but only refund when it
        // is 1.
        String[][] rows = {{"0", "0", "待付款", "10000"}, {"1", "0", "已付款", "01000"}, {"2", "0", "已付款", "01000"},
                {"3", "0", "待收货", "01100"}, {"4", "1", "待评价", "00010"}, {"5", "1", "已完成", "00001"},
                {"6", "0", "正在申请退款", "00000"}, {"7", "0", "同意退款", "00000"}, {"8", "0", "已退款", "00000"},
                {"9", "0", "驳回退款", "01100"}, {"9", "1", "驳回退款", "01000"}};
        // Builds a JSON array of minimal orders with empty goods; the trailing comma is removed
        // before the closing bracket is added.
        StringBuilder json = new StringBuilder("[");
        for (String[] row : rows) {
            json.append("{\"sn\":\"S\",\"order_status\":").append(row[0]).append(",\"confirm_status\":").append(row[1])
                    .append(",\"order_goods\":[]},");
        }
        Context context = RuntimeEnvironment.getApplication();
        // One holder is reused for every position, so each bind must set the label and every
        // button itself instead of relying on earlier state.
        OrderListAdapter adapter = new OrderListAdapter(context, new GridLayoutHelper(1));
        adapter.setDatas(JSONUtils.jsonString2Beans(json.deleteCharAt(json.length() - 1) + "]", ShopAllOrderListBean.class));
        OrderListAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        for (int i = 0; i < rows.length; i++) {
            adapter.onBindViewHolder(holder, i);
            StringBuilder shown = new StringBuilder();
            for (int id : buttons) {
                shown.append(holder.itemView.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
            }
            String label = ((TextView) holder.itemView.findViewById(R.id.tv_stute)).getText().toString();
            // The message names status/confirm_status, and label and digits are compared as one
            // string, e.g. status 3 expects its label followed by 01100.
            assertEquals(rows[i][0] + "/" + rows[i][1], rows[i][2] + rows[i][3], label + shown);
        }
    }
}
