/*
 * Stores and loads blog data in SQLite through Room, using three tables: a feed summary in Feed,
 * posts in Items and paging state in Paging. Each write method runs one prepared statement, taken
 * from the adapters or shared statements built in the constructor, inside its own transaction, so
 * a failed write leaves the tables unchanged. Nested objects such as a post's author, blog and
 * replies are flattened into plain columns when saved and rebuilt from those columns when read.
 * Read methods either run once on the calling thread and return mapped objects, or return LiveData
 * that runs the same query again whenever its named table changes.
 */
package com.zaltevia.webpissktb.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaltevia.webpissktb.model.blog.Author;
import com.zaltevia.webpissktb.model.blog.Blog;
import com.zaltevia.webpissktb.model.blog.Image;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.blog.LabelTypeConverter;
import com.zaltevia.webpissktb.model.blog.Replies;
import com.zaltevia.webpissktb.model.info.CategoryTypeConverter;
import com.zaltevia.webpissktb.model.info.Feed;
import com.zaltevia.webpissktb.model.info.FeedId;
import com.zaltevia.webpissktb.model.info.OpenSearchTotalResults;
import com.zaltevia.webpissktb.model.info.Subtitle;
import com.zaltevia.webpissktb.model.info.Title;
import com.zaltevia.webpissktb.ui.home.Paging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements HomeDao on a single RoomDatabase. The adapters and shared statements in the fields
 * below hold the SQL text and binding code. The public methods reuse them instead of building
 * statements on each call.
 */
@SuppressWarnings("unchecked")
public final class HomeDao_Impl implements HomeDao {
  /**
   * The database that owns the connection and the transactions. Write methods open transactions on
   * it, read methods query through it, and the LiveData methods register their table names with
   * its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Feed row and replaces any row that conflicts with it. Only save uses it.
   */
  private final EntityInsertionAdapter<Feed> __insertionAdapterOfFeed;

  /**
   * Writes a whole Items row and aborts on a constraint conflict. Only savePost uses it.
   */
  private final EntityInsertionAdapter<Items> __insertionAdapterOfItems;

  /**
   * Writes a Paging row and replaces any row that conflicts with it. Only savePage uses it.
   */
  private final EntityInsertionAdapter<Paging> __insertionAdapterOfPaging;

  /**
   * Deletes the Feed row whose `_id` matches the given feed. It reads no other field of the
   * object.
   */
  private final EntityDeletionOrUpdateAdapter<Feed> __deletionAdapterOfFeed;

  /**
   * Deletes the Items row whose `id` matches the given post.
   */
  private final EntityDeletionOrUpdateAdapter<Items> __deletionAdapterOfItems;

  /**
   * Rewrites every column of the Feed row that matches the feed's id. The update method uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Feed> __updateAdapterOfFeed;

  /**
   * Rewrites every column of the Items row that matches the post's id. updatePost uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Items> __updateAdapterOfItems;

  /**
   * Reusable statement that empties Feed. clear acquires it for each call and releases it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable statement that empties Items, used by clearPost in the same acquire and release
   * pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearPost;

  /**
   * Builds every adapter and shared statement once for this DAO. Each one holds its SQL and
   * binding code and runs only when a public method calls it, so the order of creation here does
   * not affect behaviour.
   */
  public HomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // This bind method fills placeholders 1 to 8 in the order of the column list. The Feed update
    // adapter below binds the same eight values in the same order, so the two must be changed
    // together.
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. If `_id` is an INTEGER PRIMARY KEY, SQLite then
        // assigns a new rowid. Example under that schema: saving two Feeds with id 0 gives two
        // rows, while saving id 5 twice leaves one row, because OR REPLACE swaps the old row for
        // the new one.
        return "INSERT OR REPLACE INTO `Feed` (`_id`,`category`,`feedsId`,`titleT`,`titleType`,`subT`,`subType`,`totalPost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        // The id is bound without a null check and sits inside nullif, so a value of 0 reaches the
        // table as NULL rather than 0.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The category list is stored as one string made by CategoryTypeConverter.ListToString. A
        // null result is stored as SQL NULL, and reading goes back through stringToList.
        _tmp = CategoryTypeConverter.ListToString(value.getCategory());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Embedded objects are flattened into columns. A null FeedId and a FeedId with a null
        // field both store NULL in `feedsId`, and both read back as a null FeedId.
        final FeedId _tmpBlogId = value.getBlogId();
        if (_tmpBlogId != null) {
          if (_tmpBlogId.getFeedsId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpBlogId.getFeedsId());
          }
        } else {
          stmt.bindNull(3);
        }
        // Title fills two columns, and both are bound NULL when the Title itself is null. Reading
        // rebuilds a Title only when at least one of the two columns is non-null, so a Title whose
        // fields are both null comes back as null, not as an empty Title.
        final Title _tmpTitle = value.getTitle();
        if (_tmpTitle != null) {
          if (_tmpTitle.getTitleT() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpTitle.getTitleT());
          }
          if (_tmpTitle.getTitleType() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpTitle.getTitleType());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        // Subtitle follows the Title pattern over columns 6 and 7. A Subtitle whose two fields are
        // both null also reads back as null.
        final Subtitle _tmpSubtitle = value.getSubtitle();
        if (_tmpSubtitle != null) {
          if (_tmpSubtitle.getSubT() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpSubtitle.getSubT());
          }
          if (_tmpSubtitle.getSubType() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpSubtitle.getSubType());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // The total post count is bound with bindString, so it reaches SQLite as text rather than
        // as a number.
        final OpenSearchTotalResults _tmpOpenSearchTotalResults = value.getOpenSearchTotalResults();
        if (_tmpOpenSearchTotalResults != null) {
          if (_tmpOpenSearchTotalResults.getTotalPost() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpOpenSearchTotalResults.getTotalPost());
          }
        } else {
          stmt.bindNull(8);
        }
      }
    };
    // A post maps to nineteen columns. Its nested Author, Image, Blog and Replies are flattened
    // into the last seven.
    this.__insertionAdapterOfItems = new EntityInsertionAdapter<Items>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate key, fail the statement and
        // throw from insert. savePost then ends without marking its transaction successful. If
        // `id` is the table's key, changing a post that is already stored has to go through
        // updatePost.
        return "INSERT OR ABORT INTO `Items` (`id`,`kind`,`published`,`title`,`url`,`content`,`selfLink`,`labels`,`etag`,`updated`,`isFavourite`,`dateRead`,`authorDisplayName`,`authorId`,`authorUrl`,`authorImageUrl`,`blogId`,`replyTotalItems`,`replySelfLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Items value) {
        // Each string field binds NULL when absent instead of passing null to bindString.
        // Placeholder positions follow the column list in the query above, so changing one side
        // without the other shifts every later value into the wrong column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKind());
        }
        if (value.getPublished() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublished());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getSelfLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelfLink());
        }
        final String _tmp;
        // Labels are joined into one string by LabelTypeConverter. The label queries further down
        // search that string with LIKE, so its format decides what a label search can match.
        _tmp = LabelTypeConverter.ListToString(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getEtag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEtag());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdated());
        }
        // isFavourite is a nullable Integer and stays NULL when unset, so NULL and 0 remain
        // distinct in the table. getAllFavourite selects only rows where it equals 1.
        if (value.getIsFavourite() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getIsFavourite());
        }
        if (value.getDateRead() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDateRead());
        }
        // Author covers columns 13 to 16, and its nested Image supplies column 16. A null Author
        // binds all four as NULL. A null Image binds only column 16 as NULL, leaving the author's
        // other fields in place.
        final Author _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getAuthorDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthor.getAuthorDisplayName());
          }
          if (_tmpAuthor.getAuthorId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAuthor.getAuthorId());
          }
          if (_tmpAuthor.getAuthorUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthor.getAuthorUrl());
          }
          final Image _tmpAuthorImage = _tmpAuthor.getAuthorImage();
          if (_tmpAuthorImage != null) {
            if (_tmpAuthorImage.getAuthorImageUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpAuthorImage.getAuthorImageUrl());
            }
          } else {
            stmt.bindNull(16);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Blog adds one column. A null Blog and a Blog with a null id both store NULL there.
        final Blog _tmpBlog = value.getBlog();
        if (_tmpBlog != null) {
          if (_tmpBlog.getBlogId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpBlog.getBlogId());
          }
        } else {
          stmt.bindNull(17);
        }
        // Replies fill columns 18 and 19. The reply total, like the feed's post count, is stored
        // as text.
        final Replies _tmpReplies = value.getReplies();
        if (_tmpReplies != null) {
          if (_tmpReplies.getReplyTotalItems() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpReplies.getReplyTotalItems());
          }
          if (_tmpReplies.getReplySelfLink() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpReplies.getReplySelfLink());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__insertionAdapterOfPaging = new EntityInsertionAdapter<Paging>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a Paging row that conflicts on a unique key overwrites the stored row
        // instead of failing. Saving again for the same key therefore keeps one row and does not
        // throw.
        return "INSERT OR REPLACE INTO `Paging` (`label`,`nextPageToken`,`page`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Paging value) {
        if (value.getLabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLabel());
        }
        if (value.getNextPageToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextPageToken());
        }
        // page is bound without a null check as a number. getPage reads it back with getInt.
        stmt.bindLong(3, value.getPage());
      }
    };
    this.__deletionAdapterOfFeed = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only `_id` and ignores the other Feed fields, so a Feed object carrying
        // just the right id is enough to remove the row.
        return "DELETE FROM `Feed` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfItems = new EntityDeletionOrUpdateAdapter<Items>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Items value) {
        // A null post id binds NULL, and `id = NULL` is never true in SQL. Deleting such a post
        // therefore removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFeed = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, `_id` included. Placeholder 9 in the WHERE clause
        // receives the same id, so the key cannot change through this statement. Unlike the
        // insert, there is no nullif here, so an id of 0 is compared as 0.
        return "UPDATE OR ABORT `Feed` SET `_id` = ?,`category` = ?,`feedsId` = ?,`titleT` = ?,`titleType` = ?,`subT` = ?,`subType` = ?,`totalPost` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = CategoryTypeConverter.ListToString(value.getCategory());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final FeedId _tmpBlogId = value.getBlogId();
        if (_tmpBlogId != null) {
          if (_tmpBlogId.getFeedsId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpBlogId.getFeedsId());
          }
        } else {
          stmt.bindNull(3);
        }
        final Title _tmpTitle = value.getTitle();
        if (_tmpTitle != null) {
          if (_tmpTitle.getTitleT() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpTitle.getTitleT());
          }
          if (_tmpTitle.getTitleType() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpTitle.getTitleType());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        final Subtitle _tmpSubtitle = value.getSubtitle();
        if (_tmpSubtitle != null) {
          if (_tmpSubtitle.getSubT() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpSubtitle.getSubT());
          }
          if (_tmpSubtitle.getSubType() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpSubtitle.getSubType());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final OpenSearchTotalResults _tmpOpenSearchTotalResults = value.getOpenSearchTotalResults();
        if (_tmpOpenSearchTotalResults != null) {
          if (_tmpOpenSearchTotalResults.getTotalPost() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpOpenSearchTotalResults.getTotalPost());
          }
        } else {
          stmt.bindNull(8);
        }
        // Binding the id a second time fills the WHERE placeholder. An unbound parameter would be
        // NULL, and the update would then match no row.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__updateAdapterOfItems = new EntityDeletionOrUpdateAdapter<Items>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders: nineteen for the SET list, in the same order as the insert, then
        // the id again for the WHERE clause. OR ABORT makes a constraint failure throw from
        // updatePost.
        return "UPDATE OR ABORT `Items` SET `id` = ?,`kind` = ?,`published` = ?,`title` = ?,`url` = ?,`content` = ?,`selfLink` = ?,`labels` = ?,`etag` = ?,`updated` = ?,`isFavourite` = ?,`dateRead` = ?,`authorDisplayName` = ?,`authorId` = ?,`authorUrl` = ?,`authorImageUrl` = ?,`blogId` = ?,`replyTotalItems` = ?,`replySelfLink` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Items value) {
        // Positions 1 to 19 repeat the insertion adapter's binding exactly. A new column must be
        // added here, in the insert, and in the read mapping of every query method below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKind());
        }
        if (value.getPublished() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublished());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getSelfLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelfLink());
        }
        final String _tmp;
        _tmp = LabelTypeConverter.ListToString(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getEtag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEtag());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdated());
        }
        if (value.getIsFavourite() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getIsFavourite());
        }
        if (value.getDateRead() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDateRead());
        }
        final Author _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getAuthorDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthor.getAuthorDisplayName());
          }
          if (_tmpAuthor.getAuthorId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAuthor.getAuthorId());
          }
          if (_tmpAuthor.getAuthorUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthor.getAuthorUrl());
          }
          final Image _tmpAuthorImage = _tmpAuthor.getAuthorImage();
          if (_tmpAuthorImage != null) {
            if (_tmpAuthorImage.getAuthorImageUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpAuthorImage.getAuthorImageUrl());
            }
          } else {
            stmt.bindNull(16);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final Blog _tmpBlog = value.getBlog();
        if (_tmpBlog != null) {
          if (_tmpBlog.getBlogId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpBlog.getBlogId());
          }
        } else {
          stmt.bindNull(17);
        }
        final Replies _tmpReplies = value.getReplies();
        if (_tmpReplies != null) {
          if (_tmpReplies.getReplyTotalItems() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpReplies.getReplyTotalItems());
          }
          if (_tmpReplies.getReplySelfLink() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpReplies.getReplySelfLink());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Position 20 selects the row by the post's own id. A null id matches nothing, so the
        // update changes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every Feed row is removed, whatever its id.
        final String _query = "DELETE FROM Feed";
        return _query;
      }
    };
    this.__preparedStmtOfClearPost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every post, including those marked favourite or carrying a dateRead, because
        // favourites and history live in the same Items table.
        final String _query = "DELETE FROM Items";
        return _query;
      }
    };
  }

  @Override
  public void save(final Feed feed) {
    // The assertion throws when called inside a suspending transaction. The insert then runs in
    // its own transaction. setTransactionSuccessful is reached only if insert returns, so an
    // exception makes endTransaction roll back and propagate out of the method.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeed.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePost(final Items items) {
    // Same transaction pattern as save. A duplicate-key abort from the Items adapter rolls the
    // transaction back and the exception reaches the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItems.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePage(final Paging key) {
    // The Paging insert uses OR REPLACE, so repeated saves for the same key succeed inside this
    // transaction instead of aborting.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaging.insert(key);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Feed feed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the feed's id into the DELETE. The row count it returns is discarded, so
      // callers cannot tell whether any row was removed.
      __deletionAdapterOfFeed.handle(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePost(final Items items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a post also removes it from the favourites, history, search and label results,
      // since all of those are queries over Items.
      __deletionAdapterOfItems.handle(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Feed feed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped here too, so updating a Feed that was never
      // saved completes without error and changes nothing.
      __updateAdapterOfFeed.handle(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePost(final Items items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every column is rewritten from the given object, so a post with fields left null
      // overwrites the stored values with NULL. To change a single field such as isFavourite or
      // dateRead, load the full row first, for example with getPostById, then modify and pass it
      // here.
      __updateAdapterOfItems.handle(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it is returned even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is ignored. On an empty table the statement deletes nothing and the
      // method returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void clearPost() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, run and release sequence as clear. The LiveData queries on Items are
    // registered with the invalidation tracker, so after this commits, observers of posts,
    // favourites, history and search run their queries again and receive empty lists or null.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPost.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPost.release(_stmt);
    }
  }

  @Override
  public LiveData<Feed> getInfoWeb() {
    // Selects every Feed row but maps only the first. With no ORDER BY, if several rows exist, the
    // result is whichever row SQLite returns first.
    final String _sql = "SELECT * FROM Feed";
    // The query object is bound once here and reused on every rerun. That is why it is released in
    // finalize below rather than after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only Feed is named, so this LiveData recomputes after writes to Feed but not after writes to
    // Items or Paging. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Feed"}, false, new Callable<Feed>() {
      @Override
      public Feed call() throws Exception {
        // Each rerun opens a fresh cursor on the stored statement and closes it in finally, so
        // cursors do not accumulate between invalidations.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the SELECT * result lacks a named column, which
          // happens only when the table schema and this mapping disagree.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFeedsId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedsId");
          final int _cursorIndexOfTitleT = CursorUtil.getColumnIndexOrThrow(_cursor, "titleT");
          final int _cursorIndexOfTitleType = CursorUtil.getColumnIndexOrThrow(_cursor, "titleType");
          final int _cursorIndexOfSubT = CursorUtil.getColumnIndexOrThrow(_cursor, "subT");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfTotalPost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPost");
          final Feed _result;
          // On an empty table moveToFirst is false and the LiveData emits null, so observers must
          // handle a missing feed, for example right after clear.
          if(_cursor.moveToFirst()) {
            final FeedId _tmpBlogId;
            if (! (_cursor.isNull(_cursorIndexOfFeedsId) )) {
              _tmpBlogId = new FeedId();
              _tmpBlogId.setFeedsId(_cursor.getString(_cursorIndexOfFeedsId));
            }  else  {
              _tmpBlogId = null;
            }
            final Title _tmpTitle;
            // A Title is rebuilt when at least one of its two columns is non-null. Example: titleT
            // set with titleType NULL gives a Title whose type is null; both NULL gives no Title
            // at all.
            if (! (_cursor.isNull(_cursorIndexOfTitleT) && _cursor.isNull(_cursorIndexOfTitleType) )) {
              _tmpTitle = new Title();
              _tmpTitle.setTitleT(_cursor.getString(_cursorIndexOfTitleT));
              _tmpTitle.setTitleType(_cursor.getString(_cursorIndexOfTitleType));
            }  else  {
              _tmpTitle = null;
            }
            final Subtitle _tmpSubtitle;
            if (! (_cursor.isNull(_cursorIndexOfSubT) && _cursor.isNull(_cursorIndexOfSubType) )) {
              _tmpSubtitle = new Subtitle();
              _tmpSubtitle.setSubT(_cursor.getString(_cursorIndexOfSubT));
              _tmpSubtitle.setSubType(_cursor.getString(_cursorIndexOfSubType));
            }  else  {
              _tmpSubtitle = null;
            }
            final OpenSearchTotalResults _tmpOpenSearchTotalResults;
            if (! (_cursor.isNull(_cursorIndexOfTotalPost) )) {
              _tmpOpenSearchTotalResults = new OpenSearchTotalResults();
              _tmpOpenSearchTotalResults.setTotalPost(_cursor.getString(_cursorIndexOfTotalPost));
            }  else  {
              _tmpOpenSearchTotalResults = null;
            }
            _result = new Feed();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            // Category text goes back through CategoryTypeConverter.stringToList, the counterpart
            // of ListToString used when saving. What a NULL column becomes is decided by that
            // converter.
            _result.setCategory(CategoryTypeConverter.stringToList(_cursor.getString(_cursorIndexOfCategory)));
            _result.setBlogId(_tmpBlogId);
            _result.setTitle(_tmpTitle);
            _result.setSubtitle(_tmpSubtitle);
            _result.setOpenSearchTotalResults(_tmpOpenSearchTotalResults);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs when the Callable is garbage collected. Only then is the pooled query object
      // returned, once the LiveData no longer uses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same Feed query as getInfoWeb once, on the calling thread, and returns the whole
   * first Feed row, or null when the table is empty.
   */
  @Override
  public Feed getLabels() {
    final String _sql = "SELECT * FROM Feed";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The assertion comes before the query, so a call from inside a suspending transaction fails
    // before the database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfFeedsId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedsId");
      final int _cursorIndexOfTitleT = CursorUtil.getColumnIndexOrThrow(_cursor, "titleT");
      final int _cursorIndexOfTitleType = CursorUtil.getColumnIndexOrThrow(_cursor, "titleType");
      final int _cursorIndexOfSubT = CursorUtil.getColumnIndexOrThrow(_cursor, "subT");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfTotalPost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPost");
      final Feed _result;
      if(_cursor.moveToFirst()) {
        final FeedId _tmpBlogId;
        if (! (_cursor.isNull(_cursorIndexOfFeedsId) )) {
          _tmpBlogId = new FeedId();
          _tmpBlogId.setFeedsId(_cursor.getString(_cursorIndexOfFeedsId));
        }  else  {
          _tmpBlogId = null;
        }
        final Title _tmpTitle;
        if (! (_cursor.isNull(_cursorIndexOfTitleT) && _cursor.isNull(_cursorIndexOfTitleType) )) {
          _tmpTitle = new Title();
          _tmpTitle.setTitleT(_cursor.getString(_cursorIndexOfTitleT));
          _tmpTitle.setTitleType(_cursor.getString(_cursorIndexOfTitleType));
        }  else  {
          _tmpTitle = null;
        }
        final Subtitle _tmpSubtitle;
        if (! (_cursor.isNull(_cursorIndexOfSubT) && _cursor.isNull(_cursorIndexOfSubType) )) {
          _tmpSubtitle = new Subtitle();
          _tmpSubtitle.setSubT(_cursor.getString(_cursorIndexOfSubT));
          _tmpSubtitle.setSubType(_cursor.getString(_cursorIndexOfSubType));
        }  else  {
          _tmpSubtitle = null;
        }
        final OpenSearchTotalResults _tmpOpenSearchTotalResults;
        if (! (_cursor.isNull(_cursorIndexOfTotalPost) )) {
          _tmpOpenSearchTotalResults = new OpenSearchTotalResults();
          _tmpOpenSearchTotalResults.setTotalPost(_cursor.getString(_cursorIndexOfTotalPost));
        }  else  {
          _tmpOpenSearchTotalResults = null;
        }
        _result = new Feed();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCategory(CategoryTypeConverter.stringToList(_cursor.getString(_cursorIndexOfCategory)));
        _result.setBlogId(_tmpBlogId);
        _result.setTitle(_tmpTitle);
        _result.setSubtitle(_tmpSubtitle);
        _result.setOpenSearchTotalResults(_tmpOpenSearchTotalResults);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns both even when mapping
      // throws. Unlike in the LiveData variant, the statement is used exactly once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one post by id on the calling thread. A null id binds NULL, and because `id = NULL`
   * is never true the method then returns null, just as it does for an unknown id.
   */
  @Override
  public Items getPostById(String id) {
    final String _sql = "SELECT * FROM Items WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
      final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
      final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
      final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
      final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
      final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
      final Items _result;
      // Only the first matching row is mapped. If `id` is the table's key, there is at most one
      // such row.
      if(_cursor.moveToFirst()) {
        final Author _tmpAuthor;
        // An Author is created when any of its four columns is non-null, and its Image only when
        // authorImageUrl is non-null. Example: a row with only authorDisplayName set gives an
        // Author with null id, url and image. A row with only authorImageUrl set gives an Author
        // whose other fields are null but whose Image holds that url.
        if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
          final Image _tmpAuthorImage;
          if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
            _tmpAuthorImage = new Image();
            _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
          }  else  {
            _tmpAuthorImage = null;
          }
          _tmpAuthor = new Author();
          _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
          _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
          _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
          _tmpAuthor.setAuthorImage(_tmpAuthorImage);
        }  else  {
          _tmpAuthor = null;
        }
        final Blog _tmpBlog;
        if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
          _tmpBlog = new Blog();
          _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
        }  else  {
          _tmpBlog = null;
        }
        final Replies _tmpReplies;
        // Replies exist when either replies column is non-null, mirroring how a null Replies was
        // flattened to two NULLs on save.
        if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
          _tmpReplies = new Replies();
          _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
          _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
        }  else  {
          _tmpReplies = null;
        }
        _result = new Items();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setKind(_cursor.getString(_cursorIndexOfKind));
        _result.setPublished(_cursor.getString(_cursorIndexOfPublished));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
        _result.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
        _result.setEtag(_cursor.getString(_cursorIndexOfEtag));
        _result.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
        // isNull is checked first because getInt does not return null for a NULL column. Without
        // the check, an unset favourite flag could not be told apart from 0.
        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
          _result.setIsFavourite(null);
        } else {
          _result.setIsFavourite(_cursor.getInt(_cursorIndexOfIsFavourite));
        }
        _result.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
        _result.setAuthor(_tmpAuthor);
        _result.setBlog(_tmpBlog);
        _result.setReplies(_tmpReplies);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same single-post query as getPostById, but observed. It emits null while the post is
   * absent, for example after deletePost or clearPost, and emits the mapped post again once it is
   * saved.
   */
  @Override
  public LiveData<Items> getLivePostById(String id) {
    final String _sql = "SELECT * FROM Items WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Registering on the whole Items table means any write, even to unrelated posts, triggers a
    // new query and delivers a fresh Items object for this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Items"}, false, new Callable<Items>() {
      @Override
      public Items call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
          final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
          final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
          final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
          final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
          final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
          final Items _result;
          if(_cursor.moveToFirst()) {
            final Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
              final Image _tmpAuthorImage;
              if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
                _tmpAuthorImage = new Image();
                _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
              }  else  {
                _tmpAuthorImage = null;
              }
              _tmpAuthor = new Author();
              _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
              _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
              _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
              _tmpAuthor.setAuthorImage(_tmpAuthorImage);
            }  else  {
              _tmpAuthor = null;
            }
            final Blog _tmpBlog;
            if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
              _tmpBlog = new Blog();
              _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
            }  else  {
              _tmpBlog = null;
            }
            final Replies _tmpReplies;
            if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
              _tmpReplies = new Replies();
              _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
              _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
            }  else  {
              _tmpReplies = null;
            }
            _result = new Items();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setKind(_cursor.getString(_cursorIndexOfKind));
            _result.setPublished(_cursor.getString(_cursorIndexOfPublished));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
            _result.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
            _result.setEtag(_cursor.getString(_cursorIndexOfEtag));
            _result.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _result.setIsFavourite(null);
            } else {
              _result.setIsFavourite(_cursor.getInt(_cursorIndexOfIsFavourite));
            }
            _result.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
            _result.setAuthor(_tmpAuthor);
            _result.setBlog(_tmpBlog);
            _result.setReplies(_tmpReplies);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages through posts in descending order of the updated column. Example: limit 10 and offset 20
   * skip the first twenty rows in that order and return at most the next ten; an offset past the
   * end returns an empty list.
   */
  @Override
  public LiveData<List<Items>> getAllPostLiveData(int limit, int offset) {
    // updated is bound as text on save, so ORDER BY compares text. This gives chronological order
    // only when every value uses the same fixed-width timestamp format.
    final String _sql = "SELECT * FROM Items ORDER BY updated DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit takes placeholder 1 and offset placeholder 2. In SQLite a negative LIMIT means no
    // upper bound, so passing -1 returns every post from the offset onward.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Items"}, false, new Callable<List<Items>>() {
      @Override
      public List<Items> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
          final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
          final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
          final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
          final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
          final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
          // getCount sizes the list up front, so adding rows does not make it grow.
          final List<Items> _result = new ArrayList<Items>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once. An empty
          // result leaves the list empty rather than null.
          while(_cursor.moveToNext()) {
            final Items _item;
            final Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
              final Image _tmpAuthorImage;
              if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
                _tmpAuthorImage = new Image();
                _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
              }  else  {
                _tmpAuthorImage = null;
              }
              _tmpAuthor = new Author();
              _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
              _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
              _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
              _tmpAuthor.setAuthorImage(_tmpAuthorImage);
            }  else  {
              _tmpAuthor = null;
            }
            final Blog _tmpBlog;
            if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
              _tmpBlog = new Blog();
              _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
            }  else  {
              _tmpBlog = null;
            }
            final Replies _tmpReplies;
            if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
              _tmpReplies = new Replies();
              _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
              _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
            }  else  {
              _tmpReplies = null;
            }
            _item = new Items();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setKind(_cursor.getString(_cursorIndexOfKind));
            _item.setPublished(_cursor.getString(_cursorIndexOfPublished));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
            _item.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
            _item.setEtag(_cursor.getString(_cursorIndexOfEtag));
            _item.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            // The favourite flag goes through a temporary Integer, so NULL stays null and stays
            // distinct from 0 in the returned object.
            final Integer _tmpIsFavourite;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _item.setIsFavourite(_tmpIsFavourite);
            _item.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
            _item.setAuthor(_tmpAuthor);
            _item.setBlog(_tmpBlog);
            _item.setReplies(_tmpReplies);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The synchronous counterpart of getAllPostLiveData, with the same SQL and paging. It runs once
   * on the calling thread and releases the statement immediately, so its result does not follow
   * later writes.
   */
  @Override
  public List<Items> getAllPost(int limit, int offset) {
    final String _sql = "SELECT * FROM Items ORDER BY updated DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
      final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
      final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
      final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
      final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
      final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
      // The whole page is mapped into new objects before returning. Nothing from the cursor is
      // kept after it closes.
      final List<Items> _result = new ArrayList<Items>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Items _item;
        final Author _tmpAuthor;
        if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
          final Image _tmpAuthorImage;
          if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
            _tmpAuthorImage = new Image();
            _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
          }  else  {
            _tmpAuthorImage = null;
          }
          _tmpAuthor = new Author();
          _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
          _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
          _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
          _tmpAuthor.setAuthorImage(_tmpAuthorImage);
        }  else  {
          _tmpAuthor = null;
        }
        final Blog _tmpBlog;
        if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
          _tmpBlog = new Blog();
          _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
        }  else  {
          _tmpBlog = null;
        }
        final Replies _tmpReplies;
        if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
          _tmpReplies = new Replies();
          _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
          _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
        }  else  {
          _tmpReplies = null;
        }
        _item = new Items();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setKind(_cursor.getString(_cursorIndexOfKind));
        _item.setPublished(_cursor.getString(_cursorIndexOfPublished));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
        _item.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
        _item.setEtag(_cursor.getString(_cursorIndexOfEtag));
        _item.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
        final Integer _tmpIsFavourite;
        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
          _tmpIsFavourite = null;
        } else {
          _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
        }
        _item.setIsFavourite(_tmpIsFavourite);
        _item.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
        _item.setAuthor(_tmpAuthor);
        _item.setBlog(_tmpBlog);
        _item.setReplies(_tmpReplies);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally even if a converter or a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The label filter is a substring match on the converted labels string. Example: label "art"
   * also matches a post whose labels text contains "smart". A null label makes the concatenated
   * pattern NULL, so no row matches and the list is empty.
   */
  @Override
  public LiveData<List<Items>> getPostByLabelLiveData(String label, int limit, int offset) {
    // SQLite's LIKE ignores ASCII letter case by default. Because the label is inserted into the
    // pattern without escaping, any '%' or '_' in it acts as a wildcard.
    final String _sql = "SELECT * FROM Items WHERE labels LIKE '%' || ?  || '%' ORDER BY updated DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    // Placeholders are numbered by position in the SQL: 1 for the label, 2 for the limit and 3 for
    // the offset.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Items"}, false, new Callable<List<Items>>() {
      @Override
      public List<Items> call() throws Exception {
        // Each run maps the whole page again into new objects, so observers receive a new list
        // rather than an updated one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
          final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
          final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
          final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
          final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
          final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
          final List<Items> _result = new ArrayList<Items>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Items _item;
            final Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
              final Image _tmpAuthorImage;
              if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
                _tmpAuthorImage = new Image();
                _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
              }  else  {
                _tmpAuthorImage = null;
              }
              _tmpAuthor = new Author();
              _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
              _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
              _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
              _tmpAuthor.setAuthorImage(_tmpAuthorImage);
            }  else  {
              _tmpAuthor = null;
            }
            final Blog _tmpBlog;
            if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
              _tmpBlog = new Blog();
              _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
            }  else  {
              _tmpBlog = null;
            }
            final Replies _tmpReplies;
            if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
              _tmpReplies = new Replies();
              _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
              _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
            }  else  {
              _tmpReplies = null;
            }
            _item = new Items();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setKind(_cursor.getString(_cursorIndexOfKind));
            _item.setPublished(_cursor.getString(_cursorIndexOfPublished));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
            _item.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
            _item.setEtag(_cursor.getString(_cursorIndexOfEtag));
            _item.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            final Integer _tmpIsFavourite;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _item.setIsFavourite(_tmpIsFavourite);
            _item.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
            _item.setAuthor(_tmpAuthor);
            _item.setBlog(_tmpBlog);
            _item.setReplies(_tmpReplies);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the label filter once on the calling thread, with the same matching and paging rules as
   * getPostByLabelLiveData. An empty page gives an empty list, not null.
   */
  @Override
  public List<Items> getPostByLabel(String label, int limit, int offset) {
    final String _sql = "SELECT * FROM Items WHERE labels LIKE '%' || ?  || '%' ORDER BY updated DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // Binding happens before the assertion, but nothing has reached the database yet, so a failed
    // assertion leaves no cursor open. The finally block does not cover this step, however, so the
    // pooled statement is not released in that case.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
      final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
      final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
      final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
      final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
      final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
      final List<Items> _result = new ArrayList<Items>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Items _item;
        final Author _tmpAuthor;
        if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
          final Image _tmpAuthorImage;
          if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
            _tmpAuthorImage = new Image();
            _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
          }  else  {
            _tmpAuthorImage = null;
          }
          _tmpAuthor = new Author();
          _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
          _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
          _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
          _tmpAuthor.setAuthorImage(_tmpAuthorImage);
        }  else  {
          _tmpAuthor = null;
        }
        final Blog _tmpBlog;
        if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
          _tmpBlog = new Blog();
          _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
        }  else  {
          _tmpBlog = null;
        }
        final Replies _tmpReplies;
        if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
          _tmpReplies = new Replies();
          _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
          _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
        }  else  {
          _tmpReplies = null;
        }
        _item = new Items();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setKind(_cursor.getString(_cursorIndexOfKind));
        _item.setPublished(_cursor.getString(_cursorIndexOfPublished));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
        _item.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
        _item.setEtag(_cursor.getString(_cursorIndexOfEtag));
        _item.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
        final Integer _tmpIsFavourite;
        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
          _tmpIsFavourite = null;
        } else {
          _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
        }
        _item.setIsFavourite(_tmpIsFavourite);
        _item.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
        _item.setAuthor(_tmpAuthor);
        _item.setBlog(_tmpBlog);
        _item.setReplies(_tmpReplies);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits all posts whose isFavourite equals 1, without order or paging. Rows with 0, NULL or any
   * other value are left out.
   */
  @Override
  public LiveData<List<Items>> getAllFavourite() {
    final String _sql = "SELECT * FROM Items WHERE isFavourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any change to Items, including updatePost changing the flag, makes this list run its query
    // again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Items"}, false, new Callable<List<Items>>() {
      @Override
      public List<Items> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
          final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
          final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
          final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
          final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
          final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
          final List<Items> _result = new ArrayList<Items>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Items _item;
            final Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
              final Image _tmpAuthorImage;
              if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
                _tmpAuthorImage = new Image();
                _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
              }  else  {
                _tmpAuthorImage = null;
              }
              _tmpAuthor = new Author();
              _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
              _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
              _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
              _tmpAuthor.setAuthorImage(_tmpAuthorImage);
            }  else  {
              _tmpAuthor = null;
            }
            final Blog _tmpBlog;
            if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
              _tmpBlog = new Blog();
              _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
            }  else  {
              _tmpBlog = null;
            }
            final Replies _tmpReplies;
            if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
              _tmpReplies = new Replies();
              _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
              _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
            }  else  {
              _tmpReplies = null;
            }
            _item = new Items();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setKind(_cursor.getString(_cursorIndexOfKind));
            _item.setPublished(_cursor.getString(_cursorIndexOfPublished));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
            _item.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
            _item.setEtag(_cursor.getString(_cursorIndexOfEtag));
            _item.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            final Integer _tmpIsFavourite;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _item.setIsFavourite(_tmpIsFavourite);
            _item.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
            _item.setAuthor(_tmpAuthor);
            _item.setBlog(_tmpBlog);
            _item.setReplies(_tmpReplies);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits posts whose dateRead compares unequal to 0. A NULL dateRead makes the comparison NULL,
   * so posts saved with a null dateRead are excluded. There is no order or limit.
   */
  @Override
  public LiveData<List<Items>> getAllHistory() {
    // dateRead is bound as text on save, while this filter compares it with the number 0, so which
    // stored values count as equal to 0 depends on SQLite's comparison and affinity rules for the
    // column.
    final String _sql = "SELECT * FROM Items WHERE dateRead != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Items"}, false, new Callable<List<Items>>() {
      @Override
      public List<Items> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
          final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
          final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
          final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
          final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
          final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
          // The list is rebuilt from scratch on each invalidation, and with no LIMIT its size
          // grows with the number of matching posts.
          final List<Items> _result = new ArrayList<Items>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Items _item;
            final Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
              final Image _tmpAuthorImage;
              if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
                _tmpAuthorImage = new Image();
                _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
              }  else  {
                _tmpAuthorImage = null;
              }
              _tmpAuthor = new Author();
              _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
              _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
              _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
              _tmpAuthor.setAuthorImage(_tmpAuthorImage);
            }  else  {
              _tmpAuthor = null;
            }
            final Blog _tmpBlog;
            if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
              _tmpBlog = new Blog();
              _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
            }  else  {
              _tmpBlog = null;
            }
            final Replies _tmpReplies;
            if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
              _tmpReplies = new Replies();
              _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
              _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
            }  else  {
              _tmpReplies = null;
            }
            _item = new Items();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setKind(_cursor.getString(_cursorIndexOfKind));
            _item.setPublished(_cursor.getString(_cursorIndexOfPublished));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
            _item.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
            _item.setEtag(_cursor.getString(_cursorIndexOfEtag));
            _item.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            final Integer _tmpIsFavourite;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _item.setIsFavourite(_tmpIsFavourite);
            _item.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
            _item.setAuthor(_tmpAuthor);
            _item.setBlog(_tmpBlog);
            _item.setReplies(_tmpReplies);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the stored paging row for one label, or null when none exists. A null label binds
   * NULL, and `label = NULL` never matches, so that case also returns null.
   */
  @Override
  public Paging getPage(String label) {
    final String _sql = "SELECT * FROM Paging WHERE label =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (label == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, label);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfNextPageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPageToken");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final Paging _result;
      if(_cursor.moveToFirst()) {
        _result = new Paging();
        // label and nextPageToken are copied as they are, so a NULL token in the table arrives as
        // a null string on the Paging object.
        _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _result.setNextPageToken(_cursor.getString(_cursorIndexOfNextPageToken));
        // page is written with bindLong by savePage, so rows saved through it hold a number here,
        // which getInt passes straight to the setter.
        _result.setPage(_cursor.getInt(_cursorIndexOfPage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits posts whose title or content contains the keyword, without order or limit. The whole
   * matching set is mapped again after every change to Items.
   */
  @Override
  public LiveData<List<Items>> getSearchResult(String keyword) {
    final String _sql = "SELECT * FROM Items WHERE title LIKE '%' || ?  || '%' OR content LIKE '%' || ?  || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The keyword is bound twice, once for each LIKE, because each ? is a separate placeholder.
    // Binding only position 1 would leave position 2 NULL, and the content test would never match.
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    // A null keyword binds NULL into both patterns. Both concatenations become NULL, no row
    // matches, and the LiveData emits an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Items"}, false, new Callable<List<Items>>() {
      @Override
      public List<Items> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRead");
          final int _cursorIndexOfAuthorDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorDisplayName");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
          final int _cursorIndexOfAuthorImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImageUrl");
          final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
          final int _cursorIndexOfReplyTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTotalItems");
          final int _cursorIndexOfReplySelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "replySelfLink");
          // As in the other list queries, rows are mapped in cursor order. With no ORDER BY here,
          // that order is whatever SQLite returns.
          final List<Items> _result = new ArrayList<Items>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Items _item;
            final Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfAuthorDisplayName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorUrl) && _cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
              final Image _tmpAuthorImage;
              if (! (_cursor.isNull(_cursorIndexOfAuthorImageUrl) )) {
                _tmpAuthorImage = new Image();
                _tmpAuthorImage.setAuthorImageUrl(_cursor.getString(_cursorIndexOfAuthorImageUrl));
              }  else  {
                _tmpAuthorImage = null;
              }
              _tmpAuthor = new Author();
              _tmpAuthor.setAuthorDisplayName(_cursor.getString(_cursorIndexOfAuthorDisplayName));
              _tmpAuthor.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
              _tmpAuthor.setAuthorUrl(_cursor.getString(_cursorIndexOfAuthorUrl));
              _tmpAuthor.setAuthorImage(_tmpAuthorImage);
            }  else  {
              _tmpAuthor = null;
            }
            final Blog _tmpBlog;
            if (! (_cursor.isNull(_cursorIndexOfBlogId) )) {
              _tmpBlog = new Blog();
              _tmpBlog.setBlogId(_cursor.getString(_cursorIndexOfBlogId));
            }  else  {
              _tmpBlog = null;
            }
            final Replies _tmpReplies;
            if (! (_cursor.isNull(_cursorIndexOfReplyTotalItems) && _cursor.isNull(_cursorIndexOfReplySelfLink) )) {
              _tmpReplies = new Replies();
              _tmpReplies.setReplyTotalItems(_cursor.getString(_cursorIndexOfReplyTotalItems));
              _tmpReplies.setReplySelfLink(_cursor.getString(_cursorIndexOfReplySelfLink));
            }  else  {
              _tmpReplies = null;
            }
            _item = new Items();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setKind(_cursor.getString(_cursorIndexOfKind));
            _item.setPublished(_cursor.getString(_cursorIndexOfPublished));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setSelfLink(_cursor.getString(_cursorIndexOfSelfLink));
            _item.setLabels(LabelTypeConverter.stringToList(_cursor.getString(_cursorIndexOfLabels)));
            _item.setEtag(_cursor.getString(_cursorIndexOfEtag));
            _item.setUpdated(_cursor.getString(_cursorIndexOfUpdated));
            final Integer _tmpIsFavourite;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _item.setIsFavourite(_tmpIsFavourite);
            _item.setDateRead(_cursor.getString(_cursorIndexOfDateRead));
            _item.setAuthor(_tmpAuthor);
            _item.setBlog(_tmpBlog);
            _item.setReplies(_tmpReplies);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released here rather than after each run, so both keyword bindings stay
        // in place for every later query until the LiveData is collected.
        _statement.release();
      }
    });
  }
}
