/*
 * Process-wide singleton caching emoji sticker packages and a sticker-id lookup, both filled from
 * account-info configuration. loadRemote asks AccountInfoHelper for the configKeys entries and
 * hands the response to an EmojiStickerDataTask. The task's result comes back to onDataLoaded,
 * which either merges stickers into stickerMap through updateCache or takes the failure path.
 * After a merge, lookups queued by getStickerAsync run again, and an apply step filters the raw
 * packages and passes them to observers. On failure, queued lookups still run and observers get
 * onPackagesUpdated instead.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.EmojiStickerPackage;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmojiStickerHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(EmojiStickerHelper.class);

    private ArrayList<EmojiPackageObserver> observers;

    private final String[] configKeys = new String[]{
            "emoji_config_v2",
            "emoji_version"
    };

    // keep original emoji package data
    private List<? extends EmojiStickerPackage> rawPackages;
    // emoji packages filtered to those shown
    private List<EmojiStickerPackage> packages;
    private Runnable applyTask;
    /**
     * scheduleApply sets this and applyPendingPackages clears it. Several loads that land before
     * the apply task runs therefore produce a single filter-and-notify pass; the later queued runs
     * find the flag false and return.
     */
    private boolean dirty;

    /**
     * Never changed in place: updateCache builds a new map and swaps the volatile reference, so
     * readers see either the old map or the complete new one.
     */
    private volatile Map<Integer, EmojiSticker> stickerMap;

    /**
     * Created on the first load and reused afterwards; a later load cancels it before calling
     * excut again.
     */
    private EmojiStickerDataTask dataTask;
    /**
     * Lookups made before any map existed. flushPendingCallbacks copies and clears this list under
     * its lock in one step, so each queued lookup runs once.
     */
    private final List<Runnable> pendingCallbacks = new ArrayList<>();

    public void reload(){
        loadRemote();
    }

    public void removeObserver(EmojiPackageObserver observer){
        if (observers == null){
            return;
        }
        observers.remove(observer);
    }

    public void addObserver(EmojiPackageObserver observer){
        if (observers == null){
            observers = new ArrayList<>();
        }
        observers.add(observer);
        // An observer added after packages have loaded receives them through ThreadExecutor
        // straight away instead of waiting for the next load.
        if (packages != null){
            ThreadExecutor.execute(() -> notifyObserver(observer));
        }
    }

    private void clearObservers(){
        if (observers == null){
            return;
        }
        observers.clear();
    }

    public EmojiSticker getStickerById(int stickerId){
        if (stickerMap != null && stickerMap.containsKey(stickerId)){
            return stickerMap.get(stickerId);
        }
        return null;
    }

    /**
     * There are three cases. If the id is in the map, the callback gets the sticker at once. If
     * there is no map yet, a retry is queued and a load starts; each such call starts another
     * load. If the map exists but lacks the id, an error is reported without reloading. For
     * example, with map {5: s} a request for 7 fails at once, while before any load it waits.
     */
    public void getStickerAsync(int stickerId, GetEmojiStickerCallback callback){
        Map<Integer, EmojiSticker> map = stickerMap;
        if ((map != null) && map.containsKey(stickerId)){
            callback.onFetched(map.get(stickerId));
        }else if(map == null){
            synchronized (pendingCallbacks){
                pendingCallbacks.add(() ->  fetchSticker( stickerId, callback));
            }
            loadRemote();
        }else{
            callback.onError("no emoji for id = " + stickerId);
        }
    }

    /**
     * Queued lookups run even on failure, so each reaches fetchSticker and gets an error instead
     * of staying queued.
     */
    private void onLoadFailed(){
        flushPendingCallbacks();
        if (observers == null){
            return;
        }
        ThreadExecutor.post(this::notifyObserversUpdated);
    }

    private void notifyPackagesLoaded(){
        if (observers == null){
            return;
        }
        for (EmojiPackageObserver observer : observers) {
            observer.onPackagesLoaded(packages);
        }
    }

    private void flushPendingCallbacks(){
        List<Runnable> callbackListCopy;
        synchronized (pendingCallbacks){
            if (pendingCallbacks.isEmpty()){
                return;
            }
            callbackListCopy = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        ThreadExecutor.execute(() -> runAll(callbackListCopy));
    }

    private List<EmojiStickerPackage> filterShowPackages(List<? extends EmojiStickerPackage> esps) {
        // Iterates a snapshot of the input and drops null and hidden packages; for example, [A
        // shown, null, B hidden] gives [A].
        List<? extends EmojiStickerPackage> espListCopy = new ArrayList<>(esps);
        List<EmojiStickerPackage> showPackages = new ArrayList<>();
        final int size = espListCopy.size();
        for (int i = 0 ; i < size ; i++) {
            EmojiStickerPackage esp = espListCopy.get(i);
            if (esp == null || !esp.isShow()) {
                continue;
            }
            showPackages.add(esp);
        }
        return showPackages;
    }

    private static class LazyHolder {
        private static final EmojiStickerHelper INSTANCE = new EmojiStickerHelper();
    }

    public static EmojiStickerHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    private void notifyObserver(EmojiPackageObserver observer){
        observer.onPackagesLoaded(packages);
    }

    private void notifyObserversUpdated(){
        if (observers == null){
            return;
        }
        for (EmojiPackageObserver observer : observers) {
            observer.onPackagesUpdated();
        }
    }

    private static void runAll(List<Runnable> tasks){
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /**
     * Runs for queued lookups once a load ends. If the map now exists, getStickerAsync resolves
     * the id or reports it missing, and because the map is non-null it can't queue the lookup
     * again.
     */
    private void fetchSticker(int stickerId, GetEmojiStickerCallback callback){
        // double check, sticker map maybe null here
        if (stickerMap != null){
            getStickerAsync(stickerId,callback);
        }else{
            callback.onError("load failed");
        }
    }

    private void applyPendingPackages(){
        if (!dirty){
            return;
        }
        dirty = false;
        packages = filterShowPackages(rawPackages);
        notifyPackagesLoaded();
    }

    private void onDataLoaded(long version, Map packageMap, List packageList){
        if (packageMap == null || packageList == null){
            onLoadFailed();
        }else{
            updateCache(version,packageMap,packageList);
        }
    }

    private void loadRemote(){
        AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse response) {
                if (response == null){
                    LOGGER.error("loadRemote error : response = {}",response);
                    onLoadFailed();
                    return;
                }
                startDataTask(response);
            }

            @Override
            public void onError(String reason) {
                LOGGER.error("loadRemote error : reason = {}",reason);
                onLoadFailed();
            }
        },configKeys);
    }

    private void scheduleApply(){
        if (rawPackages == null){
            return;
        }
        dirty = true;
        if (applyTask == null){
            applyTask = this::applyPendingPackages;
        }
        ThreadExecutor.execute(applyTask);
    }

    private void updateCache(long version, Map<Integer, ? extends EmojiStickerPackage> packageMap, List<? extends EmojiStickerPackage> packageList){
        rawPackages = packageList;
        Map<Integer, EmojiSticker> current = stickerMap;
        // Starts from a copy of the current map, so stickers from earlier loads can still be
        // found; a sticker id seen again is overwritten by the newer entry.
        Map<Integer, EmojiSticker> newMap = current == null ? new HashMap<>() : new HashMap<>(current);
        if (!ListUtil.isMapEmpty(packageMap)){
            for (EmojiStickerPackage packet : packageMap.values()) {
                if (packet == null){
                    continue;
                }
                List<EmojiSticker> stickers = packet.getEmojiStickerList();
                if (ListUtil.isEmpty(stickers)){
                    continue;
                }
                for (EmojiSticker sticker : stickers) {
                    newMap.put(sticker.getId(),sticker);
                }
            }
        }
        stickerMap = newMap;
        // The map is published before queued lookups run, so their retries find it.
        flushPendingCallbacks();
        scheduleApply();
    }

    public void startDataTask(GetAccountInfoResponse response){
        if (response == null){
            return;
        }
        if (dataTask != null){
            dataTask.cancel();
        }else{
            dataTask = new EmojiStickerDataTask(this::onDataLoaded);
        }
        dataTask.excut(response);
    }

    /**
     * Drops the packages, the sticker map and all observers, but leaves rawPackages, the data task
     * and queued lookups untouched. The next getStickerAsync call therefore finds no map and
     * starts a load again.
     */
    public void reset(){
        packages = null;
        stickerMap = null;
        clearObservers();
    }

    public interface EmojiPackageObserver{

        void onPackagesUpdated();

        void onPackagesLoaded(List<EmojiStickerPackage> packageList);
    }

    public interface GetEmojiStickerCallback{

        void onFetched(EmojiSticker sticker);

        void onError(String reason);
    }
}
