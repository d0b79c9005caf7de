// Stand-in for the Umeng vendor push channel (org.android.agoo.oppo): no vendor channel; registering does nothing.
package org.android.agoo.oppo;

public class OppoRegister {
    public static void register(android.content.Context context, String appKey, String appSecret) {
    }
}
