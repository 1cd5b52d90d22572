/*
 * Hosts a ViewPager2 and steers whether ancestors may intercept its touch events, so it can sit
 * inside another ViewPager2 or a horizontal RecyclerView. The pager is looked up among direct
 * children after inflation, and the touch handling relies on that lookup. During a move, a drag
 * along the pager's axis stays with the pager unless it pushes past the first or last page, while
 * a drag across the axis is released to ancestors; up and cancel also release. Interception itself
 * is left to RelativeLayout.
 */
package com.live.wallpaper.glitter.wallpaper.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 用来满足 ViewPager2 嵌套 ViewPager2，或者 ViewPager2 嵌套 RecyclerView 水平滑动
 */
class ViewPager2Container @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var viewPager2: ViewPager2? = null
    private var downX = 0
    private var downY = 0
    /**
     * While true, the down event leaves ancestors free to intercept until a move claims the
     * gesture.
     */
    private var nestedScrollEnabled = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        val count = childCount
        // Only direct children are searched, and the first ViewPager2 found is used.
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager2 = child
                break
            }
        }
        // Failing at inflation means the non-null assertions in onInterceptTouchEvent hold for any
        // layout inflated with this container.
        if (viewPager2 == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With input disabled or an adapter holding at most one page there is nothing to
        // arbitrate; a null adapter does not take this exit.
        if (!viewPager2!!.isUserInputEnabled || viewPager2!!.adapter != null && viewPager2!!.adapter!!.itemCount <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Coordinates are truncated to whole pixels; the move offsets below are measured
                // from this down point.
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(!nestedScrollEnabled)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                val offsetX = abs(moveX - downX)
                val offsetY = abs(moveY - downY)

                if (viewPager2!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    if (viewPager2!!.adapter != null) {
                        val currentIndex = viewPager2!!.currentItem
                        val itemCount = viewPager2!!.adapter!!.itemCount
                        // When the two offsets are equal neither branch runs, and the request made
                        // by the last event stays in force.
                        if (offsetY > offsetX) {
                            // Positive moveY - downY is a downward drag. Example: with 5 pages,
                            // index 0 and a downward drag of 50 px there is no earlier page, so
                            // the parent may take the gesture.
                            if (currentIndex == 0 && moveY - downY > 0) {
                                // 第一页向上滑动，可以嵌套滑动
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else if (currentIndex == itemCount - 1 && moveY - downY < 0) {
                                // 最后一页向下滑动，可以嵌套滑动
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // 竖向嵌套直接拦截事件
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                        } else if (offsetX > offsetY) {
                            // 横向滑动，直接拦截事件
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                } else if (viewPager2!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (viewPager2!!.adapter != null) {
                        if (offsetX > offsetY) {
                            val currentIndex = viewPager2!!.currentItem
                            val itemCount = viewPager2!!.adapter!!.itemCount
                            // Positive moveX - downX is a rightward drag; at index 0 there is no
                            // earlier page to reveal, and at the last index a leftward drag has no
                            // later page.
                            if (currentIndex == 0 && moveX - downX > 0) {
                                // 第一页向右滑动，可以嵌套滑动
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else if (currentIndex == itemCount - 1 && moveX - downX < 0) {
                                // 最后一页向左滑动，可以嵌套滑动
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // 横向嵌套直接拦截事件
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                        } else if (offsetY > offsetX) {
                            // 竖向嵌套直接拦截事件
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            // 这里我们将正常的点击默认为未拦截，因为可能存在子View的点击事件
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }
        // Returning the default result means this container never consumes events itself; the
        // ViewPager2 still receives the whole gesture.
        return super.onInterceptTouchEvent(ev)
    }
}
