package com.zaltevia.webpissktb.utils;

import androidx.core.text.HtmlCompat;

/**
 * Turns a post's HTML content into plain text.
 */
public class Web {
    public static String getFromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }
}
