/*
 * Shows a filter page that lists match tags in a RecyclerView and allows at most one selected tag
 * per tag type. On save, bindData writes the selection back into an OnlineOption as
 * MatchOptionTags that carry only the tid. The tag list loads asynchronously during construction,
 * while bind supplies the option later. Whichever of the two finishes second builds the adapter,
 * so their order does not matter. The selection list lives in selectedTags, which setTags creates
 * and the adapter receives.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.MatchOptionTag;
import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.helper.MatchTagHelper;
import com.quasaza.chacha.app.mvp.discover.adapter.MatchTagAdapter;
import com.quasaza.chacha.app.mvp.discover.dialog.MatchNewFilterTopDialog;
import com.quasaza.chacha.app.widget.matchfilter.FilterPage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagSelectedView extends FilterPage<OnlineOption> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MatchTagSelectedView.class);

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.container)
    View mContentView;

    /**
     * This is null until the asynchronous load or setTags assigns it. The load can also leave it
     * null or empty.
     */
    private List<MatchTag> matchTags;
    /**
     * This stays null until setTags runs, so any code that reads it before then checks for null.
     */
    private List<MatchTag> selectedTags;
    /**
     * A scratch set that only syncSelectedTags uses to drop duplicate entries.
     */
    private Set<MatchTag> selectedTagSet = new HashSet<>();

    private MatchNewFilterTopDialog dialog;
    private MatchTagAdapter adapter;
    private OldUser user;
    private OnlineOption option;
    /**
     * The listener reaches the adapter only inside setTags, so selectedTags is already non-null
     * whenever this callback fires.
     */
    private MatchTagAdapter.OnMatchTagSelectListener selectListener = new MatchTagAdapter.OnMatchTagSelectListener() {

        @Override
        public void onSelectChanged(boolean isSelected, MatchTag matchTag) {
            if (isSelected) {
                // only one selected tag per type: drop any other tag of the same type
                if (selectedTags.size() > 0) {
                    // For example, suppose tag B of type 1 is selected and the user picks tag A of
                    // type 1. B is removed and un-highlighted, then A is added.
                    Iterator<MatchTag> iterator = selectedTags.listIterator();
                    while (iterator.hasNext()) {
                        MatchTag tag = iterator.next();
                        if (tag.getType() == matchTag.getType()) {
                            iterator.remove();
                            int position = matchTags.indexOf(tag);
                            if (position >= 0) {
                                // This returns null for rows that are not currently laid out, so
                                // only visible rows get their highlight cleared here.
                                MatchTagAdapter.MatchTagHolder holder = (MatchTagAdapter.MatchTagHolder) mRecycleView.findViewHolderForAdapterPosition(position);
                                if (holder != null) {
                                    holder.hideSelected();
                                }
                            }
                        }
                    }
                }
                selectedTags.add(matchTag);
            } else {
                selectedTags.remove(matchTag);
            }
            // The selection is rebuilt through a HashSet, so its order is not kept, and duplicates
            // are judged by MatchTag equality.
            syncSelectedTags(selectedTags);
        }
    };
    private OnMatchTagUpdateListener listener;

    public MatchTagSelectedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void loadTags() {
        // The callback assigns matchTags even when the result is null or empty, and then stops
        // without building an adapter or notifying the listener.
        MatchTagHelper.getInstance().getMatchTagList(new BaseGetObjectCallback<List<MatchTag>>() {
            @Override
            public void onFetched(List<MatchTag> tags) {
                matchTags = tags;
                if (matchTags == null || matchTags.isEmpty()) {
                    return;
                }
                onTagsLoaded();
            }

            @Override
            public void onError(String errorInfo) {
                // A failure is only logged. The page then stays empty, because bind rebuilds only
                // when tags are present.
                LOGGER.error("failed to get match tag list {}", errorInfo);
            }
        });
    }

    private void setupRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(adapter);
    }

    private void onTagsLoaded() {
        // If bind has not run yet, the tags stay stored and bind builds the adapter later.
        if (option != null) {
            setTags(matchTags, getMatchedTags(option));
        }

        if (listener != null) {
            listener.onTagsUpdated();
        }
    }

    // removes duplicates from the selection
    private void syncSelectedTags(List<MatchTag> selected) {
        // The argument is normally selectedTags itself, so the set must be filled before the list
        // is cleared, or the contents would be lost.
        selectedTagSet.clear();
        selectedTagSet.addAll(selected);

        selectedTags.clear();
        selectedTags.addAll(selectedTagSet);
    }

    /**
     * Maps the option's stored tag ids onto loaded MatchTag objects. It keeps the option's order
     * and drops ids that are not loaded. For example, loaded tids 3, 5 and 7 with option tids 5
     * and 9 give just the tag with tid 5. If loaded tags repeat a tid, the last one wins.
     */
    public List<MatchTag> getMatchedTags(OnlineOption option) {
        List<MatchTag> result = new ArrayList<>();
        if (option == null || option.getMatchTagList() == null || matchTags == null) {
            return result;
        }

        SparseArray<MatchTag> tagSparseArray = new SparseArray<>();
        for (MatchTag tag : matchTags) {
            tagSparseArray.put(tag.getTid(), tag);
        }

        for (MatchOptionTag tag : option.getMatchTagList()) {
            if (tagSparseArray.get(tag.getTid()) != null) {
                result.add(tagSparseArray.get(tag.getTid()));
            }
        }
        return result;
    }

    protected void init() {
        // The layout must be inflated before ButterKnife.bind, or the bound views would not be
        // found.
        LayoutInflater.from(getContext()).inflate(R.layout.view_page_match_tag, this, true);
        ButterKnife.bind(this);
        // At this point the adapter field is still null, so the RecyclerView gets no adapter until
        // setTags creates one.
        setupRecyclerView();
        loadTags();
    }

    public void setTags(@NonNull List<MatchTag> tags, @NonNull List<MatchTag> selected) {
        matchTags = tags;
        // The caller's list is copied, so selection changes never write back into it. Each call
        // builds a fresh adapter.
        selectedTags = new ArrayList<>();
        selectedTags.addAll(selected);

        adapter = new MatchTagAdapter(matchTags, selectedTags, selectListener);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void bindData(OnlineOption option) {
        if (option == null) {
            return;
        }

        List<MatchOptionTag> optionTags = new ArrayList<>();
        // If tags never loaded, selectedTags is null. The option then receives an empty list,
        // which replaces any tags it held before.
        if (selectedTags != null) {
            for (MatchTag tag : selectedTags) {
                MatchOptionTag optionTag = new MatchOptionTag();
                // Tags with tid -1 are left out of the saved option.
                if (tag.getTid() != -1) {
                    optionTag.setTid(tag.getTid());
                    optionTags.add(optionTag);
                }
            }
        }
        option.setMatchTagList(optionTags);
    }

    @OnClick({R.id.backView})
    public void onBackViewClicked() {
        goBack();
    }

    @OnClick({R.id.container})
    public void onMatchTagContainerClicked(View view) {
        if (selectedTags == null) {
            return;
        }
        // A click on the container only removes duplicates from the current selection.
        syncSelectedTags(selectedTags);
    }

    public void setListener(OnMatchTagUpdateListener listener) {
        this.listener = listener;
    }

    public void bind(OnlineOption option, OldUser user, MatchNewFilterTopDialog dialog) {
        this.option = option;
        this.user = user;
        this.dialog = dialog;

        // If tags are not loaded yet, onTagsLoaded applies the option once the asynchronous fetch
        // succeeds.
        if (matchTags != null && !matchTags.isEmpty()) {
            setTags(matchTags, getMatchedTags(this.option));
        }
    }

    /**
     * Notified only after a fetch that returns a non-empty tag list, whether or not bind has run.
     */
    public interface OnMatchTagUpdateListener {
        void onTagsUpdated();
    }
}
