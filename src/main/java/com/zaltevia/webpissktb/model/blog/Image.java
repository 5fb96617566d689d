package com.zaltevia.webpissktb.model.blog;

import com.google.gson.annotations.SerializedName;

/**
 * The author's image object, stored in column authorImageUrl.
 */
public class Image {
    @SerializedName("url")
    private String authorImageUrl;

    public String getAuthorImageUrl() {
        return authorImageUrl;
    }

    public void setAuthorImageUrl(String authorImageUrl) {
        this.authorImageUrl = authorImageUrl;
    }
}
