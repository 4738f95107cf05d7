// Stand-in for the float menu library: a plain floating "Menu" icon on the activity whose click opens the item list.
package com.yw.game.floatmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatMenuController {

    public interface OnItemClickListener {
        void onItemClick(int position, String title);
    }

    public final Activity activity;
    public final String[] titles;
    public final OnItemClickListener listener;
    /** Restarted on show and after each touch; dims the icon to the edge when it runs out. */
    public CountDownTimer timer;
    public boolean closed;
    public boolean touching;
    /** 0 = icon on the left edge, 1 = right edge. */
    public int side;
    public MenuView menuView;
    public LinearLayout itemList;

    public FloatMenuController(Activity activity, String[] titles, OnItemClickListener listener) {
        this.activity = activity;
        this.titles = titles;
        this.listener = listener;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        menuView = new MenuView(activity);
        root.addView(menuView);
        itemList = new LinearLayout(activity);
        itemList.setOrientation(LinearLayout.VERTICAL);
        itemList.setBackgroundColor(Color.WHITE);
        itemList.setVisibility(View.GONE);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(titles[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(24, 16, 24, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemList.setVisibility(View.GONE);
                    listener.onItemClick(position, titles[position]);
                }
            });
            itemList.addView(item);
        }
        root.addView(itemList);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemList.setVisibility(itemList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    touching = true;
                    menuView.setStatus(0);
                    menuView.setDrawDarkBg(false);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    touching = false;
                    if (timer != null) timer.start();
                }
                return false;
            }
        });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        if (timer != null) timer.start();
    }

    /** The floating icon: status 0 = shown, 1 = half hidden at the left edge, 2 = at the right edge. */
    public static class MenuView extends TextView {
        public int status;
        public boolean drawDarkBg;

        public MenuView(Context context) {
            super(context);
            setText("Menu");
            setTextColor(Color.WHITE);
            setBackgroundColor(0xFF546E7A);
            setPadding(24, 24, 24, 24);
        }

        public void setStatus(int status) {
            this.status = status;
            setTranslationX(status == 1 ? -getWidth() / 2f : status == 2 ? getWidth() / 2f : 0f);
        }

        public void setDrawDarkBg(boolean drawDarkBg) {
            this.drawDarkBg = drawDarkBg;
            setAlpha(drawDarkBg ? 0.5f : 1f);
        }
    }
}
