package com.zaltevia.webpissktb.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zaltevia.webpissktb.R;

/**
 * The colour the detail screen tints its option icons with.
 */
public class KeyPreferences {
    public static int applyFilter(Context context) {
        return ContextCompat.getColor(context, R.color.colorIconOpsi);
    }
}
