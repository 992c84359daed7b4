/*
 * Holds the SVIP Plus experiment level in a process-wide singleton; setExperimentLevel stores it,
 * and isPlusExperimentEnabled returns true only when the level equals 1.
 */
package com.quasaza.chacha.app.helper;

/**
 * SVIP Plus权益实验辅助
 */
public class SVipPlusExperimentHelper {

    private static class LazyHolder {
        private static final SVipPlusExperimentHelper INSTANCE = new SVipPlusExperimentHelper();
    }

    public static SVipPlusExperimentHelper getInstance() {
        return SVipPlusExperimentHelper.LazyHolder.INSTANCE;
    }

    private int experimentLevel;

    public boolean isPlusExperimentEnabled() {
        return experimentLevel == 1;
    }

    public void setExperimentLevel(int level) {
        experimentLevel = level;
    }
}
