// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// connection states.
package com.blakequ.bluetooth_manager_lib.connect;

public enum ConnectState {
    NORMAL, CONNECTING, CONNECTED
}
