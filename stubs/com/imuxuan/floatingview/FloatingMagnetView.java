// Small replacement of FloatingView (com.imuxuan.floatingview), which no registry serves: only the members
// that the app calls, written from those calls, on Android's own views.
package com.imuxuan.floatingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The round floating button: it can be dragged, sticks to the nearer side edge when let go, and
 * reports a tap to its listener.
 */
public class FloatingMagnetView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private MagnetViewListener listener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean moved;

    public FloatingMagnetView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(Color.parseColor("#FF3F8CFF"));
        super.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    setX(downX + dx);
                    setY(clampY(downY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moveToEdge();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    moveToEdge();
                }
                return true;
            default:
                return true;
        }
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        return Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
    }

    /** Sticks the button to the nearer of the left and right edges. */
    private void moveToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        float centre = getX() + getWidth() / 2f;
        float targetX = centre < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }
}
