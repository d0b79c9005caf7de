// Stand-in for the Umeng push SDK (com.umeng.message): result of an alias call.
package com.umeng.message;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
