// Stand-in for the NetEase IM SDK (com.netease.nimlib): plain in-memory sessions and messages, nothing leaves the device.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentSession;
import com.netease.nimlib.sdk.msg.model.RecentSessionList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps every session's messages in memory; a sent message is stored and reported as sent. */
final class MemoryMsgStore implements MsgService, MsgServiceObserve {
    static final MemoryMsgStore INSTANCE = new MemoryMsgStore();

    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    /**
     * Observers are called synchronously on the caller's thread, while holding this store's lock
     * where the method is synchronized; the SDK delivers these events on the main thread.
     */
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    /**
     * Receipt and progress observers are registered but never called here, whereas the SDK reports
     * read receipts and attachment transfer progress to them.
     */
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();

    private static String sessionKey(String account) {
        return "p2p|" + account;
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) return;
        if (register) list.add(observer);
        else list.remove(observer);
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        List<IMMessage> list = sessions.get(sessionKey(message.getSessionId()));
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(sessionKey(message.getSessionId()), list);
        }
        if (!list.contains(message)) list.add(message);
        // Unlike the SDK, where a message passes through sending before the server confirms it, a
        // sent message is marked success at once and observers hear of it before the future is
        // returned.
        message.setStatus(MsgStatusEnum.success);
        if (message.getAttachment() != null) message.setAttachStatus(AttachStatusEnum.transferred);
        for (Observer<IMMessage> o : statusObservers) o.onEvent(message);
        List<RecentContact> contacts = Collections.singletonList(
                new RecentSession(sessionKey(message.getSessionId()), message).toRecentContact());
        for (Observer<List<RecentContact>> o : contactObservers) o.onEvent(contacts);
        return InvocationFuture.success(null);
    }

    /** A text that arrives from another account (see IncomingMessages). */
    IMMessage receive(String fromAccount, String fromNick, String text) {
        return receive(fromAccount, fromNick, MessageBuilder.createTextMessage(fromAccount, SessionTypeEnum.P2P, text));
    }

    /** A message built for the account's session that arrives from it. */
    IMMessage receive(String fromAccount, String fromNick, IMMessage message) {
        if (message.getAttachment() != null) message.setAttachStatus(AttachStatusEnum.transferred);
        message.setFromAccount(fromAccount);
        message.setFromNick(fromNick);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        synchronized (this) {
            List<IMMessage> list = sessions.get(sessionKey(fromAccount));
            if (list == null) {
                list = new ArrayList<>();
                sessions.put(sessionKey(fromAccount), list);
            }
            list.add(message);
        }
        List<IMMessage> messages = Collections.singletonList(message);
        for (Observer<List<IMMessage>> o : receiveObservers) o.onEvent(messages);
        List<RecentContact> contacts = Collections.singletonList(
                new RecentSession(sessionKey(fromAccount), message).toRecentContact());
        for (Observer<List<RecentContact>> o : contactObservers) o.onEvent(contacts);
        return message;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit,
                                                                             boolean remote, boolean persist) {
        // no anchor is a parameter error (414); the page holds the anchor and the messages before it
        if (anchor == null) return InvocationFuture.failed(414);
        List<IMMessage> list = sessions.get(sessionKey(anchor.getSessionId()));
        List<IMMessage> older = new ArrayList<>();
        if (list != null) {
            for (IMMessage m : list) {
                if (m.getTime() <= anchor.getTime()) older.add(m);
            }
        }
        int from = Math.max(0, older.size() - limit);
        List<IMMessage> page = new ArrayList<>(older.subList(from, older.size()));
        Collections.reverse(page);
        return InvocationFuture.success(page);
    }

    @Override
    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        List<IMMessage> list = sessions.get(sessionKey(account));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public synchronized InvocationFuture<RecentSession> queryMySession(String sessionId) {
        List<IMMessage> list = sessions.get(sessionId);
        if (list == null) return InvocationFuture.success(null);
        return InvocationFuture.success(new RecentSession(sessionId, list.isEmpty() ? null : list.get(list.size() - 1)));
    }

    @Override
    public synchronized InvocationFuture<RecentSessionList> queryMySessionList(long minTimestamp, long maxTimestamp,
                                                                               int needLastMsg, int limit,
                                                                               int incLastMsgExtension) {
        List<RecentSession> result = new ArrayList<>();
        for (Map.Entry<String, List<IMMessage>> e : sessions.entrySet()) {
            List<IMMessage> list = e.getValue();
            RecentSession s = new RecentSession(e.getKey(), list.isEmpty() ? null : list.get(list.size() - 1));
            long t = s.getUpdateTime();
            if ((minTimestamp <= 0 || t >= minTimestamp) && (maxTimestamp <= 0 || t <= maxTimestamp)) result.add(s);
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getUpdateTime(), a.getUpdateTime()));
        boolean hasMore = limit > 0 && result.size() > limit;
        if (hasMore) result = new ArrayList<>(result.subList(0, limit));
        return InvocationFuture.success(new RecentSessionList(result, hasMore));
    }

    @Override
    public synchronized InvocationFuture<Void> deleteMySession(String[] sessionList) {
        if (sessionList != null) {
            // Removing a session here also drops all of its messages, so later history pulls for
            // it come back empty.
            for (String id : sessionList) sessions.remove(id);
        }
        return InvocationFuture.success(null);
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // Attachments are local files here, so there is nothing to fetch.
        message.setAttachStatus(AttachStatusEnum.transferred);
        for (Observer<IMMessage> o : statusObservers) o.onEvent(message);
        return AbortableFuture.of(null, 0);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        register(receiptObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(contactObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        register(progressObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }
}
