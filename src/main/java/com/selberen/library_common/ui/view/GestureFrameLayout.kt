/*
 * Each touch event goes to a GestureDetector before normal dispatch. Its onFling therefore sees
 * flings even when a child handles the touches, and it passes each flip to the listener given to
 * setOnGestureFlipListener.
 */
package com.selberen.library_common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import gesture.GestureFlipListener
import kotlin.math.abs

/**
 * A FrameLayout that reports a sideways fling over it: to the left the next day, to the right the
 * previous one. Its children keep their own touches.
 */
class GestureFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var flipListener: GestureFlipListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // There is no flip if the start event is missing or the movement is more vertical than
            // sideways; equal movement counts as sideways.
            if (e1 == null || abs(e2.x - e1.x) < abs(e2.y - e1.y)) {
                return false
            }
            // For example, down at x 300 and up at x 100 with 40 px of vertical travel: 200 is at
            // least 40 and the move is leftward, so this goes to the next day.
            if (e2.x < e1.x) {
                flipListener?.goToNextDay()
            } else {
                flipListener?.goToPreviousDay()
            }
            return true
        }
    })

    fun setOnGestureFlipListener(listener: GestureFlipListener) {
        flipListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector's result is ignored, so the children always get the event too.
        detector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
