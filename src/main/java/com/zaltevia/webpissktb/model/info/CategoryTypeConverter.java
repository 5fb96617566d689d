/*
 * Converts the feed's category list to and from one JSON text, using a single shared Gson
 * instance, so Room can keep it in column category.
 */
package com.zaltevia.webpissktb.model.info;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores the feed's categories as one JSON text.
 */
public class CategoryTypeConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String ListToString(List<Category> categories) {
        return categories == null ? null : gson.toJson(categories);
    }

    @TypeConverter
    public static List<Category> stringToList(String data) {
        // A null column reads back as null, not as an empty list.
        if (data == null) return null;
        return gson.fromJson(data, new TypeToken<List<Category>>() {}.getType());
    }
}
