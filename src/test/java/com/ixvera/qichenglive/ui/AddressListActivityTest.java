/*
 * Tests the address list against addresses that Shopper seeds on the server, acting through the
 * list's row views and reading the server rows back. The open helper sets the shared list field
 * and waits for the first row, so row only works after open. One test covers setting a default,
 * deleting, editing and adding. The other opens the list for an order and expects the tapped
 * address back as the result.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Shopper;
import com.ixvera.qichenglive.bean.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * J54: the shopper's addresses 甲 (the default) and 乙, listed, set as default, deleted, edited,
 * added to, and picked for an order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressListActivityTest {

    /**
     * Set by open; row indexes into its laid-out children.
     */
    private RecyclerView list;

    private AddressListActivity open(Intent intent) {
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rlv_address);
        waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    private View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    @Test
    public void managesTheAddresses() {
        Shopper shopper = new Shopper("13700006011").address("甲", true).address("乙", false);
        AddressListActivity activity = open(new Intent());
        // Row 0 is the seeded default address and row 1 the other one.
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, row(0, R.id.tv_address_label_default).getVisibility());
        assertEquals("上海市 上海市 徐汇区 乙路1号", ((TextView) row(1, R.id.tv_address)).getText().toString());

        // Making the second address the default must clear the flag on the first, both on the
        // server and in row 0's label.
        click(row(1, R.id.tv_address_is_default));
        waitFor(() -> "1".equals(shopper.row("addresses", "user_name", "乙").getString("is_default")));
        waitFor(() -> row(0, R.id.tv_address_label_default).getVisibility() == View.GONE);
        assertEquals("0", shopper.row("addresses", "user_name", "甲").getString("is_default"));

        // After the delete one address is left on screen and on the server; the edit intent below
        // shows that it is the second one.
        click(row(0, R.id.tv_delete));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, shopper.rows("addresses").size());

        ShadowActivity shadow = shadowOf(activity);
        click(row(0, R.id.tv_edit));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(AddressNewActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("乙", ((AddressBean) edit.getSerializableExtra("lsaddress")).getUser_name());
        click(activity.findViewById(R.id.tv_add_address));
        // The add button starts the editor with type 1, and tapping a row in plain mode leaves the
        // screen open.
        assertEquals("1", shadow.getNextStartedActivity().getStringExtra("type"));
        click(row(0, R.id.rlyt_itemView));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openedForAnOrderReturnsTheTappedAddress() {
        new Shopper("13700006012").address("甲", true).address("乙", false);
        // With from_where set to order, tapping a row finishes the screen with RESULT_OK and
        // returns that address under lsaddress.
        AddressListActivity activity = open(new Intent().putExtra("from_where", "order"));
        click(row(1, R.id.rlyt_itemView));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("乙", ((AddressBean) shadowOf(activity).getResultIntent().getSerializableExtra("lsaddress")).getUser_name());
    }
}
