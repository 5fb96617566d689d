package com.zaltevia.webpissktb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.zaltevia.webpissktb.model.HomeDao;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.room.AppDatabase;
import com.zaltevia.webpissktb.ui.MainActivity;
import com.zaltevia.webpissktb.ui.detail.DetailActivity;
import com.zaltevia.webpissktb.ui.favourite.FavouriteAdapter;
import com.zaltevia.webpissktb.ui.history.HistoryAdapter;
import com.zaltevia.webpissktb.ui.home.ItemAdapter;
import com.zaltevia.webpissktb.ui.search.SearchAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import blogserver.BlogServer;
import okhttp3.OkHttpClient;

/**
 * What the screen tests share: the blog server stand-in with the networking stand-in pointed at
 * it, a fresh database for each test, and waiting on the main looper.
 */
public final class TestSupport {
    /** The addresses the app asked for, as the blog server saw them (path and query). */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private TestSupport() {
    }

    public static BlogServer startServer() throws Exception {
        BlogServer server = BlogServer.start();
        requests.clear();
        OkHttpClient client = server.client().newBuilder().addInterceptor(chain -> {
            requests.add(chain.request().url().encodedPath() + "?" + chain.request().url().encodedQuery());
            return chain.proceed(chain.request());
        }).build();
        AndroidNetworking.setClient(client);
        resetDatabase();
        return server;
    }

    /** The database is one instance for the app: each test starts with a new, empty one. */
    public static void resetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase old = (AppDatabase) instance.get(null);
        if (old != null) old.close();
        instance.set(null, null);
        RuntimeEnvironment.getApplication().deleteDatabase("webpissktb.db");
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, on its own clock and in real time, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    public static List<Items> listed(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof ItemAdapter) return ((ItemAdapter) adapter).getItemsList();
        if (adapter instanceof HistoryAdapter) return ((HistoryAdapter) adapter).getItemsList();
        if (adapter instanceof FavouriteAdapter) return ((FavouriteAdapter) adapter).getItemsList();
        return ((SearchAdapter) adapter).getItemsList();
    }

    /** Launches the app and waits for the first page of the latest posts. */
    public static MainActivity launchHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil("the latest posts", () -> listed(list).size() == 20);
        return activity;
    }

    /** The list of one bottom-navigation screen: 0 home, 1 history, 2 favourites. */
    public static RecyclerView screenList(MainActivity activity, int screen) {
        return activity.getSupportFragmentManager().findFragmentByTag("fragment" + screen)
                .requireView().findViewById(R.id.recyclerView);
    }

    /** Taps a row of a list and returns the activity that the tap started. */
    public static Intent tap(Activity activity, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the detail screen as the intent asks and lets its page finish loading. */
    public static DetailActivity openDetail(Intent intent) throws InterruptedException {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        WebView web = detail.findViewById(R.id.konten_detail);
        waitUntil("the post's content", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The page finishing, as the WebView reports it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** Runs a query off the main thread, where Room allows it. */
    public static <T> T query(Function<HomeDao, T> query) throws Exception {
        HomeDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).homeDao();
        Object[] result = new Object[1];
        Thread thread = new Thread(() -> result[0] = query.apply(dao));
        thread.start();
        thread.join();
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
