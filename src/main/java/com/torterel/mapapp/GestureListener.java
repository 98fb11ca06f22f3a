package com.torterel.mapapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The class that represents the gesture listener for
 * taps and flings on the image
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The view for which this listener is created
     */
    final TouchImageView view;

    /**
     * Creates an instance of this listener
     * @param touchImageView The view for which
     * this object is created
     */
    GestureListener(TouchImageView touchImageView) {
        super();
        this.view = touchImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            // The external listener hears the tap first, but the built-in zoom still runs and
            // consumes it when the view is idle.
            consumed = view.doubleTapListener.onDoubleTap(e);
        }
        if (view.state == TouchMode.NONE) {
            // Exact comparison: only a scale exactly equal to minScale goes to maxScale; any other
            // scale returns to minScale.
            float targetZoom = (view.currentScale == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimation doubleTap = new ZoomAnimation(view, targetZoom, e.getX(), e.getY(), false);
            view.postOnAnimationCompat(doubleTap);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return view.doubleTapListener != null && view.doubleTapListener.onDoubleTapEvent(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (view.fling != null) {
            // Stops any running fling so two animations never drive the matrix at once.
            view.fling.cancel();
        }
        view.fling = new FlingAnimation(view, (int) velocityX, (int) velocityY);
        view.postOnAnimationCompat(view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.doubleTapListener != null) {
            // An external double-tap listener replaces performClick for single taps.
            return view.doubleTapListener.onSingleTapConfirmed(e);
        }
        return view.performClick();
    }
}
