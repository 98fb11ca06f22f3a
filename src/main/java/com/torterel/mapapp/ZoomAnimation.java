package com.torterel.mapapp;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * This class is responsible for the zoom animations present in the {@link TouchImageView}
 */
class ZoomAnimation implements Runnable {
    /**
     * View for which this object is created
     */
    final TouchImageView view;
    private final float focusX;
    private final float focusY;
    private final float startScale;
    private final float targetScale;
    private final boolean stretch;
    private final PointF startPoint;
    private final PointF endPoint;
    private final AccelerateDecelerateInterpolator interpolator;
    private final long startTime;

    /**
     * Creates an instance of the zoom animation with the specified parameters
     * @param view The view for which this object is created
     * @param targetZoom Target zoom value
     * @param focusX Zoom focus x position on screen
     * @param focusY Zoom focus y position on screen
     * @param stretchImageToSuper Flag passed on to each scaling step
     */
    ZoomAnimation(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretchImageToSuper) {
        this.view = view;
        interpolator = new AccelerateDecelerateInterpolator();
        // Set before the first frame, so drag handling and double taps ignore input while the zoom
        // runs.
        view.setState(TouchMode.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        this.startScale = view.currentScale;
        this.targetScale = targetZoom;
        stretch = stretchImageToSuper;
        // Kept in bitmap coordinates so the same image point can be found on screen after each
        // scale step.
        PointF bitmapPoint = view.transformTouchToBitmap(focusX, focusY, false);
        this.focusX = bitmapPoint.x;
        this.focusY = bitmapPoint.y;
        startPoint = view.transformBitmapToTouch(this.focusX, this.focusY);
        // The focused point slides from its touched screen position to the view center.
        endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    /**
     * Returns the interpolated time for the animation, which lasts 500 ms
     * @return time for the animation
     */
    private float interpolatedTime() {
        // Elapsed time over 500 ms, capped at 1. At 250 ms the input is 0.5, which the
        // accelerate-decelerate curve also maps to 0.5.
        float elapsed = (System.currentTimeMillis() - startTime) / 500f;
        elapsed = Math.min(1f, elapsed);
        return interpolator.getInterpolation(elapsed);
    }

    /**
     * Method to perform the translation x and y axes during the zoom transformation of the image
     * @param t value of t on the interpolation scale [0,1]
     */
    private void interpolate(float t) {
        float xValue = startPoint.x + (endPoint.x - startPoint.x) * t;
        float yValue = startPoint.y + (endPoint.y - startPoint.y) * t;
        PointF point = view.transformBitmapToTouch(focusX, focusY);
        view.matrix.postTranslate(xValue - point.x, yValue - point.y);
    }

    /**
     * Finds the zoom level for the image based on the interpolation scale
     * @param t value of t on the interpolation scale
     * @return the zoom level
     */
    private double currentZoom(float t) {
        float value = startScale + (targetScale - startScale) * t;
        // Returns a ratio to the present scale, not an absolute scale. For example, start 1,
        // target 3 and t 0.5 want 2; at a present scale of 1.5 that ratio is about 1.33.
        return (double) value / view.currentScale;
    }

    @Override
    public void run() {
        float t = interpolatedTime();
        double currentZoom = currentZoom(t);
        view.scaleImage(currentZoom, focusX, focusY, stretch);
        // Runs after scaling because scaling moves the focus point. This puts it back on the path
        // between start and end.
        interpolate(t);
        view.fixScaleTranslation();
        view.setImageMatrix(view.matrix);
        if (view.matrixChangeListener != null) {
            view.matrixChangeListener.onMatrixChanged();
        }
        // The cap guarantees t reaches 1. Until then it reposts; after that the view returns to
        // NONE.
        if (t < 1) {
            view.postOnAnimationCompat(this);
        } else {
            view.setState(TouchMode.NONE);
        }
    }
}
