/*
 * Shows a single post, or an info page read from app assets, in a WebView wrapped in generated
 * HTML. Around it are a title, labels, date, previous/next links, five random related posts and a
 * slide-up options bar. For a post, the id from the intent is looked up in the shared item list
 * from DataManager to get its position, and the view model's post observable delivers the item
 * that fills the views. The footer, navigation and options are set up in onPageFinished, so they
 * wait for the page to load. A saved zoom percentage sets both the WebView text zoom and the
 * native text sizes, and scrolling the outer view slides the options bar in or out.
 */
package com.zaltevia.webpissktb.ui.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevia.webpissktb.R;
import com.zaltevia.webpissktb.model.HomeViewModel;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.ui.search.SearchActivity;
import com.zaltevia.webpissktb.utils.DataManager;
import com.zaltevia.webpissktb.utils.KeyPreferences;
import com.zaltevia.webpissktb.utils.SharedPrefsUtil;
import com.zaltevia.webpissktb.utils.UiUtil;
import com.zaltevia.webpissktb.utils.Web;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;

/**
 * Reads the intent extras "info", "title" and "detailId"; moving to a previous, next or related
 * post starts this activity again with a new "detailId".
 */
public class DetailActivity extends AppCompatActivity {

    private NestedScrollView nestedScrollPost;
    /**
     * Both thresholds are zero, so a positive running sum shows the bar and a zero or negative one
     * hides it.
     */
    private final int finishThresholdY = 0;
    private final int startThresholdY = 0;
    /**
     * Running sum of scroll deltas, positive when moving up. It is reset to the latest delta
     * whenever show or hide fires or the direction reverses, so older movement does not count.
     */
    private int accumulatedY;

    /**
     * Last direction that actually fired show or hide; the same direction cannot fire again until
     * the other one has fired.
     */
    private ScrollDirection previousFiredDirection = ScrollDirection.NONE;
    /**
     * Last non-NONE direction seen, used only to notice reversals.
     */
    private ScrollDirection previousDirection = ScrollDirection.NONE;


    private WebView kontenDetail;
    private TextView title, tanggal, kategori;

    /**
     * Index of the current post in itemBlog; stays 0 when the id is not found and in info mode.
     */
    private int pos;

    private LinearLayout nextPrev;

    private RelativeLayout prevArticle, nextArticle;
    private TextView txtPrev, txtNext, txtTitleTerkait;
    private String titlePrev, titleNext, idPrev, idNext, titleShare;

    private RecyclerView rvTerkait;
    private TerkaitAdapter adapter;
    private LinearLayout layoutTerkait;
    private TextView txtFooter;
    private RelativeLayout footer;

    /**
     * isArsip mirrors the favourite flag, isInfo is set when the intent carries an info extra, and
     * isShow records whether showLayout or hideLayout ran last.
     */
    private boolean isArsip, isInfo, isShow;

    private TextView textProgressZ;
    private SeekBar seekBarWeb;
    private LinearLayout subOpsiDetail, lOpsiZoom, lOpsiCopy, lOpsiShare, lOpsiSave, lOpsiLink;
    private ImageView opsiZoom, opsiCopy, opsiShare, opsiSave, opsiLink;
    private TextView tOpsiLink, tOpsiArsip;
    private FrameLayout opsiDetail;

    /**
     * Text zoom percentage, read from the "prz" preference with 100 as default and changed by the
     * seek bar; setSize scales native text by it.
     */
    private int persen;
    /**
     * Replaced in onCreate by the list held by DataManager, which is then used for lookup,
     * navigation and related posts.
     */
    private List<Items> itemBlog = new ArrayList<>();
    private HomeViewModel viewModel;
    private Items items;
    private final int defaultPercent = 100;

    /**
     * Base sizes in sp before setSize applies the zoom.
     */
    private final float titleSize = 16;
    private final float subtitleSize = 12;
    private final float kontenSize = 14;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        nestedScrollPost = findViewById(R.id.nested_scroll_post);
        title = findViewById(R.id.title);
        kategori = findViewById(R.id.kategori);
        tanggal = findViewById(R.id.tanggal);

        kontenDetail = findViewById(R.id.konten_detail);

        nextPrev = findViewById(R.id.next_prev);
        prevArticle = findViewById(R.id.prev_article);
        nextArticle = findViewById(R.id.next_article);

        txtPrev = findViewById(R.id.txt_prev);
        txtNext = findViewById(R.id.txt_next);

        txtTitleTerkait = findViewById(R.id.txtTitleTerkait);
        rvTerkait = findViewById(R.id.rv_terkait);
        layoutTerkait = findViewById(R.id.layout_terkait);

        txtFooter = findViewById(R.id.txt_footer);
        footer = findViewById(R.id.footer);

        textProgressZ = findViewById(R.id.text_progress_z);

        seekBarWeb = findViewById(R.id.seekBar_web);

        subOpsiDetail = findViewById(R.id.sub_opsi_detail);

        opsiZoom = findViewById(R.id.opsi_zoom);
        lOpsiZoom = findViewById(R.id.l_opsi_zoom);

        opsiCopy = findViewById(R.id.opsi_copy);
        lOpsiCopy = findViewById(R.id.l_opsi_copy);

        opsiShare = findViewById(R.id.opsi_share);
        lOpsiShare = findViewById(R.id.l_opsi_share);

        opsiSave = findViewById(R.id.opsi_save);
        tOpsiArsip = findViewById(R.id.t_opsi_arsip);
        lOpsiSave = findViewById(R.id.l_opsi_save);

        opsiLink = findViewById(R.id.opsi_cari);
        tOpsiLink = findViewById(R.id.t_opsi_cari);
        lOpsiLink = findViewById(R.id.l_opsi_cari);



        opsiDetail   = findViewById(R.id.opsi_detail);


        nestedScrollPost.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // dy is the old position minus the new one: scrolling from 500 to 480 gives dy 20 and
            // direction UP, and 480 to 500 gives -20 and DOWN.
            int dy = oldScrollY - scrollY;

            accumulatedY += dy;

            // Equal positions give NONE, which fires nothing and leaves the reversal tracking
            // untouched.
            ScrollDirection currentDirection = ScrollDirection.dectect(scrollY, oldScrollY);
            boolean sameDirection = previousFiredDirection == currentDirection;


            switch (currentDirection) {
                case UP:
                    // Trace after a hide that left accumulatedY at -20: the first upward step of
                    // 20 brings the sum to 0, so nothing fires, and the reversal check below then
                    // resets it to 20. The next step of 20 makes it 40, which is above zero, and
                    // the bar shows.
                    if (accumulatedY > finishThresholdY && !sameDirection) {
                        show();
                        previousFiredDirection = currentDirection;
                        accumulatedY = dy;
                    }
                    break;
                case DOWN:
                    // The mirror case: from 40, a step of -20 gives 20, so nothing fires, and the
                    // reversal resets the sum to -20. The next step of -20 makes it -40, and the
                    // bar hides.
                    if (accumulatedY <= startThresholdY && !sameDirection) {
                        hide();
                        previousFiredDirection = currentDirection;
                        accumulatedY = dy;
                    }
                    break;
                case NONE:
                default:
                    break;
            }

            // When the scrolling direction has been changed,
            // reset the accumulated scroll value,
            // because of former accumulated value is invalid scroll value for the new scrolling direction.
            if (currentDirection != ScrollDirection.NONE) {
                if (previousDirection != currentDirection) {
                    accumulatedY = dy;
                }
                previousDirection = currentDirection;
            }
        });



        // The zoom is read before content loads because setOpsi applies it as the WebView text
        // zoom once the page finishes.
        persen = SharedPrefsUtil.getIntPref(this, "prz", defaultPercent );
        
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        itemBlog = DataManager.getInstance().getItems();

        // A non-null info extra names an asset file to show instead of a post. In that mode the
        // label and date are hidden, and no history, lookup or navigation is set up.
        String info =  getIntent().getStringExtra("info");

        isInfo = info != null;

        setVisible(kategori, !isInfo);
        setVisible(tanggal, !isInfo);

        if(isInfo){
            // The title comes from the intent and is also kept as titleShare for the copy and
            // share text.
            title.setText(titleShare = getIntent().getStringExtra("title"));
            loadKonten(getContent( getIntent().getStringExtra("info") ));
        }else{
            String id = getIntent().getStringExtra("detailId");
            // The post is marked in history before the lookup; the loop keeps the last index whose
            // id matches.
            viewModel.setHistory(id, true);
            for (int i = 0; i < itemBlog.size(); i++) {
                if (itemBlog.get(i).getId().equals(id)) {
                    pos = i;
                }
            }
            observeDetail(id);
        }
    }


    /**
     * Exposed to page JavaScript under the name "BukaUrl" in loadKonten. Methods marked with
     * JavascriptInterface are called on a WebView thread, not the UI thread.
     */
    public class WebInterface {
        @JavascriptInterface
        public void bukaUrl(String url) {
            Log.d("LINK_FB",url);
            // Every occurrence of "mbasic" in the URL is replaced with "www" before the URL is
            // opened through UiUtil.openWeb.
            if(url.contains("mbasic")){
                UiUtil.openWeb(DetailActivity.this ,(url.replace("mbasic","www")) );
            }else {
                UiUtil.openWeb(DetailActivity.this ,(url) );
            }

        }
    }


    private void observeDetail(String id){
        // Only non-null items fill the screen. The observer is tied to this activity's lifecycle,
        // and the id is handed to the view model after the observer is attached.
        viewModel.getItemPost().observe(this, item -> {
            if(item != null)
                fillContent(item);
        });
        viewModel.setPostId(id);
    }
    private void fillContent(Items item){
        this.items = item;
        // A favourite value of exactly 1 counts as archived; any other value does not.
        isArsip = items.getIsFavourite() == 1;

        List<String> itemLabels = items.getLabels();
        // Labels are joined with ", ", so ["A","B"] gives "A, B" and an empty list gives empty
        // text.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < itemLabels.size(); i++) {
            String val = itemLabels.get(i);
            if (i > 0) sb.append(", ");
            sb.append(val);
        }
        kategori.setText(sb.toString());

        // These two getter calls discard their results.
        items.getAuthor();
        items.getBlog();
        titleShare = items.getTitle();
        title.setText(items.getTitle());

        tanggal.setText(UiUtil.formatTgl(items.getUpdated()));

        loadKonten(items.getContent());
    }

    private void loadKonten(String konten){

        // The interface object and the client are set again on every load; page scripts reach
        // bukaUrl through the "BukaUrl" name.
        kontenDetail.addJavascriptInterface(new WebInterface(), "BukaUrl");
        kontenDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished (WebView view, String url) {
                // Footer, navigation and options are set up only here, after loading ends.
                showPageEmbeded();
                setOpsi(konten);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true blocks the WebView from navigating to any link itself; the
                // JavaScript interface is the path shown for opening a URL.
                return true;
            }
        });
        kontenDetail.getSettings().setLoadsImagesAutomatically(true);
        kontenDetail.getSettings().setJavaScriptEnabled(true);
        kontenDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        kontenDetail.getSettings().setDomStorageEnabled(true);
        // Move events are consumed before the WebView handles them, so dragging over the content
        // does not scroll the WebView itself; other events still pass through.
        kontenDetail.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_MOVE);

        String kontenHtml = konten;
        // Right-to-left blocks get the 'nefel' font declared in the page's @font-face, a larger
        // size and a taller line height, and an extra-small size declaration is removed.
        if (konten.contains("direction: rtl;"))
            kontenHtml = konten.replace("direction: rtl;", "direction: rtl; font-family: 'nefel'; font-size: 15pt; font-weight: 500; line-height: 40px;").replace(" font-size: xx-small;", "");

        // Right-aligned text gets the same treatment, with its alignment declaration replaced by
        // the right-to-left style.
        if(kontenHtml.contains("text-align: right;")){
            kontenHtml = kontenHtml.replace("text-align: right;" ,
                    "direction: rtl; font-family: 'nefel'; font-size: 15pt; font-weight: 500; line-height: 40px;")
                    .replace(" font-size: xx-small;", "");
        }

        // When that font name appears, every opening and closing span tag is stripped, which also
        // removes the inline styles on those spans.
        if(kontenHtml.contains("Traditional Arabic")){
            kontenHtml = kontenHtml.replaceAll("<\\/?\\s*span.*?>","");
        }

        // add a width attribute before every "src", shifting by the length of the text already inserted
        StringBuilder newCont = new StringBuilder(kontenHtml);
        {
            // Positions come from the unmodified kontenHtml, so each insertion point is shifted by
            // 12 (the length of the inserted text) times the number of earlier insertions. For
            // example, "src" at 5 and 16 are inserted at 5 and 16+12=28. Each search starts one
            // past the previous hit, so no hit is found twice.
            int n = 0;
            int m = 0;
            while(n != -1) {
                    n++;
                    n = kontenHtml.indexOf("src", n);
                    if (n != -1) {
                        newCont.insert((n + m * 12), "width=\"90%\" ");
                    }
                    m++;
                }
        }

        // Styles, scripts and the font file are linked by relative paths that resolve against the
        // base URL passed below.
        String html="<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\", maximum-scale=1>" +
                "<link href=\"css/default.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: 'nefel';" +
                "src: url(\"file:///android_asset/css/Amiri-Regular.ttf\")" +
                "}" +
                "</style>" +
                    "<div id=\"wrapper\">" +
                        "<div id=\"content\">" +
                        "<div id=\"topicbody\">\n"+
                            newCont.toString() +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "<script src=\"js/jquery.min.js\" ></script>" +
                        "<script src=\"js/script.js\" ></script>" +
                "</body>" +
            "</html>";

        // The asset base URL makes the css/ and js/ paths load from the app's asset folder.
        kontenDetail.loadDataWithBaseURL("file:///android_asset/",html, "text/html", "utf-8", null);
        // The full generated HTML is written to the debug log on every load.
        Log.d("HTML",html);

    }

    private void showPageEmbeded() {

        footer.setVisibility(View.VISIBLE);
        // The footer shows the current year from the device clock, formatted in the default
        // locale.
        txtFooter.setText(String.format("Copyright ©PISS-KTB %s", getYear()));

        // Info pages stop here, with no navigation or related posts.
        if (isInfo) return;

        // Navigation and related posts need at least two items in the list.
        if (!itemBlog.isEmpty() && itemBlog.size() != 1) {

            // At position 0, "0" and "-" stand for "no previous post", and the "0" hides the
            // previous link below.
            idPrev = pos == 0 ? "0" : itemBlog.get(pos - 1).getId();
            titlePrev = pos == 0 ? "-" : itemBlog.get(pos - 1).getTitle();

            // A next item exists only when pos+1 is a valid index. With 3 items, pos 1 loads item
            // 2, but pos 2 leaves idNext and titleNext unset and the next link invisible.
            if (pos + 2 <= itemBlog.size()) {
                idNext = itemBlog.get(pos + 1).getId();
                titleNext = itemBlog.get(pos + 1).getTitle();
            }
            nextPrev.setVisibility(View.VISIBLE);

            prevArticle.setVisibility(idPrev.equals("0") ? View.INVISIBLE : View.VISIBLE);
            nextArticle.setVisibility(pos+1==itemBlog.size()? View.INVISIBLE : View.VISIBLE);
            layoutTerkait.setVisibility(View.VISIBLE);

            txtPrev.setText(titlePrev);
            // Each navigation opens a new DetailActivity for the neighbouring id with no
            // transition animation and finishes this one, so the back stack does not grow.
            prevArticle.setOnClickListener(v -> {
                startActivity(new Intent(this, DetailActivity.class)
                        .putExtra("detailId", itemBlog.get(pos-1).getId()));
                overridePendingTransition(0, 0);
                finish();
            });

            txtNext.setText(titleNext);
            nextArticle.setOnClickListener(v -> {
                startActivity(new Intent(this, DetailActivity.class)
                        .putExtra("detailId", itemBlog.get(pos+1).getId()));
                overridePendingTransition(0, 0);
                finish();
            });

            // Related posts are filled last, and fillItemTerkait then resizes all native text to
            // the saved zoom.
            fillItemTerkait();
        }
    }

    private void fillItemTerkait() {
        List<Items> linkedList = new ArrayList<>();
        // Makes five picks with a new Random each time. Picks may repeat and may include the
        // current post; the list always has five rows because the caller requires at least two
        // items.
        for (int i = 0; i < 5; i++) {
            Random rand = new Random();
            Items item = itemBlog.get(rand.nextInt(itemBlog.size()));
            linkedList.add(item);
        }
        adapter = new TerkaitAdapter(linkedList);
        rvTerkait.setLayoutManager(new LinearLayoutManager(this));
        rvTerkait.setNestedScrollingEnabled(false);
        rvTerkait.setAdapter(adapter);
        setAllTextSize();
    }

    private String getYear() {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(System.currentTimeMillis());
    }

    /**
     * Linear search by id; returns 0 when nothing matches, the same as the first item.
     */
    private int findPosition(String id) {
        for (int i = 0; i < itemBlog.size(); i++) {
            if (itemBlog.get(i).getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Lists the related posts; tapping one replaces this screen with a DetailActivity for that
     * post.
     */
    private class TerkaitAdapter extends RecyclerView.Adapter<TerkaitAdapter.Holder> {

        private List<Items> items;
        public TerkaitAdapter(List<Items> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terkait, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder instance, int position) {
            instance.txt.setText(items.get(position).getTitle());
            // The size is recomputed from the current zoom on every bind, which is how setTxtSize
            // refreshes it.
            instance.txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(kontenSize));

            instance.itemView.setOnClickListener(v -> {
                startActivity(new Intent(DetailActivity.this, DetailActivity.class)
                        .putExtra("detailId", items.get(position).getId()));
                overridePendingTransition(0, 0);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Rebinds every row so onBindViewHolder applies the new zoomed size.
         */
        public void setTxtSize() {
            notifyDataSetChanged();
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView txt;

            Holder(@NonNull View itemView) {
                super(itemView);
                txt = itemView.findViewById(R.id.txt);
            }

            public void setSizeText(float size) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }


    /**
     * opsi detail
     */
    private void setOpsi(String konten) {
        // Applies the saved zoom as the WebView text zoom percentage, so 120 shows text at 120% of
        // normal.
        kontenDetail.getSettings().setTextZoom(persen);

        //OPSI ZOOM
        opsiZoom.setColorFilter(KeyPreferences.applyFilter(this));
        lOpsiZoom.setOnClickListener(v -> showHideProgress(false)
        );
        //END OPSI ZOOM

        //OPSI SHARE
        String link ="*"+titleShare+"*\n\n"+ Web.getFromHtml(konten) +
                "\n____________\n"+
                "Dari Aplikasi: "+getString(R.string.app_name)+"Android"+
                "\nDownload: \n"+"https://play.google.com/store/apps/details?id="+getPackageName();

        // The share text above is the title in asterisks, the content converted from HTML by
        // Web.getFromHtml, a separator, the app name and a store link built from the package name.
        // Copy and share both close the panel and collapse triple newlines to double.
        opsiCopy.setColorFilter(KeyPreferences.applyFilter(this));
        lOpsiCopy.setOnClickListener(v -> {
            showHideProgress(true);
            UiUtil.copy(this, link.replace("\n\n\n", "\n\n"));
        });

        opsiShare.setColorFilter(KeyPreferences.applyFilter(this));
        lOpsiShare.setOnClickListener(v -> {
            showHideProgress(true);
            UiUtil.share(this, link.replace("\n\n\n", "\n\n"));
        });
        //END OPSI SHARE

        //OPSI ARSIP
        setVisible(lOpsiSave,  !isInfo);
        // The archive and search options are hidden for info pages, which have no post to archive.
        setVisible(lOpsiLink, !isInfo);

        // The save icon shows a fixed highlight color while the post is archived, and the theme
        // filter otherwise.
        if (isArsip) opsiSave.setColorFilter(Color.parseColor("#26A69A"));
        else opsiSave.setColorFilter(KeyPreferences.applyFilter(this));

        lOpsiSave.setOnClickListener(v -> {
            // Archiving goes one way here: a later tap only reports that the post is already
            // archived, and isArsip stays true.
            if (!isArsip) {
                isArsip = true;
                opsiSave.setColorFilter(Color.parseColor("#26A69A"));
                viewModel.setFavourite(items.getId() ,true);
                Toast.makeText(DetailActivity.this, "Tersimpan di Arsip", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DetailActivity.this, "Sudah ada di Arsip", Toast.LENGTH_SHORT).show();
            }
        });

        //OPSI LINK
        opsiLink.setColorFilter(KeyPreferences.applyFilter(this));
        lOpsiLink.setOnClickListener(v -> {
            showHideProgress(true);
            // Search opens on top of this screen, which is not finished.
            startActivity(new Intent(this, SearchActivity.class));
        });

        seekBarWeb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textProgressZ.setText(progress + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The zoom is committed only when the drag ends: it is saved under "prz" and
                // applied to the WebView and the native text. During the drag only the label
                // changes.
                persen = seekBar.getProgress();
                kontenDetail.getSettings().setTextZoom(persen);
                SharedPrefsUtil.saveInt(DetailActivity.this, "prz", persen);
                setAllTextSize();
            }
        });
    }

    /**
     * set all text view
     */
    private void setAllTextSize() {
        // Title and footer are always scaled; the other views belong to posts only.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(titleSize));
        txtFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(kontenSize));
        if (isInfo) return;
        kategori.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(subtitleSize));
        tanggal.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(subtitleSize));
        txtPrev.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(kontenSize));
        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(kontenSize));
        txtTitleTerkait.setTextSize(TypedValue.COMPLEX_UNIT_SP, setSize(titleSize));
        // The adapter exists only after related posts were filled.
        if (adapter != null) adapter.setTxtSize();
    }


    private enum ScrollDirection {
        NONE,
        UP,
        DOWN;

        /**
         * A lower scrollY than before means the view moved toward the top, reported as UP.
         */
        public static ScrollDirection dectect(int scrollY, int oldScrollY) {
            if (scrollY < oldScrollY) {
                return UP;
            } else if (scrollY > oldScrollY) {
                return DOWN;
            } else {
                return NONE;
            }
        }
    }

    /**
     * true always closes the sub panel, while false toggles it. Opening sets the seek bar maximum
     * to 200 and its progress to the saved percentage, so the slider range is 0 to 200.
     */
    private void showHideProgress(boolean isShowMenu) {
        if (isShowMenu) {
            subOpsiDetail.animate().translationY(subOpsiDetail.getHeight()).setDuration(300);
            hideLayout(subOpsiDetail);
        } else {
            if (subOpsiDetail.getVisibility() == View.GONE) {
                showLayout(subOpsiDetail);
                subOpsiDetail.animate().translationY(0).setDuration(300);

                int prz = SharedPrefsUtil.getIntPref(this, "prz", defaultPercent);
                seekBarWeb.setMax(200);
                seekBarWeb.setProgress(prz);
                textProgressZ.setText(prz + " %");

            } else {

                subOpsiDetail.animate().translationY(subOpsiDetail.getHeight()).setDuration(300);
                hideLayout(subOpsiDetail);
            }
        }
    }

    private void show() {
        // Slides the options bar back to its resting offset of zero.
        opsiDetail.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    public void hide() {
        // Closes the sub panel as well, then moves the bar down by the scroll view's height.
        hideLayout(subOpsiDetail);
        opsiDetail.animate().translationY(nestedScrollPost.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    public void hideOpsi() {
        setIsShow(false);
        hideLayout(subOpsiDetail);
    }

    /**
     * Slides the view down by its own height over 200 ms and sets it GONE after the same delay. A
     * view that is not VISIBLE is left alone, but isShow is still cleared.
     */
    public void hideLayout(final View layout) {
        setIsShow(false);
        if (layout.getVisibility() == View.VISIBLE) {
            layout.animate().translationY(layout.getHeight()).setDuration(200);
            new Handler().postDelayed(() -> layout.setVisibility(View.GONE), 200);
        }
    }

    /**
     * Only a GONE view is made visible and slid back to zero offset; isShow is set either way.
     */
    public void showLayout(final View layout) {
        setIsShow(true);
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            layout.animate().translationY(0).setDuration(200);
        }
    }

    public boolean isShowing() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public float setSize(float size) {
        // Float math keeps fractions: base 16 at 150 percent gives 16/100*150 = 24 sp, and 12 at
        // 125 gives 15.
        return (size / defaultPercent) * persen;
    }

    private String getContent(String file) {
        AssetManager assetManager = getAssets();
        // The "\\A" delimiter matches only the start of input, so the first token is the whole
        // file. An empty file or a read error returns null.
        try (InputStream is = assetManager.open(file);
             Scanner s = new Scanner(is).useDelimiter("\\A")) {
            if (s.hasNext()) {
                return s.next();
            }
        } catch (IOException e) {
            Log.i("DETAIL", "Failed to get Template content due to: " + e);
            return null;
        }
        return null;
    }

    /**
     * Switches only between VISIBLE and GONE; INVISIBLE views and null are left as they are.
     */
    private void setVisible(View view, boolean isVisible) {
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

    /**
     * Returns the page URL unchanged when the checked package is not installed. If it is installed
     * with a version code at or above the fixed value, the page URL is wrapped in an app link;
     * otherwise a group link is built from the id.
     */
    private String getFacebookURL(String urlPage, String idPage) {
        String facebookUrl = urlPage;
        PackageManager packageManager = getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.orca", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + urlPage;
            }
            facebookUrl = "fb://groups/" + idPage;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return facebookUrl;
    }


    /**
     * Returns true when the package named in the call is installed on the device.
     */
    private boolean isAppInstalled() {
        try {
            getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
