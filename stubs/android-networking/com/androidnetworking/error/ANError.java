// Stand-in for the networking library com.androidnetworking (see README.md, "Stand-ins").
package com.androidnetworking.error;

/**
 * Part of the networking stand-in: why a request failed.
 */
public class ANError extends Exception {
    private final String errorDetail;

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
