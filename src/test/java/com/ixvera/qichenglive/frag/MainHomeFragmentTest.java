/*
 * Drives MainActivity's home tab against the seeded test server. It covers the live list under the
 * two category tabs, pull-to-refresh and load-more, and the login gate when a guest opens a live.
 * It also covers the city label with its location-permission flow and rebuilding the fragment's
 * view. setUp makes sure the server is running and reset for this class, then each test builds a
 * fresh activity through start(). Waits count the RecyclerView's laid-out children rather than
 * adapter items wherever rows must actually be on screen.
 */
package com.ixvera.qichenglive.frag;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Screens;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainHomeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The first call from this class reloads the seed store, so changes made by other test
        // classes can't alter the seeded lives.
        TestServer.get();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list reference is replaced in the last test, after the fragment's view is rebuilt.
        list = activity.findViewById(R.id.rlv_category);
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_live_title)).getText().toString();
    }

    @Test
    public void listsRecommendedAndFollowedLivesWithRefreshLoadMoreAndTheLoginGate() {
        start();
        ViewGroup refresh = activity.findViewById(R.id.stf_home_layout);
        // Children are read by position: 0 is the refresh header and 2 the footer, and their texts
        // and heights show the refresh state.
        View header = refresh.getChildAt(0);
        View footer = refresh.getChildAt(2);
        View noData = activity.findViewById(R.id.ly_view_no_data);
        // A guest sees the two recommended lives, in the server's order.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Summer dresses, new in", title(0));
        assertEquals("Tea tasting evening", title(1));

        // A 400 px downward drag pulls the header, which shows its refreshing text at release; its
        // height returning to 0 marks the refresh as finished.
        Screens.drag(refresh, 400);
        assertEquals("正在刷新...", ((TextView) header).getText().toString());
        waitFor(() -> header.getHeight() == 0);
        // A refresh replaces the rows rather than appending, so the count stays 2.
        assertEquals(2, list.getAdapter().getItemCount());

        // An upward drag loads more; the next page adds nothing, so the count stays 2.
        Screens.drag(refresh, -400);
        assertEquals("正在加载...", ((TextView) footer).getText().toString());
        waitFor(() -> footer.getHeight() == 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // A further load-more after that must leave the footer's layout height at 0.
        Screens.drag(refresh, -400);
        assertEquals(0, footer.getLayoutParams().height);

        // With tab 1 selected as a guest, the list comes back empty and the no-data view shows.
        Screens.tapTab(activity.findViewById(R.id.tab_category), 1);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        Screens.tapTab(activity.findViewById(R.id.tab_category), 0);
        waitFor(() -> list.getChildCount() == 2);
        // Opening a live as a guest starts LoginActivity instead.
        list.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, tab 1 lists one live and hides the no-data view.
        TestServer.logIn("13800138000", "123456");
        Screens.tapTab(activity.findViewById(R.id.tab_category), 1);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Summer dresses, new in", title(0));
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void cityLabelKeepsTheSavedCityWhenTheFixHasNoName() {
        // The saved city must appear as soon as the view is built, before any fix arrives.
        SPUtils.getInstance().put("addr_name", "Shanghai");
        start();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // The fragment asks for location with request code 336, and the results below are fed back
        // under the same code.
        assertEquals(336, shadowOf(activity).getLastRequestedPermission().requestCode);
        TextView city = activity.findViewById(R.id.tv_addr);
        assertEquals("Shanghai", city.getText().toString());

        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // A denial must register no location listener.
        activity.onRequestPermissionsResult(336, location, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        // The shadow app must hold the permission too, or the fragment's request for updates would
        // be refused.
        shadowOf(app).grantPermissions(location);
        activity.onRequestPermissionsResult(336, location, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, gps.getLocationUpdateListeners().size());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // The fix carries only coordinates; once it is delivered, the listener is removed and the
        // label still shows the saved city.
        gps.simulateLocation(fix);
        waitFor(() -> gps.getLocationUpdateListeners().isEmpty());
        assertEquals("Shanghai", city.getText().toString());
    }

    @Test
    public void aTabShowsOnlyItsOwnLivesAndARebuiltViewShowsTheRecommendedOnes() {
        start();
        ViewGroup refresh = activity.findViewById(R.id.stf_home_layout);
        waitFor(() -> list.getChildCount() == 2);
        // A refresh is started and tab 1 is chosen straight after; the empty answer for tab 1 must
        // be what the list ends with.
        Screens.drag(refresh, 400);
        Screens.tapTab(activity.findViewById(R.id.tab_category), 1);
        TestServer.idleASecond();
        assertEquals(0, list.getAdapter().getItemCount());
        Screens.tapTab(activity.findViewById(R.id.tab_category), 0);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Summer dresses, new in", title(0));

        Screens.tapTab(activity.findViewById(R.id.tab_category), 1);
        Screens.drag(refresh, 400);
        Fragment home = Screens.page((ViewPager) activity.findViewById(R.id.vp_main), 0);
        // The view is destroyed with tab 1 selected and a refresh under way.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        TestServer.idleASecond();

        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // Reattaching inflates a new view, so the list is looked up again; the old reference
        // belongs to the destroyed view.
        list = home.getView().findViewById(R.id.rlv_category);
        TestServer.idleASecond();
        // The rebuilt tab bar holds two tabs, not tabs added a second time, and the list shows the
        // two recommended lives even though tab 1 was chosen before the detach.
        assertEquals(2, ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tab_category)).getChildAt(0)).getChildCount());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
