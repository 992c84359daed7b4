package com.quasaza.chacha.app.mvp.common;

/**
 * Marker for the view side of an MVP contract. The type parameter names the presenter the view
 * works with, so each contract's View is bound to its own Presenter.
 */
public interface BaseView<T> {
}
