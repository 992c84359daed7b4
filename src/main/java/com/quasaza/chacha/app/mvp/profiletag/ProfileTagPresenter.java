/*
 * Loads the current user and the tag catalogue, marks the tags the user already has, and splits
 * them into regular and event tags. Event tags are kept only when a matching app event is active,
 * and the result is sent to view.showTags. Selections reported by the adapters replace the two
 * selection lists, and saving is enabled when their combined ids differ from the user's stored
 * ids. saveTags sends both id lists; on success it writes the ids back to the user and refreshes
 * the cached user. Every asynchronous callback checks isViewDetached before touching the view.
 */
package com.quasaza.chacha.app.mvp.profiletag;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppInfoEvent;
import com.quasaza.chacha.app.data.AppInfoEventResponse;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.request.SaveProfileTagsRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileTagPresenter implements ProfileTagContract.Presenter {
    /**
     * Set once the current user is fetched in onStart. Until then hasSelectionChanged returns
     * false and saveTags returns at once.
     */
    private OldUser user;
    /**
     * updateSelectedTags may replace this with the adapter's own list, after which both share one
     * list object.
     */
    private List<ProfileTag> selectedTags = new ArrayList<>();
    private List<ProfileTag> selectedEventTags = new ArrayList<>();
    private Activity activity;
    private ProfileTagContract.View view;

    public ProfileTagPresenter(Activity activity, ProfileTagContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        // The tag fetch is nested inside the user fetch because the user's stored ids decide which
        // tags start out selected.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                ProfileTagPresenter.this.user = user;
                AccountInfoHelper.getInstance().fetchProfileTags(new BaseGetObjectCallback<List<ProfileTag>>() {
                    @Override
                    public void onFetched(List<ProfileTag> tags) {
                        if (isViewDetached()) return;

                        if (tags != null && !tags.isEmpty()) {
                            List<ProfileTag> tagOptions = new ArrayList<>();
                            List<ProfileTag> eventTagOptions = new ArrayList<>();
                            // Cleared before refilling so repeated onStart calls do not stack up
                            // duplicates.
                            selectedEventTags.clear();
                            selectedTags.clear();
                            for (ProfileTag tag : tags) {
                                // Every tag's flag is written, true or false, so flags left over
                                // from an earlier load are reset.
                                if (user.getProfileTags() != null && user.getProfileTags().contains(tag.getId())) {
                                    tag.setSelect(true);
                                    if (tag.isEventTag()) {
                                        selectedEventTags.add(tag);
                                    } else {
                                        selectedTags.add(tag);
                                    }
                                } else {
                                    tag.setSelect(false);
                                }
                                if (tag.isEventTag()) {
                                    eventTagOptions.add(tag);
                                } else {
                                    tagOptions.add(tag);
                                }
                            }

                            // The view is updated from filterActiveEventTags, possibly after one
                            // more asynchronous call.
                            filterActiveEventTags(tagOptions, eventTagOptions);
                        } else {
                            // An empty catalogue and a fetch error both show empty lists, so the
                            // screen still renders.
                            view.showTags(new ArrayList<>(), new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        if (isViewDetached()) return;

                        view.showTags(new ArrayList<>(), new ArrayList<>());
                    }
                });
            }
        });
    }

    /**
     * True once the activity is destroyed or no view was given.
     */
    private boolean isViewDetached() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void updateSelectedTags(List<ProfileTag> tags, boolean isEvent) {
        // A null list leaves the current selection unchanged; otherwise the reference is stored,
        // not copied.
        if (tags == null) {
            return;
        }

        if (isEvent) {
            selectedEventTags = tags;
        } else {
            selectedTags = tags;
        }
        if (isViewDetached()) return;
        view.setSaveEnabled(hasSelectionChanged());
    }

    /**
     * Comparison uses List.equals, so order counts. Example: stored ids are [3, 7]. The user
     * deselects 3, leaving [7], then selects 3 again, giving [7, 3]. That list is not equal to the
     * stored one, so saving is enabled.
     */
    private boolean hasSelectionChanged() {
        if (user == null) {
            return false;
        }
        List<Integer> selectedTagIds = collectSelectedTagIds();
        return !selectedTagIds.equals(user.getProfileTags());
    }

    @Override
    public void saveTags() {
        if (user == null) {
            return;
        }

        SaveProfileTagsRequest request = new SaveProfileTagsRequest();
        // The token identifies the user to the endpoint, and regular and event ids go in separate
        // request fields.
        request.setToken(user.getToken());
        ArrayList<Integer> tagIds = new ArrayList<>();
        if (!ListUtil.isEmpty(selectedTags)) {
            for (ProfileTag tag: selectedTags) {
                tagIds.add(tag.getId());
            }
        }
        request.setList(tagIds);
        ArrayList<Integer> eventIds = new ArrayList<>();
        if (!ListUtil.isEmpty(selectedEventTags)) {
            for (ProfileTag eventTag: selectedEventTags) {
                eventIds.add(eventTag.getId());
            }
        }
        // The event id list is sent under a fixed event key.
        request.setEventKey("FIFA2022");
        request.setEventList(eventIds);

        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getService().saveProfileTags(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // If the view is gone, the response is ignored, and the user's stored ids are not
                // updated either.
                if (isViewDetached()) return;
                if (HttpRequestUtil.isSuccessful(response)) {
                    if (user != null) {
                        // Storing the combined ids makes a later hasSelectionChanged compare
                        // against what was just saved.
                        user.setProfileTags(collectSelectedTagIds());
                        StatisticUtils.updateUserInfo(user);
                        // Success is reported on all three outcomes because the save itself has
                        // already succeeded. The change event is posted before the detach check,
                        // so it goes out even if this screen is gone.
                        CurrentUserHelper.getInstance().refresh();
                        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
                            @Override
                            public void onFetched(OldUser data) {
                                EventBus.getDefault().post(new UserInfoChangedMessageEvent());

                                if (isViewDetached()) {
                                    return;
                                }
                                view.onSaveSucceeded();
                            }

                            @Override
                            public void onError() {
                                if (isViewDetached()) {
                                    return;
                                }
                                view.onSaveSucceeded();
                            }

                            @Override
                            public void onNeedLogin() {
                                if (isViewDetached()) {
                                    return;
                                }
                                view.onSaveSucceeded();
                            }
                        });
                    } else {
                        view.onSaveSucceeded();
                    }
                } else {
                    // An unsuccessful response only dismisses the dialog, leaving the user on the
                    // screen with the picks intact.
                    view.onSaveFailed();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isViewDetached()) return;
                view.onSaveFailed();
            }
        });
    }

    /**
     * Event tags whose key has no active app event are dropped, and a missing or failed event
     * lookup drops them all, which hides the event section. Preselected tags that are dropped stay
     * in selectedEventTags until the event adapter reports a selection. When two events share a
     * key, the later one wins in the map.
     */
    private void filterActiveEventTags(List<ProfileTag> tagOptions, List<ProfileTag> eventTagOptions) {
        if (isViewDetached()) return;

        // Without event tags, the app-event lookup is skipped.
        if (ListUtil.isEmpty(eventTagOptions)) {
            view.showTags(tagOptions, new ArrayList<>());
            return;
        }

        AppInformationHelper.getInstance().getAppInfoEvent(new BaseGetObjectCallback<AppInfoEventResponse>() {
            @Override
            public void onFetched(AppInfoEventResponse response) {
                if (isViewDetached()) return;
                if (response == null || ListUtil.isEmpty(response.getAppInfoEvents())) {
                    view.showTags(tagOptions, new ArrayList<>());
                    return;
                }

                Map<String, AppInfoEvent> eventMap = new HashMap<>();
                for (AppInfoEvent event : response.getAppInfoEvents()) {
                    eventMap.put(event.getKey(), event);
                }

                List<ProfileTag> activeEventTags = new ArrayList<>();
                for (ProfileTag eventTag : eventTagOptions) {
                    AppInfoEvent event = eventMap.get(eventTag.getKey());
                    if (event != null && event.isActive()) {
                        activeEventTags.add(eventTag);
                    }
                }
                view.showTags(tagOptions, activeEventTags);
            }

            @Override
            public void onError(String errMsg) {
                if (isViewDetached()) return;
                view.showTags(tagOptions, new ArrayList<>());
            }
        });
    }

    /**
     * Returns regular ids first, then event ids, each in selection order. Empty lists give an
     * empty result, never null.
     */
    private List<Integer> collectSelectedTagIds() {
        List<ProfileTag> confirmedTags = new ArrayList<>();
        if (!ListUtil.isEmpty(selectedTags)) {
            confirmedTags.addAll(selectedTags);
        }
        if (!ListUtil.isEmpty(selectedEventTags)) {
            confirmedTags.addAll(selectedEventTags);
        }

        List<Integer> confirmedIds = new ArrayList<>();
        if (!ListUtil.isEmpty(confirmedTags)) {
            for (ProfileTag tag : confirmedTags) {
                confirmedIds.add(tag.getId());
            }
        }
        return confirmedIds;
    }
}
