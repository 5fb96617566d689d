package com.zaltevia.webpissktb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.zaltevia.webpissktb.model.HomeDao;
import com.zaltevia.webpissktb.room.AppDatabase;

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
