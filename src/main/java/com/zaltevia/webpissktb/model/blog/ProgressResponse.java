/*
 * Carries one immutable report per category, built only through the three static factories because
 * the constructor is private. loading and error set data to null and success to false. success
 * passes the caller's data and flag through unchanged, so a SUCCESS report can still say success
 * is false.
 */
package com.zaltevia.webpissktb.model.blog;

/**
 * A progress report for one category (kategori): its kind, a message, the data of a success,
 * whether it succeeded and whether the fetching is finished.
 */
public class ProgressResponse<T> {
    public final ProgressType type;
    public final String kategori;
    public final String message;
    public final T data;
    public final boolean success;
    /**
     * Independent of type, so a LOADING or ERROR report may also be the last one of a fetch.
     */
    public final boolean finished;

    private ProgressResponse(ProgressType type, String kategori, String message, T data, boolean success, boolean finished) {
        this.type = type;
        this.kategori = kategori;
        this.message = message;
        this.data = data;
        this.success = success;
        this.finished = finished;
    }

    public static <T> ProgressResponse<T> loading(String kategori, String message, boolean finished) {
        return new ProgressResponse<>(ProgressType.LOADING, kategori, message, null, false, finished);
    }

    public static <T> ProgressResponse<T> success(String kategori, String message, T data, boolean success, boolean finished) {
        return new ProgressResponse<>(ProgressType.SUCCESS, kategori, message, data, success, finished);
    }

    public static <T> ProgressResponse<T> error(String kategori, String message, boolean finished) {
        return new ProgressResponse<>(ProgressType.ERROR, kategori, message, null, false, finished);
    }
}
