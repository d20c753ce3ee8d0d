// Small replacement of PhotoView (com.github.chrisbanes.photoview), which no registry serves: only what
// the app calls (a zoomable ImageView built with new PhotoView(Context)), written from those calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted to the view and lets the user zoom it with a pinch or a
 * double tap and move the zoomed image with a drag. While the image is zoomed, the parent (a pager)
 * does not take the drag away unless the image is at its edge.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-dx, -dy);
                boolean atEdge = applyMatrix(dx);
                if (atEdge && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                    applyMatrix(0);
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Current zoom, 1 when the image is just fitted to the view. */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix(0);
    }

    /**
     * Keeps the zoomed image over the view (centred where it is smaller than the view) and shows it.
     * Returns whether a horizontal move by dx hit the image's edge.
     */
    private boolean applyMatrix(float dx) {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        boolean atEdge = false;
        if (d != null) {
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            int w = getWidth();
            int h = getHeight();
            float fixX = 0;
            float fixY = 0;
            if (bounds.width() <= w) {
                fixX = (w - bounds.width()) / 2 - bounds.left;
                atEdge = true;
            } else if (bounds.left > 0) {
                fixX = -bounds.left;
                atEdge = dx < 0;
            } else if (bounds.right < w) {
                fixX = w - bounds.right;
                atEdge = dx > 0;
            }
            if (bounds.height() <= h) {
                fixY = (h - bounds.height()) / 2 - bounds.top;
            } else if (bounds.top > 0) {
                fixY = -bounds.top;
            } else if (bounds.bottom < h) {
                fixY = h - bounds.bottom;
            }
            zoomMatrix.postTranslate(fixX, fixY);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
        }
        setImageMatrix(drawMatrix);
        return atEdge;
    }

    /** Fits the drawable into the view, centred, and drops any zoom. */
    private void resetBase() {
        if (baseMatrix == null) {
            return; // called by ImageView's constructor, before this class's fields are set
        }
        Drawable d = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix(0);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBase();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null && getScale() > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
