/*
 * Shows the read-history list. onActivityCreated attaches a HistoryAdapter, shows a loading
 * message, then observes the view model's history. Each non-null list is merged into the adapter
 * at once; the progress bar is then hidden, and an empty-history message is shown only when the
 * adapter holds nothing. A tap stores the adapter's list in DataManager and opens DetailActivity
 * with the tapped post's id.
 */
package com.zaltevia.webpissktb.ui.history;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.model.HomeViewModel;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.ui.detail.DetailActivity;
import com.zaltevia.webpissktb.ui.home.FooterType;
import com.zaltevia.webpissktb.utils.DataManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements HistoryAdapter.ItemClickListener {

    private HistoryAdapter postAdapter;
    private HomeViewModel homeViewModel;

    private TextView txtStatus;
    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollPost;
    private ProgressBar progressBar;
    private ArrayList<String> ids;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_history, container, false);
        txtStatus = root.findViewById(R.id.txt_status);
        recyclerView = root.findViewById(R.id.recyclerView);
        nestedScrollPost = root.findViewById(R.id.nested_scroll_post);
        progressBar = root.findViewById(R.id.progressBar);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the same HomeViewModel instance is shared with other
        // fragments hosted there.
        homeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        postAdapter = new HistoryAdapter(this);
        recyclerView.setAdapter(postAdapter);

        // The loading text stays until a non-null list is observed.
        setStateLoadMore(FooterType.TYPE_LOADING, "Memuat histori...");
        observeListHistory();
    }


    private void observeListHistory(){

        // Tied to the view lifecycle, so the observer ends with the view, and a recreated view
        // registers a fresh one.
        homeViewModel.getAllHistory().observe(getViewLifecycleOwner(), new Observer<List<Items>>() {
            @Override
            public void onChanged(List<Items> items) {
                if (items != null) {
                    // Runs directly in onChanged with no delay. Because addAllHistory merges
                    // instead of replacing, each emission adds to what earlier ones left.
                    createListItemBlog(items);
                }
            }
        });
    }

    private void createListItemBlog(List<Items> itemList){
        Log.d("HISTORY", "onObserve");
        // TYPE_SUCCESS hides both the progress bar and the status text; the status text comes back
        // below only for an empty list.
        setStateLoadMore(FooterType.TYPE_SUCCESS, "");
        postAdapter.setLoading(false);
        postAdapter.addAllHistory(itemList);

        setVisible(txtStatus, postAdapter.getItemsList().size() == 0);
        txtStatus.setText("Tidak ada artikel histori");
    }

    private void setVisible(View view, boolean isVisible){
        // Null views are skipped and INVISIBLE views are left alone; only GONE and VISIBLE are
        // switched.
        if (isVisible) {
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
    public void onDataClick(Items items, int getAdapterPosition) {
        List<Items> itemsList = postAdapter.getItemsList();
        // Hands the adapter's own list to DataManager; the Intent carries only the id, under
        // "detailId".
        DataManager.getInstance().setItems(itemsList);
        startActivity(new Intent(requireActivity(), DetailActivity.class)
                .putExtra("detailId", items.getId()));
    }

    private HistoryPaging setPaging(int limit, int page){
        // Builds a HistoryPaging with the given limit and page.
        HistoryPaging paging = new HistoryPaging();
        paging.setLimit(limit);
        paging.setPage(page);

        return paging;
    }

    public void setStateLoadMore(FooterType footerType, String text){
        setVisible(progressBar, footerType == FooterType.TYPE_LOADING);
        setVisible(txtStatus, footerType == FooterType.TYPE_LOADING);
        txtStatus.setText(text);
    }
}
