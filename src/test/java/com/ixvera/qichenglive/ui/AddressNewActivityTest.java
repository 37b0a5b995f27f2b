/*
 * Tests the address editor, where type 1 adds an address and type 2 edits the one whose id comes
 * in the lsaddress extra. Saving goes through the right title button. It checks name, phone, area
 * and detail in that order and shows a toast for the first one missing. The tests read the saved
 * row back from the server through Shopper. Each test sets the shared activity field before using
 * the helpers.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Shopper;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.bean.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J55: adding an address through each of its checks, and editing one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressNewActivityTest {

    private AddressNewActivity activity;

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks save and checks the toast; used for each refused save, so the screen stays open.
     */
    private void saveAndExpect(int message) {
        click(activity.findViewById(R.id.right_title));
        assertEquals(activity.getString(message), latestToast());
    }

    /**
     * The area picker is three chained dialogs for province, city and district; picking items 2, 1
     * and 2 in turn gives the area the tests assert.
     */
    private void pickArea() {
        click(activity.findViewById(R.id.tv_select_area));
        for (int item : new int[]{2, 1, 2}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
    }

    @Test
    public void addingChecksNamePhoneAreaAndDetailThenSaves() {
        Shopper shopper = new Shopper("13700006021");
        activity = Robolectric.buildActivity(AddressNewActivity.class, new Intent().putExtra("type", "1")).setup().get();
        assertEquals("新增地址", ((TextView) activity.findViewById(R.id.center_title)).getText().toString());
        // Each save is refused with the message for the first empty field, so the fields are
        // filled one at a time to walk through the checks in order.
        saveAndExpect(R.string.text_please_input_name);
        type(R.id.tv_nick, "丁");
        saveAndExpect(R.string.text_please_input_phone);
        type(R.id.et_phone, "13900002222");
        saveAndExpect(R.string.text_province_not_emtpy);

        pickArea();
        assertEquals("浙江省-宁波市-鄞州区", ((TextView) activity.findViewById(R.id.tv_select_area)).getText().toString());
        saveAndExpect(R.string.text_please_input_detail_addr);

        type(R.id.et_address, "中山路2号");
        // Checking the default box stores is_default as 1.
        click(activity.findViewById(R.id.cb_address_default));
        click(activity.findViewById(R.id.right_title));
        waitFor(activity::isFinishing);
        JSONObject saved = shopper.row("addresses", "user_name", "丁");
        // The fields are joined into one string so that a single assertion checks all six stored
        // values.
        assertEquals("浙江省 宁波市 鄞州区 中山路2号 13900002222 1", saved.getString("province_name") + " " + saved.getString("city_name") + " "
                + saved.getString("country_name") + " " + saved.getString("detailInfo") + " " + saved.getString("user_phone") + " " + saved.getString("is_default"));
    }

    @Test
    public void editingLoadsTheAddressAndKeepsWhatIsLeftEmpty() {
        Shopper shopper = new Shopper("13700006022").address("甲", true);
        AddressBean passed = new AddressBean();
        passed.setId(shopper.row("addresses", "user_name", "甲").getIntValue("id"));
        activity = Robolectric.buildActivity(AddressNewActivity.class, new Intent().putExtra("type", "2").putExtra("lsaddress", passed)).setup().get();
        // Editing fetches the address by id, so the wait holds until its name fills the form.
        waitFor(() -> "甲".equals(((TextView) activity.findViewById(R.id.tv_nick)).getText().toString()));
        assertEquals("上海市-上海市-徐汇区", ((TextView) activity.findViewById(R.id.tv_select_area)).getText().toString());

        // An empty name is refused while editing too.
        type(R.id.tv_nick, "");
        saveAndExpect(R.string.text_please_input_name);
        type(R.id.tv_nick, "戊");
        // The detail field is left empty, yet the stored detail, district and default flag keep
        // their old values, so an edit keeps what was left empty.
        type(R.id.et_address, "");
        click(activity.findViewById(R.id.right_title));
        waitFor(activity::isFinishing);
        JSONObject saved = shopper.row("addresses", "id", passed.getId());
        assertEquals("戊 甲路1号 徐汇区 1", saved.getString("user_name") + " " + saved.getString("detailInfo") + " "
                + saved.getString("country_name") + " " + saved.getString("is_default"));
    }

    @Test
    public void editingWithNoAddressPassedAddsOneAndARefusedEditIsTold() {
        Shopper shopper = new Shopper("13700006023").address("乙", false);
        // Type 2 with no lsaddress extra saves a new address.
        activity = Robolectric.buildActivity(AddressNewActivity.class, new Intent().putExtra("type", "2")).setup().get();
        type(R.id.tv_nick, "丙");
        type(R.id.et_phone, "13900003333");
        type(R.id.et_address, "人民路3号");
        pickArea();
        click(activity.findViewById(R.id.right_title));
        waitFor(activity::isFinishing);
        JSONObject added = shopper.row("addresses", "user_name", "丙");
        assertEquals("鄞州区 人民路3号", added.getString("country_name") + " " + added.getString("detailInfo"));

        AddressBean passed = new AddressBean();
        passed.setId(shopper.row("addresses", "user_name", "乙").getIntValue("id"));
        activity = Robolectric.buildActivity(AddressNewActivity.class, new Intent().putExtra("type", "2").putExtra("lsaddress", passed)).setup().get();
        waitFor(() -> "乙".equals(((TextView) activity.findViewById(R.id.tv_nick)).getText().toString()));
        // Removing the row from the store after the form has loaded makes the save refer to a
        // missing id; the screen still finishes and shows the server's message.
        TestServer.get().store().getJSONArray("addresses").remove(shopper.row("addresses", "user_name", "乙"));
        click(activity.findViewById(R.id.right_title));
        waitFor(activity::isFinishing);
        assertEquals("Address does not exist", latestToast());
    }
}
