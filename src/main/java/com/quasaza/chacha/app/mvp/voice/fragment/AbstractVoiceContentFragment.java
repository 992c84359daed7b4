/*
 * Base for the voice page's content fragments: it holds the owning VoiceFragment, set through
 * setVoiceFragment, and offers empty bindMainView and removeFromContainer hooks for subclasses to
 * fill.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import com.quasaza.chacha.app.mvp.common.BaseFragment;

public class AbstractVoiceContentFragment extends BaseFragment {

    protected VoiceFragment voiceFragment;

    public void setVoiceFragment(VoiceFragment voiceFragment) {
        this.voiceFragment = voiceFragment;
    }

    public VoiceFragment getVoiceFragment() {
        return voiceFragment;
    }

    public void bindMainView() {
    }

    public void removeFromContainer() {
    }
}
