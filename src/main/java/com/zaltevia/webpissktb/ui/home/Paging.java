package com.zaltevia.webpissktb.ui.home;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How far the posts of one label have been fetched: the next page's token ("0" once all are
 * loaded) and the number of pages loaded; a row of table Paging.
 */
@Entity(tableName = "Paging")
public class Paging {
    @PrimaryKey
    @NonNull
    private String label;
    private String nextPageToken;
    private int page;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
