/*
 * Generic envelope for one call between page script and native code, with T typing the data
 * payload. JNEmitEvent builds one named onEmitEvent, sets data to the parsed JSON or the raw
 * string, and turns it into JSON with Gson. Every accessor is a plain get or set with no checks.
 */
package com.aldavik.bridge.js.entity;

/**
 * JS 调用原生（或原生调用 JS）的请求数据：T 为业务数据 data 的类型
 */
public class JsNativeBean<T> {
    /** 方法名称，与 JS 调用时的方法名一致 */
    private String methodName;
    /** JS 请求 id */
    private String jsReqId;
    /** 原生内部回调索引 */
    private String nativeReqId;
    /** 是否异步：true 需要回调，false 直接返回 */
    private boolean async;
    /** 业务数据 */
    private T data;

    public JsNativeBean() {
    }

    /**
     * Sets only methodName; both request ids and data stay null, and async stays false.
     */
    public JsNativeBean(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getJsReqId() {
        return jsReqId;
    }

    public void setJsReqId(String jsReqId) {
        this.jsReqId = jsReqId;
    }

    public String getNativeReqId() {
        return nativeReqId;
    }

    public void setNativeReqId(String nativeReqId) {
        this.nativeReqId = nativeReqId;
    }

    public boolean getAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
