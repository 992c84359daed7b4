/*
 * Adapter variant that reports the same view type for every position and builds each item view by
 * reflection from the class given to the constructor, passing it the stored Context.
 */
package com.quasaza.chacha.app.mvp.common.adapter;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * class  SingleTypeRecyclerAdpater  此Adpater中只维护一种ViewType
 */

public class SingleTypeRecyclerAdpater<T> extends BaseTypeRecyclerAdpater<T> {

    private static final int TYPE_ITEM = 1;
    private Context context;
    private Class itemViewClass;

    public SingleTypeRecyclerAdpater(Context context, Class itemViewClass) {
        this.context = context;
        this.itemViewClass = itemViewClass;
    }

    @Override
    protected int getChildItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    protected View getItemView(int viewType) {
        View view = null;
        try {
            // itemViewClass must declare a constructor taking exactly one Context; setAccessible
            // allows a non-public one. On any exception the stack trace is printed and null is
            // returned as the view.
            Constructor<?> constructor = Class.forName(itemViewClass.getName()).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            view = (View) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
