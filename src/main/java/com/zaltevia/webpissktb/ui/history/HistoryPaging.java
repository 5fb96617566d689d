package com.zaltevia.webpissktb.ui.history;

/**
 * A page of the history list: how many posts and which page.
 */
public class HistoryPaging {
    private int limit;
    private int page;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
