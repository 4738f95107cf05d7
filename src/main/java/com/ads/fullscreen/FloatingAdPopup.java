package com.ads.fullscreen;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window that follows the finger: its drag handler is given to a DraggableAdView,
 * which moves the window to the new x/y while it is dragged.
 */
public class FloatingAdPopup extends PopupWindow {
    public int x;
    public int y;
    public DraggableAdView.DragListener dragListener = new DragHandler(this);

    public FloatingAdPopup(Context context) {
        super(context);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 记录显示位置，拖动时在此基础上移动
        this.x = x;
        this.y = y;
        super.showAtLocation(parent, gravity, x, y);
    }

    /** Drag handler given to a DraggableAdView: it moves {@code popup}. */
    public static class DragHandler implements DraggableAdView.DragListener {
        public final FloatingAdPopup popup;

        public DragHandler(FloatingAdPopup popup) {
            this.popup = popup;
        }
    }
}
