/*
 * Adapts blog `Items` to a RecyclerView that always ends with one footer row. Posts use view type
 * 1, and the extra row at position `items.size()` uses type 2. `ItemFooter` holds the footer
 * state, and `FooterHolder` shows its progress bar only for LOADING. Load more works as in
 * `ItemAdapter`: scroll listeners fire `onLoadMore` behind the `isCanLoadMore` and `loading` gate,
 * and the owner must call `setLoading(false)` to reopen it. `setStateLoadMore` updates the footer
 * and rebinds every row only while no page is loading.
 */
package com.zaltevia.webpissktb.ui.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.utils.TimeAgo;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PostAdapter.ItemClickListener itemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean isCanLoadMore, loading;
    private List<Items> items = new ArrayList<>();
    /**
     * One mutable footer instance, changed in place by `setStateLoadMore` and read by every footer
     * bind.
     */
    private ItemFooter footer = new ItemFooter(FooterType.TYPE_LOADING, "...");
    /**
     * Replaced by the first fully visible position whenever the `RecyclerView` listener runs.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;


    public PostAdapter(PostAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(NestedScrollView nestedScrollView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(nestedScrollView);
    }
    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(recyclerView);
    }

    /**
     * Uses the same gate as scrolling, so it triggers at most once until `setLoading(false)`.
     */
    public void forceLoadMore() {
        if (this.isCanLoadMore() && !loading) {
            Log.i("FORCE_SCROLL", "LOAD MORE");
            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
            loading = true;
        }
    }

    private void setScroller(RecyclerView recyclerView) {
        //set load more listener for the RecyclerView adapter
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    lastVisibleItem = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleThreshold = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    // The first fully visible index plus the attached child count, compared with
                    // the item count, which includes the footer; for example, 14 plus 6 reaches 20
                    // rows.
                    if (isCanLoadMore() && !loading && (visibleThreshold + lastVisibleItem) >= totalItemCount) {
                        Log.i("SCROLL", "BOTTOM LOAD MORE");
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    private void setScroller(NestedScrollView nestedScrollView) {
        //set load more listener for the NestedScrollView
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // True once the scroll view cannot move down any further; `loading` keeps the callback
            // to one per page.
            if (!nestedScrollView.canScrollVertically(1) && isCanLoadMore() && !loading) {
                Log.i("SCROLL", "BOTTOM LOAD MORE");
                if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                loading = true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // The footer adds one row, so an empty list still has one row, and 20 posts give 21.
        return (items != null) ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the last post is the footer; with 20 posts, positions 0 to 19 are
        // type 1 and 20 is type 2.
        if (position == items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A bind error is printed and swallowed, leaving that row showing whatever it held before.
        try {
            if (holder instanceof PostHolder) {
                ((PostHolder) holder).setData(items.get(position));
            } else if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).bind(footer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 1 is inflated as the footer layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terbaru, parent, false);
            return new PostHolder(v);
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
            return new FooterHolder(v2);
        }
    }


    /**
     * Only exact id-and-updated matches are skipped; any other item is appended.
     */
    public void addAllItems(List<Items> items) {
        for (int i = 0; i < items.size(); i++) {
            Items item = items.get(i);
            if (!isExist(item.getId(), item.getUpdated())) {
                addItems(item);
            }
        }
    }

    /**
     * Always appends, so the same id with a new updated value gets its own additional row.
     */
    private void addItems(Items items) {
        this.items.add(items);
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List<Items> getItemsList() {
        return items;
    }

    /**
     * Footer changes show at once only when no page is loading; otherwise they appear at the next
     * rebind. `status` is stored but `FooterHolder` reads only `type`.
     */
    public void setStateLoadMore(FooterType type, String status) {
        this.footer.type = type;
        this.footer.status = status;
        if (!loading) notifyDataSetChanged();
    }

    public void setLoading(boolean b) {
        this.loading = b;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean loadMore) {
        this.isCanLoadMore = loadMore;
    }

    /**
     * Requires stored items to have non-null id and updated, since `equals` is called on them.
     */
    private boolean isExist(String itemId, String updated) {
        if (!this.items.isEmpty()) {
            for (int i = 0; i < this.items.size(); i++) {
                Items o = this.items.get(i);
                if (o.getId().equals(itemId) && o.getUpdated().equals(updated)) {
                    return true;
                }
            }
        }
        return false;
    }

    // load more interface
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    //holder post ( 1 item
    class PostHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView thumbnail;
        private TextView tvTitle, tvKonten, tvTgl;


        PostHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            tvTitle = view.findViewById(R.id.tv_title);
            tvKonten = view.findViewById(R.id.tv_konten);
            tvTgl = view.findViewById(R.id.tv_tanggal);
            view.setOnClickListener(this);
        }

        void setData(Items item) {
            tvTitle.setText(item.getTitle());

            // HTML is reduced to text and capped at 140 characters with "..." always appended; the
            // newline swap keeps the length, so `limit` still fits.
            Document document = Jsoup.parse(item.getContent());
            String konten = document.text();
            int limit = (konten.length() > 140) ? 140 : konten.length();
            konten = konten.replace("\n", " ");

            tvKonten.setText(konten.substring(0, limit) + "...");
            // Only the relative update time is shown, after two leading spaces.
            tvTgl.setText("  " + TimeAgo.getTimeAgo(item.getUpdated()));
        }

        @Override
        public void onClick(View v) {
            // No position while the list is being updated: the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Passes the item at the current adapter position and that position to the owner.
            itemClickListener.onDataClick(
                    items.get(getAdapterPosition()),
                    getAdapterPosition());
        }
    }


    //holder loading ( footer )
    class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar footerProgress;


        FooterHolder(View itemView) {
            super(itemView);
            footerProgress = itemView.findViewById(R.id.footer_dot);
        }

        /**
         * LOADING shows the progress bar; every other type hides it.
         */
        void bind(ItemFooter footer) {
            if (footer.type == FooterType.TYPE_LOADING) {
                footerProgress.setVisibility(View.VISIBLE);
            } else {
                footerProgress.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holds the footer's state type and status text; instances are created with both values and
     * then changed field by field.
     */
    public class ItemFooter {
        FooterType type;
        String status;

        ItemFooter(FooterType type, String status) {
            this.type = type;
            this.status = status;
        }
    }


    public interface ItemClickListener {
        void onDataClick(Items items, int position);
    }
}
