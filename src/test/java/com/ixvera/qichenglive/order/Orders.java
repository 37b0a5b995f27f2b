package com.ixvera.qichenglive.order;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.Pictures;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.ui.MyOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Shared by the order tests: Lily's own copies of the seeded orders, and the order list's rows. */
final class Orders {

    private static int copies;

    /** A copy of Lily's seeded order under a new sn (listed first), in the given status. */
    static String copy(String sn, int status) {
        JSONArray orders = TestServer.get().store().getJSONArray("orders");
        for (Object o : orders) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                JSONObject copy = JSON.parseObject(((JSONObject) o).toJSONString());
                copy.put("sn", "QC7" + System.currentTimeMillis() % 100000 + ++copies);
                copy.put("order_status", status);
                orders.add(copy);
                return copy.getString("sn");
            }
        }
        throw new AssertionError(sn);
    }

    static JSONObject stored(String sn) {
        for (Object o : TestServer.get().store().getJSONArray("orders")) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** My orders opened on a tab, as the "Me" rows open it, once its list came. */
    static ActivityController<MyOrderActivity> open(String position) {
        Intent intent = new Intent().putExtra("position", position);
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, intent).setup();
        View noData = controller.get().findViewById(R.id.ly_view_no_data);
        RecyclerView list = controller.get().findViewById(R.id.rlv_comment);
        waitFor(() -> noData.getVisibility() == View.VISIBLE || list.getChildCount() > 0);
        return controller;
    }

    /** The shown row of that order, or null. */
    static View row(Activity activity, String sn) {
        RecyclerView list = activity.findViewById(R.id.rlv_comment);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_ordernum);
            if (number.getText().toString().endsWith(" " + sn)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String status(Activity activity, String sn) {
        return ((TextView) row(activity, sn).findViewById(R.id.tv_stute)).getText().toString();
    }

    /** Starts the activity the given one asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps the photo grid's add tile and answers Android's picker with one image file; returns the
     * file's bytes.
     */
    static byte[] pickPhoto(Activity activity) throws IOException {
        ViewGroup grid = activity.findViewById(R.id.rv_photo);
        byte[] bytes = Pictures.pick(activity, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_photo));
        waitFor(() -> grid.getChildCount() == 2);
        return bytes;
    }
}
