/*
 * Fetches the category feed and blog posts from the network, writes them into the Room cache
 * through HomeDao, and reports each fetch as ProgressResponse values on two LiveData fields that
 * HomeViewModel exposes. Post fetching is paged per label. A Paging row stores the last page
 * number and the next page token; it is read synchronously before a request and saved on a
 * background executor after a response. A token of "0" means nothing more to load. Reads that
 * callers need at once run on a short-lived thread that the caller joins, while writes go through
 * ThreadExecutor.
 */
package com.zaltevia.webpissktb.model;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.zaltevia.webpissktb.model.blog.BlogResponse;
import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.blog.ProgressResponse;
import com.zaltevia.webpissktb.model.info.KategoriResponse;
import com.zaltevia.webpissktb.room.AppDatabase;
import com.zaltevia.webpissktb.threading.ThreadExecutor;
import com.zaltevia.webpissktb.ui.home.Paging;
import com.zaltevia.webpissktb.utils.NetworkUtil;
import com.zaltevia.webpissktb.utils.SharedPrefsUtil;
import com.zaltevia.webpissktb.utils.TimeAgo;

import java.util.List;

public class HomeRepo {

    private Application application;
    private HomeDao homeDao;
    private Gson gson;
    MutableLiveData<ProgressResponse<KategoriResponse>> progressKategori  = new MutableLiveData<>();
    MutableLiveData<ProgressResponse<Integer>> progressFetching = new MutableLiveData<>();
    private int offline = 0;
    private int error = 0;
    public MutableLiveData<Boolean> isMainError = new MutableLiveData<>();

    /**
     * Publishes true only when both the stored offline flag and the new error value are 0, so
     * setMainError(0) while offline is 1 publishes false. LiveData.setValue requires the main
     * thread, so both setters must be called from it.
     */
    public void setMainError(int value) {
        error = value;
        isMainError.setValue(offline == 0 && value == 0);
    }

    /**
     * Mirror of setMainError: publishes true only if the new offline value and the stored error
     * are both 0.
     */
    public void setOffline(int value) {
        offline = value;
        isMainError.setValue(value == 0 && error == 0);
    }


    public HomeRepo(Application application){
        this.application = application;
        homeDao = AppDatabase.getInstance(application).homeDao();
        gson = new Gson();
    }

    public void fetchListKategori(){
        progressKategori.setValue(ProgressResponse.loading("home","Memuat kategori...",false));
        Log.d("FETCH","loading");
        AndroidNetworking.get("http://www.blog.example/feeds/posts/summary?alt=json&max-results=0")
                .setTag("GET_KATEGORI")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {

                    @Override
                    public void onResponse(String stringjson) {
                        stringjson = stringjson.replaceAll("\\$","");
                        Log.d("FETCH",stringjson);
                        // A body containing "<html>" is treated as a failed connection and
                        // reported as an error, without parsing or saving.
                        if(!stringjson.contains("<html>")){
                            KategoriResponse k = new Gson().fromJson(stringjson,KategoriResponse.class);
                            progressKategori.setValue(ProgressResponse.success("home","sukses",k,true,true));
                            // Success is published before the feed is written, so observers of
                            // HomeDao.getInfoWeb see the stored feed only after the executor
                            // finishes the insert.
                            saveResponse(k);
                        }else{
                            progressKategori.setValue(ProgressResponse.error("home","tidak terhubung",false));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressKategori.setValue(ProgressResponse.error("home",anError.getErrorDetail(),false));
                    }
                });
    }


    /**
     * Runs the insert on ThreadExecutor because Room rejects main-thread writes by default.
     * REPLACE in HomeDao.save overwrites the previous feed row.
     */
    private void saveResponse(KategoriResponse response) {
        ThreadExecutor.getInstance().execute(() ->
                homeDao.save(response.getFeed())
        );
    }

    void fetchPostByLabel(final String label,int maxResults){
        progressFetching.setValue(ProgressResponse.loading(label,"Memuat Post...",false));
        String url = String.format("https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts?labels=%s&key=YOUR_API_KEY",Uri.encode(label))+"&maxResults="+maxResults;

        //get last token
        Paging paging = getPage(label);
        // Page 0 with no token is the starting point when no Paging row exists for this label.
        int pageNumber = 0;

        if(paging != null){

            //if next page toke == 0 it means all items has been loaded
            if(paging.getNextPageToken() != null && paging.getNextPageToken().equals("0")){
                progressFetching.setValue(ProgressResponse.success(label,"selesai",0,true,true));
                return;
            }

            //get current Page
            pageNumber = paging.getPage();

            if(paging.getNextPageToken() != null){
                url = url + "&pageToken="+paging.getNextPageToken();
            }
        }
        // With no network nothing is requested, and progressFetching keeps the loading value
        // published above.
        if(NetworkUtil.getInstance().isNetworkAvailable(application)){
            url = url.replaceAll(" ", "%20");
            // Copied into a final local because the anonymous listener can only capture
            // effectively final values, and pageNumber is reassigned above.
            final int finalPageServer = pageNumber;
            Log.d("GET_POST_BY_LABEL","loading "+url);
            AndroidNetworking.get(url)
                    .setTag("GET_POST_BY_LABEL")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsObject(BlogResponse.class, new ParsedRequestListener<BlogResponse>() {
                        @Override
                        public void onResponse(BlogResponse response) {
                            Log.d("GET_POST_BY_LABEL","LOADED_FROM_SERVER");
                            // A missing next page token means this was the last page. "0" is
                            // stored in its place so the next call returns early, and isFinish
                            // becomes the last flag of the success value.
                            boolean isFinish = response.getNextPageToken() == null;
                            Paging paging = new Paging();
                            paging.setLabel(label);
                            paging.setNextPageToken(!isFinish ? response.getNextPageToken() : "0");
                            // Page numbers count the pages fetched so far: a stored page 2 becomes
                            // 3 after this response.
                            paging.setPage(finalPageServer+1);
                            savePage(paging);
                            // Reports how many posts this page returned before they are written to
                            // the database, so LiveData queries over items update a little later.
                            progressFetching.setValue(ProgressResponse.success(label,FROM_SERVER,response.getItems().size(),true,isFinish));
                            saveResponse(response);
                        }

                        @Override
                        public void onError(ANError anError) {
                            progressFetching.setValue(ProgressResponse.error(label,anError.getErrorDetail(),false));
                        }
                    });
        }
    }

    void fetchPostTerbaru(int maxResults,int maxPage,boolean refresh){
        int number = 0;
        Paging paging;
        String url = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts?key=YOUR_API_KEY&maxResults="+maxResults;
        progressFetching.setValue(ProgressResponse.loading("Terbaru","Memuat Post...",false));

        // With refresh set, the stored Paging row is skipped. The request starts without a token,
        // and its result is saved as page 1.
        if(!refresh){
            //get last token
            paging = getPage("Terbaru");
            if(paging != null){
                //get current Page
                number = paging.getPage();
                //stop once maxPage pages, or the last page ("0" token), have been loaded
                if(number >= maxPage || "0".equals(paging.getNextPageToken())){
                    progressFetching.setValue(ProgressResponse.success("Terbaru","selesai",0,true,true));
                    return;
                }
                if(paging.getNextPageToken() != null){
                    url = url + "&pageToken="+paging.getNextPageToken();
                }
            }
        }

        if(NetworkUtil.getInstance().isNetworkAvailable(application.getBaseContext())){
            url = url.replaceAll(" ", "%20");
            Log.d("GET_ALL_POST","loading "+url);
            final int finalPageServer = number;
            AndroidNetworking.get(url)
                    .setTag("GET_ALL_POST")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsObject(BlogResponse.class, new ParsedRequestListener<BlogResponse>() {
                        @Override
                        public void onResponse(BlogResponse response) {
                            Paging paging = new Paging();
                            paging.setLabel("Terbaru");
                            paging.setNextPageToken( response.getNextPageToken() != null ?  response.getNextPageToken() : "0");
                            paging.setPage(finalPageServer+1);
                            savePage(paging);
                            // Stores the current day under the "update" key in shared preferences
                            // after each successful fetch of this list.
                            SharedPrefsUtil.saveString(application.getApplicationContext(),"update", TimeAgo.getCurrentDay());
                            saveResponse(response);
                            // Finished is signalled by reaching maxPage, not by the token.
                            // Fetching page 5 with maxPage 5 sends true. A last page reached
                            // earlier sends false here, and the next call catches it through the
                            // "0" check.
                            progressFetching.setValue(ProgressResponse.success("Terbaru",FROM_SERVER,response.getItems().size(),true,finalPageServer +1 == maxPage));
                        }

                        @Override
                        public void onError(ANError anError) {
                            progressFetching.setValue(ProgressResponse.error("Terbaru",anError.getErrorDetail(),false));
                        }
                    });
        }
    }

    /**
     * Runs every post through insertOrUpdate on the executor, one lookup plus one write per item.
     */
    private void saveResponse(BlogResponse response){
        ThreadExecutor.getInstance().execute(() ->{
            //check jika sudah diload sebelumnya
            for(Items items : response.getItems()){
                insertOrUpdate(items);
            }
        });
    }

    //insert new post, or update existing one keeping read date and favourite
    private void insertOrUpdate(Items items){
        // Server data replaces the row, but the read date and favourite flag exist only locally,
        // so they are copied from the stored row. New posts start with read date "0" and favourite
        // 0.
        Items dbItem = homeDao.getPostById(items.getId());
        if(dbItem == null){
            items.setDateRead("0");
            items.setIsFavourite(0);
            homeDao.savePost(items);
            Log.d("INSERT",items.getTitle());
        }else{
            //replace data
            items.setDateRead(dbItem.getDateRead());
            items.setIsFavourite(dbItem.getIsFavourite());
            homeDao.updatePost(items);
            Log.d("UPDATE",items.getTitle());
        }
    }

    private void savePage(Paging paging){
        ThreadExecutor.getInstance().execute(() -> homeDao.savePage(paging));
    }

    //get page for information about label and lastpage loaded
    private Paging getPage(String label){
        // Runs the Room query on a new thread and joins it, so the caller blocks until the row is
        // read while the query itself stays off the calling thread. If the wait is interrupted,
        // getValue may still return null.
        ReadPage readPage = new ReadPage(label);
        Thread thread = new Thread(readPage);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return readPage.getValue();
    }

    public List<Items> getAllPosts(int limit,int page){
        // Pages are 1-based: page 3 with limit 10 gives offset (3-1)*10 = 20. This blocks the
        // caller the same way getPage does.
        ReadPost readPost = new ReadPost(limit,(page-1)*limit);
        Thread thread = new Thread(readPost);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return readPost.getValue();
    }

    public List<Items> getPostsByLabel(String label,int limit,int page){
        // Uses the same offset rule and blocking join as getAllPosts, filtered by a label
        // substring.
        ReadPostByLabel readPost = new ReadPostByLabel(label,limit,(page-1)*limit);
        Thread thread = new Thread(readPost);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return readPost.getValue();
    }

    /**
     * Holds one query result. The worker thread writes the field and the caller reads it after
     * join, which also makes the write visible.
     */
    public class ReadPage implements Runnable{
        private String label;
        private volatile Paging paging;

        public ReadPage(String label) {
            this.label = label;
        }


        @Override
        public void run() {
            paging = homeDao.getPage(this.label);
        }

        public Paging getValue(){
            return paging;
        }
    }

    public class ReadPost implements Runnable{
        private int limit;
        private int offset;
        private volatile List<Items> items;
        public ReadPost(int limit,int offset) {
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        public void run() {
            items = homeDao.getAllPost(limit,offset);
        }

        public List<Items> getValue(){
            return items;
        }
    }

    public class ReadPostByLabel implements Runnable{
        private String label;
        private int limit;
        private int offset;
        private volatile List<Items> items;
        public ReadPostByLabel(String label,int limit,int offset) {
            this.label = label;
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        public void run() {
            items = homeDao.getPostByLabel(label,limit,offset);
        }

        public List<Items> getValue(){
            return items;
        }
    }

    //constants
    public static final String FROM_DB = "fromDB";
    /**
     * Passed as the message of each successful post fetch, so observers can tell server results
     * from the early-return "selesai" ones.
     */
    public static final String FROM_SERVER = "fromServer";
}
