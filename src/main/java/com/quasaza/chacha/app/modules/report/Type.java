/*
 * Report origins: origin is the analytics origin, and requestSource is sent as the scene and picks
 * the reasons in BaseReportDialog.setType; eight entries share 4.
 */
package com.quasaza.chacha.app.modules.report;

public enum Type {
    rvc_video("rvc_video", 1),
    rvc_voice("rvc_voice", 1),
    chat("chat", 3),
    recent_video("profile_history_video", 4),
    recent_voice("profile_history_voice", 4),
    chat_profile("profile_chat", 4),
    recommend("profile_recommend", 4),
    like_wall("profile_like_me", 4),
    pc_girl("pc", 5),
    talent_swipe("swipe", 4),
    text_match("profile_text_match", 4),
    public_room("public_room", 4);

    public String origin;
    public int requestSource;

    Type(String origin, int requestSource) {
        this.origin = origin;
        this.requestSource = requestSource;
    }
}
