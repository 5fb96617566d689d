/*
 * Maps a post's author object from the API's JSON keys displayName, id, url and image onto fields
 * named after the Items columns, so one class serves both Gson and Room.
 */
package com.zaltevia.webpissktb.model.blog;

import androidx.room.Embedded;

import com.google.gson.annotations.SerializedName;

/**
 * The post's author object; its fields carry the Items columns they are stored in.
 */
public class Author {
    @SerializedName("displayName")
    private String authorDisplayName;
    @SerializedName("id")
    private String authorId;
    @SerializedName("url")
    private String authorUrl;
    /**
     * Room flattens this into the single column authorImageUrl; a null image leaves that column
     * null.
     */
    @Embedded
    @SerializedName("image")
    private Image authorImage;

    public String getAuthorDisplayName() {
        return authorDisplayName;
    }

    public void setAuthorDisplayName(String authorDisplayName) {
        this.authorDisplayName = authorDisplayName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public Image getAuthorImage() {
        return authorImage;
    }

    public void setAuthorImage(Image authorImage) {
        this.authorImage = authorImage;
    }
}
