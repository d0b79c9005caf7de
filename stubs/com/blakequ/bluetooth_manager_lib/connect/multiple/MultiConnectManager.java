// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// connections to several devices. There is no Bluetooth radio here: devices are remembered, a connect
// attempt reports NORMAL (not connected) to the listeners, and no GATT is ever open.
package com.blakequ.bluetooth_manager_lib.connect.multiple;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import com.blakequ.bluetooth_manager_lib.connect.BluetoothSubScribeData;
import com.blakequ.bluetooth_manager_lib.connect.ConnectState;
import com.blakequ.bluetooth_manager_lib.connect.ConnectStateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiConnectManager {
    private static MultiConnectManager instance;

    private final Map<String, ConnectState> devices = new LinkedHashMap<>();
    private final List<ConnectStateListener> listeners = new ArrayList<>();
    private final List<BluetoothSubScribeData> subscribeData = new ArrayList<>();
    private BluetoothGattCallback gattCallback;
    private String serviceUuid;

    private MultiConnectManager() {
    }

    public static synchronized MultiConnectManager getInstance(Context context) {
        if (instance == null) {
            instance = new MultiConnectManager();
        }
        return instance;
    }

    public void setBluetoothGattCallback(BluetoothGattCallback callback) {
        gattCallback = callback;
    }

    public void setServiceUuid(String uuid) {
        serviceUuid = uuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void addConnectStateListener(ConnectStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addDevice(String address) {
        if (!devices.containsKey(address)) {
            devices.put(address, ConnectState.NORMAL);
        }
    }

    public void startConnect(String address) {
        addDevice(address);
        devices.put(address, ConnectState.NORMAL);
        for (ConnectStateListener l : new ArrayList<>(listeners)) {
            l.onConnectStateChanged(address, ConnectState.NORMAL);
        }
    }

    public boolean isConnected() {
        return devices.containsValue(ConnectState.CONNECTED);
    }

    public BluetoothGatt getBluetoothGatt(String address) {
        return null;
    }

    public void addSubscribeData(BluetoothSubScribeData data) {
        subscribeData.add(data);
    }

    public void clearSubscribeData() {
        subscribeData.clear();
    }

    public void startSubscribe(BluetoothGatt gatt) {
    }
}
