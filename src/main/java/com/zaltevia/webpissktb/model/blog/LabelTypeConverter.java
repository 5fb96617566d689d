package com.zaltevia.webpissktb.model.blog;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a post's labels as one JSON text, e.g. ["Fiqih","Doa"]; the label queries find a label
 * inside this text with LIKE.
 */
public class LabelTypeConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String ListToString(List<String> labels) {
        return labels == null ? null : gson.toJson(labels);
    }

    @TypeConverter
    public static List<String> stringToList(String data) {
        if (data == null) return new ArrayList<>();
        return gson.fromJson(data, new TypeToken<List<String>>() {}.getType());
    }
}
