// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, JitPack only): what to play: the base folder, the portrait and
// landscape files with their scale types, and looping.
package com.ss.ugc.android.alpha_player.model;

public class DataSource {
    private String baseDir;
    private String portraitPath;
    private String landscapePath;
    private int portraitScaleType;
    private int landscapeScaleType;
    private boolean looping;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir.endsWith("/") ? baseDir : baseDir + "/";
        return this;
    }

    public DataSource setPortraitPath(String path, int scaleType) {
        portraitPath = path;
        portraitScaleType = scaleType;
        return this;
    }

    public DataSource setLandscapePath(String path, int scaleType) {
        landscapePath = path;
        landscapeScaleType = scaleType;
        return this;
    }

    public DataSource setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isValid() {
        return baseDir != null && portraitPath != null && !portraitPath.isEmpty()
                && landscapePath != null && !landscapePath.isEmpty();
    }

    public String getPath(boolean portrait) {
        return baseDir + (portrait ? portraitPath : landscapePath);
    }
}
