package world.holla.lib.socket.impl;

import androidx.core.util.Pair;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.OnlineStatusCallback;
import world.holla.lib.model.OnlineIds;
import world.holla.lib.model.User;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.resource.CommandResource;
import world.holla.lib.util.JsonUtil;

/**
 * Asks the server for the online state of the tracked users. The answer to a track request lists
 * those online now (onOnlineIds); later changes come as OnlineChange commands. The tracked set is
 * sent again each time the socket opens.
 */
public class OnlineTracker implements IWebSocketEntry.StatusListener {
    private static final String PATH = "/socket/v1/online/track";

    private final IWebSocketEntry webSocketEntry;
    private final OnlineStatusCallback callback;
    private final Set<String> trackedIds = new CopyOnWriteArraySet<>();
    private volatile boolean stopped = false;

    public OnlineTracker(IWebSocketEntry webSocketEntry, OnlineStatusCallback callback) {
        this.webSocketEntry = webSocketEntry;
        this.callback = callback;
    }

    /**
     * Adds the ids to the tracked set; only they are sent now, when the socket is open.
     */
    public void track(List<String> uids) {
        stopped = false;
        trackedIds.addAll(uids);
        if (webSocketEntry.isOpen()) {
            sendTrack(new ArrayList<>(uids));
        }
    }

    /**
     * Forgets the tracked users and tells the server, when connected, to stop reporting them.
     */
    public void stop() {
        stopped = true;
        trackedIds.clear();
        if (!webSocketEntry.isOpen()) {
            return;
        }
        try {
            webSocketEntry.sendRequest("DELETE", PATH, SubProtocol.Envelope.newBuilder()
                    .setType(SubProtocol.Envelope.Type.DATA).build(), null);
        } catch (IOException e) {
            Timber.d(e, "Failed to stop online tracking");
        }
    }

    private void sendTrack(List<String> ids) {
        SubProtocol.Envelope envelope = SubProtocol.Envelope.newBuilder()
                .setType(SubProtocol.Envelope.Type.DATA)
                .setDataMessage(SubProtocol.DataMessage.newBuilder()
                        .setContent(JsonUtil.toJson(new CommandResource.TrackOnline(ids)).orNull()))
                .build();
        try {
            webSocketEntry.sendRequest("PUT", PATH, envelope, null)
                    .addCallback(new FutureCallback<Pair<Integer, SubProtocol.Envelope>>() {
                        @Override
                        public void onSuccess(Pair<Integer, SubProtocol.Envelope> result) {
                            Optional<OnlineIds> onlineIds = JsonUtil.fromJson(
                                    result.second.getDataMessage().getContent(), OnlineIds.class);
                            // An answer arriving after stop is dropped.
                            if (onlineIds.isPresent() && !stopped) {
                                callback.onOnlineIds(onlineIds.get());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Timber.d(t, "Failed to track online status of %s", ids);
                        }
                    }, MoreExecutors.directExecutor());
        } catch (IOException e) {
            // Sent again when the socket opens.
            Timber.d(e, "Failed to track online status of %s", ids);
        }
    }

    @Override
    public void onStatusChanged(User user, int code, String cause, boolean remote) {
        if (code == IMWebSocketEntry.STATUS_OPEN && !stopped && !trackedIds.isEmpty()) {
            sendTrack(new ArrayList<>(trackedIds));
        }
    }

    @Override
    public void onUserChanged(User user) {
        // Another user tracks other people: the set is not carried over.
        trackedIds.clear();
    }

    @Override
    public void onPing(User user, long latency) {
    }

    @Override
    public void onFailure(User user, Exception ex) {
    }
}
