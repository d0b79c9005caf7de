// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// connections to several devices. There is no Bluetooth radio here: a connect attempt reports CONNECTED only
// for a device a caller put in range (inRange, with its GATT), else NORMAL; notifications of the subscribed
// characteristics are what a caller hands to notifyValue.
package com.blakequ.bluetooth_manager_lib.connect.multiple;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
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
    private final Map<String, BluetoothGatt> inRange = new LinkedHashMap<>();
    private BluetoothGatt subscribed;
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

    public void removeConnectStateListener(ConnectStateListener listener) {
        listeners.remove(listener);
    }

    public void addDevice(String address) {
        if (!devices.containsKey(address)) {
            devices.put(address, ConnectState.NORMAL);
        }
    }

    /** A device within reach of the radio, with the GATT a connection to it opens. */
    public void inRange(String address, BluetoothGatt gatt) {
        inRange.put(address, gatt);
    }

    public void startConnect(String address) {
        addDevice(address);
        ConnectState state = inRange.containsKey(address) ? ConnectState.CONNECTED : ConnectState.NORMAL;
        devices.put(address, state);
        for (ConnectStateListener l : new ArrayList<>(listeners)) {
            l.onConnectStateChanged(address, state);
        }
    }

    public boolean isConnected() {
        return devices.containsValue(ConnectState.CONNECTED);
    }

    public BluetoothGatt getBluetoothGatt(String address) {
        return devices.get(address) == ConnectState.CONNECTED ? inRange.get(address) : null;
    }

    public void addSubscribeData(BluetoothSubScribeData data) {
        subscribeData.add(data);
    }

    public void clearSubscribeData() {
        subscribeData.clear();
    }

    public void startSubscribe(BluetoothGatt gatt) {
        subscribed = gatt;
    }

    /** A notification from the subscribed device: each subscribed characteristic changes to the value. */
    public void notifyValue(byte[] value) {
        if (subscribed == null || gattCallback == null) return;
        for (BluetoothSubScribeData data : new ArrayList<>(subscribeData)) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(data.getCharacteristicUuid(),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            c.setValue(value);
            gattCallback.onCharacteristicChanged(subscribed, c);
        }
    }
}
