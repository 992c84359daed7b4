/*
 * Host a FilterPage calls to go back from that page.
 */
package com.quasaza.chacha.app.widget.matchfilter;

public interface PageContainer {
    void onBackClicked();
}
