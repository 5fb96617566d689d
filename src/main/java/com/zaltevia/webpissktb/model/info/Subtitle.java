/*
 * Maps the feed's subtitle object onto two columns of the Feed row; its text arrives under key t
 * because the key $t loses its '$' before Gson parses it.
 */
package com.zaltevia.webpissktb.model.info;

import com.google.gson.annotations.SerializedName;

/**
 * The feed's subtitle object, stored in columns subT and subType.
 */
public class Subtitle {
    @SerializedName("t")
    private String subT;
    @SerializedName("type")
    private String subType;

    public String getSubT() {
        return subT;
    }

    public void setSubT(String subT) {
        this.subT = subT;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
