package com.zaltevia.webpissktb.model.info;

import com.google.gson.annotations.SerializedName;

/**
 * The feed's total of posts ({"$t": "25"}), stored in column totalPost.
 */
public class OpenSearchTotalResults {
    @SerializedName("t")
    private String totalPost;

    public String getTotalPost() {
        return totalPost;
    }

    public void setTotalPost(String totalPost) {
        this.totalPost = totalPost;
    }
}
