/*
 * A dialog that lets the user choose which voice-call languages to match on, shown as a list under
 * a "default" header row. onViewCreated builds the language list from a string array, sets up the
 * list, and then asks for region VIP status. Only when that status arrives, and the user and
 * option are bound, does refreshViewState mark the saved choices and pick the VIP banner.
 * Selections live in selectedItems, which the header checkbox, the row adapter and updateSelection
 * all share. updateSelection writes the chosen codes and names back into the option after each
 * change, and closing hands that option to the listener.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.VoiceLanguageItemData;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.helper.VoiceLanguageVipHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceLanguageDialog extends BaseDialog {
    private static final Logger LOGGER = LoggerFactory.getLogger(VoiceLanguageDialog.class);

    /**
     * Shows the remaining days of a region-based VIP. It is hidden for full VIP users and for
     * users with no VIP.
     */
    @BindView(R.id.temp_vip_info)
    TextView mTempVipDes;
    @BindView(R.id.language_rec)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_vip_des)
    TextView mVipDes;
    /**
     * Upgrade prompt shown only to users with neither kind of VIP; tapping it opens the VIP page.
     */
    @BindView(R.id.layout_language_vip)
    View mVipContent;

    /**
     * Full VIP flag from setVip. Either this or an active region VIP unlocks choosing several
     * languages.
     */
    private boolean isVip;
    private RegionVip regionVip;
    private VoiceOption voiceOption;
    private OldUser user;
    /**
     * Entry with code "default" that backs the header checkbox. It is not in allItems, so no row
     * shows it.
     */
    private VoiceLanguageItemData defaultItem;

    /**
     * The chosen entries, including defaultItem when it is picked. refreshViewState and
     * updateSelection fall back to defaultItem, so the list is not left empty.
     */
    private List<VoiceLanguageItemData> selectedItems = new ArrayList<>();
    /**
     * Every selectable language, in string-array order; this is also the adapter's data.
     */
    private List<VoiceLanguageItemData> allItems = new ArrayList<>();

    private LanguageSelectAdapter languageAdapter;
    private View headerView;
    private CheckBox headCheckBox;
    private Listener listener;

    /**
     * Keeps at most one equal element: an item equal to one already present replaces it in the
     * same position, otherwise the item is appended. E.g. [en, fr] plus en stays [en, fr]; plus de
     * gives [en, fr, de].
     */
    private void addOrReplaceItem(List<VoiceLanguageItemData> items, VoiceLanguageItemData item) {
        if (items.contains(item)) {
            int index = items.indexOf(item);
            items.set(index, item);
        } else {
            items.add(item);
        }
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The header is inflated against the list but not attached, because the wrapping adapter
        // adds it as a header row.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_voice_language_head_view, mRecyclerView, false);
        headCheckBox = headerView.findViewById(2131361960);
        // Only VIP users change the selection through the header. The listener also fires when
        // setChecked is called in code and changes the state, so the setChecked calls in
        // refreshViewState and updateSelection can add defaultItem through here too.
        headCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Tracker.f(buttonView, isChecked);
            if (isVipUser()) {
                updateSelection(defaultItem, isChecked);
            }
        });

        // The row adapter is wrapped so the header sits above the rows; the inner adapter's
        // positions index allItems directly.
        languageAdapter = new LanguageSelectAdapter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(languageAdapter);
        smartRecyclerAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(smartRecyclerAdapter);
        mVipDes.setText(R.string.global_select_languages);
    }

    private boolean isRegionVipActive() {
        return regionVip != null && regionVip.isRegionVip();
    }

    /**
     * True for full VIP or for an active region VIP; a regionVip not yet fetched counts as
     * inactive.
     */
    private boolean isVipUser() {
        return isVip || isRegionVipActive();
    }

    /**
     * Returns early until user, option and region VIP are all set; the region-VIP callback is what
     * normally triggers it.
     */
    private void refreshViewState() {
        if (user == null || voiceOption == null || regionVip == null) {
            return;
        }

        LOGGER.debug("language init:{}, vip:{}, option:{}", selectedItems, isVip, voiceOption.getLanguages());
        // Banner choice: full VIP hides both views, an active region VIP shows the remaining-days
        // text, and everyone else sees the upgrade prompt.
        if (isVip) {
            mTempVipDes.setVisibility(View.GONE);
            mVipContent.setVisibility(View.GONE);
        } else if (isRegionVipActive()) {
            LOGGER.debug("region select refreshViewState :{}, {}", regionVip.getEnd(), regionVip.getLastDays());
            mTempVipDes.setText(ResourceUtil.getFormattedString(R.string.voice_temp_active, regionVip.getLastDays()));
            mTempVipDes.setVisibility(View.VISIBLE);
            mVipContent.setVisibility(View.GONE);
        } else {
            mTempVipDes.setVisibility(View.GONE);
            mVipContent.setVisibility(View.VISIBLE);
        }

        // Marks each listed language whose code is in the saved option. It also records whether
        // "default" was saved, so the header can be checked.
        boolean select = false;
        if (voiceOption.getLanguages() != null && voiceOption.getLanguages().size() > 0) {
            List<String> languages = voiceOption.getLanguages();
            for (VoiceLanguageItemData item : allItems) {
                LOGGER.debug("refreshViewState item:{}, default:{}", item, defaultItem);
                if (languages.contains(item.getLanguageCode())) {
                    addOrReplaceItem(selectedItems, item);
                }
                if (languages.contains(defaultItem.getLanguageCode())) {
                    select = true;
                    addOrReplaceItem(selectedItems, defaultItem);

                }
            }
        }

        // An empty selection falls back to the default entry.
        if (selectedItems.size() == 0) {
            addOrReplaceItem(selectedItems, defaultItem);
            headCheckBox.setChecked(true);
        }
        // Without any VIP, the selection becomes the default entry alone and the header is locked
        // checked, whatever the saved option held.
        if (!isVipUser()) {
            selectedItems.clear();
            addOrReplaceItem(selectedItems, defaultItem);
            headCheckBox.setChecked(true);
            headCheckBox.setClickable(false);
        }

        if (select) {
            headCheckBox.setChecked(true);
        }

        LOGGER.debug("language select:{}, head click:{}", selectedItems, headCheckBox.isClickable());
        languageAdapter.notifyDataSetChanged();
    }

    /**
     * Applies one checkbox change, then rebuilds the option's code and name lists from
     * selectedItems in selection order. Example: selection [default] and a VIP user unchecks the
     * header, so default is removed and the list is empty. Default is then re-added, the header is
     * re-checked, and the header is locked because default is the only entry.
     */
    private void updateSelection(VoiceLanguageItemData item, boolean select) {
        LOGGER.debug("language select item:{}, click:{}", item, select);
        if (select) {
            addOrReplaceItem(selectedItems, item);
            // Any addition unlocks the header so default can be deselected again.
            headCheckBox.setClickable(true);
        } else {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            }
            if (selectedItems.size() == 0) {
                addOrReplaceItem(selectedItems, defaultItem);
                headCheckBox.setChecked(true);
            }
            if (selectedItems.size() == 1 && selectedItems.contains(defaultItem)) {
                headCheckBox.setClickable(false);
            } else {
                headCheckBox.setClickable(true);
            }
        }
        languageAdapter.notifyDataSetChanged();

        List<String> options = new ArrayList<>();
        List<String> languageNames = new ArrayList<>();
        // Non-VIP users get empty code and name lists in the option, not the default entry.
        if (isVipUser() && selectedItems != null && selectedItems.size() > 0) {
            for (VoiceLanguageItemData itemData : selectedItems) {
                options.add(itemData.getLanguageCode());
                languageNames.add(itemData.getLanguageName());
            }
        }
        voiceOption.setLanguages(options);
        voiceOption.setLanguagesName(languageNames);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_voice_language;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick
    public void onCloseClick() {
        // Ignores fast repeated taps. It then dismisses and passes the edited option to the
        // listener, if one is set.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        dismissInternal();
        if (listener != null) {
            listener.onSelected(voiceOption);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the background to 72 percent and uses the slide animation style for the window.
        dialog.getWindow().setDimAmount(0.72F);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.dialog_slide_anim;
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        // defaultItem is rebuilt on each view creation and both lists are cleared, so a recreated
        // view starts from an empty selection.
        defaultItem = new VoiceLanguageItemData();
        defaultItem.setLanguageCode("default");
        selectedItems.clear();
        allItems.clear();
        String[] languageList = CCApplication.getInstance().getResources().getStringArray(R.array.language_codes);
        for (int index = 0; index < languageList.length; index++) {
            // Each array entry is "resourceName,code". E.g. "lang_en,en" gives code "en" and the
            // name from string resource "lang_en". An entry without a comma throws
            // ArrayIndexOutOfBoundsException.
            String[] languageInfo = languageList[index].split(",");
            VoiceLanguageItemData item = new VoiceLanguageItemData();
            item.setLanguageCode(languageInfo[1]);

            String name = ResourceUtil.getStringByName(CCApplication.getInstance(), languageInfo[0]);
            item.setLanguageName(name);
            allItems.add(item);
        }
        setupRecyclerView();
        // user must already be set through bindUserAndOption. setVip then starts the region-VIP
        // fetch that fills the view.
        setVip(user.getIsVip());
    }

    @OnClick
    public void onVipClick() {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // Opens the VIP page, passing "preferences_language" as the entry point.
        ActivityUtil.startVipActivity(getActivity(), "preferences_language");
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_item_select)
        CheckBox mCbItemSelect;
        @BindView(R.id.tv_item_lable_content)
        TextView mSelectName;

        LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * One row per entry of allItems; a row is checked when selectedItems contains it.
     */
    class LanguageSelectAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

        @Override
        public int getItemCount() {
            return allItems.size();
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_language_select_view, parent, false);
            LanguageViewHolder viewHolder = new LanguageViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            VoiceLanguageItemData data = allItems.get(position);
            // select is captured at bind time. Each change calls notifyDataSetChanged, which
            // rebinds the rows and refreshes the captured value.
            boolean select = selectedItems.contains(data);
            holder.mCbItemSelect.setChecked(select);
            holder.mSelectName.setText(data.getLanguageName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    Tracker.i(view);
                    // For VIP users a tap flips the row through updateSelection; other users are
                    // sent to the VIP page.
                    if (isVipUser()) {
                        // the last selected item cannot be deselected
                        if (selectedItems.size() == 1 && select) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        updateSelection(data, !select);
                        holder.mCbItemSelect.setChecked(!select);
                    } else {
                        ActivityUtil.startVipActivity(getActivity(), "preferences_language");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Must be called before the dialog's view is created. The dialog edits a new VoiceOption built
     * from option, and the listener receives that instance.
     */
    public void bindUserAndOption(OldUser user, VoiceOption option) {
        this.user = user;
        this.voiceOption = new VoiceOption(option);
    }

    /**
     * Storing the flag starts a region-VIP fetch; the view is only refreshed once that result
     * arrives.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
        fetchRegionVip();
    }

    public void fetchRegionVip() {
        // The callback stores the result and refreshes the view; a null result makes
        // refreshViewState return early.
        VoiceLanguageVipHelper.getInstance().fetchRegionVip(new BaseGetObjectCallback.SimpleCallback<RegionVip>() {
            @Override
            public void onFetched(RegionVip object) {
                regionVip = object;
                LOGGER.debug("region vip refresh:{}", regionVip);
                refreshViewState();
            }
        });
    }

    public interface Listener {
        void onSelected(VoiceOption voiceOption);
    }
}
