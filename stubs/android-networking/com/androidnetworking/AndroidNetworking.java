// Stand-in for the networking library com.androidnetworking (see README.md, "Stand-ins").
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the networking library the app imports, which no registry here serves: just the
 * calls HomeRepo makes, handed on to OkHttp. Requests go through the client set with setClient,
 * a plain OkHttpClient until one is set.
 */
public class AndroidNetworking {
    private static OkHttpClient client = new OkHttpClient();

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder(url);
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
