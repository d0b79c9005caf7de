// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth, not served): clicks on the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
