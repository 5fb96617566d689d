/*
 * Builds the info screen: a fixed list of topic entries, a four-button link menu and a rate-app
 * row. onCreateView only inflates and caches the views, and onActivityCreated, which runs after
 * it, fills and wires them, so it depends on that order. Tapping a topic opens DetailActivity with
 * its title and content key, while the last entry shares a store link instead. The first two menu
 * buttons open the group or page through the app scheme when the app package is found, otherwise
 * in the browser; the other two always open fixed web addresses.
 */
package com.zaltevia.webpissktb.ui.info;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.model.HomeViewModel;
import com.zaltevia.webpissktb.ui.detail.DetailActivity;
import com.zaltevia.webpissktb.utils.MenuView;
import com.zaltevia.webpissktb.utils.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InfoFragment extends Fragment implements MenuView.OnMenuClickListener {
    /**
     * Handle used in the app-scheme link for older app versions; the URL form is used for newer
     * versions and for the browser.
     */
    public static String FACEBOOK_PAGE_ID = "CONTOH.FORUM";
    public static String FACEBOOK_PAGE_URL = "https://www.facebook.com/CONTOH.FORUM/";

    public static String FACEBOOK_GROUP_ID = "contoh.forum";
    public static String FACEBOOK_GROUP_URL = "https://www.facebook.com/groups/contoh.forum";
    /**
     * Selectors for getFacebookURL; any value other than TYPE_PAGE is treated as the group.
     */
    public static int TYPE_GROUP = 0;
    public static int TYPE_PAGE = 1;

    private HomeViewModel homeViewModel;
    private TextView tvApp;

    private MenuView menuView;
    private RecyclerView rvInfo;
    private LinearLayout rateApp;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        menuView = view.findViewById(R.id.menu_view);
        rateApp = view.findViewById(R.id.rateApp);
        tvApp = view.findViewById(R.id.app_name);
        rvInfo = view.findViewById(R.id.rv_info);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity, so the same HomeViewModel instance is shared with other
        // fragments of that activity.
        homeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        tvApp.setText("CONTOH FORUM Android v.1.1");
        // Order matters: the adapter treats index 5, the last entry with empty content, as the
        // share action, so inserting before it shifts that behaviour onto another row.
        List<Info> infoList = new ArrayList<>();
        infoList.add(new Info("MUQADDIMAH", "introduction.htm"));
        infoList.add(new Info("Tentang CONTOH-FORUM", "welcome_topic.htm"));
        infoList.add(new Info("Sistem Musyawarah Group CONTOH-FORUM", "second_topic.htm"));
        infoList.add(new Info("ELEMEN PENTING YANG TERDAPAT PADA GRUP CONTOH-FORUM", "elemen_penting.htm"));
        infoList.add(new Info("DONASI", "donasi.htm"));
        infoList.add(new Info("Bagikan Aplikasi", ""));

        menuView.setNestedScrollingEnabled(false);
        // The chain ends with buildMenu after the items and listener are set; taps arrive in
        // onItemBottomMenuClick by position.
        menuView
                .setBackground(Color.WHITE)
                .setCountSpace(4)
                .setSelectedMode(false)
                .setSelectedBackgroundMode(false)
                .setListMenu(getMenu())
                .setListener(this)
                .buildMenu();

        // Opens the store listing for this app's own package name.
        rateApp.setOnClickListener(v -> UiUtil.goToMarket(requireActivity(), requireActivity().getPackageName()));

        // The adapter keeps a reference to infoList and reads it at bind and click time.
        InfoAdapter adapter = new InfoAdapter(infoList);
        rvInfo.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvInfo.setNestedScrollingEnabled(false);
        rvInfo.setAdapter(adapter);
    }

    /**
     * Item order defines the positions that onItemBottomMenuClick switches on: 0 group, 1 page, 2
     * web, 3 the last site.
     */
    public List<MenuView.BottomItem> getMenu() {
        return Arrays.asList(
                new MenuView.BottomItem("Grup", R.drawable.ic_facebook, true, true, true),
                new MenuView.BottomItem("Page", R.drawable.ic_facebook, true, true, true),
                new MenuView.BottomItem("Web", R.drawable.logopiss, true, true, true),
                new MenuView.BottomItem("Islamuna", R.drawable.islamuna, true, true, true)
        );
    }

    /**
     * Dispatches by position; any position other than 0, 1 or 2 falls through to the last address.
     */
    @Override
    public void onItemBottomMenuClick(int position) {
        if (position == 0) {
            // The app-scheme link is only started when the app package is found; otherwise the
            // plain group URL opens in the browser.
            if (isAppInstalled()) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                facebookIntent.setData(Uri.parse(getFacebookURL(TYPE_GROUP)));
                startActivity(facebookIntent);
            } else {
                UiUtil.openWeb(requireActivity(), FACEBOOK_GROUP_URL);
            }
        } else if (position == 1) {
            if (isAppInstalled()) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                facebookIntent.setData(Uri.parse(getFacebookURL(TYPE_PAGE)));
                startActivity(facebookIntent);
            } else {
                UiUtil.openWeb(requireActivity(), FACEBOOK_PAGE_URL);
            }
        } else if (position == 2) {
            UiUtil.openWeb(requireActivity(), "http://www.contoh-forum.example/");
        } else {
            UiUtil.openWeb(requireActivity(), "https://www.islamuna.info/");
        }
    }

    // buka link fb pahe/group
    private String getFacebookURL(int type) {
        PackageManager packageManager = requireActivity().getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.orca", 0).versionCode;
            if (versionCode >= 3002850) {
                if (type == TYPE_PAGE) {
                    return "fb://facewebmodal/f?href=" + FACEBOOK_PAGE_URL ;
                } else {
                    return "fb://facewebmodal/f?href=" + FACEBOOK_GROUP_URL;
                }
            } else {
                if (type == TYPE_PAGE) {
                    return "fb://page/" + FACEBOOK_PAGE_ID;
                } else {
                    return "fb://groups/" + FACEBOOK_GROUP_ID;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (type == TYPE_PAGE) {
                return FACEBOOK_PAGE_URL;
            } else {
                return FACEBOOK_GROUP_URL;
            }
        }
    }

    /**
     * Returns true only when getApplicationInfo finds the package; the NameNotFoundException it
     * throws otherwise leaves the flag false.
     */
    private boolean isAppInstalled() {
        boolean app_installed = false;
        try {
            PackageManager pm = requireActivity().getApplicationContext().getPackageManager();
            pm.getApplicationInfo("com.facebook.katana", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return app_installed;
    }


    /**
     * Adapter over the info entries; each row shows only the title.
     */
    private class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.Holder> {
        private List<Info> items;

        public InfoAdapter(List<Info> items) {
            this.items = items;
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView txt;

            Holder(View itemView) {
                super(itemView);
                txt = itemView.findViewById(R.id.txt);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.txt.setText(items.get(position).title);

            holder.itemView.setOnClickListener(v -> {
                // The bound position is captured in the listener; index 5 is the share entry, and
                // every other row opens DetailActivity with the title under "title" and the
                // content key under "info".
                if (position == 5) {
                    UiUtil.share(requireActivity(), "Download aplikasi tanya jawab islam disini\n" +
                            "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                } else {
                    startActivity(new Intent(requireActivity(), DetailActivity.class)
                            .putExtra("title", items.get(position).title)
                            .putExtra("info", items.get(position).kontent));
                    // Zero animation resources suppress the transition animation when
                    // DetailActivity opens.
                    requireActivity().overridePendingTransition(0, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
