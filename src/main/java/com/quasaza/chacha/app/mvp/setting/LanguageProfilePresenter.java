/*
 * Loads the current user and the server's list of profile languages, marks the ones the user
 * already speaks, and saves a changed selection through CurrentUserHelper. loadUserLanguages
 * fetches the user first, then requests the language list with that user's token. The matches fill
 * both the original and the selected key lists, so no change is reported until the user toggles
 * something. updateSelection replaces the selected list and recomputes the save button, and
 * saveChanges sends the list only when it differs from the original. Every asynchronous callback
 * checks the activity and view first, since onDestroy clears both.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.GetAccountInfoRequest;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageProfilePresenter implements LanguageProfileContract.Presenter {
    /**
     * Set when loadUserLanguages returns. saveChanges does nothing while it is still null.
     */
    private OldUser user;
    private Activity activity;
    private LanguageProfileContract.View view;

    // Track selected languages
    private List<String> selectedLanguages = new ArrayList<>();
    /**
     * Keys the user already had when the screen opened. Compared with selectedLanguages to decide
     * whether anything changed.
     */
    private List<String> originalLanguages = new ArrayList<>();

    public LanguageProfilePresenter(Activity activity, LanguageProfileContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    private boolean hasChanges() {
        // List equality depends on order, and both lists follow the server list's order: the first
        // ones from the matching loop, later ones from getSelectedKeys. Example: original [en, fr]
        // against selected [en, fr] gives false, and against [en] gives true.
        return !originalLanguages.equals(selectedLanguages);
    }

    private boolean isInvalidView() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    public void loadTalentLanguages(OldUser user) {
        if (user == null) {
            return;
        }

        List<String> spoken = user.getSpokenLanguages();
        BaseRequest baseRequest = new GetAccountInfoRequest();
        baseRequest.setToken(user.getToken());
        ApiEndpointClient.getApiService().getProfileLang(baseRequest)
                .enqueue(new Callback<HttpResponse<LanguageProfileListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<LanguageProfileListResponse>> call, Response<HttpResponse<LanguageProfileListResponse>> response) {
                        if (isInvalidView()) return;

                        if (HttpRequestUtil.isSuccessful(response) && response.body().getData().getTalentLanguages() != null) {
                            List<LanguageProfileListResponse.LanguageData> serverLangs = response.body().getData().getTalentLanguages();

                            // Each server entry whose key appears among the user's spoken
                            // languages is flagged as selected and added to both lists, so the
                            // starting state counts as unchanged.
                            if (!ListUtil.isEmpty(spoken) && !ListUtil.isEmpty(serverLangs)) {
                                for (LanguageProfileListResponse.LanguageData server : serverLangs) {
                                    for (String spoke : spoken) {
                                        if (server.getKey().equals(spoke)) {
                                            server.setSupport(true);
                                            selectedLanguages.add(server.getKey());
                                            originalLanguages.add(server.getKey());
                                        }
                                    }
                                }
                            }
                            view.showLanguages(serverLangs);
                        } else {
                            // An unsuccessful response or a null language list is passed on as
                            // null, and the view ignores it.
                            view.showLanguages(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<LanguageProfileListResponse>> call, Throwable t) {
                        if (isInvalidView()) return;
                        view.showLanguages(null);
                    }

                });
    }

    @Override
    public void updateSelection(List<String> selectedKeys) {
        // Stored before the view check, so the selection is kept even when the screen can no
        // longer be updated.
        this.selectedLanguages = selectedKeys;

        if (isInvalidView()) return;

        view.updateSaveButton(
                ListUtil.isEmpty(selectedKeys) ? 0 : selectedKeys.size(),
                hasChanges()
        );
    }

    @Override
    public void saveChanges() {
        // Nothing is sent before the user has loaded, after the screen is gone, or while the
        // selection still matches the original.
        if (user == null || isInvalidView() || !hasChanges()) {
            return;
        }

        view.showSaveProgress();

        SetMyInformationRequest request = new SetMyInformationRequest();
        request.setLanguages(selectedLanguages);

        CurrentUserHelper.getInstance().setUserInformation(request,
                new BaseGetObjectCallback<OldUser>() {
                    @Override
                    public void onFetched(OldUser newUser) {
                        if (isInvalidView()) return;
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(String errorInfo) {
                        if (isInvalidView()) return;
                        view.onSaveError();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing these makes isInvalidView true, so network callbacks that arrive late stop
        // before touching the view.
        this.activity = null;
        this.view = null;
    }

    @Override
    public void onStart(){

    }

    @Override
    public void onStop(){

    }

    @Override
    public void loadUserLanguages() {
        CurrentUserHelper.getInstance()
                .get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onError() {
                        // A failed user lookup leaves user null, so no language list is requested
                        // and saving stays a no-op.
                        super.onError();
                    }

                    @Override
                    public void onFetched(OldUser newUser) {
                        user = newUser;
                        loadTalentLanguages(newUser);
                    }
                });
    }

    @Override
    public void onCancel() {
        if (isInvalidView()) return;
        view.finishWithResult(false);
    }
}
