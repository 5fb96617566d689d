/*
 * Maps the feed's title object onto two columns of the Feed row; its text key $t reads t once
 * every '$' is stripped.
 */
package com.zaltevia.webpissktb.model.info;

import com.google.gson.annotations.SerializedName;

/**
 * The feed's title object, stored in columns titleT and titleType.
 */
public class Title {
    @SerializedName("t")
    private String titleT;
    @SerializedName("type")
    private String titleType;

    public String getTitleT() {
        return titleT;
    }

    public void setTitleT(String titleT) {
        this.titleT = titleT;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }
}
