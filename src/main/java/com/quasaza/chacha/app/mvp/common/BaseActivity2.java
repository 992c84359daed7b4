package com.quasaza.chacha.app.mvp.common;

/**
 * Base of the friend, invite and profile screens.
 */
public abstract class BaseActivity2 extends BaseActivity {
}
