package com.zaltevia.webpissktb.model.blog;

import java.util.List;

/**
 * One page of posts from the Blogger API v3; nextPageToken is null on the last page.
 */
public class BlogResponse {
    private List<Items> items;
    private String nextPageToken;

    public List<Items> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
