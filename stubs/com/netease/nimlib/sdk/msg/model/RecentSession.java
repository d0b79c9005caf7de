// Stand-in for the NetEase IM SDK (com.netease.nimlib): plain in-memory sessions and messages, nothing leaves the device.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A conversation: its id ("p2p|account") and its last message. */
public class RecentSession {
    private final String sessionId;
    private final IMMessage lastMessage;

    public RecentSession(String sessionId, IMMessage lastMessage) {
        this.sessionId = sessionId;
        this.lastMessage = lastMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getUpdateTime() {
        return lastMessage == null ? 0 : lastMessage.getTime();
    }

    public RecentContact toRecentContact() {
        String account = sessionId.startsWith("p2p|") ? sessionId.substring(4) : sessionId;
        RecentContact contact = new RecentContact(account, SessionTypeEnum.P2P,
                lastMessage == null ? null : lastMessage.getFromNick());
        contact.setTime(getUpdateTime());
        return contact;
    }
}
