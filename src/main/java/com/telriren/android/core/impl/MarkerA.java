package com.telriren.android.core.impl;

public final class MarkerA {
}
