/*
 * Drives the home post list from a `HomeViewModel` shared with the host activity. When the
 * selected label arrives, `fetchItems` clears the adapter, asks the view model for posts and
 * resets paging. The items observer then hands each result to `createListItemBlog`, which decides
 * whether more pages exist and sets the footer status. Reaching the bottom of the
 * `NestedScrollView` asks for the next page, and swipe-to-refresh clears the label and refetches
 * the categories. `kategori` has to be set by `fetchItems` before `createListItemBlog` or the
 * load-more callback reads it.
 */
package com.zaltevia.webpissktb.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.model.HomeViewModel;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.blog.ProgressType;
import com.zaltevia.webpissktb.ui.detail.DetailActivity;
import com.zaltevia.webpissktb.utils.DataManager;
import com.zaltevia.webpissktb.utils.SharedPrefsUtil;
import com.zaltevia.webpissktb.utils.TimeAgo;

import java.util.List;

public class HomeFragment extends Fragment implements ItemAdapter.ItemClickListener {
    /**
     * First page number; `currentPage` goes back to it on every new label and on refresh.
     */
    private static final int PAGE_START = 1;
    // jumlah item per page dari response
    private static int PAGES_LIMIT = 20;
    /**
     * Estimated last page for "Terbaru", computed once in `onActivityCreated` and compared with
     * `currentPage` in `createListItemBlog`.
     */
    private int MAX_PAGE_TERBARU;

    /**
     * Scoped to the activity through `getActivity()`, so the labels, items and progress observed
     * here are the activity's own.
     */
    private HomeViewModel homeViewModel;

    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private TextView tvStatus;

    /**
     * The adapter owns the list shown on screen; this fragment clears it directly in `fetchItems`
     * and reads it to decide the footer state.
     */
    private ItemAdapter postAdapter;
    private int currentPage = PAGE_START;
    /**
     * For "Terbaru" this is true when `currentPage` reaches `MAX_PAGE_TERBARU`; for other labels
     * it is true when a page comes back short.
     */
    private boolean isLastPage = false;
    /**
     * Label currently shown, set only by `fetchItems`; the load-more callback and
     * `createListItemBlog` branch on whether it equals "Terbaru".
     */
    private String kategori;
    private String kategoriFetch;
    /**
     * Mirrors the latest progress value: finished and error each stay false when the progress
     * value is null.
     */
    private boolean isFetchFinished;
    private boolean isFetchError;
    private boolean kategoriError;
    /**
     * Set on swipe, passed to `fetchAllPost` by `fetchItems`, and cleared as soon as the next item
     * list is handled.
     */
    private boolean isRefreshing;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        progressBar = view.findViewById(R.id.progressBar);
        tvStatus = view.findViewById(R.id.txt_status);
        // The status text and list start hidden, and `setVisible` toggles them later only between
        // GONE and VISIBLE.
        tvStatus.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);
        nestedScrollView = view.findViewById(R.id.nested_scroll_post);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        homeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);


        //perkiraan max page untuk load artikel terbaru
        float hari = TimeAgo.getCountDays(
                SharedPrefsUtil.getStringPref(requireActivity(), "update", TimeAgo.getCurrentDay()));
        // The float day count divided by the page size, rounded, plus one; for example 45 days
        // gives 2.25, which rounds to 2, so the estimate is 3 pages.
        MAX_PAGE_TERBARU = Math.round(hari / PAGES_LIMIT) + 1;// pembulatan perkiraan
        Log.d("UPDATE", "hari:" + hari + ", page:" + MAX_PAGE_TERBARU);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The list scrolls inside the `NestedScrollView`, whose bottom edge is what triggers load
        // more below.
        recyclerView.setNestedScrollingEnabled(false);
        postAdapter = new ItemAdapter(this);
        recyclerView.setAdapter(postAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        postAdapter.setOnLoadMoreListener(nestedScrollView, () -> {
            // No next page is requested until the first page has filled the list.
            if (postAdapter.getItemsList().isEmpty()) return;

            new Handler().postDelayed(() -> {
                // The page number is raised before fetching so that `setPaging` records the page
                // being requested.
                currentPage += 1;
                if (kategori.equals("Terbaru")) {
                    // Load more never passes the refresh flag; only `fetchItems` forwards
                    // `isRefreshing`.
                    homeViewModel.fetchAllPost(PAGES_LIMIT, MAX_PAGE_TERBARU, false);
                } else {
                    homeViewModel.fetchPostByLabel(kategori, PAGES_LIMIT);
                }
                homeViewModel.setPaging(kategori, PAGES_LIMIT, currentPage);
            }, 300L);
        });


        // Footer shows progress until the category or item observers replace it.
        setStateLoadMore(FooterType.TYPE_LOADING, "Memuat artikel...");
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is dismissed at once; the footer progress bar stands in for it
            // while the list is hidden.
            swipeRefresh.setRefreshing(false);
            isRefreshing = true;
            setStateLoadMore(FooterType.TYPE_LOADING, "Memuat ulang artikel...");
            setVisible(recyclerView, false);

            // After 500 ms paging is reset and categories are refetched; a new non-null label
            // reaching the `getLabel` observer then runs `fetchItems`.
            new Handler().postDelayed(() -> {
                currentPage = PAGE_START;
                homeViewModel.clearLabel();
                homeViewModel.fetchListKategori();
            }, 500L);
        });

        observeKategori();
        observeItems();
    }

    private void observeItems() {
        homeViewModel.getItemsBlog().observe(getViewLifecycleOwner(), items -> {
            if (items != null) {
                // Non-null lists are applied 300 ms later, then the list is shown; a null value
                // changes nothing.
                new Handler().postDelayed(() -> {
                    createListItemBlog(items);
                    setVisible(recyclerView, true);
                }, 300L);
            }
        });

        homeViewModel.getProgressFetching().observe(getViewLifecycleOwner(), data -> {
            isFetchFinished = (data != null && data.finished);
            isFetchError = (data != null && data.type == ProgressType.ERROR);
            kategoriFetch = data != null ? data.kategori : "---";
            Log.d("FETCH", data != null ? data.message : "Loading..");
            // The offline footer shows only for an error that has not finished; finished fetches
            // are left for `createListItemBlog` to describe.
            if (isFetchError && !isFetchFinished) {
                setStateLoadMore(FooterType.TYPE_ERROR, "OFFLINE.\nHubungkan internet untuk memuat artikel berikutnya");
            }
        });
    }

    private void observeKategori() {
        homeViewModel.getIsMainError().observe(getViewLifecycleOwner(), response -> {
            // A null value counts as no error.
            kategoriError = (response != null && response);
            if (kategoriError) {
                setStateLoadMore(FooterType.TYPE_ERROR, "Hubungkan internet untuk memuat artikel.\nUsap ke bawah untuk memuat ulang.");
            } else {
                setStateLoadMore(FooterType.TYPE_LOADING, "Memuat artikel terbaru...");
            }
        });

        homeViewModel.getLabel().observe(getViewLifecycleOwner(), selectedLabel -> {
            if (selectedLabel != null) {
                // A null label is ignored, so nothing is fetched until a real label is set.
                fetchItems(selectedLabel);
            }
        });
    }

    private void fetchItems(String label) {
        kategori = label;
        // Swipe-to-refresh is allowed only on "Terbaru".
        swipeRefresh.setEnabled(label.equals("Terbaru"));
        recyclerView.setVisibility(View.GONE);

        // Emptying the adapter first means its duplicate check starts fresh for the new label.
        if (!postAdapter.getItemsList().isEmpty()) {
            postAdapter.getItemsList().clear();
            postAdapter.notifyDataSetChanged();
        }
        if (label.equals("Terbaru")) {
            homeViewModel.fetchAllPost(PAGES_LIMIT, MAX_PAGE_TERBARU, isRefreshing);
        } else {
            homeViewModel.fetchPostByLabel(label, PAGES_LIMIT);
        }

        //reset paging
        currentPage = PAGE_START;
        homeViewModel.setPaging(label, PAGES_LIMIT, PAGE_START);
    }


    /**
     * For other labels with a limit of 20, a page of 13 items marks the last page, while a page of
     * 20 leaves load more on. For "Terbaru" only the page count matters, so page 3 of an estimated
     * 3 is last. The footer then says there are no articles if the list is still empty. Otherwise
     * it shows success or "loading" on the last page depending on whether the fetch finished, and
     * "offline" or "loading" on earlier pages.
     */
    private void createListItemBlog(List<Items> items) {
        isRefreshing = false;
        // Releases the adapter's load-more gate; without it the scroll listener would never
        // request another page.
        postAdapter.setLoading(false);
        int currentSize = items.size();
        // Check if the we reach the end of the list/items sets
        if (kategori.equals("Terbaru")) {
            // pakai max page, karena terbaru fetch seluruh data blog
            isLastPage = (currentPage == MAX_PAGE_TERBARU);
        } else {
            isLastPage = (currentSize == 0 || currentSize < PAGES_LIMIT);
        }

        postAdapter.addAllItems(items);
        postAdapter.setCanLoadMore(!isLastPage);
        if (postAdapter.getItemsList().size() == 0) {
            setStateLoadMore(FooterType.TYPE_ERROR,
                    isFetchFinished ?
                            "Tidak ada artikel" :
                            "Tidak ada artikel.\nHubungkan internet untuk memuat artikel.\nUsap ke bawah untuk memuat ulang.");
            Log.d("RESULT", "FETCH_FINISHED:" + isFetchFinished);

        } else if (isLastPage) {
            if (isFetchFinished) {
                setStateLoadMore(FooterType.TYPE_SUCCESS, "");
            } else {
                setStateLoadMore(FooterType.TYPE_LOADING, "Memuat...");
            }
            Log.d("RESULT", "LAST_PAGE:" + isLastPage + ", FETCH_FINISHED:" + isFetchFinished);

        } else {
            if (isFetchError) {
                setStateLoadMore(FooterType.TYPE_ERROR, "OFFLINE.\nHubungkan internet untuk memuat artikel berikutnya");
            } else {
                setStateLoadMore(FooterType.TYPE_LOADING, "Memuat...");
            }
            Log.d("RESULT", "LAST_PAGE:" + isLastPage + ", FETCH_FINISHED:" + isFetchFinished + ", FETCH_ERROR:" + isFetchError);

        }
    }

    /**
     * Null views are ignored, and an INVISIBLE view is left as it is in both directions.
     */
    private void setVisible(View view, boolean show) {
        if (show) {
            if (view != null && view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDataClick(Items items, int position) {
        List<Items> data = postAdapter.getItemsList();
        // The whole current list goes to the `DataManager` singleton, and only the tapped item's
        // id travels in the intent under "detailId".
        DataManager.getInstance().setItems(data);
        Intent detailIntent = new Intent(requireActivity(), DetailActivity.class);
        startActivity(detailIntent.putExtra("detailId", items.getId()));
    }

    /**
     * The progress bar shows only for LOADING, and the text hides only for SUCCESS; the text is
     * updated in every case, even when hidden.
     */
    public void setStateLoadMore(FooterType type, String status) {
        setVisible(progressBar, type == FooterType.TYPE_LOADING);
        setVisible(tvStatus, type != FooterType.TYPE_SUCCESS);
        tvStatus.setText(status);
    }
}
