// Stand-in for the Umeng vendor push channel (org.android.agoo.huawei): no vendor channel; registering does nothing.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    public static void register(android.app.Application application) {
    }
}
