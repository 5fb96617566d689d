package com.zaltevia.webpissktb.utils;

import com.zaltevia.webpissktb.model.blog.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list a screen hands to DetailActivity for the previous, next and related posts.
 */
public class DataManager {
    private static DataManager instance;
    private List<Items> items = new ArrayList<>();

    public static synchronized DataManager getInstance() {
        if (instance == null) instance = new DataManager();
        return instance;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }
}
