// Stand-in for the NetEase IM SDK (com.netease.nimlib): plain in-memory sessions and messages, nothing leaves the device.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentSession;
import com.netease.nimlib.sdk.msg.model.RecentSessionList;

import java.util.List;

public interface MsgService {
    /**
     * The SDK's MsgService has no such field; NIMClient.getService uses it to hand out the single
     * in-memory store.
     */
    MemoryHolder<MsgService> INSTANCE_HOLDER = new MemoryHolder<>(MemoryMsgStore.INSTANCE);

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean remote, boolean persist);

    IMMessage queryLastMessage(String account, SessionTypeEnum sessionType);

    InvocationFuture<RecentSession> queryMySession(String sessionId);

    InvocationFuture<RecentSessionList> queryMySessionList(long minTimestamp, long maxTimestamp, int needLastMsg,
                                                           int limit, int incLastMsgExtension);

    InvocationFuture<Void> deleteMySession(String[] sessionList);

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    final class MemoryHolder<T> {
        private final T value;

        MemoryHolder(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }
}
