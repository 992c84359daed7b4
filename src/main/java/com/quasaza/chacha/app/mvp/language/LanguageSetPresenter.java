/*
 * Holds the selection logic for the language settings screen. Once the current user is fetched, it
 * requests the language list, records the flagged entry's key as both saved and selected, and
 * hands the list to the view. Selecting an entry updates the selected key, and saving is enabled
 * only while that key differs from the saved one. Back navigation asks for confirmation under the
 * same condition. Saving sends the selected key together with the device's system language; on
 * success it applies the language locally and tells the view whether a restart is needed. Every
 * network callback checks that the activity and view are still available before touching the view.
 */
package com.quasaza.chacha.app.mvp.language;

import android.app.Activity;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetAccountInfoRequest;
import com.quasaza.chacha.app.data.request.SaveSettingLangRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LanguageSetListResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MultiLanguageUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageSetPresenter implements LanguageSetContract.Presenter {
    private Activity activity;
    private LanguageSetContract.View view;
    private OldUser user;
    private LanguageSetListResponse.LanguageData selectedLanguage;
    /**
     * Both keys start empty, so until a row is tapped hasChanged is false, and saving and the
     * leave confirmation are both skipped.
     */
    private String selectedKey = "";
    private String savedKey = "";


    public LanguageSetPresenter(Activity activity,LanguageSetContract.View view){
        this.activity = activity;
        this.view = view;
    }

    private boolean isInvalid(){
        // This becomes true once onDestroy has nulled the activity and view, so every later
        // callback returns early.
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    private boolean hasChanged(){
        return !savedKey.equals(selectedKey);
    }

    public void loadLanguages(OldUser user){
        if (user == null){
            return;
        }
        GetAccountInfoRequest request = new GetAccountInfoRequest();
        request.setToken(user.getToken());
        List<String> fields =  new ArrayList<>();
        fields.add("talent_support_languages");
        request.setFields(fields.toArray(new String[]{}));
        ApiEndpointClient.getApiService().getSettingLang(request).enqueue(new Callback<HttpResponse<LanguageSetListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<LanguageSetListResponse>> call, Response<HttpResponse<LanguageSetListResponse>> response) {
                if (isInvalid()){
                    return;
                }
                if (HttpRequestUtil.isSuccessful(response) && response.body().getData().getTalentLanguages()!=null){
                    // If several entries are flagged, the last one wins. If none is flagged, both
                    // keys keep their previous values, which are empty on the first load.
                    for (LanguageSetListResponse.LanguageData datum : response.body().getData().getTalentLanguages()) {
                        if (datum.isSupport()){
                            selectedKey = datum.getKey();
                            savedKey = datum.getKey();
                        }
                    }
                    view.showLanguages(response.body().getData().getTalentLanguages());
                } else {
                    view.showLanguages(null);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<LanguageSetListResponse>> call, Throwable t) {
                if (isInvalid()){
                    return;
                }
                view.showLanguages(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback(){
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFetched(OldUser oldUser) {
                user = oldUser;
                loadLanguages(oldUser);
            }

        });
    }

    @Override
    public void selectLanguage(LanguageSetListResponse.LanguageData data) {
        selectedLanguage = data;
        // The key is stored before the validity check, so the selection is kept even when the view
        // update is skipped.
        selectedKey = data.getKey();
        if (isInvalid()){
            return;
        }
        // For example, with saved key "a", tapping "b" enables saving. Tapping "a" again disables
        // it.
        view.setSaveEnabled(hasChanged());
    }

    @Override
    public void handleBack() {
        if (isInvalid()){
            return;
        }
        if (hasChanged()){
            view.showLeaveConfirm();
        } else {
            view.exitPage();
        }
    }

    @Override
    public void saveLanguage(boolean needConfirm) {
        // Nothing happens without a fetched user, when the screen is gone, or when the selection
        // equals the saved key.
        if (user == null || isInvalid() || !hasChanged()){
            return;
        }
        // The confirm path needs the tapped entry's display name. The dialog's confirm button
        // calls back here with false, which sends the request.
        if (needConfirm && selectedLanguage != null){
            view.showSaveConfirm(selectedLanguage.getLang());
            return;
        }
        view.showLoading();
        SaveSettingLangRequest request = new SaveSettingLangRequest();
        request.setToken(user.getToken());
        request.setLanguage(selectedKey);
        request.setSystemLanguage(DeviceUtil.getSystemLanguage());
        ApiEndpointClient.getApiService().saveSettingLang(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isInvalid()){
                    return;
                }
                if (HttpRequestUtil.isSuccessful(response)){
                    // The saved key is updated first, so hasChanged is false afterwards and back
                    // exits without asking.
                    savedKey = selectedKey;
                    String systemLanguage = DeviceUtil.getSystemLanguage();
                    String language = selectedKey;
                    // "default" follows the system language
                    if ("default".equals(selectedKey)){
                        language = systemLanguage;
                    }
                    // The resolved language is applied here. For example, "default" with a system
                    // language "x" applies "x". The returned flag decides whether the view
                    // restarts the app.
                    boolean needRestart = MultiLanguageUtil.updateLanguage(language);
                    StatisticUtils.create("LANGUAGE_SETTING_SAVE")
                            .addParam("language",language)
                            .addParam("default",systemLanguage).track();
                    view.onSaveFinished(needRestart);
                } else {
                    // On failure the saved key is left unchanged, so the selection still counts as
                    // changed and the user can save again.
                    view.onSaveFinished(false);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isInvalid()){
                    return;
                }
                view.onSaveFinished(false);
            }
        });
    }
}
