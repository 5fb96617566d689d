/*
 * Maps a post's replies object onto two Items columns, keeping totalItems as a String.
 */
package com.zaltevia.webpissktb.model.blog;

import com.google.gson.annotations.SerializedName;

/**
 * The post's replies object, stored in columns replyTotalItems and replySelfLink.
 */
public class Replies {
    @SerializedName("totalItems")
    private String replyTotalItems;
    /**
     * The JSON key selfLink is renamed so it does not clash with the post's own selfLink column.
     */
    @SerializedName("selfLink")
    private String replySelfLink;

    public String getReplyTotalItems() {
        return replyTotalItems;
    }

    public void setReplyTotalItems(String replyTotalItems) {
        this.replyTotalItems = replyTotalItems;
    }

    public String getReplySelfLink() {
        return replySelfLink;
    }

    public void setReplySelfLink(String replySelfLink) {
        this.replySelfLink = replySelfLink;
    }
}
