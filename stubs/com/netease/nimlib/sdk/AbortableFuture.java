// Stand-in for the NetEase IM SDK (com.netease.nimlib): plain in-memory sessions and messages, nothing leaves the device.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> extends InvocationFuture<T> {
    AbortableFuture(T result, int failCode) {
        super(result, failCode);
    }

    public static <T> AbortableFuture<T> of(T result, int failCode) {
        return new AbortableFuture<>(result, failCode);
    }
}
