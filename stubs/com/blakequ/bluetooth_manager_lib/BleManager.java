// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// the entry point that hands out the scanner and keeps the settings.
package com.blakequ.bluetooth_manager_lib;

import android.content.Context;

import com.blakequ.bluetooth_manager_lib.scan.BluetoothScanManager;

public final class BleManager {
    private static BluetoothScanManager scanManager;
    private static BleParamsOptions options;

    private BleManager() {
    }

    public static synchronized BluetoothScanManager getScanManager(Context context) {
        if (scanManager == null) {
            scanManager = new BluetoothScanManager();
        }
        return scanManager;
    }

    public static void setScanSettings(BleParamsOptions bleParamsOptions) {
        options = bleParamsOptions;
    }

    public static BleParamsOptions getScanSettings() {
        return options;
    }
}
