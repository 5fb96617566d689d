/*
 * Declares the Room queries for the single site-info feed row, the per-label paging rows and the
 * cached blog posts. LiveData variants re-emit when their tables change, while plain variants
 * return once and should run off the main thread. Post lists page with LIMIT/OFFSET over item_id
 * order, so a limit of 10 at offset 20 yields rows 21 to 30.
 */
package com.zaltevia.webpissktb.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.info.Feed;
import com.zaltevia.webpissktb.ui.home.Paging;

import java.util.List;

@Dao
public interface HomeDao {
    @Query("SELECT * FROM feed LIMIT 1")
    LiveData<Feed> getInfoWeb();

    /**
     * Non-LiveData read that Room runs on the calling thread, so call it from a background thread.
     */
    @Query("SELECT * FROM feed limit 1")
    Feed getLabels();

    /**
     * Matches any title containing the text. A '%' or '_' in the search text also acts as a
     * wildcard.
     */
    @Query("SELECT s.* FROM items s WHERE s.title LIKE '%' || :title || '%'")
    LiveData<List<Items>> getSearchResult(String title);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(Feed feed);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Feed feed);

    @Delete()
    void delete(Feed favModel);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void savePage(Paging paging);

    @Query("SELECT * FROM paging WHERE label = :label")
    Paging getPage(String label);

    //get liveData post
    @Query("SELECT * FROM items ORDER BY item_id LIMIT :limit OFFSET :positionOffset")
    LiveData<List<Items>> getAllPostLiveData(int limit,int positionOffset);

    //get raw data post
    @Query("SELECT * FROM items ORDER BY item_id LIMIT :limit OFFSET :positionOffset")
    List<Items> getAllPost(int limit,int positionOffset);

    //get liveData post by posId
    @Query("SELECT * FROM items WHERE item_id = :postId")
    LiveData<Items> getLivePostById(String postId);

    //get post by postId
    @Query("SELECT * FROM items WHERE item_id = :postId")
    Items getPostById(String postId);

    //post by label liveData
    @NonNull
    @Query("SELECT * FROM items WHERE label LIKE '%' || :label || '%' ORDER BY item_id LIMIT :limit OFFSET :positionOffset")
    LiveData<List<Items>> getPostByLabelLiveData(String label,int limit,int positionOffset);

    //post by label raw data
    @Query("SELECT * FROM items WHERE label LIKE '%' || :label || '%' ORDER BY item_id LIMIT :limit OFFSET :positionOffset")
    List<Items> getPostByLabel(String label,int limit,int positionOffset);

    //insert, ignore if exist
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void savePost(Items items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePost(Items items);

    //get liveData all favourite post
    @NonNull
    @Query("SELECT * FROM items WHERE favourite = 1")
    LiveData<List<Items>> getAllFavourite();

    @NonNull
    @Query("SELECT * FROM items WHERE last_opened != '0' ORDER BY last_opened DESC")
    LiveData<List<Items>> getAllHistory();

    @Delete()
    void deletePost(Items items);

    @Query("DELETE FROM items")
    void clearPost();

    /**
     * Wipes every paging row, so the next fetch for each label finds no stored token and starts
     * from page 0.
     */
    @Query("DELETE FROM paging")
    void clear();
}
