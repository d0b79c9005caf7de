/*
 * Turns a single tap anywhere on a RecyclerView into one onClick call, by feeding the intercepted
 * touch events to a GestureDetector.
 */
package com.aldavik.working.mvp.ui.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener(context: Context, val itemClickListener: OnItemClickListener) : RecyclerView.OnItemTouchListener {
    var gestureDetector: GestureDetector? = GestureDetector(context, SingleTapListener())

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        // SingleTapListener returns true from onSingleTapUp, so the detector reports true only
        // when the finger lifts after a single tap. Returning true claims that event, and the
        // click receives the RecyclerView itself, not the tapped child.
        if (itemClickListener != null && gestureDetector != null && gestureDetector!!.onTouchEvent(event)) {
            itemClickListener.onClick(rv)
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    class SingleTapListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent?) {

        }
    }

    interface OnItemClickListener {
        fun onClick(view: View)
    }
}
