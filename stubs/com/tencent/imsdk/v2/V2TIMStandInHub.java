// Stand-in for the Tencent Cloud IM service (com.tencent.imsdk.v2): an in-process relay. The app's backend stand-in
// (or a test) sends through it the messages, group data and commands the IM cloud would carry; each reaches the
// client logged in as the receiving user id, and waits in the user's history until then.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class V2TIMStandInHub {
    private static final V2TIMStandInHub HUB = new V2TIMStandInHub();

    private final AtomicLong seq = new AtomicLong();
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final Map<String, V2TIMManager> online = new HashMap<>();
    private final Map<String, String> customStatus = new HashMap<>();
    private final Map<String, Set<String>> subscribers = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();

    private V2TIMStandInHub() {
    }

    public static V2TIMStandInHub get() {
        return HUB;
    }

    /** A one-to-one custom message from one user id to another. */
    public V2TIMMessage sendC2CMessage(String from, String to, String description, byte[] data, byte[] extension,
                                       boolean needReadReceipt) {
        return sendC2CMessage(from, to, description, data, extension, needReadReceipt, now());
    }

    /** As above, sent at that time (seconds): a message that waited in the history, sent days ago. */
    public V2TIMMessage sendC2CMessage(String from, String to, String description, byte[] data, byte[] extension,
                                       boolean needReadReceipt, long timestamp) {
        V2TIMMessage m = new V2TIMMessage(nextId(), from, to, null, timestamp,
                new V2TIMCustomElem(data, description, extension), needReadReceipt, null);
        V2TIMManager receiver;
        synchronized (this) {
            messages.add(m);
            receiver = online.get(to);
        }
        if (receiver != null) {
            receiver.messageManager.deliver(m.viewedBy(to));
            receiver.conversationManager.changed(conversation(to, "c2c_" + from));
        }
        return m.viewedBy(from);
    }

    /** A custom message to every member of a group. */
    public V2TIMMessage sendGroupMessage(String groupID, String from, String description, byte[] data, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage(nextId(), from, null, groupID, now(),
                new V2TIMCustomElem(data, description, extension), false, null);
        List<String> members;
        synchronized (this) {
            messages.add(m);
            members = new ArrayList<>(groups.getOrDefault(groupID, Collections.<String>emptySet()));
        }
        for (String member : members) {
            V2TIMManager client = client(member);
            if (client != null && !member.equals(from)) {
                client.messageManager.deliver(m.viewedBy(member));
            }
        }
        return m.viewedBy(from);
    }

    /** Custom data the server pushes to a group (not kept in its history). */
    public void sendGroupCustomData(final String groupID, final byte[] data) {
        List<String> members;
        synchronized (this) {
            members = new ArrayList<>(groups.getOrDefault(groupID, Collections.<String>emptySet()));
        }
        for (String member : members) {
            V2TIMManager client = client(member);
            if (client != null) {
                for (V2TIMGroupListener l : client.groupListeners) {
                    client.post(() -> l.onReceiveRESTCustomData(groupID, data));
                }
            }
        }
    }

    /** Custom data the server pushes to one member of a group (a room command addressed to that user). */
    public void sendGroupCustomData(final String groupID, String userID, final byte[] data) {
        V2TIMManager client;
        synchronized (this) {
            client = groups.getOrDefault(groupID, Collections.<String>emptySet()).contains(userID) ? online.get(userID) : null;
        }
        if (client != null) {
            for (V2TIMGroupListener l : client.groupListeners) {
                client.post(() -> l.onReceiveRESTCustomData(groupID, data));
            }
        }
    }

    public synchronized boolean isOnline(String userID) {
        return online.containsKey(userID);
    }

    // ---- the client side

    void login(V2TIMManager client, String userID) {
        V2TIMManager old;
        synchronized (this) {
            old = online.put(userID, client);
        }
        if (old != null && old != client) {
            old.kickedOffline();
        }
        statusChanged(userID);
    }

    void logout(V2TIMManager client, String userID) {
        synchronized (this) {
            if (online.get(userID) != client) {
                return;
            }
            online.remove(userID);
            for (Set<String> members : groups.values()) {
                members.remove(userID);
            }
        }
        statusChanged(userID);
    }

    synchronized void joinGroup(String groupID, String userID) {
        groups.computeIfAbsent(groupID, k -> new HashSet<>()).add(userID);
    }

    synchronized void quitGroup(String groupID, String userID) {
        Set<String> members = groups.get(groupID);
        if (members != null) {
            members.remove(userID);
        }
    }

    synchronized V2TIMUserStatus statusOf(String userID) {
        int type = online.containsKey(userID) ? V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE : V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE;
        return new V2TIMUserStatus(userID, type, customStatus.get(userID));
    }

    public void setCustomStatus(String userID, String status) {
        synchronized (this) {
            customStatus.put(userID, status);
        }
        statusChanged(userID);
    }

    synchronized void subscribe(String subscriber, List<String> userIDs) {
        for (String id : userIDs) {
            subscribers.computeIfAbsent(id, k -> new HashSet<>()).add(subscriber);
        }
    }

    private void statusChanged(String userID) {
        final List<V2TIMUserStatus> change = Collections.singletonList(statusOf(userID));
        List<String> subs;
        synchronized (this) {
            subs = new ArrayList<>(subscribers.getOrDefault(userID, Collections.<String>emptySet()));
        }
        for (String s : subs) {
            V2TIMManager client = client(s);
            if (client != null) {
                for (V2TIMSDKListener l : client.sdkListeners) {
                    client.post(() -> l.onUserStatusChanged(change));
                }
            }
        }
    }

    void markC2CRead(String reader, String peer) {
        List<V2TIMMessageReceipt> receipts = new ArrayList<>();
        synchronized (this) {
            for (V2TIMMessage m : messages) {
                if (m.getGroupID() == null && peer.equals(m.getSender()) && reader.equals(m.getReceiver()) && !m.read) {
                    m.read = true;
                    m.peerRead = true;
                    receipts.add(new V2TIMMessageReceipt(m.getMsgID(), reader, now()));
                }
            }
        }
        V2TIMManager self = client(reader);
        if (self != null) {
            self.conversationManager.changed(conversation(reader, "c2c_" + peer));
        }
        V2TIMManager sender = client(peer);
        if (sender != null && !receipts.isEmpty()) {
            sender.messageManager.deliverReceipts(receipts, true);
        }
    }

    void sendReceipts(String reader, List<V2TIMMessage> list) {
        Map<String, List<V2TIMMessageReceipt>> bySender = new HashMap<>();
        synchronized (this) {
            for (V2TIMMessage viewed : list) {
                for (V2TIMMessage m : messages) {
                    if (m.getMsgID().equals(viewed.getMsgID()) && m.isNeedReadReceipt() && !reader.equals(m.getSender())) {
                        m.peerRead = true;
                        bySender.computeIfAbsent(m.getSender(), k -> new ArrayList<>())
                                .add(new V2TIMMessageReceipt(m.getMsgID(), reader, now()));
                    }
                }
            }
        }
        for (Map.Entry<String, List<V2TIMMessageReceipt>> e : bySender.entrySet()) {
            V2TIMManager sender = client(e.getKey());
            if (sender != null) {
                sender.messageManager.deliverReceipts(e.getValue(), false);
            }
        }
    }

    synchronized List<V2TIMMessage> history(String user, V2TIMMessageListGetOption option) {
        long begin = option.getGetTimeBegin();
        long period = option.getGetTimePeriod();
        boolean older = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        long anchor = begin > 0 ? begin : (older ? now() : 0);
        List<V2TIMMessage> out = new ArrayList<>();
        for (V2TIMMessage m : messages) {
            boolean inConversation = option.getGroupID() != null
                    ? option.getGroupID().equals(m.getGroupID())
                    : m.getGroupID() == null && option.getUserID() != null
                    && ((user.equals(m.getSender()) && option.getUserID().equals(m.getReceiver()))
                    || (option.getUserID().equals(m.getSender()) && user.equals(m.getReceiver())));
            if (!inConversation) {
                continue;
            }
            long t = m.getTimestamp();
            boolean inTime = older ? t <= anchor && (period <= 0 || t >= anchor - period)
                    : t >= anchor && (period <= 0 || t <= anchor + period);
            if (inTime) {
                out.add(m.viewedBy(user));
            }
        }
        if (older) {
            Collections.reverse(out);
        }
        int count = option.getCount() > 0 ? option.getCount() : 20;
        return out.size() > count ? new ArrayList<>(out.subList(0, count)) : out;
    }

    synchronized V2TIMConversation conversation(String user, String conversationID) {
        V2TIMMessage last = null;
        int unread = 0;
        for (V2TIMMessage m : messages) {
            boolean in;
            if (conversationID.startsWith("group_")) {
                in = conversationID.substring(6).equals(m.getGroupID());
            } else if (conversationID.startsWith("c2c_")) {
                String peer = conversationID.substring(4);
                in = m.getGroupID() == null && ((user.equals(m.getSender()) && peer.equals(m.getReceiver()))
                        || (peer.equals(m.getSender()) && user.equals(m.getReceiver())));
                if (in && user.equals(m.getReceiver()) && !m.read) {
                    unread++;
                }
            } else {
                in = false;
            }
            if (in) {
                last = m;
            }
        }
        return last == null ? null : new V2TIMConversation(conversationID, last.viewedBy(user), unread);
    }

    synchronized long totalUnread(String user) {
        long n = 0;
        for (V2TIMMessage m : messages) {
            if (m.getGroupID() == null && user.equals(m.getReceiver()) && !m.read) {
                n++;
            }
        }
        return n;
    }

    private synchronized V2TIMManager client(String userID) {
        return online.get(userID);
    }

    private String nextId() {
        return "msg-" + seq.incrementAndGet();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
