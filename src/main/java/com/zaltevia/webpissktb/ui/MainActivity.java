/*
 * Hosts the app's four main screens as fragments under a bottom navigation bar and builds category
 * tabs for the home screen from data in HomeViewModel. onCreate wires the views, creates all four
 * fragments up front, then starts observing the view model, which triggers the category fetch.
 * Switching screens only hides and shows fragments, tracked by fragmentActive and layoutPosition.
 * Tab selection is passed back to the view model as a label, with the kategories list indexed in
 * step with the tabs.
 */
package com.zaltevia.webpissktb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.model.HomeViewModel;
import com.zaltevia.webpissktb.model.info.Feed;
import com.zaltevia.webpissktb.ui.favourite.FavouriteFragment;
import com.zaltevia.webpissktb.ui.history.HistoryFragment;
import com.zaltevia.webpissktb.ui.home.HomeFragment;
import com.zaltevia.webpissktb.ui.info.InfoFragment;
import com.zaltevia.webpissktb.ui.search.SearchActivity;
import com.zaltevia.webpissktb.utils.NetworkUtil;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private FragmentManager fm = getSupportFragmentManager();
    private Fragment fragmentActive;
    private Fragment fragments[];

    private BottomNavigationView bottomNavigationView;

    private TextView title;
    private ImageButton btnCari;

    private int layoutPosition;

    /**
     * Indexed by the same position numbers 0 to 3 as fragments, so switchFragment can use one
     * index for both.
     */
    private String[] titles = {"Beranda", "Terakhir Dibaca", "Favourite", "Tentang Aplikasi"};

    private HomeViewModel homeViewModel;

    private TabLayout mainTablayout;

    private ArrayList<String> kategories;
    private String kat;
    private int pagerPos;
    /**
     * Set only by the categories observer; it stops createTabCategory from rebuilding tabs the
     * user may already have moved through.
     */
    private boolean isKategoriLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigationView = findViewById(R.id.nav_view);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        removePaddingFromNavigationItem();

        title = findViewById(R.id.title);
        setVisible(title, false);

        btnCari = findViewById(R.id.btn_cari);
        btnCari.setOnClickListener( view -> {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        });

        mainTablayout = findViewById(R.id.main_tablayout);

        kat = "Terbaru"; //default
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        // Must run before observePost so the home fragment exists and is shown when category data
        // arrives.
        createFragfment();

        observePost();
    }

    private void observePost() {
        homeViewModel.getProgressKategori().observe(this, response -> {
            if (response !=null) {
                Log.d("OBSERVE_LABEL", response.message);
                // Status 1 needs both a successful response and a message other than "tidak
                // terhubung"; any other non-null response sets 0.
                if (response.success && !response.message.equalsIgnoreCase("tidak terhubung"))
                    homeViewModel.setStatusOffline(1);
                else
                    homeViewModel.setStatusOffline(0);

            }
        });

        homeViewModel.getKategories().observe(this, feed -> {
            // The message replaces the tabs only when there is no network and nothing usable was
            // delivered; otherwise the tabs are shown even if empty.
            if (!NetworkUtil.getInstance().isNetworkAvailable(this) && (feed ==null || feed.getCategory() == null)) {
                title.setText("Tidak ada artikel.\nHubungkan internet untuk memuat artikel");
                setVisible(title, true);
                setVisible(mainTablayout, false);
            }else {
                setVisible(mainTablayout, true);
            }


            // createTabCategory runs before the flag is set, so its guard lets tabs be built only
            // when the previous emission did not load categories. The label follows the selected
            // tab: "Terbaru" on new tabs, the user's category when the tabs are kept.
            if (feed != null && feed.getCategory() != null) {
                createTabCategory(feed);
                // Tab positions and kategories indices match, so with categories A and B and tab 2
                // selected the label becomes "B".
                homeViewModel.setLabel(kategories.get(mainTablayout.getSelectedTabPosition()));
                isKategoriLoaded = true;
                homeViewModel.setStatusKategori(1);
            } else {
                isKategoriLoaded = false;
                 homeViewModel.setStatusKategori(0);

            }
        });

        homeViewModel.fetchListKategori();

    }

    private void createTabCategory(Feed feed) {

        if (isKategoriLoaded)
            return;
        // A refresh empties the feed first, so the tabs of the previous load are dropped here.
        mainTablayout.clearOnTabSelectedListeners();
        mainTablayout.removeAllTabs();

        setVisible(title,feed.getCategory().isEmpty());

        if (feed.getCategory().isEmpty())
            title.setText("Tidak ada artikel.\nHubungkan internet untuk memuat artikel");

        // Index 0 is always "Terbaru", followed by each category term in feed order, giving one
        // tab per entry.
        kategories = new ArrayList<>();
        kategories.add("Terbaru");

        for (int i=0;i<feed.getCategory().size();i++)
            kategories.add(feed.getCategory().get(i).getTerm());


        for (int i=0; i < kategories.size();i++) {
            mainTablayout.addTab(mainTablayout.newTab().setText(kategories.get(i)));
        }


        // Added after the tabs, so building them does not call setLabel; the observer sets the
        // first label itself.
        mainTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagerPos = mainTablayout.getSelectedTabPosition();
                kat = kategories.get(pagerPos);

                Log.d("ON_CLICK_TAB", kat);
                homeViewModel.setLabel(kat);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void removePaddingFromNavigationItem(){
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // Items whose largeLabel is not found or is not a TextView keep their padding.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.largeLabel);
            if (iconView instanceof TextView) {
                iconView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Only toggles between VISIBLE and GONE; an INVISIBLE view and a null view are left unchanged.
     */
    private void setVisible(View v, boolean b){
        if(b){
            if(v != null && v.getVisibility() == View.GONE){
                v.setVisibility(View.VISIBLE);
            }
        }else{
            if (v != null && v.getVisibility() == View.VISIBLE){
                v.setVisibility(View.GONE);
            }
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                switchFragment(fragments[0], 0);
                return true;
            case R.id.navigation_history:
                switchFragment(fragments[1],1);
                return true;
            case R.id.navigation_favourite:
                switchFragment(fragments[2],2);
                return true;
            case R.id.navigation_info:
                switchFragment(fragments[3],3);
                return true;
        }
        // Returning false for an unknown id leaves the bottom bar's selection where it was.
        return false;
    };

    private void createFragfment() {
        fragments = new Fragment[4];
        fragments[0] = new HomeFragment();
        fragments[1] = new HistoryFragment();
        fragments[2] = new FavouriteFragment();
        fragments[3] = new InfoFragment();

        // Each fragment is tagged "fragment0" to "fragment3", the tags getDisplayedFragment looks
        // up. One restored from saved state under that tag (after a rotation) is replaced.
        for (int i=0;i<fragments.length;i++){
            if (getDisplayedFragment(i) != null)
                fm.beginTransaction().remove(getDisplayedFragment(i)).commit();
            fm.beginTransaction().add(R.id.layout_konten_fragment, fragments[i], "fragment"+i).hide(fragments[i]).commit();
        }

        // fragmentActive and layoutPosition must start matching the shown fragment, because
        // switchFragment hides fragmentActive and picks animations from layoutPosition.
        fm.beginTransaction().show(fragments[0]).commit();
        fragmentActive = fragments[0];
        layoutPosition = 0;
    }

    //fungsi untuk switch fragment transaction
    private void switchFragment(Fragment fragment, int position) {
        // The screen title appears only off the home screen, while the category tabs appear only
        // on it.
        setVisible(title, !(position==0));
        title.setText(titles[position]);
        setVisible(mainTablayout, (position == 0));

        if (fragmentActive != fragment) {
            // Direction depends only on whether the target index is higher: going from 0 to 2
            // enters with enter_from_left and exits with exit_to_right; going from 2 to 0 uses the
            // opposite pair.
            int enter = (layoutPosition < position) ? R.anim.enter_from_left : R.anim.enter_from_right;
            int exit2 = (layoutPosition < position) ? R.anim.exit_to_left : R.anim.exit_to_right;
            int exit = (layoutPosition < position) ? R.anim.exit_to_right : R.anim.exit_to_left;
            int enter2 = (layoutPosition < position) ? R.anim.enter_from_right : R.anim.enter_from_left;
            fm.beginTransaction().setCustomAnimations(enter, exit, exit2, enter2)
                    .hide(fragmentActive).show(fragment)
                    .commit();
            fragmentActive = fragment;
        }

        // Updated even when the fragment was already active, so the next switch compares against
        // the latest position.
        layoutPosition = position;
    }

    private Fragment getDisplayedFragment(int position) {
        return fm.findFragmentByTag("fragment"+position);
    }

    // Removes every fragment that is still attached to the fragment manager
    private void removeFragment() {
        for (int i=0; i<fragments.length; i++) {
            if (getDisplayedFragment(i) != null)
                fm.beginTransaction().remove(fragments[i]).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (layoutPosition!=0) {
            switchFragment(fragments[0], 0);
            // This also fires the navigation listener, whose second switch finds home already
            // active and only resets the title and tabs.
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFragment();
    }
}
