package com.quasaza.chacha.app.mvp.common;

/**
 * A list holder that renders one item of type T at a position.
 */
public interface IViewHolder<T> {
    void bindData(T data, int position);
}
