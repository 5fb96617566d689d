/*
 * Robolectric tests of DetailActivity, opened from the second row of the home list. Each test runs
 * against a fresh BlogServer started in setUp before MainActivity and closed in tearDown. The
 * tests check the shown post, its previous, next and related posts, and its read mark in the
 * database. They also cover the options for zoom, copy, share, save and search, and how links
 * inside the WebView content leave the app. Database state is read through TestSupport.query, and
 * anything written after a click is awaited with waitUntil before it is asserted.
 */
package com.zaltevia.webpissktb.ui.detail;

import static com.zaltevia.webpissktb.TestSupport.openDetail;
import static com.zaltevia.webpissktb.TestSupport.query;
import static com.zaltevia.webpissktb.TestSupport.screenList;
import static com.zaltevia.webpissktb.TestSupport.tap;
import static com.zaltevia.webpissktb.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.TestSupport;
import com.zaltevia.webpissktb.ui.MainActivity;
import com.zaltevia.webpissktb.ui.search.SearchActivity;
import com.zaltevia.webpissktb.utils.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import blogserver.BlogServer;

/**
 * A post opened from the home list, its options and the links inside it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    private BlogServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        home = TestSupport.launchHome();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Row 1 is tapped, and the intent is checked to target DetailActivity before openDetail builds
     * the activity from it, so a wrong target fails here rather than later.
     */
    private DetailActivity openSecondPost() throws InterruptedException {
        Intent intent = tap(home, screenList(home, 0), 1);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return openDetail(intent);
    }

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void readingAPostShowsItWithItsNeighboursAndMarksItRead() throws Exception {
        DetailActivity detail = openSecondPost();

        assertEquals("Niat Puasa Ramadhan yang Benar", text(detail, R.id.title));
        assertEquals("Fiqih, Puasa", text(detail, R.id.kategori));
        // Only the month and year are checked, so the assertion does not rest on how the day or
        // time is written.
        assertTrue(text(detail, R.id.tanggal).contains("Desember 2026"));
        WebView web = detail.findViewById(R.id.konten_detail);
        // The asset base URL lets relative references in the HTML, such as js/script.js, load from
        // the app's assets.
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Pertanyaan: bagaimana penjelasan tentang niat puasa"));
        // The year comes from the clock, so the footer is expected to show the current year
        // whenever the test runs.
        assertEquals("Copyright ©PISS-KTB " + Calendar.getInstance().get(Calendar.YEAR), text(detail, R.id.txt_footer));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.next_prev).getVisibility());
        // The previous and next titles are the posts around row 1; the next one is row 2 of the
        // home list, as the click further down confirms.
        assertEquals("Hukum Shalat Jamak bagi Musafir", text(detail, R.id.txt_prev));
        assertEquals("Doa Sebelum Tidur dan Artinya", text(detail, R.id.txt_next));
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.rv_terkait)).getAdapter().getItemCount());
        String id = detail.getIntent().getStringExtra("detailId");
        // A read post's date read must no longer be "0". query declares a checked exception, so
        // the condition wraps it in AssertionError and a database failure fails the test.
        waitUntil("the post marked read", () -> {
            try {
                return !"0".equals(query(dao -> dao.getPostById(id)).getDateRead());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Next opens the following post in a new DetailActivity and finishes this one rather than
        // stacking the two.
        detail.findViewById(R.id.next_article).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TestSupport.listed(screenList(home, 0)).get(2).getId(), next.getStringExtra("detailId"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theOptionsZoomCopyShareSaveAndSearch() throws Exception {
        DetailActivity detail = openSecondPost();
        WebView web = detail.findViewById(R.id.konten_detail);

        // The zoom option opens the sub-options panel, which starts at the default of "100 %".
        detail.findViewById(R.id.l_opsi_zoom).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sub_opsi_detail).getVisibility());
        assertEquals("100 %", text(detail, R.id.text_progress_z));
        SeekBar seekBar = detail.findViewById(R.id.seekBar_web);
        // Calling setProgress from code does not call onStopTrackingTouch, so the test calls the
        // listener itself. The value must then reach the WebView's text zoom and the preference
        // "prz".
        seekBar.setProgress(150);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(150, web.getSettings().getTextZoom());
        assertEquals(150, SharedPrefsUtil.getIntPref(detail, "prz", 100));

        // Copy writes the title between asterisks, a blank line, then the content as plain text
        // without tags.
        detail.findViewById(R.id.l_opsi_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("*Niat Puasa Ramadhan yang Benar*\n\nPertanyaan:"));
        assertFalse(copied.contains("<p>"));

        // Share starts a chooser wrapping an ACTION_SEND whose text is exactly what copy produced.
        detail.findViewById(R.id.l_opsi_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));

        // The toast is checked at once, while the favourite flag becoming 1 in the database is
        // awaited rather than checked once.
        detail.findViewById(R.id.l_opsi_save).performClick();
        assertEquals("Tersimpan di Arsip", ShadowToast.getTextOfLatestToast());
        String id = detail.getIntent().getStringExtra("detailId");
        waitUntil("the post saved", () -> {
            try {
                return query(dao -> dao.getPostById(id)).getIsFavourite() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The search option starts SearchActivity.
        detail.findViewById(R.id.l_opsi_cari).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkInThePostOpensInTheBrowser() throws Exception {
        DetailActivity detail = openSecondPost();
        WebView web = detail.findViewById(R.id.konten_detail);

        // Links in the post are routed two ways. The HTML loads js/script.js, which calls the
        // BukaUrl interface. The WebViewClient claims navigations such as a blog label link by
        // returning true, so the WebView does not load them itself.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<script src=\"js/script.js\" >"));
        try (InputStream script = detail.getAssets().open("js/script.js")) {
            assertTrue(new String(script.readAllBytes(), StandardCharsets.UTF_8).contains("BukaUrl.bukaUrl("));
        }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.blog.example/search/label/Fiqih"));

        Object bukaUrl = shadowOf(web).getJavascriptInterface("BukaUrl");
        bukaUrl.getClass().getMethod("bukaUrl", String.class).invoke(bukaUrl, "https://mbasic.facebook.com/groups/contoh.forum");
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.facebook.com/groups/contoh.forum", browser.getDataString());
    }
}
