package com.quavador.dev.assistant.ui.widget.avatar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The assistant's avatar in the dialog sheet, drawn as a circle that shows the dialog state: still
 * when idle, a pulsing ring while listening, a turning arc while recognizing, and a beating
 * circle while speaking.
 */
public class AvatarView extends View implements IAvatarEvent {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LISTEN = 1;
    private static final int STATE_RECOGNIZE = 2;
    private static final int STATE_SPEAK = 3;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int state = STATE_IDLE;
    private float phase;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FF2C68FF"));
        ringPaint.setColor(Color.parseColor("#FF2C68FF"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public void toIdle() {
        setState(STATE_IDLE);
    }

    @Override
    public void toListen() {
        setState(STATE_LISTEN);
    }

    @Override
    public void toRecognize() {
        setState(STATE_RECOGNIZE);
    }

    @Override
    public void toSpeak() {
        setState(STATE_SPEAK);
    }

    /** Stops the animation for good (the sheet is going away). */
    public void destroy() {
        animator.cancel();
        animator.removeAllUpdateListeners();
    }

    private void setState(int newState) {
        state = newState;
        phase = 0f;
        if (state == STATE_IDLE) {
            animator.cancel();
        } else if (!animator.isStarted()) {
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        float core = max * 0.6f;
        switch (state) {
            case STATE_LISTEN:
                ringPaint.setAlpha((int) (255 * (1f - phase)));
                canvas.drawCircle(cx, cy, core + (max - core) * phase, ringPaint);
                canvas.drawCircle(cx, cy, core, fillPaint);
                break;
            case STATE_RECOGNIZE:
                ringPaint.setAlpha(255);
                arcBounds.set(cx - max, cy - max, cx + max, cy + max);
                canvas.drawArc(arcBounds, 360f * phase, 90f, false, ringPaint);
                canvas.drawCircle(cx, cy, core, fillPaint);
                break;
            case STATE_SPEAK:
                float beat = (float) Math.abs(Math.sin(Math.PI * 2 * phase));
                canvas.drawCircle(cx, cy, core + (max - core) * 0.5f * beat, fillPaint);
                break;
            default:
                canvas.drawCircle(cx, cy, core, fillPaint);
                break;
        }
    }
}
