// Stand-in for com.bigkoo.convenientbanner.listener.OnPageChangeListener (ConvenientBanner 2.1.x, not served).
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the banner pager's scroll states and offsets, and each newly selected page index.
 */
public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
