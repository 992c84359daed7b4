package com.quasaza.chacha.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class TemplateActivity extends BaseActivity{

	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
