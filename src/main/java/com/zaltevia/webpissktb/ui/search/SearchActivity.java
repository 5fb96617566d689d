/*
 * Search screen that debounces typing, sends the query to the shared HomeViewModel and shows its
 * results through SearchAdapter. Each keystroke cancels the pending Timer and schedules a new one,
 * so a query is sent 600 ms after the last change, and only when the text is longer than two
 * characters. Results arrive through LiveData, are shown 300 ms later, and replace the list
 * wholesale. Tapping a result hands the whole current result list to DataManager and opens
 * DetailActivity with the tapped item's id.
 */
package com.zaltevia.webpissktb.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.model.HomeViewModel;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.ui.detail.DetailActivity;
import com.zaltevia.webpissktb.utils.DataManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends AppCompatActivity implements SearchAdapter.ItemClickListener, TextWatcher {
    private HomeViewModel homeViewModel;
    private SearchAdapter postAdapter;
    private SwipeRefreshLayout swipeRefresh;

    private RecyclerView recyclerView;
    private TextView status;

    private ProgressBar progressSearch;
    private ImageView btnClear;
    private ImageView back;

    private EditText inputQuery;
    private Timer timer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        inputQuery = findViewById(R.id.input_query);
        inputQuery.addTextChangedListener(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
        progressSearch = findViewById(R.id.progress_search);
        btnClear = findViewById(R.id.btn_clear);
        // Clearing fires the TextWatcher: length 0 hides this button, and the timer then scheduled
        // does nothing because the text is not longer than two characters.
        btnClear.setOnClickListener(v -> inputQuery.getText().clear());

        recyclerView = findViewById(R.id.recyclerview);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setEnabled(false);
        status = findViewById(R.id.status);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        postAdapter = new SearchAdapter(this);
        recyclerView.setAdapter(postAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        observeSearch();
    }

    private void observeSearch() {
        // Each emission is posted 300 ms later on a Handler created on the UI thread, then
        // replaces the list.
        homeViewModel.getSearchResult().observe(this, items ->
                new Handler().postDelayed(() -> {
                    createListItemBlog(items);
                    setVisible(recyclerView, true);
                }, 300));
    }

    private void createListItemBlog(List<Items> items) {
        // Clears before adding because addAllItems skips only items already present; without it
        // results of an older query would stay. setLoading(false) resets the adapter's load-more
        // guard.
        postAdapter.clear();
        postAdapter.setLoading(false);
        postAdapter.addAllItems(items);
        setVisible(progressSearch, false);
        setVisible(btnClear, !inputQuery.getText().toString().equals(""));
        setVisible(status, items.size() == 0);
    }


    /**
     * Only switches between GONE and VISIBLE; an INVISIBLE view is left as it is, and null views
     * are ignored.
     */
    private void setVisible(View view, boolean visible) {
        if (visible) {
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
        // The adapter's own list, not a copy, goes to the DataManager singleton; the tapped item
        // itself is passed only by id.
        List<Items> filteredItems = postAdapter.getItemsList();
        DataManager.getInstance().setItems(filteredItems);
        Intent details = new Intent(this, DetailActivity.class);
        details.putExtra("detailId", items.getId());
        startActivity(details);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() > 2) {
            setVisible(btnClear, true);
        } else {
            setVisible(btnClear, false);
        }
        // TextWatcher calls this before afterTextChanged, so the previous timer is cancelled
        // before a new one is scheduled.
        if (timer != null) timer.cancel();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A new Timer per change, since a cancelled Timer cannot schedule again; its thread hands
        // the work to the UI thread. Typing abcd quickly sends only abcd, 600 ms after the d.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Checks the live Editable when the timer fires. The length test counts
                    // untrimmed characters, so '  a' passes and sends just 'a'.
                    if (s.length() > 2) {
                        postAdapter.setSearchText(s.toString().trim());
                        homeViewModel.setQuerySearch(s.toString().trim());
                        setVisible(progressSearch, true);
                        setVisible(btnClear, false);
                    }
                });
            }
        }, 600);
    }
}
