/*
 * Converts byte arrays to uppercase hex text, two digits per byte, and parses such text back; null
 * maps to null both ways.
 */
package cn.welvivex.device.printer.utils;

public class HexByteUtils {

    public static final String CHARSET_NAME = "gbk";
    private static final int HEX = 16;

    public static String byteArrayToHexStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (byte b : byteArray) {
            // Masking gives 0..255, so byte -1 prints as FF.
            final String hexString = String.format("%02X", b & 0xFF);
            builder.append(hexString);
        }

        return builder.toString().toUpperCase();
    }

    public static byte[] hexStrToByteArray(String hexString) {
        if (hexString == null) {
            return null;
        }

        if (hexString.length() == 0) {
            return new byte[0];
        }

        byte [] result = new byte[hexString.length()/2];
        // An odd trailing character is dropped, and a pair that is not hex throws
        // NumberFormatException.
        for (int i = 0; i < hexString.length()/2; i++) {
            result[i] = (byte) Integer.parseInt(hexString.substring(2*i,2*i+2), HEX);
        }

        return result;
    }

}
