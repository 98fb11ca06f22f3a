package com.torterel.mapapp;

import android.view.ScaleGestureDetector;

/**
 * The class that represents the scaling gesture
 * listener for the image
 *
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * The view for which this listener is created
     */
    final TouchImageView view;

    /**
     * Create an instance of this listener with
     * the specified parameters
     *
     * @param touchImageView The view for which this object
     *                       is created
     */
    ScaleListener(TouchImageView touchImageView) {
        super();
        this.view = touchImageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        double scale = detector.getScaleFactor();
        float originX = detector.getFocusX();
        float originY = detector.getFocusY();
        // The last argument is true here, while the double-tap zoom passes false.
        view.scaleImage(scale, originX, originY, true);
        if (view.matrixChangeListener != null) {
            view.matrixChangeListener.onMatrixChanged();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchMode.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        // State returns to NONE first, and any ZoomAnimation built below then sets ANIMATE_ZOOM.
        view.setState(TouchMode.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = view.currentScale;
        // A pinch that ends past a limit springs back to it around the view center. With maxScale
        // 3, a scale of 3.4 animates to 3.
        if (view.currentScale > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;

        } else if (view.currentScale < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            ZoomAnimation scaleAnimation = new ZoomAnimation(view, targetZoom, view.viewWidth /
                    2, view.viewHeight / 2, true);
            view.postOnAnimationCompat(scaleAnimation);
        }
    }
}
