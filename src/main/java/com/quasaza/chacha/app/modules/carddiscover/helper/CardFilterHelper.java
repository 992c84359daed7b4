/*
 * Holds the card filter and wall tag selections for the current user in a process-wide instance,
 * backed by shared preferences under keys ending in "@" plus the user id. Readers call
 * restoreFromPrefs first, which loads both stored values only while filterRequest is null. After
 * that, the in-memory sets and request are used until reset clears everything. Writers update the
 * request and sets, then store the JSON again.
 */
package com.quasaza.chacha.app.modules.carddiscover.helper;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.AgeInfo;
import com.quasaza.chacha.app.data.FilterInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.CardFilterRequest;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;
import java.util.List;

public class CardFilterHelper {
    private LinkedHashSet<String> selectedLanguages;
    private LinkedHashSet<Integer> selectedLabels;
    private AgeInfo ageFilter;
    private CardFilterRequest filterRequest;
    private LinkedHashSet<String> selectedPcgWallTags;
    private OldUser user;

    private static class LazyHolder {
        private static final CardFilterHelper instance = new CardFilterHelper();
    }

    public static CardFilterHelper getInstance() {
        return LazyHolder.instance;
    }

    private void restoreFromPrefs() {
        if (filterRequest == null) {
            // Without a user, getUid returns -1, so the keys end in "@-1".
            String filterJson = SharedPrefUtils.getInstance().getString("SELECT_CARD_FILTER@" + getUid());
            String pcgWallFilterJson = SharedPrefUtils.getInstance().getString("SELECT_PCG_WALL_FILTER@" + getUid());
            // All three sets are recreated on each load, so sets handed out earlier do not see
            // later changes.
            selectedLanguages = new LinkedHashSet<>();
            selectedLabels = new LinkedHashSet<>();
            selectedPcgWallTags = new LinkedHashSet<>();
            if (pcgWallFilterJson != null && !TextUtils.isEmpty(pcgWallFilterJson)) {
                List<String> selectTags = new Gson().fromJson(pcgWallFilterJson, new TypeToken<List<String>>(){}.getType());
                if (selectTags != null && !selectTags.isEmpty()) {
                    selectedPcgWallTags.addAll(selectTags);
                }
            }
            // With no stored filter, the request starts empty and the sets stay empty. Otherwise
            // the stored language, labels and age seed the sets and the age field.
            if (TextUtils.isEmpty(filterJson)) {
                filterRequest = new CardFilterRequest();
            } else {
                filterRequest = new Gson().fromJson(filterJson, CardFilterRequest.class);
                List<String> language = filterRequest.getLanguage();
                if (language != null) {
                    selectedLanguages.addAll(language);
                }
                List<Integer> labels = filterRequest.getLabels();
                if (labels != null) {
                    selectedLabels.addAll(labels);
                }
                AgeInfo age = filterRequest.getAge();
                if (age != null) {
                    ageFilter = age;
                }
            }
        }
    }

    /**
     * Clears and refills the caller's set in place; the change is only visible when a non-null set
     * is passed.
     */
    private <T> void fillSet(LinkedHashSet<T> set, List<T> datas) {
        if (set == null) {
            set = new LinkedHashSet<>();
        }
        set.clear();
        if (datas  != null && datas.size() > 0) {
            set.addAll(datas);
        }
    }


    public void applyFilterInfo(FilterInfo filterInfo) {
        if (filterInfo == null) {
            return;
        }

        // A closed filter drops the request and removes its stored key. The next reader then
        // reloads from preferences, which now hold only wall tags.
        if (filterInfo.isClose()) {
            filterRequest = null;
            saveFilterRequest();
            return;
        }

        restoreFromPrefs();

        boolean dirty = false;

        // Each option that FilterInfo no longer offers is cleared from both the request and its
        // set. For example, an empty label list with a non-empty language list clears labels only.
        if (ListUtil.isEmpty(filterInfo.getLanguage())) {
            dirty = true;
            filterRequest.setLanguage(null);
            selectedLanguages.clear();
        }

        if (ListUtil.isEmpty(filterInfo.getLabels())) {
            dirty = true;
            filterRequest.setLabels(null);
            selectedLabels.clear();
        }

        if (filterInfo.getAge() == null) {
            filterRequest.setAge(null);
            ageFilter = null;
            dirty = true;
        }

        // The store is written only when at least one option was cleared.
        if (dirty) {
            saveFilterRequest();
        }
    }

    public boolean isLanguageSelected(FilterInfo.LanguageInfo language) {
        restoreFromPrefs();
        // Matches by the language key; wall tags below use the same key.
        return selectedLanguages.contains(language.getKey());
    }

    public boolean isPcgWallSelected(FilterInfo.LanguageInfo language) {
        restoreFromPrefs();
        return selectedPcgWallTags.contains(language.getKey());
    }


    public CardFilterRequest getFilterRequest() {
        restoreFromPrefs();
        return filterRequest;
    }

    public LinkedHashSet<String> getSelectedPcgWallTags() {
        restoreFromPrefs();
        return selectedPcgWallTags;
    }

    public LinkedHashSet<String> getSelectedLanguages() {
        restoreFromPrefs();
        return selectedLanguages;
    }

    public long getUid() {
        return user == null ? -1 : user.getUid();
    }

    /**
     * Returns this for chaining but does not reload. A different user needs reset first, or the
     * previously loaded filter stays in memory.
     */
    public CardFilterHelper withUser(OldUser user) {
        this.user = user;
        return this;
    }

    public void reset() {
        this.user = null;
        this.filterRequest = null;
        this.selectedLanguages = null;
        this.selectedLabels = null;
        this.ageFilter = null;
        this.selectedPcgWallTags = null;
    }

    /**
     * A null request removes the key instead of storing JSON null.
     */
    public void saveFilterRequest() {
        if (filterRequest != null) {
            String requestStr = GsonConverter.toJson(filterRequest);
            SharedPrefUtils.getInstance().putString("SELECT_CARD_FILTER@" + getUid(), requestStr);
        } else {
            SharedPrefUtils.getInstance().remove("SELECT_CARD_FILTER@" + getUid());
        }
    }

    public void saveFilters(List<String> selectedLanguages, List<Integer> selectedLabels, int minAge, int maxAge) {
        // Does nothing until a reader has loaded or created the request.
        if (filterRequest == null) {
            return;
        }
        // A value of -1 for either bound means no age filter; for example, minAge 18 with maxAge
        // -1 clears the age. AgeInfo takes the maximum first.
        if (minAge == -1 || maxAge == -1) {
            filterRequest.setAge(null);
            this.ageFilter = null;
        } else {
            filterRequest.setAge(new AgeInfo(maxAge, minAge));
            this.ageFilter = new AgeInfo(maxAge, minAge);
        }
        filterRequest.setLabels(selectedLabels);
        filterRequest.setLanguage(selectedLanguages);

        fillSet(this.selectedLabels, selectedLabels);
        fillSet(this.selectedLanguages, selectedLanguages);

        //组装入参选择到本地存储
        filterRequest.setLabels(null);
        // Labels were removed from the request just above, so the stored JSON has none and the
        // in-memory request keeps them null; selectedLabels still holds them.
        String requestStr = new Gson().toJson(filterRequest);
        SharedPrefUtils.getInstance().putString("SELECT_CARD_FILTER@" + getUid(), requestStr);
    }

    public void savePcgWallTags(List<String> selectedLanguages) {
        // The list is stored as given. Null is written as JSON null, which restoreFromPrefs reads
        // back as no tags.
        fillSet(this.selectedPcgWallTags, selectedLanguages);
        String requestStr = new Gson().toJson(selectedLanguages);
        SharedPrefUtils.getInstance().putString("SELECT_PCG_WALL_FILTER@" + getUid(), requestStr);
    }
}
