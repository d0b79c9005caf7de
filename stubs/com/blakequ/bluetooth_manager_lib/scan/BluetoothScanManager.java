// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// the scanner. There is no Bluetooth radio here: a scan runs until stopped and reports only the devices a
// caller says are in range (found).
package com.blakequ.bluetooth_manager_lib.scan;

import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanCallbackCompat;
import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanResultCompat;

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
        scanning = true;
    }

    /** A device in range, reported to the callback as the radio would while a scan runs. */
    public void found(ScanResultCompat result) {
        if (scanning && callback != null) {
            callback.onScanResult(1, result);
        }
    }

    public void stopScan() {
        scanning = false;
    }
}
