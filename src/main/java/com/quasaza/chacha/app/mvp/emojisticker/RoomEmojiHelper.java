/*
 * Holds the process-wide list of room stickers, built from account-info config and merged with
 * each user's stored use times. A load runs fetchAccountInfo, then loadFromAccountInfo, then a
 * RoomEmojiDataTask. The result is indexed by id in emojiById, filtered to shown stickers, merged
 * with stored use times, sorted with RoomEmojiComparator and sent to observers in a single posted
 * update. Id lookups made before any load are queued in pendingCallbacks and re-run once a load
 * succeeds or fails. updateSticker stamps a sticker's use time, re-sorts the list and saves it.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.EmojiStickerPackage;
import com.quasaza.chacha.app.data.comparator.RoomEmojiComparator;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoomEmojiHelper {
    private Logger log = LoggerFactory.getLogger(getClass());

    private final String[] configKeys = {"emoji_room_config", "emoji_room_version"};
    private ArrayList<Observer> observers;
    /**
     * Null until the first successful load, and notifyUpdated skips observers while it is null.
     */
    private volatile List<EmojiSticker> emojiList;
    /**
     * Null until a load succeeds; getStickerAsync uses that to choose between queuing a request
     * and reporting an unknown id. The map is created once and never cleared, so entries from
     * earlier loads remain.
     */
    private Map<Integer, EmojiSticker> emojiById;

    private RoomEmojiDataTask dataTask;
    /**
     * Several loads that finish before the posted runnable runs each set this flag, but produce
     * only one notifyUpdated.
     */
    private boolean updatePending;
    /**
     * Created once and reused for every post. A run that finds updatePending already false does
     * nothing.
     */
    private Runnable updateRunnable;
    private final List<Runnable> pendingCallbacks = new ArrayList<>();
    private RoomEmojiLocalDataSource localDataSource = new RoomEmojiLocalDataSource();

    private static class LazyHolder {
        private static final RoomEmojiHelper instance = new RoomEmojiHelper();
    }

    public static RoomEmojiHelper getInstance() {
        return LazyHolder.instance;
    }

    private void notifyObserver(Observer observer) {
        observer.onDataUpdated(emojiList);
    }

    private void notifyUpdated() {
        if (emojiList == null) {
            return;
        }
        if (observers != null) {
            for (Observer observer : observers) {
                observer.onDataUpdated(emojiList);
            }
        }
    }

    private void notifyUnavailable() {
        if (observers != null) {
            for (Observer observer : observers) {
                observer.onDataUnavailable();
            }
        }
    }

    private void flushPendingUpdate() {
        if (updatePending) {
            updatePending = false;
            notifyUpdated();
        }
    }

    private void onDataLoaded(long timeVersion, Map stickerById, List stickerCacheList) {
        // A null for either the id map or the cached package list counts as a failed load.
        if (stickerById == null || stickerCacheList == null) {
            onLoadFailed();
        } else {
            applyLoadedData(timeVersion, stickerById, stickerCacheList);
        }
    }

    private void applyLoadedData(long timeVersion, Map stickerIds, List stickerCacheList) {
        if (emojiById == null) {
            emojiById = new HashMap<>();
        }
        if (!ListUtil.isEmptyMap(stickerIds)) {
            // Every sticker of every package is indexed, shown or not, so getSticker can also
            // return hidden stickers. A later duplicate id overwrites an earlier entry.
            for (EmojiStickerPackage sticker : (Collection<EmojiStickerPackage>) stickerIds.values()) {
                if (sticker == null) {
                    continue;
                }
                List<EmojiSticker> stickers = sticker.getEmojiStickerList();
                if (!ListUtil.isEmpty(stickers)) {
                    for (EmojiSticker emojiSticker : stickers) {
                        emojiById.put(emojiSticker.getId(), emojiSticker);
                    }
                }
            }
        }

        // Only stickers with isShow enter emojiList. For example, a package holding A (shown) and
        // B (hidden) contributes only A.
        List<EmojiSticker> showStickers = filterShowStickers(stickerCacheList);
        emojiList = localDataSource.mergeWithStored(showStickers);
        Collections.sort(emojiList, new RoomEmojiComparator());
        // Queued lookups are posted after emojiById is filled, so getEmojiWhenReady can find their
        // ids.
        runPendingCallbacks();
        scheduleUpdate();
    }

    private void scheduleUpdate() {
        updatePending = true;
        if (updateRunnable == null) {
            updateRunnable = () -> flushPendingUpdate();
        }
        ThreadExecutor.post(updateRunnable);
    }

    private List<EmojiSticker> filterShowStickers(List<? extends EmojiStickerPackage> stickerCacheList) {
        // Iterates over a copy of the given list.
        Iterator iterator = (new ArrayList(stickerCacheList)).iterator();

        List<EmojiSticker> showStickers = new ArrayList();

        while (iterator.hasNext()) {
            EmojiStickerPackage sticker = (EmojiStickerPackage) iterator.next();
            if (sticker == null || ListUtil.isEmpty(sticker.getEmojiStickerList())) {
                continue;
            }
            for (EmojiSticker emojiSticker : sticker.getEmojiStickerList()) {
                if (emojiSticker != null && emojiSticker.isShow()) {
                    showStickers.add(emojiSticker);
                }
            }
        }
        return showStickers;
    }

    private static void runAll(List list) {
        for (Object aList : list) {
            ((Runnable) aList).run();
        }
    }

    private void onLoadFailed() {
        // Queued lookups still run on failure. If no earlier load filled emojiById, each one ends
        // in onError with "load failed".
        runPendingCallbacks();
        if (observers != null) {
            ThreadExecutor.execute(() -> notifyUnavailable());
        }
    }

    private void runPendingCallbacks() {
        if (!pendingCallbacks.isEmpty()) {
            // The queue is copied and cleared before posting, so requests added later wait for the
            // next load instead of joining this batch.
            List list = new ArrayList(pendingCallbacks);
            pendingCallbacks.clear();
            ThreadExecutor.post(() -> runAll(list));
        }
    }

    public void removeObserver(Observer observer) {
        if (observers == null) {
            return;
        }
        observers.remove(observer);
    }

    public void updateSticker(EmojiSticker emojiSticker) {
        if (emojiSticker == null || ListUtil.isEmpty(emojiList)) {
            return;
        }
        // The argument itself replaces the entry with the same id and carries a fresh use time.
        // The list is then re-sorted, and the sticker is saved so the time survives the next merge
        // in mergeWithStored.
        emojiSticker.setUseTimeStamp(TimeUtil.currentTime());
        Iterator iterator = emojiList.iterator();
        while (iterator.hasNext()) {
            EmojiSticker sticker = (EmojiSticker) iterator.next();
            if (sticker == null || sticker.getId() != emojiSticker.getId()) {
                continue;
            }
            int index = emojiList.indexOf(sticker);
            if (index < 0) {
                continue;
            }
            emojiList.set(index, emojiSticker);
        }
        Collections.sort(emojiList, new RoomEmojiComparator());
        localDataSource.saveSticker(emojiSticker);
    }

    public void addObserver(Observer observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
        if (emojiList != null) {
            // An observer that registers after a load gets the current list through a post,
            // without waiting for another load.
            ThreadExecutor.post(() -> notifyObserver(observer));
        }
    }

    public EmojiSticker getSticker(int stickerId) {
        if (emojiById != null && emojiById.containsKey(Integer.valueOf(stickerId))) {
            return emojiById.get(Integer.valueOf(stickerId));
        }
        return null;
    }

    public void getStickerAsync(int stickerId, Callback callback) {
        // Three outcomes: a known id is answered synchronously; before any load the request is
        // queued and a fetch started; after a load an unknown id is an error.
        if (emojiById != null && emojiById.containsKey(stickerId)) {
            callback.onResult(emojiById.get(stickerId));
        } else if (emojiById == null) {
            // Every call made while emojiById is null queues another callback and starts another
            // fetch.
            pendingCallbacks.add(() -> getEmojiWhenReady(stickerId, callback));
            fetchAccountInfo();
        } else {
            callback.onError("no emoji for id = " + stickerId);
        }
    }

    private void getEmojiWhenReady(int stickerId, Callback callback) {
        if (emojiById != null) {
            // Re-enters getStickerAsync now that the map exists, which ends in either onResult or
            // onError and never queues again.
            getStickerAsync(stickerId, callback);
        } else {
            callback.onError("load failed");
        }
    }

    private void fetchAccountInfo() {
        AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse result) {
                if (result != null) {
                    loadFromAccountInfo(result);
                } else {
                    log.error("loadRemote error : response = {}", result);
                    onLoadFailed();
                }
            }

            @Override
            public void onError(String reason) {
                log.error("loadRemote error : reason = {}", reason);
                onLoadFailed();
            }
        }, configKeys);
    }

    public void loadFromAccountInfo(GetAccountInfoResponse accountInfo) {
        if (accountInfo == null) {
            return;
        }
        // A running task is cancelled and the same object reused. Only the first call creates it,
        // wiring its result to onDataLoaded.
        if (dataTask != null) {
            dataTask.cancel();
        } else {
            dataTask = new RoomEmojiDataTask((l, idMap, cacheList) -> onDataLoaded(l, idMap, cacheList));
        }
        dataTask.excut(accountInfo);
    }

    public interface Observer {
        void onDataUpdated(List<EmojiSticker> emojiStickers);

        void onDataUnavailable();
    }

    public interface Callback {
        void onResult(EmojiSticker emojiSticker);

        void onError(String message);
    }
}
