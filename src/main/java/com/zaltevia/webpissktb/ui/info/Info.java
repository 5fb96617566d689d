/*
 * Plain holder pairing a displayed title with the content key passed on when the entry is opened.
 */
package com.zaltevia.webpissktb.ui.info;

public class Info {
    public String title;
    public String kontent;

    public Info(String title, String kont) {
        this.title = title;
        this.kontent = kont;
    }
}
