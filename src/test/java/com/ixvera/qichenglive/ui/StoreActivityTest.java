/*
 * Walks the store certification form from empty to submitted. submit taps the button, runs the
 * main looper and returns the newest toast, and fill sets one field before doing the same, so each
 * assertion names the check that fails next. The category comes from a server list shown in a
 * dialog and the three pictures are supplied by Pictures.pick. After the server accepts the form,
 * a second StoreActivity must load the submission under review with its saved values and its
 * inputs locked.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.ixvera.qichenglive.Pictures;
import com.ixvera.qichenglive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreActivityTest {

    private static String submit(StoreActivity activity) {
        activity.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return latestToast();
    }

    /**
     * Because the toast is taken after this field is set, it reports the next missing item, not
     * this one.
     */
    private static String fill(StoreActivity activity, EditText field, String text) {
        field.setText(text);
        return submit(activity);
    }

    @Test
    public void submitsTheCertificationAfterEachCheckThenShowsItUnderReview() throws Exception {
        TestServer.register("13700000805", "123456");
        TestServer.logIn("13700000805", "123456");
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertEquals("请选择店铺分类", submit(activity));
        // The category list comes from the server, so the tap is repeated until a dialog with a
        // list view appears.
        waitFor(() -> {
            activity.tvStoreProvince.performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null;
        });
        AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("经营分类", shadowOf(categories).getTitle().toString());
        // Item 1 of the list is "Food and drink"; the chosen name is written into tvStoreProvince.
        shadowOf(categories).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Food and drink", activity.tvStoreProvince.getText().toString());

        assertEquals("请输入详细地址", submit(activity));
        // Fields are filled in the order the checks ask for them: edtStoreId clears the address
        // check, then edtFuzerenName, edtStoreName and edtPhone clear the next ones.
        assertEquals("请输入负责人姓名", fill(activity, activity.edtStoreId, "人民路1号"));
        assertEquals("请输入店铺名称", fill(activity, activity.edtFuzerenName, "王五"));
        assertEquals("请输入手机号", fill(activity, activity.edtStoreName, "王五小吃"));
        assertEquals("请上传营业执照", fill(activity, activity.edtPhone, "13700000805"));
        // The three pictures are checked one by one: licence, then the front and back of the
        // identity card.
        Pictures.pick(activity, activity.ivStoreLicense);
        assertEquals("请输入法人身份证正面照", submit(activity));
        Pictures.pick(activity, activity.ivIdCardZheng);
        assertEquals("请输入法人身份证反面照", submit(activity));
        Pictures.pick(activity, activity.ivIdCardFan);
        // With every check met the form goes to the server; success finishes the screen with the
        // review toast.
        submit(activity);
        waitFor(activity::isFinishing);
        assertEquals("Submitted, please wait for the review", latestToast());

        // A fresh screen for the same user loads the stored submission: the button reads the
        // under-review text and is disabled, the name field is disabled, and the saved name and
        // category are filled in.
        StoreActivity again = Robolectric.buildActivity(StoreActivity.class).setup().get();
        waitFor(() -> "审核中".contentEquals(again.btnSubmit.getText()));
        assertFalse(again.btnSubmit.isEnabled());
        assertFalse(again.edtStoreName.isEnabled());
        assertEquals("王五小吃", again.edtStoreName.getText().toString());
        assertEquals("Food and drink", again.tvStoreProvince.getText().toString());
    }
}
