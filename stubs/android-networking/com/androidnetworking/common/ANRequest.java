// Stand-in for the networking library com.androidnetworking (see README.md, "Stand-ins").
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the networking stand-in: one GET request. It runs on OkHttp's threads and calls its
 * listener on the main thread; a failed connection, a non-2xx answer or a body that does not
 * parse reaches onError.
 */
public class ANRequest {
    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public static class Builder {
        private final Request.Builder request;

        public Builder(String url) {
            request = new Request.Builder().url(url);
        }

        public Builder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        /**
         * This stub ignores the priority; the library keeps it on the request, and its executor
         * runs higher-priority requests first.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(request.build());
        }
    }

    private interface BodyHandler {
        void onBody(String body) throws ANError;

        void onError(ANError error);
    }

    public void getAsString(StringRequestListener listener) {
        execute(new BodyHandler() {
            @Override
            public void onBody(String body) {
                listener.onResponse(body);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    public <T> void getAsObject(Class<T> type, ParsedRequestListener<T> listener) {
        execute(new BodyHandler() {
            @Override
            public void onBody(String body) throws ANError {
                T parsed;
                try {
                    parsed = new Gson().fromJson(body, type);
                } catch (JsonParseException e) {
                    throw new ANError("parse error: " + e.getMessage(), e);
                }
                listener.onResponse(parsed);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    private void execute(BodyHandler handler) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, null, new ANError("connection error: " + e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    String body = answer.body() == null ? "" : answer.body().string();
                    if (answer.isSuccessful()) {
                        deliver(handler, body, null);
                    } else {
                        // A server error here carries only a message. The library's ANError also
                        // gives the status code and the response body, with the fixed detail
                        // "responseFromServerError".
                        deliver(handler, null, new ANError("server error " + answer.code() + ": " + body, null));
                    }
                } catch (IOException e) {
                    deliver(handler, null, new ANError("connection error: " + e.getMessage(), e));
                }
            }
        });
    }

    private static void deliver(BodyHandler handler, String body, ANError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                handler.onError(error);
                return;
            }
            try {
                handler.onBody(body);
            } catch (ANError parseError) {
                handler.onError(parseError);
            }
        });
    }
}
