// Stand-in for the NetEase IM SDK (com.netease.nimlib): plain in-memory sessions and messages, nothing leaves the device.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public final class NIMClient {
    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) return (T) MsgService.INSTANCE_HOLDER.get();
        if (clazz == MsgServiceObserve.class) return (T) MsgServiceObserve.INSTANCE_HOLDER.get();
        throw new IllegalArgumentException("no stand-in service " + clazz.getName());
    }
}
