package com.zaltevia.webpissktb.model.info;

/**
 * One category of the feed; its term is a label of the blog's posts.
 */
public class Category {
    private String term;

    public String getTerm() {
        return term;
    }
}
