/*
 * Shows saved posts in a RecyclerView and reports taps and bottom-of-list scrolls to its owner.
 * The owner hands in a full list through addAllFavourite, which rebuilds the held list and
 * notifies the view, and onBindViewHolder then reads entries by position into a PostHolder. Both
 * scroll listeners and forceLoadMore share the loading and isCanLoadMore flags. A load fires only
 * while isCanLoadMore is true and loading is false, and firing sets loading to true, so the owner
 * must call setLoading(false) before another load can fire.
 */
package com.zaltevia.webpissktb.ui.favourite;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Adapter for saved posts. Each list it is given replaces the one it holds; within it, an entry is
 * added only when no held entry has the same id and updated pair.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.PostHolder> {

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Starts at 5, but the RecyclerView scroll listener overwrites it with the first fully visible
     * position, so after the first scroll-state change it no longer holds a fixed threshold.
     */
    private int visibleThreshold = 5;
    /**
     * Refreshed on each scroll-state change: lastVisibleItem takes the layout manager's child
     * count, and totalItemCount takes the adapter's item count.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * isCanLoadMore starts false, so no load fires until setCanLoadMore(true) is called.
     */
    private boolean loading, isCanLoadMore;
    /**
     * Never reassigned: addAllFavourite clears and refills this same list, and getItemsList hands
     * out this reference.
     */
    private List<Items> items = new ArrayList<>();
    private ItemClickListener itemClickListener;


    public FavouriteAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(NestedScrollView scrollView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(scrollView);
    }
    public void setOnLoadMoreListener(RecyclerView scrollView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(scrollView);
    }

    public void forceLoadMore() {
        if (isCanLoadMore() && !loading) {
            Log.i("FORCE_SCROLL", "LOAD MORE");
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
            loading = true;
        }
    }

    /**
     * Attaches only when the layout manager is a LinearLayoutManager, so any other manager gets no
     * listener and never triggers a load. The check runs on scroll-state changes, not on every
     * scrolled pixel.
     */
    private void setScroller(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    lastVisibleItem = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    // Example: first fully visible position 15, with 5 children and 20 items,
                    // gives 15 + 5 = 20 >= 20, so a load fires. At position 10 the sum is 15 < 20,
                    // and nothing happens.
                    visibleThreshold = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // load more once the visible window reaches the end of the list
                    if (isCanLoadMore() && !loading && (visibleThreshold + (lastVisibleItem) >= totalItemCount)) {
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

    /**
     * Runs on any scroll change in the view tree. canScrollVertically(1) returning false means the
     * scroll view cannot move further down, so its bottom is reached.
     */
    private void setScroller(NestedScrollView nestedScrollView) {
        nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {

                    if (!nestedScrollView.canScrollVertically(1)) {
                        if (isCanLoadMore() && !loading) {
                            Log.i("SCROLL", "BOTTOM LOAD MORE");
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                });

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terbaru, parent, false);
        return new PostHolder(v);
    }

    class PostHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView tvTitle, tvKonten, tvTgl;
        private ImageView thumbnail;

        PostHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvKonten = itemView.findViewById(R.id.tv_konten);
            tvTgl = itemView.findViewById(R.id.tv_tanggal);
            itemView.setOnClickListener(this);
        }

        void setData(Items item) {
            tvTitle.setText(item.getTitle());

            String desc = Jsoup.parse(item.getContent()).text();
            // Example: content that parses to 300 characters shows its first 140 plus "...", and
            // 50 characters show all 50 plus "...", so the suffix is added even when nothing was
            // cut. Replacing newlines keeps the length, so substring(0, length) stays in range.
            int length = desc.length();
            length = length > 140 ? 140 : length;
            tvKonten.setText(desc.replace("\n"," ").substring(0, length) + "...");
            tvTgl.setText("Artikel diupdate: " + TimeAgo.getTimeAgo(item.getUpdated()));

        }

        @Override
        public void onClick(View v) {
            // No position while the list is being updated: the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            itemClickListener.onDataClick(items.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    public interface ItemClickListener{
        void onDataClick(Items items, int getAdapterPosition);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The held entries are dropped first, so an unsaved post leaves the list and an updated one is
     * listed once. Each incoming item is checked against those added before it.
     */
    public void addAllFavourite(List<Items> items) {
        this.items.clear();
        notifyDataSetChanged();
        for (int i = 0; i < items.size(); i++) {
            Items data = items.get(i);
            // Example: incoming A(updated 1), A(1), A(2) keeps the first and third entries,
            // because only a repeated id and updated pair is skipped.
            if (!isExist(data.getId(), data.getUpdated())) {
                addItems(data);
            }
        }
    }

    private void addItems(Items items) {
        this.items.add(items);
        // The new entry is last, so its position is size - 1.
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it skip the adapter's
     * notify calls.
     */
    public List<Items> getItemsList() {
        return this.items;
    }

    public void setLoading(boolean loading) {
        // Clears the flag that was set when a load fired, so the next bottom scroll or
        // forceLoadMore can fire again.
        this.loading = loading;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.isCanLoadMore = canLoadMore;
    }

    /**
     * Linear scan over the held entries, so adding n items costs up to n squared comparisons. Each
     * held entry needs a non-null id and updated value, since equals is called on them.
     */
    private boolean isExist(String id, String updated) {
        if (!this.items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                Items data = items.get(i);
                if (data.getId().equals(id)
                        && data.getUpdated().equals(updated)) {
                    return true;
                }
            }
        }
        return false;
    }

}
