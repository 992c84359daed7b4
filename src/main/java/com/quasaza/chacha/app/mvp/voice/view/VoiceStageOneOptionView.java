/*
 * Shows the current gender and language choices for the first voice stage and forwards taps on
 * them to a Listener. The gender text and icon come straight from the VoiceOption. The language
 * label depends on region VIP status, which is fetched asynchronously whenever the option or VIP
 * flag changes or the view is shown. updateLanguageText runs from that callback, with the result
 * on success or with null on error. show and hide slide the root in and out through a shared
 * animation helper.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.helper.VoiceLanguageVipHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;

public class VoiceStageOneOptionView implements BaseVoiceView {
    @BindView(R.id.gender_icon)
    ImageView mGenderIcon;
    @BindView(R.id.gender_text)
    TextView mGenderText;
    @BindView(R.id.language_text)
    TextView mLanguageText;

    private View rootView;
    private Listener listener;
    /**
     * Set by setVip or setUserOption; when true, the language label is shown even if the region
     * VIP check fails.
     */
    private boolean isVip;

    private VoiceOption voiceOption;

    public VoiceStageOneOptionView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    /**
     * Uses the default string unless there is at least one language and the user is VIP or region
     * VIP. In that case one language maps to its display name and several map to a fixed
     * multi-language string. Example: languages ["xx"] with an array entry "name,xx" give the
     * string resource named "name".
     */
    private void updateLanguageText(RegionVip regionVip) {
        String languageText = ResourceUtil.getString(2131952389);
        if (voiceOption != null && voiceOption.getLanguages() != null
                && voiceOption.getLanguages().size() > 0 && (isVip || (regionVip != null && regionVip.isRegionVip()))) {
            if (voiceOption.getLanguages().size() == 1) {
                String language = voiceOption.getLanguages().get(0);

                // entries are "<resource name>,<language code>"
                String[] list = CCApplication.getInstance().getResources().getStringArray(2130903041);
                for (String regionLanguageString : list) {
                    String[] regionLanguage = regionLanguageString.split(",");
                    // The first entry whose code matches wins; if none matches, languageText keeps
                    // the default set above.
                    if (language.equals(regionLanguage[1])) {
                        languageText = ResourceUtil.getStringByName(CCApplication.getInstance(), regionLanguage[0]);
                        break;
                    }
                }

                // A name lookup that yields an empty string falls back to the default label.
                if (TextUtils.isEmpty(languageText)) {
                    languageText = ResourceUtil.getString(2131952389);
                }
            } else {
                languageText = ResourceUtil.getString(2131951917);
            }
        }

        mLanguageText.setText(languageText);
    }

    public void setVip(boolean vip) {
        this.isVip = vip;
        fetchRegionVip();
    }

    public void hide() {
        if (rootView == null) return;
        DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0, 0, rootView);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    /**
     * user must be non-null. The option and VIP flag are stored before setVoiceOption so that the
     * region fetch it starts sees both.
     */
    public void setUserOption(OldUser user, VoiceOption voiceOption) {
        this.isVip = user.getIsVip();
        this.voiceOption = voiceOption;
        setMoney(user.getMoney());
        setVoiceOption(this.voiceOption);
    }

    public void setVoiceOption(VoiceOption voiceOption) {
        this.voiceOption = voiceOption;
        // Returns before touching views once the bindings are cleared, but the option is still
        // stored for the next language update.
        if (mGenderIcon == null)  return;
        mGenderText.setText(voiceOption.getGenderString());
        mGenderIcon.setImageResource(voiceOption.getGenderOptionIcon());
        fetchRegionVip();
    }

    public void setMoney(int money) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(){
        if (rootView == null) return;
        this.fetchRegionVip();
        DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0, 0, rootView);
    }

    /**
     * Each call starts its own fetch, and whichever callback arrives last sets the label.
     */
    public void fetchRegionVip(){
        VoiceLanguageVipHelper.getInstance().fetchRegionVip(new BaseGetObjectCallback<RegionVip>() {
            @Override
            public void onFetched(RegionVip regionVip) {
                updateLanguageText(regionVip);
            }

            @Override
            public void onError(String msg) {
                updateLanguageText(null);
            }
        });
    }

    @OnClick
    public void onGenderClick() {
        // Repeated taps within DoubleClickUtil's window are dropped before they reach the
        // listener.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onGenderClick();
        }
    }

    @OnClick
    public void onRegionClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onRegionClick();
        }
    }

    public interface Listener {
        void onGenderClick();
        void onRegionClick();
    }
}
