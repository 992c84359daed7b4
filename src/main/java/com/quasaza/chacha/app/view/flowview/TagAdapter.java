package com.quasaza.chacha.app.view.flowview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per data item, and hears when a tag is selected
 * or unselected.
 */
public abstract class TagAdapter<T> {
    private List<T> tagDatas = new ArrayList<>();
    private TagFlowLayout layout;

    public TagAdapter() {
    }

    public TagAdapter(List<T> datas) {
        setTagDatas(datas);
    }

    public List<T> getTagDatas() {
        return tagDatas;
    }

    /**
     * Replaces the data; an attached layout rebuilds its tags.
     */
    public void setTagDatas(List<T> datas) {
        tagDatas = datas != null ? datas : new ArrayList<>();
        if (layout != null) {
            layout.setAdapter(this);
        }
    }

    final void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View createTagView(FlowLayout parent, int position, T t);

    public void onTagSelected(int position, View view) {
    }

    public void onTagUnselected(int position, View view) {
    }

    /**
     * Whether the tag starts selected when the layout is filled.
     */
    public boolean isPreselected(int position, T t) {
        return false;
    }
}
