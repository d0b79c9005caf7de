// Stand-in for Matisse (com.zhihu.matisse, a crop-capable fork), not served on Maven Central:
// a rule that can refuse an item.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    /**
     * Null lets the item be selected; a cause refuses it.
     */
    public abstract IncapableCause filter(Context context, Item item);
}
