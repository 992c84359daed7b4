/*
 * Shows the text match move guide at most once, tracked by a stored flag, on entry to the discover
 * first stage. It goes to users created before a fixed cutoff, while text match is enabled.
 * handleEvent returns true when it shows and mirrors that in the shown flag for isPending.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class TextMoveGuideHandler implements BaseEventHandler {

    private OldUser user;
    private DiscoverContract.View view;
    private AppConfigInformation config;

    private boolean shown;

    public TextMoveGuideHandler(OldUser user, DiscoverContract.View view, AppConfigInformation config) {
        this.user = user;
        this.view = view;
        this.config = config;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (view == null || user == null) {
            shown = false;
            return shown;
        }


        // Any of these blocks the guide: the flag is already set, the user's creation timestamp is
        // at or past the fixed cutoff, or text match is off.
        if (SharedPrefUtils.getInstance().getBoolean("HAS_SHOW_TEXT_MATCH_MOVE_GUIDE")
                || user.getCreateTimeStamp() >= 1681264800L
                || !view.isTextMatchEnabled()) {
            shown = false;
            return shown;
        }
        view.showTextMatchMoveGuide(config);
        // Later instances read the same stored key, so they skip the guide too.
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_TEXT_MATCH_MOVE_GUIDE", true);
        shown = true;
        return true;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
