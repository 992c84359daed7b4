/*
 * Shows the signed-in user their own profile drawn as a preview card. Each onStart fetches the
 * current user, converts that OldUser into the NearbyCardUser shape the card factory draws, and
 * replaces whatever card the container held. Dismissing the card leaves the screen, and the
 * dismiss direction picks the exit animation. The presenter is created in onCreate and released in
 * onDestroy. The other lifecycle overrides only wrap the superclass calls in instrumentation begin
 * and end hooks.
 */
package com.quasaza.chacha.app.mvp.myperviewcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;
import com.quasaza.chacha.databinding.ActMyPreviewCardBinding;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyPreviewCardActivity extends BaseActivity implements CardPreviewContract.View {

    private ActMyPreviewCardBinding binding;

    /**
     * Lives from onCreate to onDestroy; onDestroy notifies it first, then drops the reference
     * before the superclass tears the activity down.
     */
    private CardPreviewPresenter presenter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the instrumentation see every touch before normal dispatch; the result of super is
        // returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The begin and end hooks bracket the whole creation, including inflation and presenter
        // setup, so that all of it is measured.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActMyPreviewCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new CardPreviewPresenter(this, this);
        presenter.onCreate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Runs on every start, so coming back from another screen redraws the card from freshly
        // fetched user data.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (binding == null) {
                    return;
                }
                // Clears the previous card first. This runs on every start, so without it the
                // cards would pile up in the container.
                binding.cardLayout.removeAllViews();
                CardFactory.showPreviewCard(
                        MyPreviewCardActivity.this,
                        binding.cardLayout,
                        toNearbyCardUser(user),
                        user,
                        callbackAdapter);
            }
        });
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Only dismissal is overridden here.
     */
    private PreviewCardViewHolder.PreviewCardCallbackAdapter callbackAdapter = new PreviewCardViewHolder.PreviewCardCallbackAdapter() {
        @Override
        public void onCardDismiss(boolean shouldGoNext, NearbyCardUser user) {
            // onBackPressed starts the exit, and the overridePendingTransition call right after it
            // sets that exit's animation. It uses to_left_exit when shouldGoNext is true and
            // to_bottom_exit otherwise, with right2left_enter for the incoming screen in both
            // cases.
            onBackPressed();
            if (shouldGoNext) {
                overridePendingTransition(R.anim.right2left_enter, R.anim.to_left_exit);
            } else {
                overridePendingTransition(R.anim.right2left_enter, R.anim.to_bottom_exit);
            }
        }
    };

    /**
     * Copies the account model field by field into the card model. Online status and the old-cross
     * flag are always set to false rather than copied. The picture list is stored as a JSON
     * string; when it is null or empty, picList is left unset.
     */
    public NearbyCardUser toNearbyCardUser(OldUser user) {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        nearbyCardUser.setAvatar(user.getAvatar());
        nearbyCardUser.setMiniAvatar(user.getMiniAvatar());
        nearbyCardUser.setUid(user.getUid());
        nearbyCardUser.setFirstName(user.getFirstName());
        nearbyCardUser.setAge(user.getAge());
        nearbyCardUser.setGender(user.getGender());
        nearbyCardUser.setIntroduction(user.getIntroduction());
        nearbyCardUser.setOnline(false);
        nearbyCardUser.setRegion(user.getRegion());
        nearbyCardUser.setCountry(user.getCountry());
        nearbyCardUser.setIsVip(user.getIsVip());
        nearbyCardUser.setIsVcp(user.getIsVcp());
        nearbyCardUser.setSVip(user.getIsSVip());
        nearbyCardUser.setVipNoAge(user.getVipNoAge());
        nearbyCardUser.setUserChatDecorator(user.getUserChatDecorator());
        nearbyCardUser.setUserAvatarDecorator(user.getUserAvatarDecorator());
        if (!TextUtils.isEmpty(user.getPictureList())) {
            List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
            // The anonymous TypeToken subclass keeps the List<UserPicture> element type that
            // erasure would drop, so Gson builds UserPicture objects rather than generic maps.
            Type type = new TypeToken<List<UserPicture>>() {
            }.getType();
            List<UserPicture> pictureList = GsonConverter.fromJson(user.getPictureList(), type);
            // Each entry keeps only its full-size and thumbnail values, in the stored order; two
            // stored pictures give a two-entry picList.
            for (int i = 0; i < pictureList.size(); i++) {
                UserPicture picture = pictureList.get(i);
                NearbyCardUser.NearbyUserPicture userPicture = new NearbyCardUser.NearbyUserPicture();
                userPicture.setFullsize(picture.getFullSize());
                userPicture.setThumbnail(picture.getThumbnail());
                pictures.add(userPicture);
            }
            nearbyCardUser.setPicList(pictures);
        }


        // The rest of the profile is copied straight across; gift list, zodiac and languages come
        // from their matching getters.
        nearbyCardUser.setProfileTags(user.getProfileTags());
        nearbyCardUser.setProfileQuestions(user.getProfileQuestions());
        nearbyCardUser.setEmotional(user.getEmotional());
        nearbyCardUser.setNationCode(user.getNationCode());
        nearbyCardUser.setOfficialId(user.getOfficialId());
        nearbyCardUser.setReceiveGiftList(user.getMReceiveGiftList());
        nearbyCardUser.setZodiac(user.getZodiac());
        nearbyCardUser.setSpokenLanguages(user.getSpokenLanguages());
        nearbyCardUser.setOldCrossUser(false);
        return nearbyCardUser;
    }

}
