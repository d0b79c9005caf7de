// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// connection state listener.
package com.blakequ.bluetooth_manager_lib.connect;

public interface ConnectStateListener {
    void onConnectStateChanged(String address, ConnectState state);
}
