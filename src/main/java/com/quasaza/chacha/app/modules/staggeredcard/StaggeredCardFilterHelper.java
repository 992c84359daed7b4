package com.quasaza.chacha.app.modules.staggeredcard;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.FilterInfo;
import com.quasaza.chacha.app.data.request.CardFilterRequest;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Singleton holding the languages picked in the card wall's filter dialog. The selection is kept
 * in SharedPreferences, so the wall asks for the same languages after a restart.
 */
public class StaggeredCardFilterHelper {
    private static final String KEY_LANGUAGES = "STAGGERED_CARD_LANGUAGES";

    private LinkedHashSet<String> selectedLanguages;

    private static class LazyHolder {
        private static final StaggeredCardFilterHelper INSTANCE = new StaggeredCardFilterHelper();
    }

    public static StaggeredCardFilterHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Loaded from the preferences on first use; later calls use the set in memory.
     */
    private LinkedHashSet<String> getSelectedLanguages() {
        if (selectedLanguages == null) {
            selectedLanguages = new LinkedHashSet<>();
            String json = SharedPrefUtils.getInstance().getString(KEY_LANGUAGES);
            if (!TextUtils.isEmpty(json)) {
                List<String> keys = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (keys != null) {
                    selectedLanguages.addAll(keys);
                }
            }
        }
        return selectedLanguages;
    }

    public boolean isLanguageSelected(FilterInfo.LanguageInfo language) {
        return language != null && getSelectedLanguages().contains(language.getKey());
    }

    /**
     * Replaces the selection with keys (a null list clears it) and stores it.
     */
    public void updateSelectedLanguages(List<String> keys) {
        LinkedHashSet<String> languages = getSelectedLanguages();
        languages.clear();
        if (keys != null) {
            languages.addAll(keys);
        }
        SharedPrefUtils.getInstance().putString(KEY_LANGUAGES, new Gson().toJson(new ArrayList<>(languages)));
    }

    /**
     * The filter sent with a card list request: the selected languages, or none when nothing is
     * selected.
     */
    public CardFilterRequest getData() {
        CardFilterRequest request = new CardFilterRequest();
        if (!getSelectedLanguages().isEmpty()) {
            request.setLanguage(new ArrayList<>(getSelectedLanguages()));
        }
        return request;
    }
}
