/*
 * Opens the about screen and checks its title, that its picture has a drawable with a laid-out
 * height, and that the back row finishes the activity.
 */
package com.ixvera.qichenglive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.qichenglive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutWeActivityTest {

    @Test
    public void showsItsTitleAndPictureAndTheBackRowCloses() {
        AboutWeActivity activity = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.center_title);
        assertEquals(activity.getString(R.string.setting_aboutme), title.getText().toString());
        ImageView content = activity.findViewById(R.id.iv_contentimg);
        assertNotNull(content.getDrawable());
        // A positive height shows the image was measured and laid out, not just assigned.
        assertTrue(content.getHeight() > 0);

        activity.findViewById(R.id.rl_back).performClick();
        // The click's effects run through the main looper, so it is idled before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
