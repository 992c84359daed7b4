/*
 * Counts conversations with the "spotlight" origin created strictly between windowStart and
 * windowEnd, and turns the count into a result. More than 3 gives CONTINUE_LIGHTING and anything
 * else gives UPDATE_PROFILE, so 4 conversations continue while 3 ask for a profile update. The
 * dialog is shown at once only when the current activity is MainActivity and the match stage is 1.
 * Otherwise the result is stored under the preference key that showSpotlightResultDialog clears.
 * The window fields and impl must be set before the fetch completes.
 */
package com.quasaza.chacha.app.mvp.spotlight;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import java.util.List;

class SpotlightConversationCountCallback implements BaseGetObjectCallback<List<CombinedConversationWrapper>> {
    long windowStart;
    long windowEnd;
    Impl impl;

    @Override
    public void onError(String error) {
        Impl.logger.error("checkSpotLightResult : error = {}", error);
    }

    @Override
    public void onFetched(List<CombinedConversationWrapper> combinedConversationWrappers) {
        int count = 0;
        // Unlike Impl.checkSpotLightResult, conversations without a latest message also count.
        for (CombinedConversationWrapper conversationWrapper : combinedConversationWrappers) {
            String origin = conversationWrapper.getConversation().getOrigin();
            long conversationCreatedAt = conversationWrapper.getConversation().getCreatedAt();
            if ("spotlight".equals(origin) && conversationCreatedAt > this.windowStart && conversationCreatedAt < this.windowEnd) {
                ++count;
            }
        }
        String preference = count > 3 ? "CONTINUE_LIGHTING" : "UPDATE_PROFILE";
        if (CCApplication.getInstance().getCurrentActivity() instanceof MainActivity && MatchStageHelper.getInstance().getStage() == 1) {
            this.impl.showSpotlightResultDialog(preference);
        } else {
            SharedPrefUtils.getInstance().putString("CHECK_SPOTLIGHT_CONV_RESULT", preference);
            Impl.logger.debug("checkSpotLightResult : type = {}", preference);
        }
    }
}
