/*
 * An ImageView that zooms and pans by editing one shared Matrix together with currentScale. The
 * gesture listeners built in the constructor act through scaleImage, the translation fixers and
 * the point converters. The matrix scale is kept equal to fitScale() times currentScale, so image
 * sizes and point conversions are worked out from those two numbers plus the matrix translation. A
 * new drawable or a new view size goes through fitImageToView, which cancels any fling, resets the
 * zoom to 1 and centres the image.
 */
package com.torterel.mapapp;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An {@link ImageView} that can be zoomed with pinches and double taps, and panned with drags and
 * flings. The image is first fitted inside the view and centred; that fitted state is scale 1.
 */
public class TouchImageView extends ImageView {
    Context context;
    /**
     * Matrix applied to the image: the fit scale times {@link #currentScale}, plus the translation
     */
    Matrix matrix;
    /**
     * Scratch array of nine values that every getValues call fills, so no array is allocated per
     * call; its contents are only current right after a getValues.
     */
    float[] matrixValues;
    /**
     * Last size given by onMeasure or onSizeChanged; it is 0 until the view is measured, which
     * makes fitImageToView return early.
     */
    int viewWidth;
    int viewHeight;
    TouchMode state;
    /**
     * Zoom relative to the fitted image, kept within [minScale, maxScale] except while pinching
     */
    float currentScale;
    /**
     * The constructor sets 1 and 3; while pinching, scaleImage widens these to 0.75 and 3.75.
     */
    float minScale;
    float maxScale;
    /**
     * A fling in progress is cancelled on a refit, so it does not keep moving a matrix that has
     * just been reset.
     */
    FlingAnimation fling;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    View.OnTouchListener userTouchListener;
    /**
     * Optional; it is called after fitImageToView has set a new matrix.
     */
    MatrixChangeListener matrixChangeListener;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        minScale = 1;
        maxScale = 3;
        currentScale = 1;
        setImageMatrix(matrix);
        // MATRIX scale type makes the ImageView draw with the matrix set here instead of doing its
        // own fitting.
        setScaleType(ScaleType.MATRIX);
        setState(TouchMode.NONE);
        // Registered through super so userTouchListener stays free for an outside listener.
        super.setOnTouchListener(new ImageTouchListener(this));
        // Returns early at this point because the view size is still 0; the real fit happens once
        // onMeasure or onSizeChanged supplies a size.
        fitImageToView();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Every new image resets the zoom and position.
        fitImageToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass; setViewSize ignores a repeated size, so a relayout does not
        // throw away the user's zoom.
        setViewSize(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setViewSize(w, h);
    }

    /**
     * Stores a new view size and refits the image; an unchanged size keeps the current zoom.
     */
    private void setViewSize(int width, int height) {
        if (width == viewWidth && height == viewHeight) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        fitImageToView();
    }

    /**
     * Scale that fits the drawable inside the view, or 1 while the drawable or view size is
     * unknown (the matrix is then left untouched, so the two stay consistent).
     */
    private float fitScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return 1;
        }
        // Example: a 2000×1000 drawable in a 1000×800 view gives min(0.5, 0.8) = 0.5, so the image
        // fills the width and is 500 high.
        return Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
    }

    /**
     * Resets the matrix so the whole image fits the view, centred, at {@link #currentScale} 1.
     * Does nothing before the constructor has run, without a drawable or without a view size.
     */
    void fitImageToView() {
        Drawable drawable = getDrawable();
        // The matrix null check is needed because ImageView's own constructor can call
        // setImageDrawable before this class's fields are assigned.
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        if (fling != null) {
            fling.cancel();
        }
        float scale = fitScale();
        currentScale = 1;
        matrix.setScale(scale, scale);
        // With the example from fitScale, the x offset is (1000 − 1000)/2 = 0 and the y offset is
        // (800 − 500)/2 = 150.
        matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2,
                (viewHeight - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
        if (matrixChangeListener != null) {
            matrixChangeListener.onMatrixChanged();
        }
    }

    /**
     * @return On-screen width of the image, 0 without a drawable
     */
    float getImageWidth() {
        Drawable drawable = getDrawable();
        // Worked out from currentScale rather than read from the matrix, so it matches the screen
        // only while the matrix scale is kept equal to fitScale() times currentScale.
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * fitScale() * currentScale;
    }

    /**
     * @return On-screen height of the image, 0 without a drawable
     */
    float getImageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * fitScale() * currentScale;
    }

    void setState(TouchMode state) {
        this.state = state;
    }

    /**
     * Multiplies {@link #currentScale} by deltaScale and scales the matrix around the focus.
     * @param stretchImageToSuper When true the scale may pass the limits a little (a pinch), to be
     *                            animated back later; when false it is clamped to them
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lower = minScale;
        float upper = maxScale;
        if (stretchImageToSuper) {
            lower = minScale * 0.75f;
            upper = maxScale * 1.25f;
        }
        float originalScale = currentScale;
        currentScale *= deltaScale;
        if (currentScale > upper) {
            currentScale = upper;
            // When the result is clamped, the delta is recomputed so the matrix moves only as far
            // as the limit. Example: at currentScale 2.5 with deltaScale 2 and an upper limit of
            // 3, currentScale becomes 3 and the applied delta becomes 1.2.
            deltaScale = upper / originalScale;
        } else if (currentScale < lower) {
            currentScale = lower;
            deltaScale = lower / originalScale;
        }
        // Scaling about the focus keeps the point under the fingers in place; fixScaleTranslation
        // may then centre or clamp the result.
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTranslation();
    }

    /**
     * Moves the image back within bounds: an image smaller than the view stays inside it, a larger
     * one leaves no gap at either edge.
     */
    void fixTranslation() {
        // Reads the translation fresh from the matrix, but takes the sizes from currentScale, so
        // the matrix scale must already agree with currentScale.
        matrix.getValues(matrixValues);
        float fixX = getFixTranslation(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = getFixTranslation(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * After a zoom, centres each axis on which the image is smaller than the view, then applies
     * {@link #fixTranslation()}. The matrix scale is also reset to exactly the fit scale times
     * {@link #currentScale}, so repeated scaling does not drift.
     */
    void fixScaleTranslation() {
        matrix.getValues(matrixValues);
        matrixValues[Matrix.MSCALE_X] = matrixValues[Matrix.MSCALE_Y] = fitScale() * currentScale;
        if (getImageWidth() < viewWidth) {
            // Centring first means that fixTranslation then finds nothing to correct on that axis.
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        // Only the scale and translation entries were changed, so the other matrix entries are
        // written back as they were read.
        matrix.setValues(matrixValues);
        fixTranslation();
    }

    /**
     * @return The offset that brings trans into the allowed range for the given sizes, 0 if it is
     * already there
     */
    private static float getFixTranslation(float trans, float viewSize, float contentSize) {
        float min, max;
        // Example: a 1000 view with 1500 of content allows −500 to 0, so a trans of 20 returns −20
        // and a trans of −600 returns 100; 600 of content in the same view allows 0 to 400.
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    /**
     * @return 0 when the content fits in the view on this axis (no dragging), else delta
     */
    float getFixDragTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Converts a point on the view to a point on the bitmap (drawable pixels).
     * @param clipToBitmap Clamps the result to the bitmap bounds when true
     */
    PointF transformTouchToBitmap(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        float scale = fitScale() * currentScale;
        // Inverts the matrix by hand as (point − translation) / scale, which assumes the matrix
        // holds only scale and translation. Example: with translation 150 and scale 0.5, view y
        // 400 maps to bitmap y 500.
        float bitmapX = (x - matrixValues[Matrix.MTRANS_X]) / scale;
        float bitmapY = (y - matrixValues[Matrix.MTRANS_Y]) / scale;
        Drawable drawable = getDrawable();
        if (clipToBitmap && drawable != null) {
            bitmapX = Math.min(Math.max(bitmapX, 0), drawable.getIntrinsicWidth());
            bitmapY = Math.min(Math.max(bitmapY, 0), drawable.getIntrinsicHeight());
        }
        return new PointF(bitmapX, bitmapY);
    }

    /**
     * Converts a point on the bitmap (drawable pixels) to a point on the view.
     */
    PointF transformBitmapToTouch(float bx, float by) {
        matrix.getValues(matrixValues);
        float scale = fitScale() * currentScale;
        // The forward form of the same mapping, so the two converters undo each other for points
        // that are not clipped.
        return new PointF(matrixValues[Matrix.MTRANS_X] + bx * scale,
                matrixValues[Matrix.MTRANS_Y] + by * scale);
    }

    /**
     * Runs the action on the next animation frame, or after about 1/60 s before API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void postOnAnimationCompat(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable);
        } else {
            // 1000 / 60 is integer division, so the delay is 16 ms.
            postDelayed(runnable, 1000 / 60);
        }
    }
}
