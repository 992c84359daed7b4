package com.quasaza.chacha.app.mvp.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VoiceLanguageItemData;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.matchfilter.FilterPage;
import com.quasaza.chacha.app.widget.matchfilter.PageContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The language page of the voice filter dialog: one check box per language of
 * R.array.language_codes ("name_key,code" entries, as in VoiceLanguageDialog). Only a VIP user
 * can change the choice; the chosen codes and names are written into the bound VoiceOption.
 */
public class VoiceLanguageView extends FilterPage<VoiceOption> {
    private final List<VoiceLanguageItemData> allItems = new ArrayList<>();
    private LinearLayout listLayout;
    private VoiceOption voiceOption;
    private OldUser user;

    public VoiceLanguageView(@NonNull Context context) {
        super(context);
        init();
    }

    public VoiceLanguageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ScrollView scrollView = new ScrollView(getContext());
        listLayout = new LinearLayout(getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        String[] languageList = getResources().getStringArray(R.array.language_codes);
        for (String entry : languageList) {
            String[] languageInfo = entry.split(",");
            if (languageInfo.length < 2) {
                continue;
            }
            VoiceLanguageItemData item = new VoiceLanguageItemData();
            item.setLanguageCode(languageInfo[1]);
            item.setLanguageName(ResourceUtil.getStringByName(getContext(), languageInfo[0]));
            allItems.add(item);
        }
    }

    public void bindOptions(VoiceOption voiceOption, OldUser user, PageContainer container) {
        this.user = user;
        setContainer(container);
        bindData(voiceOption);
    }

    @Override
    public void bindData(VoiceOption data) {
        this.voiceOption = data;
        listLayout.removeAllViews();
        List<String> selected = data != null && data.getLanguages() != null ? data.getLanguages() : new ArrayList<>();
        boolean editable = user != null && user.getIsVip();
        for (VoiceLanguageItemData item : allItems) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(item.getLanguageName());
            checkBox.setChecked(selected.contains(item.getLanguageCode()));
            checkBox.setEnabled(editable);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> writeSelection());
            listLayout.addView(checkBox);
        }
    }

    /**
     * Writes the checked languages, in list order, into the bound option.
     */
    private void writeSelection() {
        if (voiceOption == null) {
            return;
        }
        List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listLayout.getChildCount() && i < allItems.size(); i++) {
            if (((CheckBox) listLayout.getChildAt(i)).isChecked()) {
                codes.add(allItems.get(i).getLanguageCode());
                names.add(allItems.get(i).getLanguageName());
            }
        }
        voiceOption.setLanguages(codes);
        voiceOption.setLanguagesName(names);
    }
}
