/*
 * Checks how posts and feeds are stored and read back through HomeDao. It also checks that Gson
 * parses the category feed once its dollar signs are removed, and that fetching a page again keeps
 * a post's favourite flag and read date. Each test first calls resetDatabase or startServer, so
 * rows from earlier tests never reach it through the single database instance. DAO calls go
 * through TestSupport.query, which runs them on a separate thread.
 */
package com.zaltevia.webpissktb.model;

import static com.zaltevia.webpissktb.TestSupport.query;
import static com.zaltevia.webpissktb.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zaltevia.webpissktb.TestSupport;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.blog.ProgressType;
import com.zaltevia.webpissktb.model.info.Category;
import com.zaltevia.webpissktb.model.info.Feed;
import com.zaltevia.webpissktb.model.info.KategoriResponse;
import com.zaltevia.webpissktb.threading.ThreadExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import blogserver.BlogServer;

/**
 * The model, the Room database and HomeDao_Impl as HomeRepo uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Builds an Items from JSON with every nested object filled, so only the id and the labels
     * vary; labels is raw JSON array text such as ["Fiqih"].
     */
    private static Items post(String id, String labels) {
        return new Gson().fromJson("{\"kind\":\"blogger#post\",\"id\":\"" + id + "\",\"blog\":{\"id\":\"77\"},"
                + "\"published\":\"2026-12-01T08:00:00+07:00\",\"updated\":\"2026-12-02T09:30:00+07:00\","
                + "\"url\":\"http://www.blog.example/2026/12/a.html\",\"selfLink\":\"https://api.example/posts/" + id + "\","
                + "\"title\":\"Judul " + id + "\",\"content\":\"<p>Isi</p>\","
                + "\"author\":{\"id\":\"5\",\"displayName\":\"Admin\",\"url\":\"https://profile.example/5\",\"image\":{\"url\":\"https://img.example/5.png\"}},"
                + "\"replies\":{\"totalItems\":\"3\",\"selfLink\":\"https://api.example/posts/" + id + "/comments\"},"
                + "\"labels\":" + labels + ",\"etag\":\"\\\"e1\\\"\"}", Items.class);
    }

    @Test
    public void aPostIsStoredAndReadBackWithItsNestedObjectsAndLabels() throws Exception {
        TestSupport.resetDatabase();
        // The lambda returns null only because query takes a Function; the saves are what matter.
        query(dao -> {
            dao.savePost(post("101", "[\"Fiqih\",\"Shalat\"]"));
            return null;
        });

        Items stored = query(dao -> dao.getPostById("101"));
        assertEquals("Judul 101", stored.getTitle());
        assertEquals("2026-12-02T09:30:00+07:00", stored.getUpdated());
        // The labels come back as a list in the order they were saved.
        assertEquals(Arrays.asList("Fiqih", "Shalat"), stored.getLabels());
        assertEquals("Admin", stored.getAuthor().getAuthorDisplayName());
        assertEquals("https://img.example/5.png", stored.getAuthor().getAuthorImage().getAuthorImageUrl());
        assertEquals("77", stored.getBlog().getBlogId());
        assertEquals("3", stored.getReplies().getReplyTotalItems());
        // The etag was written with escaped quotes, so the stored text keeps its quote characters.
        assertEquals("\"e1\"", stored.getEtag());
    }

    @Test
    public void theLabelQueryFindsAPostByAnyOfItsLabels() throws Exception {
        TestSupport.resetDatabase();
        query(dao -> {
            dao.savePost(post("201", "[\"Doa\",\"Harian\"]"));
            dao.savePost(post("202", "[\"Fiqih\"]"));
            return null;
        });

        // "Harian" is the second label of post 201, so a match on the first label alone would
        // return nothing here.
        List<Items> harian = query(dao -> dao.getPostByLabel("Harian", 20, 0));
        assertEquals(1, harian.size());
        assertEquals("201", harian.get(0).getId());
        // Post 202 has Fiqih as its sole label and 201 lacks it, so exactly one post comes back.
        assertEquals(1, query(dao -> dao.getPostByLabel("Fiqih", 20, 0)).size());
    }

    @Test
    public void theFeedWithoutDollarsGivesTheCategoriesThatBecomeTabs() throws Exception {
        TestSupport.resetDatabase();
        String json = "{\"feed\":{\"id\":{\"$t\":\"tag:blogger.com,1999:blog-77\"},"
                + "\"category\":[{\"term\":\"Doa\"},{\"term\":\"Fiqih\"}],"
                + "\"title\":{\"type\":\"text\",\"$t\":\"CONTOH\"},\"subtitle\":{\"type\":\"html\",\"$t\":\"Tanya jawab\"},"
                + "\"openSearch$totalResults\":{\"$t\":\"29\"}}}";

        // Every "$" is removed before parsing, so "$t" becomes "t" and "openSearch$totalResults"
        // becomes "openSearchtotalResults"; the getters below are checked against those renamed
        // keys.
        Feed feed = new Gson().fromJson(json.replaceAll("\\$", ""), KategoriResponse.class).getFeed();
        assertEquals("tag:blogger.com,1999:blog-77", feed.getBlogId().getFeedsId());
        assertEquals("CONTOH", feed.getTitle().getTitleT());
        assertEquals("29", feed.getOpenSearchTotalResults().getTotalPost());
        query(dao -> {
            dao.save(feed);
            return null;
        });

        Feed stored = query(HomeDao::getLabels);
        // The stored feed has a non-zero id, although the JSON gave none for getId.
        assertNotEquals(0, stored.getId());
        assertEquals(Arrays.asList("Doa", "Fiqih"),
                stored.getCategory().stream().map(Category::getTerm).collect(Collectors.toList()));
        assertEquals("Tanya jawab", stored.getSubtitle().getSubT());
    }

    @Test
    public void aFetchedAgainPostKeepsItsFavouriteAndReadDate() throws Exception {
        try (BlogServer server = TestSupport.startServer()) {
            HomeViewModel viewModel = new HomeViewModel(RuntimeEnvironment.getApplication());
            viewModel.fetchAllPost(20, 1, true);
            waitUntil("the first page stored", () -> stored("Hukum Shalat Jamak bagi Musafir") != null);
            String id = stored("Hukum Shalat Jamak bagi Musafir").getId();
            // "0" is the read date of a post that has never been opened.
            assertEquals("0", stored("Hukum Shalat Jamak bagi Musafir").getDateRead());
            viewModel.setFavourite(id, true);
            viewModel.setHistory(id, true);
            waitUntil("the post saved and read", () -> stored("Hukum Shalat Jamak bagi Musafir").getIsFavourite() == 1
                    && !"0".equals(stored("Hukum Shalat Jamak bagi Musafir").getDateRead()));

            // The log is cleared so the count below sees only the second fetch.
            TestSupport.requests.clear();
            viewModel.fetchAllPost(20, 1, true);
            // Exactly one request plus SUCCESS progress marks the refetch as done on the network
            // side.
            waitUntil("the first page fetched again", () -> TestSupport.requests.size() == 1
                    && viewModel.getProgressFetching().getValue().type == ProgressType.SUCCESS);
            // Waits until ThreadExecutor has run a task queued after the fetch finished, so the
            // store is read only after that point.
            CountDownLatch written = new CountDownLatch(1);
            ThreadExecutor.getInstance().execute(written::countDown);
            written.await();
            Items again = stored("Hukum Shalat Jamak bagi Musafir");
            assertEquals(Integer.valueOf(1), again.getIsFavourite());
            // The read date is still a getCurrentDay text beginning with "20", not reset to "0".
            assertTrue(again.getDateRead().startsWith("20"));
        }
    }

    /**
     * Returns the first post with this title among at most 50 rows from getAllPost, or null. A
     * failed query becomes an AssertionError so the method can be used inside waitUntil
     * conditions, which cannot throw checked exceptions.
     */
    private static Items stored(String title) {
        try {
            return query(dao -> dao.getAllPost(50, 0)).stream()
                    .filter(p -> p.getTitle().equals(title)).findFirst().orElse(null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
