/*
 * Minimal screen that only forwards onCreate to the mvp BaseActivity, setting no layout or state.
 */
package com.quasaza.chacha.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quasaza.chacha.app.mvp.common.BaseActivity;

public class TemplateActivity extends BaseActivity{

	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
