package com.zaltevia.webpissktb.model.info;

import com.google.gson.annotations.SerializedName;

/**
 * The feed's id object ({"$t": "tag:...blog-ID"}), stored in column feedsId.
 */
public class FeedId {
    @SerializedName("t")
    private String feedsId;

    public String getFeedsId() {
        return feedsId;
    }

    public void setFeedsId(String feedsId) {
        this.feedsId = feedsId;
    }
}
