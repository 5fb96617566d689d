/*
 * Robolectric tests of the home activity's other tabs and of the search screen. Each test runs
 * against a fresh BlogServer: setUp starts it before launching MainActivity, and tearDown closes
 * it. show switches tabs through the bottom navigation, and screen finds a tab's fragment by the
 * tag "fragment" plus its position; the tests use 0 for the home list, 1 for history, 2 for
 * favourites and 3 for info. Posts are picked by row from the home list and opened in
 * DetailActivity. The tests then look for them in the history, favourites or search results,
 * awaiting those lists with waitUntil before asserting.
 */
package com.zaltevia.webpissktb.ui;

import static com.zaltevia.webpissktb.TestSupport.listed;
import static com.zaltevia.webpissktb.TestSupport.openDetail;
import static com.zaltevia.webpissktb.TestSupport.screenList;
import static com.zaltevia.webpissktb.TestSupport.tap;
import static com.zaltevia.webpissktb.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.TestSupport;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.ui.detail.DetailActivity;
import com.zaltevia.webpissktb.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import blogserver.BlogServer;

/**
 * History, favourites, search, the info screen and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so no test shares
     * another test's server.
     */
    private BlogServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // The server is started before MainActivity is launched, so it is already listening when
        // the activity is created.
        server = TestSupport.startServer();
        home = TestSupport.launchHome();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Selecting the item runs the bottom navigation's listener. Idling the main looper then runs
     * anything that listener posted, such as a fragment transaction, so the tab's views exist
     * before the caller looks for them.
     */
    private void show(int navigationItem) {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(navigationItem);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findFragmentByTag gives null for a tab that was never shown, and requireView throws for a
     * fragment without a view. Call this only after show has opened that tab, as with screen(2)
     * after the favourites item.
     */
    private View screen(int position) {
        return home.getSupportFragmentManager().findFragmentByTag("fragment" + position).requireView();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this works
     * only for rows already bound on screen, such as row 0 once the list has filled.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsThePostsReadAndOpensThem() throws Exception {
        // The post is taken from the home list before it is opened, so its title and id can be
        // matched against the history row; row 3 is the fourth post.
        Items read = listed(screenList(home, 0)).get(3);
        openDetail(tap(home, screenList(home, 0), 3));

        show(R.id.navigation_history);
        assertEquals("Terakhir Dibaca", ((TextView) home.findViewById(R.id.title)).getText().toString());
        RecyclerView history = screenList(home, 1);
        // Exactly one row is expected, because this test opens only one post before showing the
        // history tab.
        waitUntil("the post in the history", () -> listed(history).size() == 1);
        assertEquals(read.getTitle(), rowText(history, 0, R.id.tv_title));
        // The post was read just now, which the history row shows as "baru saja" after the
        // "Dibaca: " prefix.
        assertEquals("Dibaca: baru saja", rowText(history, 0, R.id.tv_tanggal));

        // Tapping the history row must open the same post: the started intent's detailId must
        // equal the id taken from the home list.
        assertEquals(read.getId(), tap(home, history, 0).getStringExtra("detailId"));
    }

    @Test
    public void favouritesListTheSavedPostsAndOpenThem() throws Exception {
        show(R.id.navigation_favourite);
        TextView status = screen(2).findViewById(R.id.txt_status);
        // Before anything is saved, the favourites tab shows its empty message instead of rows.
        waitUntil("the empty status", () -> status.getVisibility() == View.VISIBLE
                && status.getText().toString().equals("Tidak ada artikel tersimpan"));

        Items saved = listed(screenList(home, 0)).get(4);
        // The post is saved from its detail screen. The favourites list, already created, is
        // expected to pick it up and hide the empty status.
        DetailActivity detail = openDetail(tap(home, screenList(home, 0), 4));
        detail.findViewById(R.id.l_opsi_save).performClick();
        RecyclerView favourites = screenList(home, 2);
        waitUntil("the saved post", () -> listed(favourites).size() == 1);
        // The status view fetched before saving is the same view that must now be hidden.
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(saved.getTitle(), rowText(favourites, 0, R.id.tv_title));

        assertEquals(saved.getId(), tap(home, favourites, 0).getStringExtra("detailId"));

        // The saved post edited on the blog and stored again is still listed once.
        TestSupport.query(dao -> {
            // The stored post is changed through the DAO directly, giving it a new updated time.
            // The lambda returns null because nothing is needed from it.
            Items edited = dao.getPostById(saved.getId());
            edited.setUpdated("2026-12-16T23:30:00+07:00");
            dao.updatePost(edited);
            return null;
        });
        // A row showing the new updated time proves the list has reloaded. The size check after it
        // then requires the edited post to replace the old row rather than add a second one.
        waitUntil("the edited post", () -> listed(favourites).stream().anyMatch(p -> p.getUpdated().startsWith("2026-12-16T23:30")));
        assertEquals(1, listed(favourites).size());
    }

    @Test
    public void searchListsAndHighlightsTheStoredPostsThatMatch() throws Exception {
        // Robolectric records the intent that the search button starts without creating the
        // activity, so the test builds SearchActivity from that intent itself.
        home.findViewById(R.id.btn_cari).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.input_query);
        RecyclerView results = search.findViewById(R.id.recyclerview);
        TextView status = search.findViewById(R.id.status);
        // The observer records the start of each insertion whose range reaches past the adapter's
        // current item count. For example, inserting 4 rows at 3 while the adapter holds 5 gives 7
        // > 5 and records 3; the recorded list must stay empty.
        List<Integer> pastTheEnd = new ArrayList<>();
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (start + count > results.getAdapter().getItemCount()) pastTheEnd.add(start);
            }
        });

        // Setting the text is the only input and no submit action follows, so the search must run
        // on the text change.
        input.setText("Shalat");
        waitUntil("the matches", () -> listed(results).size() > 0 && results.getChildCount() > 0);
        // Every match must contain "shalat", in any case, in its title or its content.
        for (Items item : listed(results)) {
            assertTrue((item.getTitle() + item.getContent()).toLowerCase().contains("shalat"));
        }
        assertEquals(View.GONE, status.getVisibility());
        assertEquals("rows said to be inserted past the list's end", List.of(), pastTheEnd);
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_clear).getVisibility());
        // The first row's title is a Spanned whose first TextAppearanceSpan marks the match. The
        // marked range is " Shalat", with one leading space included.
        TextView title = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        Spanned highlighted = (Spanned) title.getText();
        TextAppearanceSpan span = highlighted.getSpans(0, highlighted.length(), TextAppearanceSpan.class)[0];
        assertEquals(" Shalat", highlighted.subSequence(highlighted.getSpanStart(span), highlighted.getSpanEnd(span)).toString());
        // The content row shows an excerpt that ends in "..." after a cut word, not the whole
        // content.
        assertEquals("penjelasan tentang hukum  shalat jamak bagi musafir? Mohon penjelasannya beserta dalilnya. Jawaban: para ulama menjelaskan ba...",
                rowText(results, 0, R.id.tv_konten));
        assertEquals(listed(results).get(0).getId(), tap(search, results, 0).getStringExtra("detailId"));

        // A query with no match must empty the list and show the status view.
        input.setText("zzzz");
        waitUntil("the no-match status", () -> status.getVisibility() == View.VISIBLE && listed(results).isEmpty());

        // The clear button empties the input, and the back button finishes the search screen.
        search.findViewById(R.id.btn_clear).performClick();
        assertEquals("", input.getText().toString());
        search.findViewById(R.id.back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theInfoScreenOpensItsPagesSharesRatesAndLinks() throws Exception {
        show(R.id.navigation_info);
        View info = screen(3);
        assertEquals("CONTOH FORUM Android v.1.1", ((TextView) info.findViewById(R.id.app_name)).getText().toString());
        RecyclerView pages = info.findViewById(R.id.rv_info);
        // Of the six rows, the test taps row 0, an info page, and row 5, which shares the app.
        assertEquals(6, pages.getAdapter().getItemCount());

        // An info page row starts DetailActivity with the asset file name in the "info" extra.
        // Such a page shows its heading as the title and hides both the category and the save
        // option.
        Intent page = tap(home, pages, 0);
        assertEquals("introduction.htm", page.getStringExtra("info"));
        DetailActivity detail = openDetail(page);
        assertEquals("MUQADDIMAH", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        WebView web = detail.findViewById(R.id.konten_detail);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>MUQADDIMAH</h3>"));
        assertEquals(View.GONE, detail.findViewById(R.id.kategori).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.l_opsi_save).getVisibility());

        // The share row starts a chooser. The intent it wraps under EXTRA_INTENT carries text
        // ending in the app's store details path.
        Intent share = tap(home, pages, 5).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zaltevia.webpissktb"));

        // Rating opens the store's market URI for the app's package.
        info.findViewById(R.id.rateApp).performClick();
        assertEquals("market://details?id=com.zaltevia.webpissktb", shadowOf(home).getNextStartedActivity().getDataString());

        RecyclerView links = info.findViewById(R.id.menu_view);
        String[] addresses = {"https://www.facebook.com/groups/contoh.forum", "https://www.facebook.com/CONTOH.FORUM/",
                "http://www.contoh-forum.example/", "https://www.islamuna.info/"};
        // The first four rows of the links list open these addresses in order, each as
        // ACTION_VIEW.
        for (int i = 0; i < addresses.length; i++) {
            Intent link = tap(home, links, i);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(addresses[i], link.getDataString());
        }
    }

    @Test
    public void backOnAnotherTabReturnsHomeAndOnHomeLeaves() {
        show(R.id.navigation_history);
        // While another tab is shown, the home tab strip is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.main_tablayout).getVisibility());

        // The first back on a non-home tab selects home again, shows the tab strip, hides the
        // title and unhides the home fragment, without finishing the activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_tablayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.title).getVisibility());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("fragment0").isHidden());
        assertFalse(home.isFinishing());

        // A back on the home tab finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
