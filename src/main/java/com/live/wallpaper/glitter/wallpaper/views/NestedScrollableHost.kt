/*
 * Wraps a single scrollable child placed inside a ViewPager2 and decides, per gesture, whether the
 * nearest ViewPager2 ancestor may intercept touches. A down event blocks ancestor interception;
 * once a move passes the touch slop, weighted deltas decide whether the gesture crosses the
 * pager's axis, which releases it to the pager, or runs along it, which keeps it for the child
 * only while the child can still scroll that way.
 */
package com.live.wallpaper.glitter.wallpaper.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Minimum movement in pixels before a gesture is classified; compared with the weighted
     * deltas, not the raw ones.
     */
    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var touchDownX = 0f

    private var touchDownY = 0f

    /**
     * Only the first child is consulted for scrollability.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the view tree and returns the first ViewPager2, or null once it reaches a parent
     * that is not a View, such as the window root.
     */
    private val parentViewPager: ViewPager2? get() {
        var v = parent
        while (true) {
            if (v is View) {
                if (v is ViewPager2) return v
                v = v.parent
            } else {
                return null
            }
        }
    }

    private fun canScrollInDirection(@RecyclerView.Orientation orientation: Int, delta: Float): Boolean {
        // Finger travel and content scroll run opposite: a delta of +30 (finger moving right or
        // down) gives direction -1, asking whether the child can scroll back toward its start.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val parentViewPager2 = parentViewPager ?: return super.onInterceptTouchEvent(e)

        val orientation = parentViewPager2.orientation

        // Probing -1 and +1 checks both ways; a child that cannot scroll in either direction
        // leaves the pager's normal handling unchanged.
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            touchDownX = e.x
            touchDownY = e.y
            // Claims the gesture up front so the pager cannot take it before the direction is
            // known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - touchDownX
            val dy = e.y - touchDownY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            // Motion along the pager's axis counts half. Example for a horizontal pager: dx = 40,
            // dy = 30 weighs 20 against 30, so the gesture counts as vertical, and a purely
            // horizontal drag must exceed twice the slop.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the dominant weighted motion runs across the pager's axis, for either
                // orientation.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 手势方向与viewPager方向垂直
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 手势方向与viewPager方向一致
                    // 当子view可以滚动时，我们的父view也滚不了
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // At the child's scroll limit the pager may take over and turn the page.
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // Always defers to FrameLayout, so this view only steers ancestors and never takes events
        // away from its child.
        return super.onInterceptTouchEvent(e)
    }
}
