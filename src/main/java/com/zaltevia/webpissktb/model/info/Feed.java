/*
 * Maps the blog's feed JSON, after every '$' is stripped, onto one Room row. The id, title,
 * subtitle and post-count objects are flattened into columns without prefixes, and the categories
 * are kept as JSON text.
 */
package com.zaltevia.webpissktb.model.info;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The blog's feed: its id, title, subtitle, total of posts and categories; a row of table Feed.
 * The row id is generated, so a Feed saved with id 0 gets a new one.
 */
@Entity(tableName = "Feed")
public class Feed {
    /**
     * Named _id both as a column and as a JSON key, so that the feed's JSON key id fills blogId
     * instead of this row key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @SerializedName("_id")
    private long id;
    @TypeConverters(CategoryTypeConverter.class)
    private List<Category> category;
    @Embedded
    @SerializedName("id")
    private FeedId blogId;
    @Embedded
    private Title title;
    @Embedded
    private Subtitle subtitle;
    /**
     * The key openSearch$totalResults reads openSearchtotalResults once '$' is removed, which is
     * why this name has no separator; its t holds the post count as text.
     */
    @Embedded
    @SerializedName("openSearchtotalResults")
    private OpenSearchTotalResults openSearchTotalResults;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public FeedId getBlogId() {
        return blogId;
    }

    public void setBlogId(FeedId blogId) {
        this.blogId = blogId;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public Subtitle getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(Subtitle subtitle) {
        this.subtitle = subtitle;
    }

    public OpenSearchTotalResults getOpenSearchTotalResults() {
        return openSearchTotalResults;
    }

    public void setOpenSearchTotalResults(OpenSearchTotalResults openSearchTotalResults) {
        this.openSearchTotalResults = openSearchTotalResults;
    }
}
