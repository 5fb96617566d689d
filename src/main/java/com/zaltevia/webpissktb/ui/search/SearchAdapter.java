/*
 * RecyclerView adapter for search results that shows each post's title and a plain-text snippet
 * around the first match, with the match in bold blue. Rows are only appended: addAllItems skips
 * any item whose id and updated value are both already present, and clear empties the list. An
 * optional load-more hook watches either a RecyclerView or a NestedScrollView and calls the
 * listener once per cycle; the loading flag blocks further calls until setLoading(false), and
 * nothing fires unless setCanLoadMore(true) was called. setSearchText must run before rows are
 * bound, since the snippet code calls methods on searchText.
 */
package com.zaltevia.webpissktb.ui.search;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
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

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.PostHolder> {
    public interface ItemClickListener {
        void onDataClick(Items data, int position);
    }

    private ItemClickListener itemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private List<Items> items = new ArrayList<>();
    private boolean loading;

    private int lastVisibleItem, totalItemCount;
    /**
     * Starts at 5 but the RecyclerView scroll listener overwrites it with the first completely
     * visible position.
     */
    private int visibleThreshold = 5;
    private boolean isCanLoadMore;
    private String searchText;

    public SearchAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(NestedScrollView recyclerView, final OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(recyclerView);
    }

    public void setOnLoadMoreListener(RecyclerView recyclerView, final OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        setScroller(recyclerView);
    }

    /**
     * Same guard as the scroll listeners, but triggers without any scrolling.
     */
    public void forceLoadMore() {
        if (isCanLoadMore() && !loading) {
            Log.i("FORCE_SCROLL", "LOAD MORE");
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
            loading = true;
        }
    }

    private void setScroller(RecyclerView recyclerView) {
        // Only a LinearLayoutManager is watched; with any other manager no listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    lastVisibleItem = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleThreshold = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Fires when the first fully visible position plus the number of laid-out
                    // children reaches the item count. Example: first 7, 5 children, 12 items
                    // gives 12 >= 12, so onLoadMore runs and loading turns true.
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

    private void setScroller(NestedScrollView recyclerView) {
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // canScrollVertically(+1) false means the view cannot move further down, so it sits at
            // the bottom.
            if (!recyclerView.canScrollVertically(+1)) {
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

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder postHolder, int position) {
        postHolder.setData(items.get(position));
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PostHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terbaru, viewGroup, false));
    }

    class PostHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView thumbnail;
        private TextView tvTitle, tvKonten, tvTgl;

        PostHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvKonten = itemView.findViewById(R.id.tv_konten);
            tvTgl = itemView.findViewById(R.id.tv_tanggal);
            itemView.setOnClickListener(this);
        }

        void setData(Items items) {
            setText(tvTitle, items.getTitle());
            // Jsoup strips the HTML to its text, so the snippet and match positions refer to plain
            // text.
            String content = Jsoup.parse(items.getContent()).text();
            StringBuilder tripleText = new StringBuilder();
            int indexOfSearch = 0;
            // searchText already carries a leading space from setSearchText, so only matches after
            // a space are found.
            if (content.toLowerCase().contains(searchText.toLowerCase())) {
                indexOfSearch = content.toLowerCase().indexOf(searchText.toLowerCase());
                String data = content.substring(0, indexOfSearch);
                String[] split = data.split(" ");
                Log.d("SPLIT", String.valueOf(split.length));
                // Counts whitespace before the match to pick the leading words. The match starts
                // at the query's leading space, so the prefix "a b c d" gives count 3 and split
                // [a, b, c, d], and "b c d " is prepended.
                int count = 0;
                for (int i = 0; i < content.substring(0, indexOfSearch).length(); i++) {
                    if (Character.isWhitespace(data.charAt(i))) {
                        count++;
                    }
                }
                Log.d("COUNT", String.valueOf(count));
                // Count 0 prepends the only word and count 1 both, e.g. prefix 'a b' gives 'a b ';
                // larger counts take the three words ending at split[count].
                if (count == 0) {
                    tripleText.append(split[0]).append(" ");
                } else if (count == 1) {
                    tripleText.append(split[0]).append(" ").append(split[1]).append(" ");
                } else if (count >= 2) {
                    tripleText.append(split[count - 2]).append(" ").append(split[count - 1]).append(" ").append(split[count]).append(" ");
                }
            }
            // Snippet is up to 100 characters starting at the match, or at 0 when there is none.
            // Example: content of 250 chars with a match at 40 takes 40 to 140; content of 120
            // chars takes 40 to 120.
            int limit = 100;
            if (content.length() - indexOfSearch > 100) {
                limit = 100;
            } else {
                limit = content.length() - indexOfSearch;
            }
            String text = tripleText.toString() + content.substring(indexOfSearch, limit + indexOfSearch).replace("\n", " ") + "...";

            setText(tvKonten, text);
            // TimeAgo formats the item's updated value for the date line.
            tvTgl.setText("Artikel diupdate: " + TimeAgo.getTimeAgo(items.getUpdated()));
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, so it follows inserts and removals made
            // since binding. No position while the list is being updated: the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            itemClickListener.onDataClick(items.get(getAdapterPosition()), getAdapterPosition());
        }

        private void setText(TextView textView, String text) {
            // Highlights only the first case-insensitive occurrence, including the leading space:
            // ' ab' in 'x AB y' spans 1 to 4.
            if (searchText != null && !searchText.isEmpty()) {
                int startPos = text.toLowerCase().indexOf(searchText.toLowerCase());
                int endPos = startPos + searchText.length();
                if (startPos != -1) {
                    Spannable spannable = new SpannableString(text);
                    // An empty state set matches every state, so this list gives blue in all
                    // states.
                    ColorStateList blueColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.BLUE});
                    TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
                    spannable.setSpan(highlightSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                } else {
                    textView.setText(text);
                }
            } else {
                textView.setText(text);
            }
        }
    }

    /**
     * Dedupes against rows already shown, so a repeated result is added once; each addition
     * notifies a single insert at the end.
     */
    public void addAllItems(List<Items> listItems) {
        for (int i = 0; i < listItems.size(); i++) {
            Items item = listItems.get(i);
            if (!isExist(item.getId(), item.getUpdated())) {
                addItems(item);
            }
        }
    }

    private void addItems(Items item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Returns the live list, so callers see and share later changes.
     */
    public List<Items> getItemsList() {
        return items;
    }

    public void clear() {
        // notifyDataSetChanged runs only when something was removed.
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Pass false after a page arrives to re-arm the load-more trigger.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }


    public void setSearchText(String searchText) {
        // Leading space makes matches start after a space: 'x' becomes ' x', found in 'a x' but
        // not at the start of 'x a'.
        this.searchText = " " + searchText;
    }

    /**
     * Linear scan; an equal id with a different updated value counts as new, so the same id can
     * appear twice.
     */
    private boolean isExist(String id, String updated) {
        boolean isExist = false;
        if (!items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                Items blog = items.get(i);
                if (blog.getId().equals(id) && blog.getUpdated().equals(updated)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }
}
