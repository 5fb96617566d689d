/*
 * Lists the four states a load-more footer can show: loading, success, error and empty.
 */
package com.zaltevia.webpissktb.ui.home;

public enum FooterType {
    TYPE_LOADING, TYPE_SUCCESS, TYPE_ERROR, TYPE_EMPTY
}
