/*
 * Opens the comment list for commodity 1 and checks the first row's author and text, the photo
 * area on the second row, and that the no-data view is hidden. A screen started without a
 * commodity_id extra finishes during setup.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentListActivityTest {

    @Test
    public void showsTheCommodityCommentsNewestFirst() {
        TestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("commodity_id", "1");
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        // The seed holds two comments for this commodity. The row at position 0 is the one the
        // newest-first order puts on top.
        waitFor(() -> activity.mDataList.size() == 2);
        // Idling lets the RecyclerView lay out its rows, so findViewByPosition returns views
        // rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        View first = activity.rlvComment.getLayoutManager().findViewByPosition(0);
        assertEquals("Cici", ((TextView) first.findViewById(R.id.tv_people_name)).getText().toString());
        assertEquals("The colour is a bit lighter than on screen.", ((TextView) first.findViewById(R.id.tv_comment)).getText().toString());
        View second = activity.rlvComment.getLayoutManager().findViewByPosition(1);
        // The second comment carries photos, so its photo flex layout is shown.
        assertEquals(View.VISIBLE, second.findViewById(R.id.flexlayout_photo).getVisibility());
        assertEquals(View.GONE, activity.lyViewNoData.getVisibility());

        assertTrue(Robolectric.buildActivity(CommentListActivity.class).setup().get().isFinishing());
    }
}
