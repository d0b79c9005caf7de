// Stand-in for the Umeng vendor push channel (org.android.agoo.xiaomi): no vendor channel; registering does nothing.
package org.android.agoo.xiaomi;

public class MiPushRegistar {
    public static void register(android.content.Context context, String appId, String appKey) {
    }
}
