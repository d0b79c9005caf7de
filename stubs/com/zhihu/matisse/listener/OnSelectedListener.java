// Stand-in for Matisse (com.zhihu.matisse, a crop-capable fork), not served on Maven Central:
// told about the picked items.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    /** The user confirmed these items. */
    void onSelected(List<Uri> uriList, List<String> pathList);

    /** The checked items changed while the picker is open. */
    default void onSelectionChanged(List<Uri> uriList, List<String> pathList) {
    }
}
