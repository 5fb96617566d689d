package com.zaltevia.webpissktb.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Opens addresses, the store page and the share sheet, copies text, and formats a post's date.
 */
public class UiUtil {
    public static void openWeb(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A Blogger time such as 2020-05-01T10:00:00+07:00 as "01 Mei 2020, 10:00"; a text that is not
     * such a time is returned as it is.
     */
    public static String formatTgl(String updated) {
        try {
            SimpleDateFormat out = new SimpleDateFormat("dd MMMM yyyy, HH:mm", new Locale("id", "ID"));
            return out.format(TimeAgo.parseBlogger(updated));
        } catch (ParseException e) {
            return updated;
        }
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("artikel", text));
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Bagikan"));
    }

    public static void goToMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openWeb(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
