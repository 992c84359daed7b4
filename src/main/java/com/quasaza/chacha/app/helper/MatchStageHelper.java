/*
 * Holds the app-wide current match stage as an int, together with a history capped at 15 entries,
 * and runs side effects when the stage moves backward. Stages below 2 count as pre-match.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.business.MatchSessionEventUtil;
import com.quasaza.chacha.app.util.collection.LimitQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchStageHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger("MatchStageHelper");

    private int stage = 0;
    private LimitQueue<Integer> stageHistory = new LimitQueue<>(15);

    private MatchStageHelper() {
    }

    private static class MatchStageHelperLazyHolder {
        private static final MatchStageHelper INSTANCE = new MatchStageHelper();
    }

    public static MatchStageHelper getInstance() {
        return MatchStageHelper.MatchStageHelperLazyHolder.INSTANCE;
    }

    public int getStage() {
        return stage;
    }

    public boolean isPreMatch() {
        return this.stage < 2;
    }

    public int getPreviousStage() {
        // The newest entry is the current stage, so the second-newest is the previous one. For
        // example, after updates 1, 3, 5 this returns 3; with fewer than two updates it returns 0.
        if (stageHistory.size() > 1) {
            return stageHistory.get(stageHistory.size() - 2);
        }
        return 0;
    }

    private void handleStageTransition(int newStage) {
        // This compares with the old stage, so it has to run before stage is overwritten. For
        // example, moving from 6 to 1 both resets the sequences and stores IS_MATCH_SUCCEED as
        // true.
        if (this.stage > newStage) {
            if (newStage < 2) {
                MatchSessionEventUtil.resetSequences();
            }
        }
        if (this.stage == 6 && newStage < this.stage) {
            SharedPrefUtils.getInstance().putBoolean("IS_MATCH_SUCCEED", true);
        }
    }

    public void updateStage(int newStage) {
        LOGGER.debug("updateStage : {}", newStage);
        handleStageTransition(newStage);
        this.stage = newStage;
        stageHistory.enqueue(stage);
    }
}
