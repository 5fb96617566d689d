/*
 * Exposes the home screen's data as LiveData. Most streams come straight from HomeDao queries;
 * fetch progress and the error flag are shared with a HomeRepo instance, and network fetches are
 * forwarded to that repo. The post list, single post and search results are driven by switchMap
 * over input LiveData, so calling setPaging, setPostId or setQuerySearch swaps the underlying
 * query and observers receive the new rows. Favourite and history changes read, modify and update
 * a post row on ThreadExecutor.
 */
package com.zaltevia.webpissktb.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zaltevia.webpissktb.model.blog.Items;
import com.zaltevia.webpissktb.model.blog.ProgressResponse;
import com.zaltevia.webpissktb.model.info.Feed;
import com.zaltevia.webpissktb.model.info.KategoriResponse;
import com.zaltevia.webpissktb.room.AppDatabase;
import com.zaltevia.webpissktb.threading.ThreadExecutor;
import com.zaltevia.webpissktb.utils.TimeAgo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeViewModel extends AndroidViewModel {
    private HomeRepo homeRepo;
    private Application application;
    private HomeDao homeDao;

    //paging
    //key: label,limit,page
    private MutableLiveData<Map<String,String>> pagingPost = new MutableLiveData<>();
    private MutableLiveData<String> postId = new MutableLiveData<>();
    /**
     * Only stored and returned; no query in this class reads it.
     */
    private MutableLiveData<String> label = new MutableLiveData<>();
    private MutableLiveData<String> querySearch = new MutableLiveData<>();

    private final LiveData<Feed> kategories;
    private final LiveData<List<Items>> itemsBlog;
    private final LiveData<ProgressResponse<Integer>> progressFetching;
    private final MutableLiveData<ProgressResponse<KategoriResponse>> progressKategori;
    private final LiveData<Items> itemPost;
    private final LiveData<List<Items>> allFavourite;
    private final LiveData<List<Items>> allHistory;
    private final LiveData<Boolean> isMainError;
    private final LiveData<List<Items>> searchResult;



    public HomeViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        homeDao = AppDatabase.getInstance(application).homeDao();
        homeRepo = new HomeRepo(application);

        kategories = homeDao.getInfoWeb();

        // Re-runs whenever setPaging publishes a new map, and switchMap drops the previous query's
        // LiveData.
        itemsBlog = Transformations.switchMap(pagingPost, input -> {
                int limit = Integer.parseInt(input.get("limit"));
                int page = Integer.parseInt(input.get("page"));

                // Converts the 1-based page to a row offset: page 2 with limit 10 gives offset 10.
                page = (page-1)*limit;
                String key = input.get("label");

                // Only the text before the first apostrophe is used as the label, so "Terbaru'2"
                // becomes "Terbaru". A label without an apostrophe is unchanged.
                key = key.split("'")[0];

                //load post terbaru dari database
                if(key.equals("Terbaru")){
                    // The "Terbaru" key means all posts in item_id order, with no label filter.
                    return homeDao.getAllPostLiveData(limit,page);
                }else{
                    return  homeDao.getPostByLabelLiveData(key,limit,page);
                }
        });

        // These are the same LiveData objects as in HomeRepo, so values set by repo callbacks
        // reach observers of this ViewModel directly.
        progressFetching = homeRepo.progressFetching;

        progressKategori = homeRepo.progressKategori;


        itemPost = Transformations.switchMap(postId, new Function<String, LiveData<Items>>() {
            @Override
            public LiveData<Items> apply(String input) {
                return  homeDao.getLivePostById(input);
            }
        });

        allFavourite = homeDao.getAllFavourite();
        allHistory = homeDao.getAllHistory();

        isMainError = homeRepo.isMainError;

        searchResult = Transformations.switchMap(querySearch, new Function<String, LiveData<List<Items>>>() {
            @Override
            public LiveData<List<Items>> apply(String input) {
                return  homeDao.getSearchResult(input);
            }
        });

    }

    public LiveData<Feed> getKategories(){
        return kategories;
    }



    /**
     * The keys must be "label", "limit" and "page", because the switchMap above parses limit and
     * page with Integer.parseInt.
     */
    public void setPaging(String label, int limit, int page){
        Map<String,String> map = new HashMap<>();
        map.put("label",label);
        map.put("limit",String.valueOf(limit));
        map.put("page",String.valueOf(page));
        pagingPost.setValue(map);
    }

    public LiveData<ProgressResponse<KategoriResponse>> getProgressKategori(){
        return progressKategori;
    }

    public LiveData<ProgressResponse<Integer>> getProgressFetching(){
        return progressFetching;
    }

    public void fetchListKategori(){
        homeRepo.fetchListKategori();
    }

    public void fetchAllPost(int maxResult,int maxPage,boolean refresh){
        homeRepo.fetchPostTerbaru(maxResult,maxPage,refresh);
    }

    public void fetchPostByLabel(String label,int count){
        homeRepo.fetchPostByLabel(label,count);
    }

    public void setPostId(String id){
        postId.setValue(id);
    }
    public LiveData<Items> getItemPost(){
        return itemPost;
    }

    public LiveData<List<Items>> getItemsBlog(){
        return itemsBlog;
    }

    public LiveData<String> getLabel(){
        return label;
    }

    public void setLabel(String labelEx){
        label.setValue(labelEx);
    }

    public LiveData<List<Items>> getAllFavourite(){
        return allFavourite;
    }

    public LiveData<List<Items>> getAllHistory(){
        return allHistory;
    }

    public void clearLabel(){

        // Deletes every Paging row on the executor, so later fetches for any label start again
        // from the first page.
        ThreadExecutor.getInstance().execute(() -> homeDao.clear());
    }

    /**
     * getIsMainError becomes true only when 0 has been passed both here and to setStatusOffline.
     */
    public void setStatusKategori(int statusLoading){
        homeRepo.setMainError(statusLoading);
    }

    public void setStatusOffline(int statusOffline){
        homeRepo.setOffline(statusOffline);
    }

    public LiveData<Boolean> getIsMainError(){
        return isMainError;
    }

    public void setFavourite(String id, boolean favourite){
        // Reads the current row and changes only the favourite value, keeping its read date. It
        // runs off the main thread because Room blocks main-thread access.
        ThreadExecutor.getInstance().execute(() -> {
            Items items = homeDao.getPostById(id);
            items.setIsFavourite(favourite ? 1 : 0);
            items.setDateRead(items.getDateRead());
            homeDao.updatePost(items);
        });
    }

    public void setHistory(String id, boolean history){
        ThreadExecutor.getInstance().execute(() ->{
            Items items = homeDao.getPostById(id);
            items.setIsFavourite(items.getIsFavourite());
            // Opening a post stores the current day as its read date. Passing false writes "0",
            // the same value new posts get in HomeRepo.
            items.setDateRead(history ? TimeAgo.getCurrentDay() : "0");
            homeDao.updatePost(items);
        });
    }

    /**
     * Triggers the title-search switchMap; each new query replaces the previous result stream.
     */
    public void setQuerySearch(String query){
        querySearch.setValue(query);
    }

    public LiveData<List<Items>> getSearchResult(){
        return searchResult;
    }
}
