package com.quasaza.chacha.app.view.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag toggles its selection; the positions
 * selected are kept in tap order.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selectedList = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Builds one tag view per item; the adapter's preselected items start selected.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        selectedList.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            T item = adapter.getItem(i);
            View tagView = adapter.createTagView(this, i, item);
            addView(tagView);
            final int position = i;
            tagView.setOnClickListener(v -> toggle(adapter, position, v));
            if (adapter.isPreselected(i, item)) {
                selectedList.add(i);
                adapter.onTagSelected(i, tagView);
            }
        }
    }

    private void toggle(TagAdapter<?> adapter, int position, View view) {
        if (selectedList.remove(position)) {
            adapter.onTagUnselected(position, view);
        } else {
            selectedList.add(position);
            adapter.onTagSelected(position, view);
        }
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selectedList);
    }
}
