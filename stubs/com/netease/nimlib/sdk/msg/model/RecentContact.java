// Stand-in for the NetEase IM SDK (com.netease.nimlib): plain in-memory sessions and messages, nothing leaves the device.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String fromNick;
    private Map<String, Object> extension;
    private long time;
    private long tag;

    public RecentContact(String contactId, SessionTypeEnum sessionType, String fromNick) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.fromNick = fromNick;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromNick() {
        return fromNick;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    /** time of the last message of this conversation */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** 0 when the conversation is not pinned */
    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
