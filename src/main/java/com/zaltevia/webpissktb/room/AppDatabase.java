/*
 * Declares the tables Feed, Items and Paging at schema version 1 and hands out one lazily built
 * database, together with its HomeDao.
 */
package com.zaltevia.webpissktb.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zaltevia.webpissktb.model.HomeDao;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.info.Feed;
import com.zaltevia.webpissktb.ui.home.Paging;

/**
 * The app's Room database, one instance for the app. Its implementation is AppDatabase_Impl.
 */
@Database(entities = {Feed.class, Items.class, Paging.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract HomeDao homeDao();

    // Synchronized so that two threads cannot each build a database; only the application context
    // is kept, so the instance holds no reference to the Context passed in, such as an Activity.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "webpissktb.db")
                    .build();
        }
        return instance;
    }
}
