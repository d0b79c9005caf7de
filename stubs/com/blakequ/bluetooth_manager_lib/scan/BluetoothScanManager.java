// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// the scanner. There is no Bluetooth radio here: a scan starts and ends at once and finds no device.
package com.blakequ.bluetooth_manager_lib.scan;

import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanCallbackCompat;

public class BluetoothScanManager {
    private ScanCallbackCompat callback;
    private boolean scanning = false;

    public void setScanCallback(ScanCallbackCompat callback) {
        this.callback = callback;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan() {
        scanning = false;
    }

    public void stopScan() {
        scanning = false;
    }
}
