// Stand-in for the networking library com.androidnetworking (see README.md, "Stand-ins").
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Part of the networking stand-in: receives a response body parsed from JSON, on the main thread.
 */
public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
