/*
 * Starts the local BlogServer, points AndroidNetworking at it and launches MainActivity under
 * Robolectric. It then runs the main looper until the home list has rows or 15 seconds pass, and
 * prints a text snapshot of the home screen. The snapshot covers the title, tabs, post rows,
 * status and bottom navigation. No assertion is made: a screen that never loads is still printed
 * as it stands.
 */
package com.zaltevia.webpissktb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zaltevia.webpissktb.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blogserver.BlogServer;

/**
 * The start: runs the blog server stand-in, launches ui.MainActivity in Robolectric as the
 * launcher would, lets it load for a few seconds and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Try-with-resources closes the server after printing, and also when launching or waiting
        // throws.
        try (BlogServer server = BlogServer.start()) {
            // Set before the activity is built, so its very first requests already go to this
            // server.
            AndroidNetworking.setClient(server.client());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // The deadline only bounds the wait; reaching it is not an error, and whatever is on
            // screen then gets printed.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0)) {
                // Runs tasks queued on the main looper, such as network results posted back, while
                // the sleep gives background threads real time to finish.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Advances the looper clock one more second so that delayed tasks posted after the
            // first rows arrive run before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(activity, list);
        }
    }

    /**
     * The title and status lines appear only when their views are visible; the selected tab is
     * bracketed, so tabs A, B with B selected print as "Tabs: A [B]".
     */
    private static void print(MainActivity activity, RecyclerView list) {
        StringBuilder out = new StringBuilder("\n=== " + activity.getString(R.string.app_name) + " ===\n");
        TextView title = activity.findViewById(R.id.title);
        if (title.getVisibility() == View.VISIBLE) out.append("Title: ").append(title.getText()).append('\n');
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        if (tabs.getVisibility() == View.VISIBLE) {
            out.append("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                out.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                        .append(i == tabs.getSelectedTabPosition() ? "]" : "");
            }
            out.append('\n');
        }
        out.append("Posts:\n");
        // Child count covers only rows laid out as views, not every adapter item, so the printout
        // can list fewer posts than the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append("  ").append(((TextView) row.findViewById(R.id.tv_title)).getText())
                    .append(" | ").append(((TextView) row.findViewById(R.id.tv_tanggal)).getText()).append('\n');
        }
        TextView status = activity.findViewById(R.id.txt_status);
        if (status.getVisibility() == View.VISIBLE) out.append("Status: ").append(status.getText()).append('\n');
        out.append("Bottom navigation:");
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) out.append(" | ").append(menu.getItem(i).getTitle());
        System.out.println(out.append('\n'));
    }
}
