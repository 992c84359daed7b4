/*
 * Common teardown call for voice-screen panels; the panels shown here hide themselves and drop
 * their root view in destroy.
 */
package com.quasaza.chacha.app.mvp.voice.view;

public interface BaseVoiceView {
    void destroy();
}
