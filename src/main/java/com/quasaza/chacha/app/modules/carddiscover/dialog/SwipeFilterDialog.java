/*
 * Shows a card-swipe filter dialog that lets the user pick languages and saves the picks. When the
 * view is created it asks AccountInfoHelper for FilterInfo asynchronously; the callback fills
 * languageList, preselects the entries CardFilterHelper already reports as selected, and only then
 * creates the adapter, while a fetch error closes the dialog. Tapping a chip toggles it in
 * selectedLanguages and rebinds the list; tapping the filter container submits the chosen keys to
 * CardFilterHelper, tells the listener and closes. showDialog raises and onDismiss lowers
 * CardDialogHelper's count, so the two stay paired.
 */
package com.quasaza.chacha.app.modules.carddiscover.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.FilterInfo;
import com.quasaza.chacha.app.data.FilterInfo.LanguageInfo;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.modules.carddiscover.helper.CardDialogHelper;
import com.quasaza.chacha.app.modules.carddiscover.helper.CardFilterHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogCardSwipeFilterBinding;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SwipeFilterDialog extends BaseDialog {
    private DialogCardSwipeFilterBinding binding;
    private SwipeFilterAdapter adapter;
    /**
     * languageList holds every offered language in server order; selectedLanguages is the chosen
     * subset, kept in the order entries were added.
     */
    private List<LanguageInfo> languageList;
    private List<LanguageInfo> selectedLanguages;

    private Listener listener;

    public SwipeFilterDialog() {
        languageList = new ArrayList<>();
        selectedLanguages = new ArrayList<>();
    }

    /**
     * Reached only from a chip click, and chips exist only after populateFilters created the
     * adapter, so adapter is set by then. notifyDataSetChanged rebinds every chip so each
     * recomputes its selected state from selectedLanguages.
     */
    private void updateLanguageSelection(LanguageInfo languageInfo, boolean isSelected) {
        if (isSelected) {
            addOrReplaceLanguage(selectedLanguages, languageInfo);
        } else {
            if (selectedLanguages.contains(languageInfo)) {
                selectedLanguages.remove(languageInfo);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * contains and indexOf use LanguageInfo.equals, so a match keeps its position and is swapped
     * for the given instance instead of being added twice; a non-match is appended.
     */
    private void addOrReplaceLanguage(List<LanguageInfo> list, LanguageInfo languageInfo) {
        if (list.contains(languageInfo)) {
            int index = list.indexOf(languageInfo);
            list.set(index, languageInfo);
        } else {
            list.add(languageInfo);
        }
    }

    private void onSubmitClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        submitFilter();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getThemeRes() {
        return R.style.CardBaseDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_card_swipe_filter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Wraps the view that BaseDialog.onCreateView builds; binding must exist before
        // onViewCreated, which reads titleText and filterContainer from it.
        binding = DialogCardSwipeFilterBinding.bind(super.onCreateView(inflater, container, savedInstanceState));
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lowers the count that showDialog raised.
        CardDialogHelper.getInstance().decreaseCount();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The result arrives later through the callback; until then the list has no adapter and
        // selectedLanguages is empty. On error the dialog closes instead of showing an empty list.
        AccountInfoHelper.getInstance().fetchFilterInfo(new BaseGetObjectCallback<FilterInfo>() {
            @Override
            public void onFetched(FilterInfo object) {
                populateFilters(object);
            }

            @Override
            public void onError(String errorMsg) {
                dismissInternal();
            }
        });
        AnalyticsUtil.getInstance().logEventWithParam("FILTER_SHOW", "source", "swipe");
        DwhAnalyticUtil.getInstance().logEventWith1Param("FILTER_SHOW","source", "swipe");
        configImmersionBar(true);

        // The cast requires titleText to sit in a LinearLayout; a top margin equal to the status
        // bar height places the title below the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        binding.titleText.setLayoutParams(layoutParams);

        // The whole filter container acts as the submit target.
        binding.filterContainer.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public void showDialog(FragmentManager fm) {
        super.showDialog(fm);
        CardDialogHelper.getInstance().increaseCount();
    }

    /**
     * Both lists are cleared first so a repeated fetch does not duplicate entries. Preselection
     * follows languageList order: offered [A, B, C] with B and C already selected gives
     * selectedLanguages [B, C].
     */
    private void populateFilters(FilterInfo filterInfo) {
        languageList.clear();
        languageList.addAll(filterInfo.getLanguage());
        selectedLanguages.clear();
        if (languageList.size() > 0) {
            for (LanguageInfo languageInfo : languageList) {
                if (CardFilterHelper.getInstance().isLanguageSelected(languageInfo)) {
                    selectedLanguages.add(languageInfo);
                }
            }
        }


        // A new adapter is created on each call; FlexboxLayoutManager wraps the chips onto rows.
        binding.filterList.setLayoutManager(new FlexboxLayoutManager(getContext()));
        adapter = new SwipeFilterAdapter();
        binding.filterList.setAdapter(adapter);
    }

    /**
     * Returns early when DoubleClickUtil.isDoubleClick reports true. Keys are collected in
     * selectedLanguages order, and the null and -1 arguments are passed as they stand. The
     * listener runs before the analytics events and before the dialog closes.
     */
    public void submitFilter() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        List<String> languageFilters = new ArrayList<>();
        for (LanguageInfo languageInfo : selectedLanguages) {
            languageFilters.add(languageInfo.getKey());
        }

        CardFilterHelper.getInstance().saveFilters(languageFilters, null, -1, -1);
        if (listener != null) {
            listener.onFilterSubmitted();
        }
        AnalyticsUtil.getInstance().logEventWithTwoParams("FILTER_SUBMIT", "source", "swipe", "language", languageFilters.toString());
        DwhAnalyticUtil.getInstance().logEventWith2Params("FILTER_SUBMIT", "source", "swipe",
                "language", languageFilters.toString());
        dismissInternal();
    }

    public interface Listener {
        void onFilterSubmitted();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Inner, non-static adapter that reads the dialog's languageList and selectedLanguages
     * directly, so it always sees their current contents.
     */
    @NBSInstrumented
    class SwipeFilterAdapter extends RecyclerView.Adapter {
        @Override
        public SwipeFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_swipe_filter, parent, false);
            return new SwipeFilterHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return languageList.size();
        }

        /**
         * isLanguageSelected is fixed at bind time; a click flips it, updates selectedLanguages
         * and marks the view at once, and the rebind from notifyDataSetChanged then recomputes the
         * value. Example: an unselected chip tapped is added and shown selected; tapped again
         * after the rebind it is removed.
         */
        public void bindItem(SwipeFilterHolder holder, int position) {
            final LanguageInfo languageInfo = languageList.get(position);
            boolean isLanguageSelected = selectedLanguages.contains(languageInfo);

            holder.langText.setSelected(isLanguageSelected);
            holder.langText.setText(languageInfo.getLang());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    updateLanguageSelection(languageInfo, !isLanguageSelected);
                    holder.langText.setSelected(!isLanguageSelected);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            bindItem((SwipeFilterHolder) holder, position);
        }
    }

    /**
     * langText is looked up by R.id.lang_text in the item_card_swipe_filter layout; bindItem sets
     * its text and selected state.
     */
    public static class SwipeFilterHolder extends RecyclerView.ViewHolder {
        TextView langText;
        SwipeFilterHolder(View view) {
            super(view);
            langText = view.findViewById(R.id.lang_text);
        }
    }
}
