/*
 * Keeps one process-wide store of the effect catalogue, the user's saved choices and the
 * downloaded bundle files, and starts the FaceUnity SDK. The catalogue comes from memory, from a
 * JSON cache tied to configVersion, or from the server. Each cache or server load that yields
 * items passes through prepareFilterConfigs, which adds default entries, indexes items by name and
 * starts auto-downloads. The user's choices come from fetchUserFilterConfig, and
 * getCurrentFilterItems answers only once both the choices and the catalogue are loaded. Download
 * progress is reported by changing FilterItem status and posting FilterConfigChangeEvent on
 * EventBus. setCurrentUser must be called before the save and user-config calls do anything.
 */
package common.faceu.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.BeautyConfigVersion;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderManager;
import com.faceunity.core.utils.FULogger;

import common.faceu.authpack;
import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterConfigChangeEvent;
import common.faceu.data.FilterItem;
import common.faceu.data.request.SaveFilterConfigRequest;
import common.faceu.data.response.FilterItemToService;
import common.faceu.data.response.GetAllFuFilterConfigResponse;
import common.faceu.data.response.SimpleFilterItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaceUnityHelper {

    private final static Logger log = LoggerFactory.getLogger(FaceUnityHelper.class);
    /**
     * Taken once when the singleton is built; the setup task in initFaceUnity runs against this
     * instance.
     */
    private final FUAIKit aiKit = FUAIKit.e();

    /**
     * Relative paths handed to aiKit after SDK startup reports success. They are public and
     * mutable, so a change only takes effect if made before that setup task runs.
     */
    public static String faceProcessorBundlePath = "model" + File.separator + "ai_face_processor.bundle";
    public static String humanProcessorBundlePath = "model" + File.separator + "ai_human_processor.bundle";
    public static String beautificationBundlePath = "graphics" + File.separator + "face_beautification.bundle";

    /**
     * Null means not loaded. An empty list still counts as loaded, so loadAllFilterConfigs hands
     * it back without refetching.
     */
    private List<AllFilterConfig> allFilterConfigs;
    /**
     * Built lazily by getCurrentFilterItems and then reused unchanged until a successful
     * saveFilterConfig2 replaces it or clear drops it.
     */
    private List<FilterItem> selectedFilterItems;
    /**
     * The server's copy of the user's choices; it is meaningful only once userConfigLoaded is
     * true.
     */
    private List<FilterItemToService> userFilterItems;
    /**
     * Maps unique name to item and is rebuilt on each deliverCachedConfigs; a later item with the
     * same name replaces an earlier one.
     */
    private Map<String, FilterItem> filterItemsByName = new HashMap<>();
    /**
     * Unique names of bundles being fetched. A second request for the same item marks it as
     * downloading instead of starting another transfer.
     */
    private Map<String, FilterItem> downloadingItems = new HashMap<>();
    /**
     * Set only by a successful fetchUserFilterConfig reply for the still-current user;
     * getCurrentFilterItems waits on it.
     */
    private boolean userConfigLoaded = false;
    /**
     * Overwritten by the server reply in fetchUserFilterConfig and sent back in saveFilterConfig2;
     * clear leaves it as it is.
     */
    private boolean beautyOpen = false;


    /**
     * Part of the cache file name: version 5 gives 5_all_filter.json.
     */
    public String cacheSuffix = "_all_filter";

    /**
     * Stays -1 until updateConfigVersion gets a non-null version. Any value of 0 or less makes
     * loadAllFilterConfigs skip the file cache and go to the server.
     */
    private long configVersion = -1;
    /**
     * Network callbacks compare this with the user captured when their request was sent.
     */
    private volatile OldUser currentUser;
    private final FaceUnityJsonUtil jsonUtil = new FaceUnityJsonUtil();

    /**
     * Lazy holder: the JVM initialises LazyHolder, and with it the instance, once, on the first
     * call.
     */
    public static FaceUnityHelper getInstance() {
        return LazyHolder.instance;
    }

    public boolean isBeautyOpen() {
        return beautyOpen;
    }

    private static class LazyHolder {
        private static final FaceUnityHelper instance = new FaceUnityHelper();
    }

    /**
     * Resets per-user state and cancels jsonUtil's pending jobs. beautyOpen, configVersion, the
     * name index and in-flight downloads survive. Nulling currentUser also makes any pending
     * fetchUserFilterConfig reply be dropped.
     */
    public void clear() {
        this.userConfigLoaded = false;
        this.currentUser = null;
        this.allFilterConfigs = null;
        this.selectedFilterItems = null;
        this.userFilterItems = null;
        if (this.jsonUtil != null) {
            this.jsonUtil.cancelJobs();
        }
    }

    /**
     * Dropping only the catalogue forces the next loadAllFilterConfigs back to the cache file or
     * the server.
     */
    public void clearFilterConfigs() {
        this.allFilterConfigs = null;
    }

    /**
     * Only the beautyOpen flag and beautyItemsToService are sent. filterItems stays local and
     * becomes selectedFilterItems only after the server reports success. With no current user or
     * null filterItems, it returns without calling the callback.
     */
    public void saveFilterConfig2(List<FilterItem> filterItems, List<FilterItemToService> beautyItemsToService, @Nullable BaseGetObjectCallback<Boolean> callback) {
        if (currentUser == null || filterItems == null) {
            return;
        }

        SaveFilterConfigRequest request = new SaveFilterConfigRequest();
        request.setToken(currentUser.getToken());

        request.setmFilterTypeConfigs(GsonConverter.toJson(SimpleFilterItem.Companion.createItem(isBeautyOpen(), beautyItemsToService)));

        ApiEndpointClient.getApiService().saveFilterConfig(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    selectedFilterItems = filterItems;
                    if (callback != null) {
                        callback.onFetched(true);
                    }
                } else {
                    // A rejected reply and a transport failure both reach onError with the same
                    // message, so callers cannot tell them apart.
                    if (callback != null) {
                        callback.onError("api no data");
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable throwable) {
                if (callback != null) {
                    callback.onError("api no data");
                }
            }
        });
    }

    public void setBeautyOpen(boolean beautyOpen) {
        this.beautyOpen = beautyOpen;
    }

    /**
     * A null version leaves configVersion unchanged. The value both names the cache file and
     * decides whether that file is tried.
     */
    public void updateConfigVersion(BeautyConfigVersion version) {
        if (version != null) {
            configVersion = version.getVersion();
        }
    }

    /**
     * Deletes downloaded sticker bundles except auto-download ones, setting each item to status 0
     * so lists show it as not downloaded. Items without a URL keep their files, and no change
     * event is posted.
     */
    public void clearStickerCache() {
        if (ListUtil.isEmpty(allFilterConfigs)) {
            return;
        }
        for (AllFilterConfig config : allFilterConfigs) {
            if (config == null || ListUtil.isEmpty(config.getmEffectList())) {
                continue;
            }
            for (FilterItem filterItem : config.getmEffectList()) {
                if (filterItem == null || !filterItem.isStickerItem() ||
                        TextUtils.isEmpty(filterItem.getResourceUrl()) ||
                        filterItem.needAutoDownload()) {
                    continue;
                }
                File file = getBundleFile(filterItem.getUniqueName());
                if (file.exists()) {
                    filterItem.setDownloadStatus(0);
                    file.delete();
                }
            }
        }
    }

    // download status: 0 none, 1 downloading, 2 downloaded, 3 failed
    public void downloadFilterItem(FilterItem item, boolean isPrefetch, int typeIndex) {
        // typeIndex is the position of the item's config in allFilterConfigs, which
        // updateFilterItem uses to find the list. Example: prefetching an item with no file sets
        // status 1, starts the download and posts nothing until it succeeds or fails.
        if (item == null) {
            return;
        }
        File toFile = getBundleFile(item.getUniqueName());
        if (toFile.exists()) {
            item.setDownloadStatus(2);
        } else if (downloadingItems.containsKey(item.getUniqueName())) {
            item.setDownloadStatus(1);
        } else {
            // Registered before the download begins, so a call that arrives meanwhile takes the
            // branch above.
            downloadingItems.put(item.getUniqueName(), item);
            item.setDownloadStatus(1);
            PictureHelper.downloadPicture(item.getResourceUrl(), toFile, new PictureHelper.PictureDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // Removed on both outcomes, so a failed item can be fetched again by a later
                    // call.
                    downloadingItems.remove(item.getUniqueName());
                    item.setDownloadStatus(2);
                    updateFilterItem(item, typeIndex);
                }

                @Override
                public void onDownloadFailure() {
                    downloadingItems.remove(item.getUniqueName());
                    item.setDownloadStatus(3);
                    updateFilterItem(item, typeIndex);
                }
            });
        }
        // A user-driven call posts at once with status 1 or 2, before any download ends.
        // Prefetches stay quiet until the download finishes.
        if (!isPrefetch) {
            updateFilterItem(item, typeIndex);
        }
    }

    /**
     * Needs a non-null callback. On a valid reply the list is stored even when it is null or
     * empty; such a list then ends in onError while allFilterConfigs stays set. A non-empty list
     * is written through jsonUtil, then prepared and delivered.
     */
    private void fetchAllFilterConfigs(BaseGetObjectCallback<List<AllFilterConfig>> callback) {
        BaseRequest request = new BaseRequest();
        // The token comes from CurrentUserHelper, not currentUser, so this call does not depend on
        // setCurrentUser.
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService().getAllFilterConfig(request).enqueue(new Callback<HttpResponse<GetAllFuFilterConfigResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetAllFuFilterConfigResponse>> call, Throwable throwable) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetAllFuFilterConfigResponse>> call, Response<HttpResponse<GetAllFuFilterConfigResponse>> response) {
                if (HttpRequestUtil.isDataValid(response)) {
                    List<AllFilterConfig> configList = response.body().getData().getmAllFilterConfig();
                    allFilterConfigs = configList;
                    if (!ListUtil.isEmpty(configList)) {
                        jsonUtil.writeDataToJsonFile(configList);
                        deliverCachedConfigs(callback);
                        return;
                    }
                }
                callback.onError("api no data");
            }
        });
    }

    /**
     * Clears the name index before preparing; in-flight tracking is kept. An empty or null
     * catalogue calls neither onFetched nor onError.
     */
    private void deliverCachedConfigs(BaseGetObjectCallback<List<AllFilterConfig>> callback) {
        filterItemsByName.clear();
        if (allFilterConfigs != null && !allFilterConfigs.isEmpty()) {
            prepareFilterConfigs(allFilterConfigs);
            callback.onFetched(allFilterConfigs);
        }
    }

    /**
     * Lookup order is memory, then the cache file for configVersion (only when configVersion is
     * above 0), then the server. Example: at startup configVersion is -1, so it always fetches.
     * After updateConfigVersion gives 5 and 5_all_filter.json exists, that file is read, and a
     * read error falls back to the server.
     */
    public void loadAllFilterConfigs(BaseGetObjectCallback<List<AllFilterConfig>> callback) {
        if (allFilterConfigs != null) {
            // An in-memory list was already prepared, so it is returned without running
            // prepareFilterConfigs again.
            callback.onFetched(allFilterConfigs);
        } else {
            if (configVersion <= 0) {
                fetchAllFilterConfigs(callback);
            } else {
                if (getCacheFile().exists()) {
                    jsonUtil.readDataToJsonFile(new BaseGetObjectCallback<List<AllFilterConfig>>() {
                        @Override
                        public void onFetched(List<AllFilterConfig> configs) {
                            allFilterConfigs = configs;
                            deliverCachedConfigs(callback);
                        }

                        @Override
                        public void onError(String s) {
                            fetchAllFilterConfigs(callback);
                        }
                    });
                } else {
                    // With no file for the current version, jsonUtil's cache files are cleared
                    // before a fresh fetch.
                    jsonUtil.deleteCacheFiles();
                    fetchAllFilterConfigs(callback);
                }
            }
        }
    }

    /**
     * The name is built from configVersion at call time, so the path follows every
     * updateConfigVersion.
     */
    public File getCacheFile() {
        return new File(CCApplication.getInstance().getCacheDir(), configVersion + cacheSuffix + ".json");
    }

    /**
     * Does nothing, and never calls back, until the user config and the catalogue are both loaded.
     * The first list built is cached in selectedFilterItems.
     */
    public void getCurrentFilterItems(CurrentFilterConfigCallback callback) {
        if (!userConfigLoaded || allFilterConfigs == null || userFilterItems == null) {
            return;
        }
        if (selectedFilterItems == null) {
            selectedFilterItems = new ArrayList<>();
            // With no saved choices, it defaults to each item with currentValue above 0 in
            // beauty-type lists. A list counts as beauty-type when its first item is a beauty
            // item.
            if (userFilterItems.isEmpty()) {
                for (AllFilterConfig config : allFilterConfigs) {
                    if (config.getmEffectList().isEmpty()) {
                        continue;
                    }
                    FilterItem firstItem = config.getmEffectList().get(0);
                    if (firstItem.isBeautyItem()) {
                        for (FilterItem item : config.getmEffectList()) {
                            if (item.getCurrentValue() > 0) {
                                selectedFilterItems.add(item);
                            }
                        }
                    }
                }
            } else {
                // With saved choices, each catalogue item whose unique name matches a non-default
                // saved entry takes that entry's value and select flag and is added.
                for (AllFilterConfig config : allFilterConfigs) {
                    for (FilterItem filterItem : config.getmEffectList()) {
                        for (FilterItemToService filterItemToService : userFilterItems) {
                            if (filterItem.getUniqueName().equals(filterItemToService.getName()) && !filterItemToService.isDefault()) {
                                filterItem.setSelectValue(filterItemToService.getConfigValue());
                                filterItem.setSelect(filterItemToService.isSelect());
                                selectedFilterItems.add(filterItem);
                            }
                        }
                    }
                }
            }
        }
        callback.onFilterItemsLoaded(selectedFilterItems);
    }

    /**
     * Runs on each fresh catalogue. Example: a type 2 list [A, B] whose first item is not a
     * default becomes [default, A, B], while a type 1 list is left unchanged. The isDefaultItem
     * check stops a second insert if the same list is prepared again.
     */
    private void prepareFilterConfigs(List<AllFilterConfig> configs) {
        for (int index = 0; index < configs.size(); index++) {
            AllFilterConfig config = configs.get(index);
            if (config.getmEffectList().isEmpty()) {
                continue;
            }
            FilterItem firstItem = config.getmEffectList().get(0);
            int type = firstItem.getType();
            // every type except 1 gets a default entry at the front of its list
            if (type != 1 && !firstItem.isDefaultItem()) {
                config.getmEffectList().add(0, FilterItem.constructDefault(type));
            }

            for (FilterItem item : config.getmEffectList()) {
                if (item == null) {
                    continue;
                }
                filterItemsByName.put(item.getUniqueName(), item);
                // Items without a resource URL are indexed but are never checked on disk or
                // downloaded.
                if (TextUtils.isEmpty(item.getResourceUrl())) {
                    continue;
                }
                File bundleFile = getBundleFile(item.getUniqueName());
                if (bundleFile.exists()) {
                    item.setDownloadStatus(2);
                }
                // Auto-download items start as prefetches, so nothing is posted until each one
                // finishes. The config index is passed so the completion updates the right list.
                if (item.needAutoDownload()) {
                    downloadFilterItem(item, true, index);
                }
            }
        }
    }

    /**
     * Writes the item back over its equal entry in the list at index, then posts a
     * FilterConfigChangeEvent. Example: with 3 configs, index 3 fails the size - 1 check and
     * returns without posting. An index in range posts even when the item is null or absent from
     * the list.
     */
    private void updateFilterItem(FilterItem item, int index) {
        if (allFilterConfigs == null || index > allFilterConfigs.size() - 1) {
            return;
        }
        List<FilterItem> effectList = allFilterConfigs.get(index).getmEffectList();
        if (!ListUtil.isEmpty(effectList) && item != null) {
            if (effectList.contains(item)) {
                int actualIndex = effectList.indexOf(item);
                effectList.set(actualIndex, item);
            }
        }
        EventBus.getDefault().post(new FilterConfigChangeEvent(item));
    }

    /**
     * Example: name "abc" maps to abc.bundle in IOUtil's bundle directory. Downloads, size
     * counting and cleanup all use this path.
     */
    public File getBundleFile(String name) {
        return new File(IOUtil.getBundleDir(), name + ".bundle");
    }

    public String getBundlePath(String name) {
        return getBundleFile(name).getAbsolutePath();
    }

    /**
     * Counts exactly the files that clearStickerCache would delete, so the result is what clearing
     * frees. A null catalogue reports onError; an empty one reports 0.
     */
    public void calculateCacheSize(@NonNull BaseGetObjectCallback<Long> callback) {
        if (allFilterConfigs == null) {
            callback.onError("no filter config");
            return;
        }
        long cacheSize = 0L;
        if (!ListUtil.isEmpty(allFilterConfigs)) {
            for (AllFilterConfig config : allFilterConfigs) {
                if (config == null || ListUtil.isEmpty(config.getmEffectList())) {
                    continue;
                }
                for (FilterItem filterItem : config.getmEffectList()) {
                    if (!filterItem.isStickerItem() ||
                            TextUtils.isEmpty(filterItem.getResourceUrl()) ||
                            filterItem.needAutoDownload()) {
                        continue;
                    }
                    File file = getBundleFile(filterItem.getUniqueName());
                    if (file.exists()) {
                        cacheSize += file.length();
                    }
                }
            }
        }
        callback.onFetched(cacheSize);
    }

    /**
     * Returns silently when there is no current user. Once the config is loaded, later calls
     * answer from memory without a request.
     */
    public void fetchUserFilterConfig(BaseGetObjectCallback<List<FilterItemToService>> callback) {
        if (currentUser == null) {
            return;
        }
        if (userConfigLoaded) {
            callback.onFetched(userFilterItems);
            return;
        }
        // Captured so that a reply for a user who has since been replaced or cleared is dropped;
        // failures still reach onError.
        final OldUser requestUser = currentUser;
        BaseRequest request = new BaseRequest();
        request.setToken(requestUser.getToken());

        ApiEndpointClient.getApiService().getUserFilterConfig(request).enqueue(new Callback<HttpResponse<SimpleFilterItem>>() {
            @Override
            public void onFailure(Call<HttpResponse<SimpleFilterItem>> call, Throwable throwable) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<SimpleFilterItem>> call, Response<HttpResponse<SimpleFilterItem>> response) {
                if (requestUser != currentUser) {
                    return;
                }
                if (HttpRequestUtil.isSuccess(response)) {
                    userConfigLoaded = true;
                    SimpleFilterItem data = response.body().getData();
                    userFilterItems = data.getItems();
                    // The server's flag replaces any value set locally through setBeautyOpen.
                    beautyOpen = data.isBeautyOpen();
                    callback.onFetched(userFilterItems);
                } else {
                    callback.onError("api no data");
                }
            }
        });
    }

    /**
     * Sets two log levels before startup. In the callback only code 200 hands the AI setup to
     * ThreadExecutor; any other code, or onFail, is only logged.
     */
    public void initFaceUnity() {
        FURenderManager.e(FULogger.LogLevel.ERROR);
        FURenderManager.d(FULogger.LogLevel.OFF);
        // 初始化SDK
        FURenderManager.c(
                CCApplication.getInstance(),
                authpack.getAuthData(),
                new OperateCallback() {
                    @Override
                    public void a(int code, String msg) {
                        log.debug("onSuccess code:{}, msg:{}", code, msg);
                        if (code == 200) {
                            ThreadExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The setup reads the static processor bundle paths as they
                                    // stand when this task runs.
                                    if (aiKit != null) {
                                        aiKit.i(faceProcessorBundlePath, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
                                        aiKit.i(humanProcessorBundlePath, FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR);
                                        aiKit.j(false);
                                        aiKit.c(1);
                                        aiKit.k(4);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        log.debug("onFail::{}", errorMsg);
                    }
                }
        );
    }

    /**
     * Returns this so calls can be chained. A new user makes any in-flight fetchUserFilterConfig
     * reply for the old one be ignored, but userConfigLoaded is reset only by clear.
     */
    public FaceUnityHelper setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    /**
     * Invoked only after the user config and the catalogue are both loaded; getCurrentFilterItems
     * never reports failure through it.
     */
    public interface CurrentFilterConfigCallback {
        void onFilterItemsLoaded(List<FilterItem> items);
    }
}
