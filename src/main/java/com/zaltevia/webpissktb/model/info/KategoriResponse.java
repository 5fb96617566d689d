package com.zaltevia.webpissktb.model.info;

/**
 * The blog's JSON feed as Gson parses it once HomeRepo has removed every '$'.
 */
public class KategoriResponse {
    private Feed feed;

    public Feed getFeed() {
        return feed;
    }
}
