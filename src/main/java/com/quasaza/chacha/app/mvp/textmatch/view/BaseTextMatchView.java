package com.quasaza.chacha.app.mvp.textmatch.view;

/**
 * Empty interface that WallView implements, declaring no methods.
 */
public interface BaseTextMatchView {
}
