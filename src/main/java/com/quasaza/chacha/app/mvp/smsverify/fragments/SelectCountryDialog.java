/*
 * Shows the country list used to pick a phone prefix, with a side letter index for jumping through
 * it. When the view is created, it binds the layout, loads the countries from CountryHelper and
 * fills the RecyclerView. For languages in pinyinLocales, the list is sorted by the pinyin of each
 * label and the first entry of each leading letter is flagged. Touching a letter scrolls to the
 * flagged entry for that letter and vibrates. Choosing a row passes the country to the CallBack
 * and dismisses the dialog; tapping the root container dismisses it with no choice.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.data.Country;
import com.quasaza.chacha.app.mvp.smsverify.CountryHelper;
import com.quasaza.chacha.app.mvp.smsverify.SelectCountryAdapter;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.view.QuickIndexView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.ActivitySelectCountryCodeBinding;
import com.github.promeg.pinyinhelper.Pinyin;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class SelectCountryDialog extends BaseDialog implements QuickIndexView.OnLetterChangedListener {

    /**
     * The app language must be in this list for initials and the letter index to be shown.
     */
    final List<String> supportedLocales = Arrays.asList("en", "it", "pt", "zh_rTW", "ro", "vi", "ar", "id", "hi", "tr", "ko", "ja", "de", "ru", "th", "es", "zh", "fr");
    /**
     * For these languages, letter grouping and matching use the pinyin of the label instead of
     * Country.getInitial.
     */
    final List<String> pinyinLocales = Arrays.asList("ar", "zh", "zh-rTW", "es", "pt", "fr", "de");

    private ActivitySelectCountryCodeBinding binding;
    private CallBack callBack;
    private SelectCountryAdapter adapter;
    private List<Country> countries;
    private LinearLayoutManager layoutManager;
    private Vibrator vibrator;

    private void loadCountries() {
        countries = CountryHelper.getInstance().getCountries();
        boolean showInitials = supportedLocales.contains(DeviceUtil.getAppLanguage());
        showCountries(countries, showInitials);
        binding.quickIndexView.setVisibility(showInitials ? View.VISIBLE : View.GONE);
    }

    private void onCancelClick(View view) {
        // The instrumentation enter and exit calls wrap the dismissal.
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Brings the target row to the top of the list. For example, with rows 10–20 visible, target 5
     * uses scrollToPosition, target 15 scrolls by that row's top offset, and target 40 uses
     * scrollToPositionWithOffset with offset 0.
     */
    private void scrollToIndex(RecyclerView recyclerView, LinearLayoutManager layoutManager, int targetIndex) {
        if (recyclerView == null) return;
        if (layoutManager == null) return;

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (targetIndex <= firstVisible) {
            // If the target is shown above, scroll up to it directly
            recyclerView.scrollToPosition(targetIndex);
        } else if (targetIndex <= lastVisible) {
            // If the target is already shown in the screen, calculate the shift of the target from the top, and make it scroll to the top
            View child = layoutManager.findViewByPosition(targetIndex);
            // If the row's view can't be found, the offset is 0 and the list does not move.
            int top = child != null ? child.getTop() : 0;
            recyclerView.scrollBy(0, top);
        } else {
            // If the target is shown below, scroll to the target with no offset
            layoutManager.scrollToPositionWithOffset(targetIndex, 0);
        }
    }

    @StyleRes
    @Override
    protected int getThemeRes() {
        return 2132083028;
    }

    @Override
    protected int getLayoutRes() {
        return 2131558486;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = ActivitySelectCountryCodeBinding.bind(view);
        // getActivity must be non-null here, since the result is used without a check.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Must run before letters can arrive, because onLetterChanged needs countries and the
        // layoutManager that showCountries creates.
        loadCountries();
        binding.quickIndexView.setOnLetterChangedListener(this);
        binding.rootContainer.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onLetterChanged(String letter) {
        if (ListUtil.isEmpty(countries)) {
            return;
        }

        if (pinyinLocales.contains(DeviceUtil.getAppLanguage())) {
            for (int i = 0; i < countries.size(); i++) {
                Country country = countries.get(i);
                // The loop does not stop at a match. In the pinyin path, sorting leaves one
                // flagged entry per leading letter, so one scroll happens per letter.
                if (country.isFirst()&&letter.equals(Pinyin.toPinyin(country.getLabel(), "").substring(0, 1))) {
                    scrollToIndex(binding.recyclerView, layoutManager, i);
                    vibrator.vibrate(50);
                }
            }
        } else {
            for (int i = 0; i < countries.size(); i++) {
                Country country = countries.get(i);
                if (country.isFirst()&&letter.equals(country.getInitial())) {
                    scrollToIndex(binding.recyclerView, layoutManager, i);
                    vibrator.vibrate(50);
                }
            }
        }
    }

    public void showCountries(List<Country> list, boolean showInitial) {
        if (binding == null) {
            return;
        }
        // When the list is empty, no layout manager is created, so scrollToIndex later returns
        // early on its null check.
        if (list == null || list.isEmpty()) {
           return;
        }

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new SelectCountryAdapter();
        adapter.setShowInitials(showInitial);

        if (pinyinLocales.contains(DeviceUtil.getAppLanguage())) {
            // 排序(实现了比较器接口)
            Collections.sort(list, new Comparator<Country>() {
                @Override
                public int compare(Country o1, Country o2) {
                    return Pinyin.toPinyin(o1.getLabel(), "").compareTo(Pinyin.toPinyin(o2.getLabel(), ""));
                }
            });

            // Flags an entry when its first pinyin letter differs from the previous one. For
            // example, sorted labels with pinyin Aiji, Aodaliya, Baxi get flags true, false, true.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setFirst(true);
                } else {
                    Country currentCountry = list.get(i);
                    Country lastCountry = list.get(i - 1);
                    currentCountry.setFirst(false);
                    if(!Pinyin.toPinyin(currentCountry.getLabel(), "").substring(0, 1).equals(Pinyin.toPinyin(lastCountry.getLabel(), "").substring(0, 1))){
                        currentCountry.setFirst(true);
                    }
                }
            }
        }


        // Items are set only after sorting and flagging, so the adapter shows the final order.
        adapter.setItems(list);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnCountryClickListener(new SelectCountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Country item, int position) {
                // The dialog is dismissed even when no callback has been set.
                if (callBack != null) {
                    callBack.onCountrySelected(item);
                }
                dismissInternal();
            }
        });
    }

    /**
     * Must be set before the user picks a row, or the selection is lost.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCountrySelected(Country country);
    }

}
