/*
 * Keeps one process-wide gift catalogue and turns it into the pages the gift panel shows.
 * loadRemote fetches the gift keys through AccountInfoHelper, and parseResponse hands the response
 * to a GiftDataTask. Its result reaches onGiftDataLoaded, which stores the gift map, gift list and
 * parcel list. Every later change (bought counts, discounts, a fresh load) goes through
 * scheduleRefresh. refresh then sorts bought or discounted gifts first, cuts gifts and parcels
 * into pages of eight GiftInfo cells and pushes both page lists to the registered observers. Gift
 * lookups made before any data exists wait in pendingTasks, which are drained once a load succeeds
 * or fails.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.data.GiftDiscountInfo;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftInfo;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.google.common.collect.ComparisonChain;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An enum with a single constant gives one instance shared by the whole process; getInstance
 * returns that constant.
 */
public enum GiftDataHelper implements IGiftDataOperator {
    INSTANCE;

    private static final Logger logger = LoggerFactory.getLogger("GiftDataHelper");

    /**
     * Keys passed to fetchAccountInfo so one request returns the gift config, its version, the
     * parcel config and the user's bought and discount data.
     */
    private final String[] requestKeys = new String[]{
            "gift_config",
            "gift_version",
            "gift_package_config",
            "gift_user_bought",
            "gift_user_discount"
    };

    /**
     * Gift lookup by id, set only together with gifts and parcels in applyGiftData; null means no
     * successful load yet, which getGiftItem uses to decide whether to queue and load.
     */
    private Map<Integer, ? extends Gift> giftMap;
    /**
     * Display list that gets sorted and paged; its Gift objects are changed in place by the bought
     * and discount updates and by the pay-method pass in buildGiftTable.
     */
    private List<? extends Gift> gifts;
    private List<? extends GiftParcel> parcels;
    private ArrayList<GiftInfoObserver> observers;
    /**
     * Pages of eight cells built by refresh; null until the first refresh and again after
     * onDestroy, in which case new observers get no immediate callback.
     */
    private List<List<GiftInfo>> giftListTable;
    private List<List<GiftInfo>> giftSets;
    private GiftDataTask giftDataTask;
    /**
     * Work waiting for gift data, such as queued getGiftItem calls; runPendingTasks drains it
     * after both a successful load and a failed one.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Owns red-dot state; every red-dot method here delegates to it, and buildGiftTable and
     * buildParcelTable read its id sets while building cells.
     */
    private GiftRedDotBehavior redDot = new GiftRedDot();

    // Version of the gift data last applied; 0 until a versioned gift config has been loaded.
    private long loadedVersion;

    private boolean requesting;
    /**
     * Set by each scheduleRefresh and cleared by the first refresh that runs, so refreshes queued
     * before that run find it false and do no work.
     */
    private boolean pendingRefresh;
    private Runnable refreshRunnable;

    public static GiftDataHelper getInstance() {
        return INSTANCE;
    }

    public interface GiftInfoObserver{
        /** Told when a load ends without gift data. */
        default void onLoadFailed() {
        }

        /** Told once the pages are built, right before onGiftInfoChanged. */
        default void onDataReady() {
        }

        /**
         * giftSets is null when there are no parcels, because buildParcelTable returns null for an
         * empty or missing list.
         */
        void onGiftInfoChanged(List<List<GiftInfo>> listByTable, List<List<GiftInfo>> giftSets);
    }

    public interface OnGiftRedDotChangeLisener {
        void onRedDotListChanged(int position);
        void onRedDotSetsChanged(int position);
    }

    public interface GetGiftItemCallback {
        void onGiftItem(Gift item, String tag);

        void onError(String message);
    }

    /**
     * Preloads gift animations only when the config version changed. Example: stored version 5 and
     * incoming 5 skip the preload, incoming 6 loads and stores 6, and version 0 always loads.
     */
    private void cacheGiftAnimations(long version, List<? extends Gift> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        long cacheVersion = SharedPrefUtils.getInstance().getLong("GIFT_CACHE_VERSION");
        if (version != 0 && version == cacheVersion) {
            return;
        }
        GiftAnimLoader.INSTANCE.loadGiftAnimations(gifts);
        // Stored after the load call returns; the call is not waited on, so the version is saved
        // even if some animation downloads later fail.
        SharedPrefUtils.getInstance().putLong("GIFT_CACHE_VERSION", version);
    }

    private void notifyLoadFailed() {
        // Pending lookups run first; each queued getGiftItemWhenLoaded then finds giftMap still
        // null and reports "load failed".
        runPendingTasks();
        List<GiftInfoObserver> snapshot;
        // Observers are copied under the lock and called outside it, so a callback may add or
        // remove observers without changing the list being iterated.
        synchronized (this) {
            if (observers == null) {
                return;
            }
            snapshot = new ArrayList<>(observers);
        }
        for (GiftInfoObserver observer : snapshot) {
            observer.onLoadFailed();
        }
    }

    private void notifyObservers() {
        List<GiftInfoObserver> snapshot;
        synchronized (this) {
            if (observers == null) {
                return;
            }
            snapshot = new ArrayList<>(observers);
        }
        for (GiftInfoObserver observer : snapshot) {
            observer.onDataReady();
            observer.onGiftInfoChanged(giftListTable, giftSets);
        }
    }

    /**
     * Chooses a loader by URL suffix, ".json" for Lottie and ".svga" for SVGA. Any other suffix or
     * an empty URL reports an error right away. The callback fires once the asset has loaded or
     * failed.
     */
    private void loadGiftAnimation(Gift gift, ResultCallback callback) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        String url = gift.getLottie();
        if (TextUtils.isEmpty(url)) {
            callback.onError("Gift url empty");
            return;
        }

        if (url.endsWith("json")) {
            LottieCompositionFactory.fromUrl(CCApplication.getInstance(), url).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    callback.onSuccess();
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    callback.onError("Lottie fromUrl Error");
                }
            });
        } else if(url.endsWith("svga")) {
            try {
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError() {
                        callback.onError("SVGA decodeFromURL Error");
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                callback.onError("Gift url malformed");
            }
        } else {
            callback.onError("Gift url format unsupported");
        }

    }

    private void loadRemote() {
        requesting = true;
        AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse response) {
                // A null response counts as a failure, the same as onError: the request flag is
                // cleared and observers hear onLoadFailed.
                if (response != null) {
                    parseResponse(response);
                } else {
                    logger.error("loadRemote error : response = {}", response);
                    requesting = false;
                    notifyLoadFailed();
                }
            }

            @Override
            public void onError(String error) {
                logger.error("loadRemote error : reason = {}", error);
                requesting = false;
                notifyLoadFailed();
            }
        }, requestKeys);
    }

    private void runPendingTasks() {
        if (!pendingTasks.isEmpty()) {
            // The list is copied and cleared before running, so tasks added while the batch runs
            // wait for the next drain instead of being lost or run twice.
            List<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            ThreadExecutor.execute(() -> {
                for (Runnable runnable : tasks) {
                    runnable.run();
                }
            });
        }
    }

    // Rebuilds the gift tables in the background and notifies the observers.
    private void scheduleRefresh() {
        pendingRefresh = true;
        // One Runnable is reused for every schedule; pendingRefresh, not the number of queued
        // runs, decides whether a rebuild happens.
        if(refreshRunnable ==null){
            refreshRunnable = this::refresh;
        }
        ThreadExecutor.execute(refreshRunnable);
    }

    /**
     * The fields must be set before runPendingTasks, because the queued lookups read giftMap and
     * gifts; the refresh then rebuilds the pages from the same data.
     */
    private void applyGiftData(long version, Map<Integer, ? extends Gift> giftMap, List<? extends Gift> giftList, List<? extends GiftParcel> parcelList){
        this.loadedVersion = version;
        this.giftMap = giftMap;
        this.gifts = giftList;
        this.parcels = parcelList;

        cacheGiftAnimations(version, giftList);
        runPendingTasks();
        scheduleRefresh();
    }

    // Moves bought or discounted gifts to the front, ordered by bought count, discount number and price.
    private List<? extends Gift> sortBoughtFirst(List<? extends Gift> giftList){
        List<Gift> giftArr = new ArrayList<>(giftList);
        List<Gift> boughtGifts = new ArrayList<>();
        Iterator<Gift> iterator = giftArr.iterator();
        while (iterator.hasNext()){
            Gift gift = iterator.next();
            // A gift with either a bought count or remaining discounts moves to the front group;
            // the rest keep their original order after it.
            if(gift.getBoughtCount()>0
                    || gift.getDiscountNumber()>0){
                iterator.remove();
                boughtGifts.add(gift);
            }
        }
        if(!boughtGifts.isEmpty()){
            // Sorts by bought count, then discount number, then current price, each highest first.
            // Example: B(bought 2), C(discount 1, price 50), D(discount 1, price 80) and A(none)
            // come out B, D, C, A.
            Collections.sort(boughtGifts,
                    (o1, o2) -> ComparisonChain
                            .start()
                            .compare(o2.getBoughtCount(), o1.getBoughtCount())
                            .compare(o2.getDiscountNumber(), o1.getDiscountNumber())
                            .compare(o2.getNowPrice(), o1.getNowPrice())
                            .result());
            giftArr.addAll(0, boughtGifts);
        }
        return giftArr;
    }

    @SafeVarargs
    private final void applyBoughtCounts(Pair<Integer, Integer> ... pairs){
        // Each pair is (gift id, bought count). Pairs with a null part are skipped, and every gift
        // with a matching id gets the count before one refresh is scheduled.
        if(pairs==null ||pairs.length ==0) return;
        for (Pair<Integer, Integer> pair : pairs) {
            for (Gift userBoughtGift : this.gifts) {
                if(pair.first == null || pair.second ==null) continue;
                if(userBoughtGift.getId() == pair.first){
                    userBoughtGift.setBoughtCount(pair.second);
                }
            }
        }
        scheduleRefresh();
    }

    // Splits the gifts into pages of 8, padding the last page with placeholders.
    private List<List<GiftInfo>> buildGiftTable(List<? extends Gift> giftList) {
        List<? extends Gift> giftArr = new ArrayList<>(giftList);
        // Sets each gift's pay method in place: a bought count selects package_gift, otherwise
        // discounts select discount, otherwise coins.
        for (Gift gift : giftArr) {
            if(gift.getBoughtCount()>0){
                gift.setPayMethod(AppConstant.GiftPayMethod.package_gift);
            } else if(gift.getDiscountNumber()>0){
                gift.setPayMethod(AppConstant.GiftPayMethod.discount);
            } else {
                gift.setPayMethod(AppConstant.GiftPayMethod.coins);
            }
        }
        final HashSet<Integer> redDotArr = redDot.getRedDotListIds();
        List<List<GiftInfo>> tables = new ArrayList<>();
        List<GiftInfo> giftInfoList = null;
        int size = giftArr.size();
        for (int i = 0; i < size; i++) {
            Gift gift = giftArr.get(i);
            boolean isLast = i == size-1;
            // Null entries are skipped. A null last entry still closes an open page so it gets
            // padded, while a null last entry with no open page adds no page of only placeholders.
            if (gift == null && (!isLast || giftInfoList == null)) {
                continue;
            }

            if (giftInfoList == null) {
                giftInfoList = new ArrayList<>();
            }
            if (gift != null && giftInfoList.size() < 8) {
                giftInfoList.add(GiftInfo.convertGift(gift, redDotArr.contains(gift.getId())));
            }

            // A page closes at eight cells or at the last entry. Example: ten gifts give one full
            // page and a second page of two gifts plus six placeholders. An empty list yields an
            // empty list of pages.
            if (giftInfoList.size() == 8 || isLast) {
                if(isLast){
                    int emptySize = 8 - giftInfoList.size();
                    while (emptySize-- >0){
                        giftInfoList.add(GiftInfo.getPlaceholder());
                    }
                }
                tables.add(giftInfoList);
                giftInfoList = null;
            }
        }
        return tables;
    }

    // Splits the parcels into pages of 8, padding the last page with placeholders.
    private List<List<GiftInfo>> buildParcelTable(List<? extends GiftParcel> parcelList) {
        // Unlike buildGiftTable, no parcels yields null rather than an empty list, and observers
        // receive that null as giftSets.
        if (parcelList == null || parcelList.isEmpty()) {
            return null;
        }

        HashSet<Integer> redDotArr = redDot.getRedDotSets();
        List<List<GiftInfo>> tables = new ArrayList<>();
        List<GiftInfo> giftInfoList = null;
        int size = parcelList.size();
        for (int i = 0; i < size; i++) {
            GiftParcel parcel = parcelList.get(i);
            boolean isLast = i == size - 1;
            if(parcel==null && (!isLast || giftInfoList == null)) continue;

            if (giftInfoList == null) {
                giftInfoList = new ArrayList<>();
            }

            if (parcel != null && giftInfoList.size() < 8) {
                // The cell's red-dot flag is true only when the parcel id is not in the red-dot
                // set; addRedDotSetsForTab adds ids to that set.
                giftInfoList.add(GiftInfo.convertGiftParcel(parcel, !redDotArr.contains(parcel.getId())));
            }

            if (giftInfoList.size() == 8 || isLast) {
                if(isLast){
                    int emptySize = 8 - giftInfoList.size();
                    while (emptySize-- >0){
                        giftInfoList.add(GiftInfo.getPlaceholder());
                    }
                }
                tables.add(giftInfoList);
                giftInfoList = null;
            }
        }
        return tables;
    }

    private void notifyObserver(GiftInfoObserver obs) {
        obs.onDataReady();
        obs.onGiftInfoChanged(giftListTable, giftSets);
    }

    /**
     * Run from pendingTasks once a load ends. If the map is still null the load failed, so the
     * caller gets an error instead of another request.
     */
    private void getGiftItemWhenLoaded(int giftId, String tag, GetGiftItemCallback callback) {
        if (giftMap != null) {
            getGiftItem(giftId, tag, callback);
        } else {
            callback.onError("load failed");
        }
    }

    private void refresh(){
        if(pendingRefresh){
            pendingRefresh = false;
            // Pages are always built from a bought-first copy of gifts, so the bought and discount
            // updates reorder the panel on the next refresh.
            List<? extends Gift> arr = sortBoughtFirst(gifts);
            giftListTable = buildGiftTable(arr);
            giftSets = buildParcelTable(parcels);
            notifyObservers();
        }
    }

    @Override
    public synchronized void addGiftListObserver(GiftInfoObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
        // An observer added after the pages exist is told right away on ThreadExecutor, without
        // waiting for the next refresh.
        if (giftListTable != null) {
            ThreadExecutor.execute(() -> notifyObserver(observer));
        }
    }

    @Override
    public void addRedDotListIdByGiftParcel(GiftParcel parcel) {
        redDot.addRedDotsFromParcel(parcel);
    }

    @Override
    public List<? extends GiftParcel> getAllGiftParcelList() {
        return parcels;
    }

    /**
     * Looks in the display list first and falls back to giftMap, so it also finds gifts that are
     * in the map but not in the list.
     */
    @Override
    public Gift getGiftById(int giftId) {
        if(gifts != null){
            for (Gift target : gifts) {
                if (target != null && giftId == target.getId()) {
                    return target;
                }
            }
        }

        if (giftMap != null && giftMap.size() > 0) {
            return giftMap.get(giftId);
        } else {
            return null;
        }
    }

    @Override
    public void getGiftItem(int giftId, String tag, GetGiftItemCallback callback) {
        // Four cases. A gift in the display list is returned at once. A gift only in giftMap has
        // its animation loaded first. With no map yet, the request is queued and a load starts.
        // Otherwise it reports no such id.
        if (isInGiftList(giftId)) {
            callback.onGiftItem(giftMap.get(giftId), tag);
        } else if (giftMap != null && giftMap.containsKey(giftId)) {
            loadGiftAnimation(giftMap.get(giftId), new ResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess() {
                    callback.onGiftItem(giftMap.get(giftId), tag);
                }
            });
        } else if (giftMap == null) {
            pendingTasks.add(() -> getGiftItemWhenLoaded(giftId, tag, callback));
            loadRemote();
        } else {
            callback.onError("no gift for id = " + giftId);
        }
    }

    // True when the loaded display list holds a gift with this id.
    private boolean isInGiftList(int giftId) {
        if (gifts == null) {
            return false;
        }
        for (Gift gift : gifts) {
            if (gift != null && gift.getId() == giftId) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the gifts come from a versioned gift config (the one that carries the MP4
     * animations), so callers may play a gift's MP4.
     */
    public boolean isNew() {
        return loadedVersion != 0;
    }

    public List<List<GiftInfo>> getGiftListTable(){
        return giftListTable;
    }

    public List<List<GiftInfo>> getGiftSets(){
        return giftSets;
    }

    @Override
    public int getListRedDotCount() {
        return redDot.getRedDotListCount();
    }

    @Override
    public int getSetsRedDotCount() {
        return redDot.refreshRedDotCount();
    }

    @Override
    public void onDestroy() {
        // Clearing the pages means observers added later wait for the next refresh; red-dot ids
        // are saved before the helper is left idle.
        giftListTable = null;
        removeAllObserver();
        saveRedDotListIds();
    }

    @Override
    public void parseResponse(GetAccountInfoResponse response) {
        // The task is created once and reused. A newer response cancels the job still running for
        // an older one before the new response is run.
        if(giftDataTask !=null){
            giftDataTask.cancelJob();
        } else {
            giftDataTask = new GiftDataTask((version, giftMap, giftList, parcelList)
                    -> onGiftDataLoaded(version, giftMap, giftList, parcelList));
        }
        giftDataTask.excut(response);
        // Red dots are reloaded on every response, next to the gift data job.
        redDot.loadRedDots();
    }

    private void onGiftDataLoaded(long version, Map giftMap,List giftList, List parcelList){
        // The gift map and list must both be present; a missing parcel list alone still counts as
        // success, with parcel pages null.
        if(giftMap !=null && giftList!=null){
            applyGiftData(version, giftMap, giftList, parcelList);
        } else {
            notifyLoadFailed();
        }
    }

    @Override
    public void reloadData() {
        loadRemote();
    }

    @Override
    public synchronized void removeAllObserver() {
        if (observers == null) {
            return;
        }
        observers.clear();;
    }

    @Override
    public synchronized void removeGiftInfoObserver(GiftInfoObserver observer) {
        if (observers == null) {
            return;
        }
        observers.remove(observer);
    }

    @Override
    public void removeRedDotListIdByTablePosition(int tablePosition) {
        redDot.clearRedDotsForTab(tablePosition);
    }

    @Override
    public void removeRedDotSetsIdByTablePosition(int tablePosition) {
        redDot.addRedDotSetsForTab(tablePosition);
    }

    @Override
    public void saveRedDotListIds() {
        redDot.saveRedDotList();
    }

    @Override
    public void saveRedDotSetsIds() {
        redDot.saveRedDotSets();
    }

    public void setOnGiftRedDotChangeLisener(OnGiftRedDotChangeLisener listener) {
        redDot.setRedDotChangeListener(listener);
    }

    @Override
    public void updateDiscountExchange(int giftId, int boughtCount) {
        if (gifts != null) {
            for (Gift gift : gifts) {
                if (gift.getId() == giftId) {
                    // One discount is used up per exchange and the bought count takes the server
                    // value. Example: discount 3 with boughtCount 4 becomes discount 2 and bought
                    // 4.
                    gift.setDiscountNumber(gift.getDiscountNumber() - 1);
                    gift.setBoughtCount(boughtCount);
                }
            }
        }
        scheduleRefresh();
    }

    @Override
    public void updateGiftDiscountById(int giftId, GiftDiscountInfo discountInfo) {
        if (gifts != null) {
            for (Gift gift : gifts) {
                if (gift.getId() == giftId) {
                    // A null discountInfo zeroes the discount count but keeps the previous
                    // discount price.
                    gift.setDiscountNumber(discountInfo != null? discountInfo.getDiscountNumber() : 0);
                    if(discountInfo!=null){
                        gift.setDiscountPrice(discountInfo.getDiscountPrice());
                    }
                }
            }
        }
        scheduleRefresh();
    }

    @Override
    public void updateGiftUserBought(Map<Integer, Integer> boughtMap) {
        if(boughtMap==null || boughtMap.isEmpty()) return;
        // The map entries become (id, count) pairs so one applyBoughtCounts call updates them all
        // with a single refresh.
        List<Pair<Integer, Integer>> pairs = new LinkedList<>();
        for (Map.Entry<Integer, Integer> entry : boughtMap.entrySet()) {
            pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        applyBoughtCounts(pairs.toArray(new Pair[0]));
    }

    @Override
    public void updateGiftUserBoughtById(int giftId, int count) {
        applyBoughtCounts(new Pair<>(giftId, count));
    }
}
