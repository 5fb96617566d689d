// Stand-in for the blog's servers (see README.md, "Stand-ins").
package blogserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the blog's servers, which can't be reached from here: a small HTTP server on
 * 127.0.0.1 that serves one blog from the data file blog-posts.json (beside this folder) in the
 * two shapes the app reads: the blog's JSON feed with its categories, and the Blogger API v3 list
 * of posts, newest first, by label and page.
 */
public class BlogServer implements AutoCloseable {
    private static final Pattern POSTS = Pattern.compile("/blogger/v3/blogs/([^/]+)/posts");

    private final HttpServer server;
    private final JsonObject blog;
    private final List<JsonObject> posts = new ArrayList<>();

    private BlogServer(JsonObject data) throws IOException {
        blog = data.getAsJsonObject("blog");
        for (JsonElement post : data.getAsJsonArray("posts")) posts.add(post.getAsJsonObject());
        // Newest first; RFC 3339 times of one zone sort as text.
        posts.sort((a, b) -> b.get("published").getAsString().compareTo(a.get("published").getAsString()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on a free port of 127.0.0.1 with the posts of blog-posts.json.
     */
    public static BlogServer start() throws IOException {
        try (Reader reader = new InputStreamReader(
                BlogServer.class.getResourceAsStream("/blog-posts.json"), StandardCharsets.UTF_8)) {
            return new BlogServer(new Gson().fromJson(reader, JsonObject.class));
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * An HTTP client that sends every request to this server, keeping its path and query.
     */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl local = chain.request().url().newBuilder()
                    .scheme("http").host("127.0.0.1").port(port()).build();
            return chain.proceed(chain.request().newBuilder().url(local).build());
        }).build();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher postsPath = POSTS.matcher(path);
        if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, error(405, "Method not allowed"));
        } else if (path.equals("/feeds/posts/summary")) {
            send(exchange, 200, feed());
        } else if (postsPath.matches()) {
            listPosts(exchange, query);
        } else {
            send(exchange, 404, error(404, "Not Found"));
        }
    }

    /**
     * The feed as the blog writes it, '$' in its keys: id, title, subtitle, total of posts and one
     * category for each distinct label.
     */
    private JsonObject feed() {
        TreeSet<String> labels = new TreeSet<>();
        for (JsonObject post : posts) {
            for (JsonElement label : post.getAsJsonArray("labels")) labels.add(label.getAsString());
        }
        JsonArray categories = new JsonArray();
        for (String label : labels) {
            JsonObject category = new JsonObject();
            category.addProperty("term", label);
            categories.add(category);
        }
        JsonObject feed = new JsonObject();
        feed.add("id", text(null, "tag:blogger.com,1999:blog-" + blog.get("id").getAsString()));
        feed.add("updated", text(null, posts.isEmpty() ? "" : posts.get(0).get("updated").getAsString()));
        feed.add("category", categories);
        feed.add("title", text("text", blog.get("title").getAsString()));
        feed.add("subtitle", text("html", blog.get("subtitle").getAsString()));
        feed.add("openSearch$totalResults", text(null, String.valueOf(posts.size())));
        feed.add("openSearch$startIndex", text(null, "1"));
        JsonObject root = new JsonObject();
        root.addProperty("version", "1.0");
        root.addProperty("encoding", "UTF-8");
        root.add("feed", feed);
        return root;
    }

    /**
     * maxResults posts (10 when not given) from the offset that pageToken names, only those with
     * one of the comma-separated labels when labels is given; nextPageToken while more remain.
     */
    private void listPosts(HttpExchange exchange, Map<String, String> query) throws IOException {
        int maxResults;
        int offset;
        try {
            // pageToken is read as a numeric offset into the matching posts, whereas Blogger's
            // page tokens are opaque strings. No API key is asked for either, while Blogger API v3
            // requires a key or OAuth.
            maxResults = Integer.parseInt(query.getOrDefault("maxResults", "10"));
            offset = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        } catch (NumberFormatException e) {
            send(exchange, 400, error(400, "Invalid value"));
            return;
        }
        if (maxResults < 1 || offset < 0) {
            send(exchange, 400, error(400, "Invalid value"));
            return;
        }
        List<JsonObject> matching = new ArrayList<>();
        List<String> labels = query.containsKey("labels") ? Arrays.asList(query.get("labels").split(",")) : null;
        for (JsonObject post : posts) {
            if (labels == null || hasAnyLabel(post, labels)) matching.add(post);
        }
        JsonArray items = new JsonArray();
        int end = Math.min(offset + maxResults, matching.size());
        for (int i = offset; i < end; i++) items.add(apiPost(matching.get(i)));
        JsonObject page = new JsonObject();
        page.addProperty("kind", "blogger#postList");
        if (end < matching.size()) page.addProperty("nextPageToken", String.valueOf(end));
        page.add("items", items);
        send(exchange, 200, page);
    }

    private static boolean hasAnyLabel(JsonObject post, List<String> wanted) {
        for (JsonElement label : post.getAsJsonArray("labels")) {
            if (wanted.contains(label.getAsString())) return true;
        }
        return false;
    }

    /**
     * A post of the data file in the shape of the Blogger API v3.
     */
    private JsonObject apiPost(JsonObject data) {
        String blogId = blog.get("id").getAsString();
        String id = data.get("id").getAsString();
        String selfLink = "https://www.googleapis.com/blogger/v3/blogs/" + blogId + "/posts/" + id;
        JsonObject post = new JsonObject();
        post.addProperty("kind", "blogger#post");
        post.addProperty("id", id);
        JsonObject blogRef = new JsonObject();
        blogRef.addProperty("id", blogId);
        post.add("blog", blogRef);
        post.add("published", data.get("published"));
        post.add("updated", data.get("updated"));
        post.addProperty("url", blog.get("url").getAsString()
                + data.get("published").getAsString().substring(0, 7).replace('-', '/')
                + "/" + data.get("slug").getAsString() + ".html");
        post.addProperty("selfLink", selfLink);
        post.add("title", data.get("title"));
        post.add("content", data.get("content"));
        JsonObject author = data.getAsJsonObject("author").deepCopy();
        author.addProperty("url", "https://www.blogger.com/profile/" + author.get("id").getAsString());
        JsonObject image = new JsonObject();
        image.addProperty("url", "https://www.blog.example/img/profile.png");
        author.add("image", image);
        post.add("author", author);
        JsonObject replies = new JsonObject();
        // Every post reports zero replies; Blogger counts the post's published comments.
        replies.addProperty("totalItems", "0");
        replies.addProperty("selfLink", selfLink + "/comments");
        post.add("replies", replies);
        post.add("labels", data.get("labels"));
        post.addProperty("etag", "\"" + Integer.toHexString((id + data.get("updated").getAsString()).hashCode()) + "\"");
        return post;
    }

    private static JsonObject text(String type, String value) {
        JsonObject text = new JsonObject();
        if (type != null) text.addProperty("type", type);
        text.addProperty("$t", value);
        return text;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject root = new JsonObject();
        root.add("error", error);
        return root;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
