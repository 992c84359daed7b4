package com.quasaza.chacha.app.mvp.textmatch.view;

/**
 * Final class whose body declares no fields or methods.
 */
public final class TextMatchViewConstants {
}
