/*
 * Base for a filter page view that shows data of type T. Back navigation is handed to the
 * PageContainer attached with setContainer.
 */
package com.quasaza.chacha.app.widget.matchfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FilterPage<T> extends FrameLayout {

    PageContainer container;

    public FilterPage(@NonNull Context context) {
        super(context);
    }

    public FilterPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bindData(T data);

    /**
     * Requires a non-null container from setContainer; without one it throws IllegalStateException
     * instead of ignoring the back press.
     */
    public void goBack() {
        if (container != null) {
            container.onBackClicked();
        } else {
            throw new IllegalStateException("container can't be null when called back()");
        }
    }

    public void setContainer(PageContainer container) {
        this.container = container;
    }
}
