// Stand-in for the TopOn ads SDK (com.anythink): answer of the EU traffic check.
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String errorMsg);
}
