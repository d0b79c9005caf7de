package cn.jiguang.a;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.ab.d_2;

/**
 * Hands the name and bundle to one of two paths on d_2, depending on the flag,
 * once the matching check on a_2 passes.
 */
final class c implements Runnable {
    public Context a;
    public boolean b;
    public String c;
    public Bundle d;

    public c(Context context, boolean flag, String name, Bundle bundle) {
        this.a = context;
        this.b = flag;
        this.c = name;
        this.d = bundle;
    }

    @Override
    public final void run() {
        // Any Throwable from the checks or calls is swallowed, so run never throws and a failure
        // just skips the work.
        try {
            if (this.b) {
                if (a_2.c(this.a)) {
                    d_2.a().c(this.a, this.c, this.d);
                }
            } else if (a_2.b(this.a)) {
                d_2.a().a(this.a, this.c, this.d);
            }
        } catch (Throwable ignored) {
        }
    }
}
