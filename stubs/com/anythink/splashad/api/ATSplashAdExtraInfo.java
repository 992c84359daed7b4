// Stand-in for the TopOn ads SDK (com.anythink): how a splash ad was closed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public int getDismissType() {
        return 0;
    }
}
