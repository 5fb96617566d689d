/*
 * Serves as the Gson target for one post and as the Room entity for table Items, with the nested
 * author, blog and replies objects flattened into its own columns. Labels become one JSON text
 * through LabelTypeConverter. Every column but the key may hold null.
 */
package com.zaltevia.webpissktb.model.blog;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * One blog post: a row of table Items and one post of the Blogger API v3 as Gson parses it.
 * isFavourite and dateRead are kept locally and are not part of the API's post.
 */
@Entity(tableName = "Items")
public class Items {
    /**
     * The API post's id is the primary key, so two posts with the same id cannot both be stored,
     * and it must be set before the row is written.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String kind;
    private String published;
    private String title;
    private String url;
    private String content;
    private String selfLink;
    /**
     * Written as JSON text by LabelTypeConverter; a null list is stored as null and reads back
     * through stringToList as an empty list.
     */
    @TypeConverters(LabelTypeConverter.class)
    private List<String> labels;
    private String etag;
    private String updated;
    /**
     * A nullable Integer to match the one INTEGER column that may be null, so a post fresh from
     * Gson carries null here rather than 0.
     */
    private Integer isFavourite;
    private String dateRead;
    /**
     * Embedded without a prefix, so the fields of Author, Blog and Replies become columns as they
     * stand; their author, blog and reply prefixes keep them apart from this class's own columns,
     * such as selfLink.
     */
    @Embedded
    private Author author;
    @Embedded
    private Blog blog;
    @Embedded
    private Replies replies;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSelfLink() {
        return selfLink;
    }

    public void setSelfLink(String selfLink) {
        this.selfLink = selfLink;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getDateRead() {
        return dateRead;
    }

    public void setDateRead(String dateRead) {
        this.dateRead = dateRead;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Blog getBlog() {
        return blog;
    }

    public void setBlog(Blog blog) {
        this.blog = blog;
    }

    public Replies getReplies() {
        return replies;
    }

    public void setReplies(Replies replies) {
        this.replies = replies;
    }
}
