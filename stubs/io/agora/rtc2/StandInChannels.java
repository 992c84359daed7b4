// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): the in-process channels that stand-in engines join. A member is one
// connection of one engine; each member hears of the others as the SDK's event handler would.
package io.agora.rtc2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class StandInChannels {
    /** Event handlers are called on one SDK thread, as with the SDK. */
    static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "agora-rtc-callbacks");
        t.setDaemon(true);
        return t;
    });

    static final class Member {
        final String channel;
        final int uid;
        final IRtcEngineEventHandler handler;
        volatile boolean broadcaster;
        volatile boolean audioMuted;
        volatile boolean videoMuted;
        volatile boolean videoEnabled;
        volatile boolean subscribeAudio = true;
        volatile boolean subscribeVideo = true;
        volatile int width = 640;
        volatile int height = 360;
        final long joinedAt = System.currentTimeMillis();

        Member(String channel, int uid, IRtcEngineEventHandler handler) {
            this.channel = channel;
            this.uid = uid;
            this.handler = handler;
        }

        boolean publishesVideo() {
            return broadcaster && videoEnabled && !videoMuted;
        }
    }

    private static final Map<String, List<Member>> CHANNELS = new HashMap<>();

    private StandInChannels() {
    }

    static void post(Runnable r) {
        CALLBACKS.execute(r);
    }

    /** Null when the uid is already in the channel. */
    static Member join(final Member m) {
        List<Member> others;
        synchronized (CHANNELS) {
            List<Member> members = CHANNELS.computeIfAbsent(m.channel, k -> new ArrayList<>());
            for (Member o : members) {
                if (o.uid == m.uid) {
                    return null;
                }
            }
            others = new ArrayList<>(members);
            members.add(m);
        }
        post(() -> m.handler.onJoinChannelSuccess(m.channel, m.uid, 0));
        for (Member o : others) {
            if (o.broadcaster) {
                announce(o, m);
            }
            if (m.broadcaster) {
                announce(m, o);
            }
        }
        return m;
    }

    /** Tells viewer that publisher is in the channel, with its streams. */
    private static void announce(final Member publisher, final Member viewer) {
        final int elapsed = (int) (System.currentTimeMillis() - viewer.joinedAt);
        post(() -> {
            viewer.handler.onUserJoined(publisher.uid, elapsed);
            if (!publisher.audioMuted && viewer.subscribeAudio) {
                viewer.handler.onRemoteAudioStateChanged(publisher.uid, Constants.REMOTE_AUDIO_STATE_DECODING, 0, elapsed);
                viewer.handler.onFirstRemoteAudioFrame(publisher.uid, elapsed);
            } else if (publisher.audioMuted) {
                viewer.handler.onUserMuteAudio(publisher.uid, true);
            }
            if (publisher.publishesVideo() && viewer.subscribeVideo) {
                viewer.handler.onRemoteVideoStateChanged(publisher.uid, Constants.REMOTE_VIDEO_STATE_DECODING, 0, elapsed);
                viewer.handler.onFirstRemoteVideoDecoded(publisher.uid, publisher.width, publisher.height, elapsed);
                viewer.handler.onFirstRemoteVideoFrame(publisher.uid, publisher.width, publisher.height, elapsed);
            } else if (publisher.videoMuted) {
                viewer.handler.onUserMuteVideo(publisher.uid, true);
            }
        });
    }

    static void leave(final Member m) {
        List<Member> others;
        synchronized (CHANNELS) {
            List<Member> members = CHANNELS.get(m.channel);
            if (members == null || !members.remove(m)) {
                return;
            }
            if (members.isEmpty()) {
                CHANNELS.remove(m.channel);
            }
            others = new ArrayList<>(members);
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - m.joinedAt) / 1000);
        stats.users = others.size() + 1;
        post(() -> m.handler.onLeaveChannel(stats));
        if (m.broadcaster) {
            for (final Member o : others) {
                post(() -> o.handler.onUserOffline(m.uid, Constants.USER_OFFLINE_QUIT));
            }
        }
    }

    /** A change of the member's audio or video publishing, told to the others. */
    static void mediaChanged(final Member m, final boolean audio, final boolean muted) {
        if (!m.broadcaster) {
            return;
        }
        for (final Member o : others(m)) {
            post(() -> {
                if (audio) {
                    o.handler.onUserMuteAudio(m.uid, muted);
                    o.handler.onRemoteAudioStateChanged(m.uid,
                            muted ? Constants.REMOTE_AUDIO_STATE_STOPPED : Constants.REMOTE_AUDIO_STATE_DECODING, muted ? 5 : 6, 0);
                } else {
                    o.handler.onUserMuteVideo(m.uid, muted);
                    o.handler.onRemoteVideoStateChanged(m.uid,
                            muted ? Constants.REMOTE_VIDEO_STATE_STOPPED : Constants.REMOTE_VIDEO_STATE_DECODING, muted ? 5 : 6, 0);
                }
            });
        }
    }

    /** A member that turns into a host (or back into audience) appears to (or leaves) the others. */
    static void roleChanged(final Member m, boolean broadcaster) {
        if (m.broadcaster == broadcaster) {
            return;
        }
        m.broadcaster = broadcaster;
        for (final Member o : others(m)) {
            if (broadcaster) {
                announce(m, o);
            } else {
                post(() -> o.handler.onUserOffline(m.uid, 2));
            }
        }
    }

    static void streamMessage(final Member m, final int streamId, final byte[] data) {
        for (final Member o : others(m)) {
            post(() -> o.handler.onStreamMessage(m.uid, streamId, data));
        }
    }

    private static List<Member> others(Member m) {
        synchronized (CHANNELS) {
            List<Member> out = new ArrayList<>(CHANNELS.getOrDefault(m.channel, new ArrayList<>()));
            out.remove(m);
            return out;
        }
    }
}
