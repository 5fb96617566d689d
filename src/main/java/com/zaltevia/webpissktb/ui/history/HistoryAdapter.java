/*
 * Shows read history in a RecyclerView and reports taps and bottom-of-list scrolls to its owner.
 * addAllHistory merges each incoming list into the held one by id, sorts it by read date with the
 * newest first, and redraws everything. The shared loading and isCanLoadMore flags gate every load
 * trigger. One fires only when loads are allowed and none is pending, and the owner clears the
 * pending state with setLoading(false).
 */
package com.zaltevia.webpissktb.ui.history;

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
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;

/**
 * Adapter for read history. It appends unseen ids, replaces entries with a held id and re-sorts
 * by read date.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.PostHolder> {

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Overwritten on each RecyclerView scroll-state change with the first fully visible position,
     * so the initial 5 holds only before any scroll.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Both flags start false, so no load fires until setCanLoadMore(true).
     */
    private boolean loading, isCanLoadMore;
    /**
     * The one list every method works on; getItemsList returns this same reference.
     */
    private List<Items> items = new ArrayList<>();
    private ItemClickListener itemClickListener;


    public HistoryAdapter(ItemClickListener itemClickListener) {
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
     * No listener is attached unless the layout manager is a LinearLayoutManager.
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
                    // Example: with 8 items, 4 laid-out children and first fully visible position
                    // 3, the sum 3 + 4 = 7 < 8, so nothing fires. At position 4 the sum reaches 8,
                    // and a load starts.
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

    private void setScroller(NestedScrollView nestedScrollView) {
        nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {

                    // Checked on every scroll change in the tree; the load fires once the scroll
                    // view can no longer move downward.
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

            // Jsoup strips the HTML, then the text is cut to at most 140 characters with "..."
            // always appended. A 200-character text shows 140 characters plus "...", and a
            // 20-character text shows all 20 plus "...".
            String desc = Jsoup.parse(item.getContent()).text();
            int length = desc.length();
            length = length > 140 ? 140 : length;
            tvKonten.setText(desc.replace("\n"," ").substring(0, length) + "...");
            // Shows getDateRead, the same field the list is sorted by.
            tvTgl.setText("Dibaca: " + TimeAgo.getReadAgo(item.getDateRead()));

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
     * Unseen ids are appended and held ones replaced by the incoming copy. Then the list is
     * sorted ascending by dateRead and reversed. Example: read dates 1, 3, 2 become 1, 2, 3, then
     * 3, 2, 1. Every dateRead must be non-null for compareTo.
     */
    public void addAllHistory(List<Items> items) {
        // Held entries are never removed here, so an id absent from a later list keeps being
        // shown. Example: incoming X and then X again appends the first copy, and the second copy
        // replaces it.
        for (int i = 0; i < items.size(); i++) {
            Items data = items.get(i);
            if (!isExist(data.getId())) {
                addItems(data);
            } else {
                updateItems(data);
            }
        }
        // most recently read first
        Collections.sort(this.items, (o1, o2) -> o1.getDateRead().compareTo(o2.getDateRead()));
        // Collections.sort is stable, so items with equal read dates keep their order in the sort
        // and are swapped by the reverse: A then B with the same date end up as B, A.
        Collections.reverse(this.items);
        // A full redraw follows, because sorting moves entries that the earlier insert and change
        // notices did not describe.
        notifyDataSetChanged();
    }

    private void addItems(Items items) {
        this.items.add(items);
        // The entry is appended, so its position is size - 1.
        notifyItemInserted(this.items.size() - 1);
    }

    private void updateItems(Items items){
        // Every held entry with a matching id is replaced, and notifyItemChanged is issued for
        // each index, whether it matched or not.
        for (int i = 0; i < this.items.size() ; i++) {
            if (this.items.get(i).getId().equals(items.getId())){
                this.items.set(i, items);
            }
            notifyItemChanged(i);
        }
    }

    public List<Items> getItemsList() {
        // Returned by reference, so edits made through it skip the adapter's notifications.
        return this.items;
    }

    public void setLoading(boolean loading) {
        // Clears the pending-load flag so the next trigger can fire.
        this.loading = loading;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.isCanLoadMore = canLoadMore;
    }

    /**
     * An entry matches on its id, so the same post with a new updated value replaces it.
     */
    private boolean isExist(String id) {
        // Linear scan per incoming item; each held entry needs a non-null id, since equals is
        // called on it.
        if (!this.items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                Items data = items.get(i);
                if (data.getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

}
