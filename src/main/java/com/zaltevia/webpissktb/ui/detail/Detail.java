/*
 * Holds one article's id together with the ids and titles of the previous and next articles and a
 * position, set and read through plain accessors.
 */
package com.zaltevia.webpissktb.ui.detail;

public class Detail {
    private String idDetail;
    private String idPrev;
    private String titlePrev;
    private String idNext;
    private String titleNext;
    /**
     * An Integer rather than an int, so it stays null until setPos is called.
     */
    private Integer pos;

    public String getIdDetail() {
        return idDetail;
    }

    public void setIdDetail(String idDetail) {
        this.idDetail = idDetail;
    }

    public String getIdPrev() {
        return idPrev;
    }

    public void setIdPrev(String idPrev) {
        this.idPrev = idPrev;
    }

    public String getTitlePrev() {
        return titlePrev;
    }

    public void setTitlePrev(String titlePrev) {
        this.titlePrev = titlePrev;
    }

    public String getIdNext() {
        return idNext;
    }

    public void setIdNext(String idNext) {
        this.idNext = idNext;
    }

    public String getTitleNext() {
        return titleNext;
    }

    public void setTitleNext(String titleNext) {
        this.titleNext = titleNext;
    }

    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }
}
