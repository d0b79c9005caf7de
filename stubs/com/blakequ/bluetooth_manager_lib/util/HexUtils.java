// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// byte and hex helpers.
package com.blakequ.bluetooth_manager_lib.util;

public final class HexUtils {
    private HexUtils() {
    }

    /**
     * Each byte as two upper-case hex digits, e.g. {0xAA, 0x05} -> ["AA", "05"].
     */
    public static String[] toHexStrings(byte[] bytes) {
        if (bytes == null) return new String[0];
        String[] out = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = String.format("%02X", bytes[i] & 0xFF);
        }
        return out;
    }
}
