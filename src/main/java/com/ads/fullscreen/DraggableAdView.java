/*
 * A FrameLayout that holds a feed ad and lets the user drag the floating popup that contains it.
 * onInterceptTouchEvent takes a gesture away from child views once it travels past touchSlop.
 * onTouchEvent then moves the popup by each step's delta and resets the anchor point. While a drag
 * is in progress it consumes all events, so a drag is not handed to the default touch handling.
 * The listener set through setDragListener must be a FloatingAdPopup.DragHandler, because
 * onTouchEvent casts it to reach the popup.
 */
package com.ads.fullscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ads.bridge.DrawableFactory;
import com.ads.bridge.StringDecoder;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 支持拖动（移动悬浮窗位置）
 **/
public class DraggableAdView extends FrameLayout {

    /**
     * The minimum travel in pixels, taken from ViewConfiguration, before a move counts as a drag.
     */
    public float touchSlop;
    //按下时记录的x坐标
    public float rawXDown;
    //按下时记录的y坐标
    public float rawYDown;
    //是否已进入拖动状态
    public boolean dragged = false;

    public View.OnClickListener clickListener;
    public DragListener dragListener;

    public MMFeedAd feedAd;

    public MMFeedAd.FeedAdInteractionListener interactionListener;

    public DraggableAdView(Context context) {
        super(context);
        //获取触发移动事件的最短距离，如果小于这个距离就不触发移动控件
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getActionMasked strips the pointer index, so the cases below also match when several
        // fingers are down.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录按下时的坐标
                rawXDown = (int) ev.getRawX();
                rawYDown = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDelta = ev.getRawX() - rawXDown;
                float yDelta = ev.getRawY() - rawYDown;
                // 拦截条件：滑动超过 touchSlop 才认为是手势
                if (Math.abs(xDelta) >= touchSlop || Math.abs(yDelta) >= touchSlop) {
                    return true; // 拦截事件，交由 onTouchEvent 处理
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Clearing dragged on every down keeps an earlier drag from swallowing the next
                // tap.
                dragged = false;
                rawXDown = (int) event.getRawX();
                rawYDown = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDelta = event.getRawX() - rawXDown;
                float yDelta = event.getRawY() - rawYDown;
                // The anchor moves to the current point after each step, so deltas are
                // incremental. With a slop of 8, a move from 100 to 110 adds 10 to popup.x and
                // sets the anchor to 110; the next move must go 8 px past 110.
                if (Math.abs(xDelta) >= touchSlop || Math.abs(yDelta) >= touchSlop) {
                    dragged = true;
                    rawXDown = event.getRawX();
                    rawYDown = event.getRawY();
                    DragListener listener = this.dragListener;
                    if (listener != null) {
                        // 按拖动偏移量移动所属的悬浮窗
                        FloatingAdPopup popup = ((FloatingAdPopup.DragHandler) listener).popup;
                        // The assignments store the new position in popup.x and popup.y before
                        // passing it to update, with -1 for the last two arguments.
                        popup.update(popup.x = (int) (popup.x + xDelta),
                                popup.y = (int) (popup.y + yDelta), -1, -1);
                    }
                }
                break;
            default:
                break;
        }
        // Once dragged, every later event including the final up is consumed, so the default
        // handling never sees the drag as a click.
        if (dragged) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * For example, 5 dp on a display with density 2.0 gives 10 px, truncated to an int.
     */
    public int dpToPx(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Builds a background with 5 dp corners and a 1 dp stroke from two decoded color strings;
     * Color.parseColor throws IllegalArgumentException for a string it does not recognize.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = dpToPx(1);
        int radius = dpToPx(5);
        int strokeColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        GradientDrawable gradientDrawable = DrawableFactory.createDrawable(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    /**
     * Detaches child from its ViewGroup parent and ignores any failure; the view argument is not
     * read.
     */
    public static void removeFromParent(DraggableAdView view, View child) {
        if (child != null) {
            try {
                ViewParent parent = child.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(child);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 拖动监听器，由悬浮窗实现，用于根据拖动更新显示位置
     */
    public interface DragListener {
    }
}
