/*
 * Shows the saved-post list. onActivityCreated wires a FavouriteAdapter to the RecyclerView, shows
 * a loading message, then observes the view model's favourites. Each non-null list reaches the
 * adapter 200 ms later; the progress bar is then hidden, and an empty-list message is shown only
 * when nothing was added. A tap stores the adapter's list in DataManager and opens DetailActivity
 * with the tapped post's id.
 */
package com.zaltevia.webpissktb.ui.favourite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.zaltevia.webpissktb.ui.history.HistoryPaging;
import com.zaltevia.webpissktb.ui.home.FooterType;
import com.zaltevia.webpissktb.utils.DataManager;

import java.util.ArrayList;
import java.util.List;

public class FavouriteFragment extends Fragment implements FavouriteAdapter.ItemClickListener {

    private FavouriteAdapter postAdapter;
    private HomeViewModel homeViewModel;

    private TextView txtStatus;
    private RecyclerView recyclerView;
    private NestedScrollView nestedScrollPost;
    private ProgressBar progressBar;
    private ArrayList<String> ids;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Shares its layout with the history screen, so both look up the same view ids.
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
        // Scoped to the activity, so this fragment shares the HomeViewModel instance with other
        // fragments of the same activity.
        homeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        postAdapter = new FavouriteAdapter(this);
        recyclerView.setAdapter(postAdapter);

        // The progress bar and status text stay visible until the first non-null list arrives; a
        // null list leaves this state in place.
        setStateLoadMore(FooterType.TYPE_LOADING, "Memuat histori...");
        observeListFavourite();
    }


    private void observeListFavourite(){

        // Observing with the view's lifecycle owner stops updates once the view is destroyed, and
        // a recreated view does not stack an old observer.
        homeViewModel.getAllFavourite().observe(getViewLifecycleOwner(), new Observer<List<Items>>() {
            @Override
            public void onChanged(List<Items> items) {
                if (items != null) {
                    // The Handler is bound to the looper of the thread running onChanged, which
                    // for LiveData is the main thread, so the adapter is updated there 200 ms
                    // after each change.
                    new Handler().postDelayed(
                            () -> createListItemBlog(items), 200
                    );
                }
            }
        });
    }

    private void createListItemBlog(List<Items> itemList){
        // TYPE_SUCCESS hides both the progress bar and the status text; the status text comes back
        // below only when the list ends up empty.
        setStateLoadMore(FooterType.TYPE_SUCCESS, "");
        postAdapter.setLoading(false);
        postAdapter.addAllFavourite(itemList);

        setVisible(txtStatus, postAdapter.getItemsList().size() == 0);
        txtStatus.setText("Tidak ada artikel tersimpan");
    }

    private void setVisible(View view, boolean isVisible){
        // Switches only between GONE and VISIBLE: an INVISIBLE view stays as it is, and a null
        // view is ignored.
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
        // The adapter's own list, not a copy, is handed over; only the id travels in the Intent,
        // under "detailId".
        DataManager.getInstance().setItems(itemsList);
        startActivity(new Intent(requireActivity(), DetailActivity.class)
                .putExtra("detailId", items.getId()));
    }

    private HistoryPaging setPaging(int limit, int page){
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
