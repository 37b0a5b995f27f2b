/*
 * End-to-end Robolectric tests of the after-sale refund form and the goods evaluation form, each
 * opened from a row of the order list while logged in. The Orders helper provides the order number
 * for a stored order, opens the order list, finds a row and returns the activity a click started.
 * After a submit the tests check the server store, fetch the uploaded photo back and compare its
 * bytes with what was picked, and then look for the result on other screens. One test checks the
 * order of the validation toasts and a refused evaluation that keeps its form open.
 */
package com.ixvera.qichenglive.order;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.ui.ApplySaleActivity;
import com.ixvera.qichenglive.ui.CommentListActivity;
import com.ixvera.qichenglive.ui.GoodsEvaluateActivity;
import com.ixvera.qichenglive.ui.MyJudgeActivity;
import com.ixvera.qichenglive.ui.MyOrderActivity;
import com.ixvera.qichenglive.widget.StarBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okio.Okio;
import standin.Answers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AftersaleAndEvaluateTest {

    @Before
    public void logIn() {
        // Every test runs as the same logged-in user.
        TestServer.logIn("13800138000", "123456");
    }

    /**
     * Stored photo paths may be relative, so they are prefixed with the base URL before being read
     * in full.
     */
    private static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url.startsWith("http") ? url : NetUrlUtils.BASEURL + url).openStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    private static GoodsEvaluateActivity evaluate(MyOrderActivity orders, String sn) {
        click(Orders.row(orders, sn).findViewById(R.id.rlyt_go_evaluate));
        // Returns the evaluation activity that was started by clicking the row's evaluate button.
        return Orders.next(orders, GoodsEvaluateActivity.class);
    }

    private static void tapStar(StarBar bar, int star) {
        // Touches the middle of the chosen star: for star 4 on a bar 500 wide, x = 3.5 * 500 / 5 =
        // 350. Only a down event is sent.
        float x = (star - 0.5f) * bar.getMeasuredWidth() / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 2, 0));
    }

    @Test
    public void aRefundNeedsAReasonThenSendsTextAndPhotoAndTheOrderShowsIt() throws IOException {
        String sn = Orders.copy("QC2024050200", 1);
        ActivityController<MyOrderActivity> orders = Orders.open("0");
        click(Orders.row(orders.get(), sn).findViewById(R.id.rlyt_apply_refund));
        ApplySaleActivity apply = Orders.next(orders.get(), ApplySaleActivity.class);
        // Both amount lines are checked against the stored order, so they follow the store's
        // values.
        String money = Orders.stored(sn).getString("real_money");
        assertEquals("¥" + money, ((TextView) apply.findViewById(R.id.tv_refund_amount)).getText().toString());
        assertEquals("最多¥" + money + "，含运费¥" + Orders.stored(sn).getString("freight_money"),
                ((TextView) apply.findViewById(R.id.tv_refund_desc)).getText().toString());

        click(apply.findViewById(R.id.btn_submit));
        // Submitting without a reason only shows a toast.
        assertEquals(apply.getString(R.string.Please_select_the_reason_of_return), latestToast());
        click(apply.findViewById(R.id.rlyt_select_refund_reason));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        // The third reason in the list, "Damaged on arrival", is stored below as reason_id "3".
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("Damaged on arrival", ((TextView) apply.findViewById(R.id.tv_refund_reason)).getText().toString());
        ((EditText) apply.findViewById(R.id.edt_feedback)).setText("The cup came cracked");
        byte[] photo = Orders.pickPhoto(apply);
        click(apply.findViewById(R.id.btn_submit));
        // The form finishes only after a successful submit.
        waitFor(apply::isFinishing);

        JSONObject refund = Orders.stored(sn).getJSONObject("refund");
        assertEquals("3", refund.getString("reason_id"));
        assertEquals("The cup came cracked", refund.getString("description"));
        assertArrayEquals(photo, served(refund.getJSONArray("thumb").getString(0)));
        // Pausing and resuming the order list makes it show the order's new refund status.
        orders.pause().resume();
        waitFor(() -> "正在申请退款".equals(Orders.status(orders.get(), sn)));
    }

    @Test
    public void anEvaluationNeedsStarsAndTextThenShowsOnTheGoodsAndInMyEvaluations() throws IOException {
        String sn = Orders.copy("QC2024050400", 4);
        GoodsEvaluateActivity evaluate = evaluate(Orders.open("2").get(), sn);
        click(evaluate.findViewById(R.id.btn_submit));
        // Stars are checked first, then the text, so each submit gets exactly one of the two
        // toasts.
        assertEquals(evaluate.getString(R.string.Please_select_star_rating), latestToast());
        tapStar(evaluate.findViewById(R.id.starBar), 4);
        click(evaluate.findViewById(R.id.btn_submit));
        assertEquals(evaluate.getString(R.string.text_not_empty_of_comment_content), latestToast());
        // The order number makes the text unique, so the stored comment can be found by its
        // content.
        String text = "Lasts all day " + sn;
        ((EditText) evaluate.findViewById(R.id.edt_feedback)).setText(text);
        byte[] photo = Orders.pickPhoto(evaluate);
        click(evaluate.findViewById(R.id.btn_submit));
        waitFor(evaluate::isFinishing);
        // An evaluated order is stored with order_status 5.
        assertEquals(5, Orders.stored(sn).getIntValue("order_status"));

        JSONObject stored = (JSONObject) TestServer.get().store().getJSONArray("comments").stream()
                .filter(c -> text.equals(((JSONObject) c).getString("content"))).findAny().get();
        assertArrayEquals(photo, served(stored.getJSONArray("thumb").getString(0)));

        Intent goods = new Intent().putExtra("commodity_id", "5");
        RecyclerView comments = Robolectric.buildActivity(CommentListActivity.class, goods).setup().get().findViewById(R.id.rlv_comment);
        waitFor(() -> comments.getChildCount() > 0);
        View shown = comments.getChildAt(0);
        assertEquals(text, ((TextView) shown.findViewById(R.id.tv_comment)).getText().toString());
        // The star bar on the comment row shows the 4 stars that were tapped.
        assertEquals(4f, ((StarBar) shown.findViewById(R.id.starBar)).getStarMark(), 0);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.flexlayout_photo).getVisibility());

        MyJudgeActivity mine = Robolectric.buildActivity(MyJudgeActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rlv_comment);
        waitFor(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals(text, ((TextView) first.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("Silk lipstick", ((TextView) first.findViewById(R.id.tv_shopname)).getText().toString());
    }

    @Test
    public void anEvaluationTheServerRefusesIsToldAndTheFormStays() throws Exception {
        String sn = Orders.copy("QC2024050400", 4);
        GoodsEvaluateActivity evaluate = evaluate(Orders.open("0").get(), sn);
        // The order is marked as already evaluated after the form is open, so the next successful
        // upload reaches a server that refuses it.
        Orders.stored(sn).put("order_status", 5);
        tapStar(evaluate.findViewById(R.id.starBar), 2);
        ((EditText) evaluate.findViewById(R.id.edt_feedback)).setText("Twice");
        Orders.pickPhoto(evaluate);
        // An empty answer from the picture upload makes the submit stop with the upload-failed
        // toast.
        try (AutoCloseable noPictures = Answers.answer(NetUrlUtils.PICTURE_UPLOAD, "")) {
            click(evaluate.findViewById(R.id.btn_submit));
            waitFor(() -> evaluate.getString(R.string.my_updatafail).equals(latestToast()));
        }
        // The progress dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(evaluate.findViewById(R.id.btn_submit));
        // With uploads answered again, the second submit gets the server's refusal and the form
        // stays open.
        waitFor(() -> "This order can't be evaluated".equals(latestToast()));
        assertFalse(evaluate.isFinishing());
    }
}
