/*
 * The device id is set once in the constructor, and no setter changes it later.
 */
package com.aldavik.bridge.js.entity;

/** 设备号 */
public class JnDeviceBean {
    private String deviceId;

    public JnDeviceBean(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
