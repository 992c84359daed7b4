/*
 * Lets the user pick match tags in a dimmed dialog, keeping at most one selected tag of each tag
 * type. The adapter reports each toggle to tagSelectionListener, which updates selectedTags and
 * resets the visible row of any same-type tag it displaces. Tapping the content container, or
 * confirming, dismisses the dialog and reports the confirmed selection. It then removes duplicates
 * and reports the changed selection. The presenter, when set, is paused as the view is built.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.adapter.MatchTagAdapter;
import com.quasaza.chacha.app.util.ScreenUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagDialog extends BaseDialog {

    private static final Logger logger = LoggerFactory.getLogger(MatchTagDialog.class);

    @BindView(R.id.recycleview_match_tag)
    RecyclerView mRecycleView;

    @BindView(R.id.relativelayout_discover_match_tag_container)
    View mContentView;

    private List<MatchTag> selectedTags = new ArrayList<>();
    private MatchTagSelectListener listener;
    private MatchTagAdapter adapter;
    private List<MatchTag> allTags;
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView permissionChecker;

    private Set<MatchTag> selectedTagSet = new HashSet<>();

    /**
     * Example: selecting tag B while tag A of the same type is selected removes A and adds B. It
     * also clears A's row if the list currently has it laid out; otherwise the lookup returns null
     * and the row is left alone. allTags must be set whenever such a match is found.
     */
    private MatchTagAdapter.OnTagSelectListener tagSelectionListener = new MatchTagAdapter.OnTagSelectListener() {
        @Override
        public void onTagSelected(boolean selected, MatchTag tag) {
            if (selected) {
                if (selectedTags.size() > 0) {
                    // Handle duplicated selection
                    for (Iterator<MatchTag> it = selectedTags.listIterator(); it.hasNext(); ) {
                        MatchTag selectedTag = it.next();
                        if (selectedTag.getType() == tag.getType()) {
                            // Remove selected tag in selection pool
                            it.remove();
                            // Reset selection of view holder
                            int index = allTags.indexOf(selectedTag);
                            if (index >= 0) {
                                MatchTagAdapter.MatchTagHolder holder = (MatchTagAdapter.MatchTagHolder) mRecycleView.findViewHolderForAdapterPosition(index);
                                if (holder != null) {
                                    holder.resetSelection();
                                }
                            }
                        }
                    }
                }

                selectedTags.add(tag);
            } else {
                selectedTags.remove(tag);
            }
            updateSelection(selectedTags);
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dim amount runs from 0 (none) to 1 (opaque), so 0.72 darkens most of what lies behind
        // the dialog.
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromTopToMiddleAnimation;
        setFullScreen(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.pause();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setSelectListener(MatchTagSelectListener listener) {
        this.listener = listener;
    }

    public void setPermissionChecker(DiscoverContract.MainView permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    @Override
    protected boolean canShow() {
        // There is no null check here, so setPermissionChecker must run before the dialog is
        // shown.
        return permissionChecker.canShowDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_tag_select;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top padding is a quarter of the screen height, truncated to an int. On a screen 1920 px
        // tall the content starts 480 px down.
        mContentView.setPadding(0, (int) (ScreenUtils.getScreenHeight() * 0.25), 0, 0);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(adapter);
    }

    @OnClick
    public void onMatchTagContainerClicked(View v) {
        // listener is used without a null check on this path, so setSelectListener must run first.
        // commitSelection dismisses and reports the confirmed tags before duplicates are removed.
        commitSelection();
        updateSelection(selectedTags);
        listener.onSelectionChanged(selectedTags);
    }

    @Override
    protected void onConfirmed() {
        commitSelection();
        updateSelection(selectedTags);
        if (listener != null) {
            listener.onSelectionChanged(selectedTags);
        }
    }

    private void commitSelection() {
        dismiss();
        if (listener != null) {
            listener.onSelectionConfirmed(selectedTags);
        }
    }

    /**
     * Both callers pass selectedTags itself, so the set must be filled before the list is cleared.
     * Afterwards the list holds each distinct tag once, by MatchTag's equals and hashCode, in
     * HashSet iteration order rather than selection order.
     */
    private void updateSelection(List<MatchTag> tags) {
        selectedTagSet.clear();
        selectedTagSet.addAll(tags);
        selectedTags.clear();
        selectedTags.addAll(selectedTagSet);
    }

    public interface MatchTagSelectListener {
        void onSelectionChanged(List<MatchTag> tag);

        void onSelectionConfirmed(List<MatchTag> match);
    }
}
