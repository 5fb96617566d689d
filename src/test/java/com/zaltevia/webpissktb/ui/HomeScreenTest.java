/*
 * Drives MainActivity under Robolectric against the local BlogServer. Each test starts the server
 * through TestSupport.startServer, which also empties the database and the request log, then waits
 * with waitUntil and checks lists, tabs, the status text and the logged requests. The asserted
 * counts come from the server's data: 20 posts a page, 29 latest posts, 23 Fiqih posts and 11
 * tabs.
 */
package com.zaltevia.webpissktb.ui;

import static com.zaltevia.webpissktb.TestSupport.requests;
import static com.zaltevia.webpissktb.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.TestSupport;
import com.zaltevia.webpissktb.model.HomeViewModel;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.info.Feed;
import com.zaltevia.webpissktb.utils.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import blogserver.BlogServer;

/**
 * The home screen against the blog server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Created anew for each test in setUp and closed in tearDown; some tests close it early to
     * stay offline.
     */
    private BlogServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static List<Items> listed(MainActivity activity) {
        return TestSupport.listed(activity.findViewById(R.id.recyclerView));
    }

    /**
     * Hidden status reads as the empty string, so tests can check isEmpty to mean "no status
     * shown".
     */
    private static String status(MainActivity activity) {
        TextView status = activity.findViewById(R.id.txt_status);
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /**
     * Scrolling by the full height of the scroll view's content reaches the bottom of the list,
     * where the next page is asked for.
     */
    private static void scrollToEnd(MainActivity activity) {
        NestedScrollView scroll = activity.findViewById(R.id.nested_scroll_post);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // A drawn frame tells the view tree's scroll listeners; Robolectric draws none.
        try {
            // The hidden ViewTreeObserver method is called by reflection; if it cannot be found or
            // called, the test fails with an AssertionError.
            Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            dispatch.setAccessible(true);
            dispatch.invoke(scroll.getViewTreeObserver());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void openingTheAppShowsNavigationAndCategoryTabs() throws Exception {
        MainActivity activity = TestSupport.launchHome();

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(4, nav.getMenu().size());
        assertEquals("Terakhir Dibaca", nav.getMenu().getItem(1).getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Eleven tabs: "Terbaru" at position 0, followed by the ten categories from the feed.
        assertEquals(11, tabs.getTabCount());
        assertEquals("Terbaru", tabs.getTabAt(0).getText().toString());
        assertEquals("Fiqih", tabs.getTabAt(3).getText().toString());
    }

    @Test
    public void latestPostsAreListedNewestFirstAndTheNextPageLoadsAtTheEnd() throws Exception {
        // The last fetch 40 days ago lets "Terbaru" load up to three pages.
        String fortyDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        // The last-fetch time is stored under "update" before the launch, so the app reads it on
        // start.
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "update", fortyDaysAgo);
        MainActivity activity = TestSupport.launchHome();

        List<Items> posts = listed(activity);
        assertEquals("Hukum Shalat Jamak bagi Musafir", posts.get(0).getTitle());
        // Each updated text must be strictly greater than the next; RFC 3339 times with the same
        // offset compare as text in time order.
        for (int i = 1; i < posts.size(); i++) {
            assertTrue(posts.get(i - 1).getUpdated().compareTo(posts.get(i).getUpdated()) > 0);
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_tanggal)).getText().toString().startsWith("Artikel diupdate: "));
        assertTrue(((TextView) row.findViewById(R.id.tv_konten)).getText().toString().endsWith("..."));

        // A listed post edited on the blog and stored again keeps its one row.
        TestSupport.query(dao -> {
            Items edited = dao.getPostById(posts.get(5).getId());
            // A time later than the others moves this post to the top once it is stored again.
            edited.setUpdated("2026-12-16T23:30:00+07:00");
            dao.updatePost(edited);
            return null;
        });
        waitUntil("the edited post", () -> listed(activity).stream().anyMatch(p -> p.getUpdated().startsWith("2026-12-16T23:30")));
        // Still 20 rows, so the edited post replaced its own row instead of being added a second
        // time.
        assertEquals(20, listed(activity).size());

        scrollToEnd(activity);
        // 29 is the first page of 20 plus the last 9 posts.
        waitUntil("the second page", () -> listed(activity).size() == 29);
        // The second page was the last: scrolling on asks for no page past it.
        scrollToEnd(activity);
        waitUntil("the end of the list", () -> status(activity).isEmpty());
        // No request asked for pageToken=0, so no page past the last one was fetched.
        assertTrue(requests.stream().noneMatch(r -> r.contains("pageToken=0")));
    }

    @Test
    public void aCategoryTabListsOnlyThatLabelAndPagesOnByToken() throws Exception {
        MainActivity activity = TestSupport.launchHome();
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);

        tabs.getTabAt(3).select();
        waitUntil("the Fiqih posts", () -> listed(activity).size() == 20
                && listed(activity).stream().allMatch(p -> p.getLabels().contains("Fiqih")));
        // The first Fiqih page was requested with the label and without a token.
        assertTrue(requests.stream().anyMatch(r -> r.contains("labels=Fiqih") && !r.contains("pageToken")));

        scrollToEnd(activity);
        waitUntil("the rest of Fiqih", () -> listed(activity).size() == 23);
        assertTrue(listed(activity).stream().allMatch(p -> p.getLabels().contains("Fiqih")));
        // The second page's token is 20, the number of Fiqih posts already listed.
        assertTrue(requests.stream().anyMatch(r -> r.contains("labels=Fiqih") && r.contains("pageToken=20")));
    }

    @Test
    public void aTabPickedWhileTheCategoriesLoadAgainKeepsItsPosts() throws Exception {
        // The first run stores the categories and posts that the second start shows before the
        // feed answers.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the latest posts", () -> listed(first.get()).size() == 20);
        first.pause().stop().destroy();
        // On the next start the feed answers only when let through, after the stored tabs show.
        CountDownLatch feedLetThrough = new CountDownLatch(1);
        // Holds every /feeds/ request until the latch opens or 20 seconds pass; an interrupt is
        // rethrown as IOException, the only checked exception an interceptor may throw.
        AndroidNetworking.setClient(server.client().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().startsWith("/feeds/")) {
                try {
                    feedLetThrough.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        waitUntil("the stored tabs", () -> tabs.getTabCount() == 11);
        tabs.getTabAt(3).select();
        waitUntil("the Fiqih posts", () -> listed(activity).size() == 20
                && listed(activity).stream().allMatch(p -> p.getLabels().contains("Fiqih")));
        HomeViewModel model = ViewModelProviders.of(activity).get(HomeViewModel.class);
        // Keeps the old Feed object so the wait below can tell when a new object has been posted.
        Feed stored = model.getKategories().getValue();
        feedLetThrough.countDown();

        // This compares references: the wait ends when the feed's answer has posted a different
        // Feed object.
        waitUntil("the categories stored again", () -> model.getKategories().getValue() != stored);
        waitUntil("the list again", () -> activity.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE
                && !listed(activity).isEmpty());
        // The tab picked while the feed was held stays selected after the categories are replaced,
        // and the list still shows only its label.
        assertEquals(3, tabs.getSelectedTabPosition());
        assertTrue(listed(activity).stream().allMatch(p -> p.getLabels().contains("Fiqih")));
    }

    @Test
    public void pullToRefreshFetchesCategoriesAndTheFirstPageAgain() throws Exception {
        MainActivity activity = TestSupport.launchHome();
        requests.clear();

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // The listener is private, so it is read by reflection and onRefresh is called directly,
        // as a swipe would trigger it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        // A refresh must request both the category feed and a first page of posts without a token.
        waitUntil("the feed and the first page again", () ->
                requests.stream().anyMatch(r -> r.startsWith("/feeds/posts/summary"))
                        && requests.stream().anyMatch(r -> r.contains("/posts?") && !r.contains("pageToken")));
        waitUntil("the list again", () -> listed(activity).size() == 20
                && activity.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        assertEquals(11, tabs.getTabCount());
    }

    @Test
    public void turningTheScreenKeepsEachScreenOnce() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the latest posts", () -> listed(controller.get()).size() == 20);

        // Recreating destroys and rebuilds the activity, as a screen rotation does.
        controller.recreate();
        waitUntil("the latest posts again", () -> listed(controller.get()).size() == 20);
        // Four fragments, one per bottom-navigation item, show that rebuilding did not add a
        // second copy of any screen.
        assertEquals(4, controller.get().getSupportFragmentManager().getFragments().size());
    }

    private static void disconnect() {
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check sees no network.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineWithNothingStoredTheConnectTextsShowInsteadOfACrash() throws Exception {
        // The server is closed before the launch, so no request can succeed even if one is made.
        server.close();
        disconnect();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitUntil("the status", () -> status(activity).startsWith("Hubungkan internet untuk memuat artikel"));
        assertEquals(0, listed(activity).size());
        TextView title = activity.findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Tidak ada artikel.\nHubungkan internet untuk memuat artikel", title.getText().toString());
        // The tab bar stays hidden when there are neither stored nor fetched categories.
        assertEquals(View.GONE, activity.findViewById(R.id.main_tablayout).getVisibility());
    }

    @Test
    public void offlineTheCachedPostsAreStillListed() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the latest posts", () -> listed(first.get()).size() == 20);
        // The first activity is fully destroyed before the server closes, so only the second
        // launch runs offline.
        first.pause().stop().destroy();
        server.close();
        disconnect();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the cached posts", () -> listed(activity).size() == 20);
        // The tabs also come from the database, since the feed cannot be fetched.
        assertEquals(11, ((TabLayout) activity.findViewById(R.id.main_tablayout)).getTabCount());
    }
}
