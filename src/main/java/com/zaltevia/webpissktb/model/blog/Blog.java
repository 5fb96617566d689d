package com.zaltevia.webpissktb.model.blog;

import com.google.gson.annotations.SerializedName;

/**
 * The post's blog object, stored in column blogId.
 */
public class Blog {
    @SerializedName("id")
    private String blogId;

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }
}
