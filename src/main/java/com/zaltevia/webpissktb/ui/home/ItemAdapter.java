/*
 * Adapts a list of blog `Items` to RecyclerView rows with no footer row. Load more is triggered by
 * a scroll listener on either a `NestedScrollView` or a `RecyclerView`, gated by `isCanLoadMore`
 * and `loading`. Each trigger sets `loading`, and only `setLoading(false)` from the owner reopens
 * the gate. New pages are merged by id through `addAllItems`, and row taps are forwarded to the
 * `ItemClickListener` with the bound item.
 */
package com.zaltevia.webpissktb.ui.home;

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
import org.jsoup.nodes.Document;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.PostHolder> {
    private ItemAdapter.ItemClickListener itemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * `loading` becomes true after every trigger and stays so until the caller resets it, which
     * blocks repeated triggers while a page is in flight.
     */
    private boolean isCanLoadMore, loading;
    private List<Items> items = new ArrayList<>();
    private int visibleThreshold = 5;
    /**
     * Recomputed on each scroll-state change by the `RecyclerView` listener; `visibleThreshold` is
     * overwritten there with the first fully visible position.
     */
    private int lastVisibleItem, totalItemCount;


    public ItemAdapter(ItemAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The `NestedScrollView` variant hooks the view tree's scroll-changed events rather than
     * RecyclerView scroll events.
     */
    public void setOnLoadMoreListener(NestedScrollView nestedScrollView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(nestedScrollView);
    }
    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(recyclerView);
    }

    /**
     * Applies the same gate as scrolling, so calling it while a page is loading or after the last
     * page does nothing.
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

                    // Fires when the first fully visible index plus the attached child count
                    // reaches the item count; for example, index 14 plus 6 children equals 20
                    // items and triggers.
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
            // `canScrollVertically(1)` false means the view cannot move further down, so the
            // bottom has been reached; this runs on every scroll change, and `loading` stops
            // repeat calls.
            if (!nestedScrollView.canScrollVertically(1) && isCanLoadMore() && !loading) {
                Log.i("SCROLL", "BOTTOM LOAD MORE");
                if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                loading = true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terbaru, parent, false);
        return new PostHolder(v);
    }


    /**
     * Exact id-and-updated matches are skipped, so sending the same page twice adds nothing.
     */
    public void addAllItems(List<Items> items) {
        for (int i = 0; i < items.size(); i++) {
            Items item = items.get(i);
            // An item whose updated value changed is not a duplicate: it replaces its row.
            if (!isExist(item.getId(), item.getUpdated())) {
                addItems(item);
            }
        }
    }

    /**
     * Linear search by id; a match is replaced in place with a change notice, otherwise the item
     * is appended with an insert notice.
     */
    private void addItems(Items items) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getId().equals(items.getId())) {
                this.items.set(i, items);
                notifyItemChanged(i);
                return;
            }
        }
        this.items.add(items);
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Returns the adapter's own list, so a caller that clears it must notify the adapter itself.
     */
    public List<Items> getItemsList() {
        return items;
    }

    public void clear() {
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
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
     * Both id and updated must match; `equals` is called on the stored item's values, so stored
     * items need non-null id and updated.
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

    //holder post( per item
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

            // The HTML content is reduced to plain text, then cut to 140 characters; "..." is
            // always appended, even to shorter text, so 200 characters show as 140 plus "...".
            Document document = Jsoup.parse(item.getContent());
            String konten = document.text();
            int limit = (konten.length() > 140) ? 140 : konten.length();
            // Replacing one character with one keeps the length, so `limit` stays within bounds
            // for `substring`.
            konten = konten.replace("\n", " ");

            tvKonten.setText(konten.substring(0, limit) + "...");
            tvTgl.setText("Artikel diupdate: " + TimeAgo.getTimeAgo(item.getUpdated()));
        }

        @Override
        public void onClick(View v) {
            // No position while the list is being updated: the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The item is read from the adapter's current list at the current adapter position.
            itemClickListener.onDataClick(
                    items.get(getAdapterPosition()),
                    getAdapterPosition());
        }
    }


    /**
     * Implemented by the owner, which gets the bound item and its adapter position.
     */
    public interface ItemClickListener {
        void onDataClick(Items items, int position);
    }
}
