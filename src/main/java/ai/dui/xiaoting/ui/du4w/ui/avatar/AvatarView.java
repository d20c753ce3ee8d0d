package ai.dui.xiaoting.ui.du4w.ui.avatar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dialog avatar: a row of bars that lie still when idle, wave while listening, pulse while
 * the answer is being recognized and bounce while speaking. destroy() stops the animation.
 */
public class AvatarView extends View implements IAvatarEvent {

    private static final int BARS = 5;
    private static final int IDLE = 0;
    private static final int LISTEN = 1;
    private static final int RECOGNIZE = 2;
    private static final int SPEAK = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int state = IDLE;
    private float phase;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3D7CF6"));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    public void toIdle() {
        setState(IDLE);
    }

    @Override
    public void toListen() {
        setState(LISTEN);
    }

    @Override
    public void toRecognize() {
        setState(RECOGNIZE);
    }

    @Override
    public void toSpeak() {
        setState(SPEAK);
    }

    public void destroy() {
        animator.cancel();
        animator.removeAllUpdateListeners();
    }

    private void setState(int state) {
        this.state = state;
        if (state == IDLE) {
            animator.cancel();
            phase = 0f;
        } else if (!animator.isStarted()) {
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float slot = (float) w / BARS;
        float barWidth = slot / 2;
        for (int i = 0; i < BARS; i++) {
            float level = level(i);
            float barHeight = Math.max(barWidth, h * level);
            float left = i * slot + (slot - barWidth) / 2;
            float top = (h - barHeight) / 2;
            canvas.drawRoundRect(left, top, left + barWidth, top + barHeight,
                    barWidth / 2, barWidth / 2, paint);
        }
    }

    /**
     * Height of bar i as a share of the view height, for the current state and phase.
     */
    private float level(int i) {
        double angle = 2 * Math.PI * phase;
        switch (state) {
            case LISTEN:
                return (float) (0.5 + 0.4 * Math.sin(angle + i * Math.PI / 3));
            case RECOGNIZE:
                return (float) (0.4 + 0.2 * Math.sin(angle));
            case SPEAK:
                return (float) (0.3 + 0.6 * Math.abs(Math.sin(angle + i * Math.PI / 2)));
            default:
                return 0.2f;
        }
    }
}
