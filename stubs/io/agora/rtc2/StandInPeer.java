// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): the other side's client in a channel, for the backend stand-in that
// plays a match's or a call's other user. It joins as a host publishing audio and video, as that user's app would, and
// leaves; the app's engine in the channel hears of it through its event handler.
package io.agora.rtc2;

public final class StandInPeer {
    private final StandInChannels.Member member;

    private StandInPeer(StandInChannels.Member member) {
        this.member = member;
    }

    /** Joins the channel as {@code uid}; null when that uid is in the channel already. */
    public static StandInPeer join(String channel, int uid) {
        StandInChannels.Member m = new StandInChannels.Member(channel, uid, new IRtcEngineEventHandler() {
        });
        m.broadcaster = true;
        m.videoEnabled = true;
        return StandInChannels.join(m) == null ? null : new StandInPeer(m);
    }

    public void leave() {
        StandInChannels.leave(member);
    }
}
