/*
 * Handles every touch on a TouchImageView. It first passes the event to the view's scale and
 * gesture detectors, which may switch the view's state. It then drags the image by changing the
 * shared matrix when the state allows. Finally it applies the matrix and notifies the user's touch
 * listener and the matrix-change listener.
 */
package com.torterel.mapapp;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener used for the touch events
 *
 */
class ImageTouchListener implements View.OnTouchListener {
    /**
     * The view for which this listener is created
     */
    final TouchImageView view;
    /**
     * Finger position from the previous event, kept across calls so each move can be turned into a
     * delta.
     */
    private PointF lastPoint;

    /**
     * Creates an instance of this listener with the
     * specified parameters
     *
     * @param touchImageView The view for which this
     *                       listener is created
     */
    ImageTouchListener(TouchImageView touchImageView) {
        this.view = touchImageView;
        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run first, so a pinch or fling can change the state before the drag
        // handling below sees it.
        view.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);

        PointF currentPoint = new PointF(event.getX(), event.getY());
        if (view.state == TouchMode.NONE || view.state == TouchMode.DRAG || view.state == TouchMode.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any running fling, so the two don't both move the matrix.
                    lastPoint.set(currentPoint);
                    if (view.fling != null) {
                        view.fling.cancel();
                    }
                    view.setState(TouchMode.DRAG);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (view.state == TouchMode.DRAG) {
                        // Example: last point (100, 50) and current (110, 45) give a raw delta of
                        // (10, -5), which getFixDragTranslation may reduce.
                        float deltaX = currentPoint.x - lastPoint.x;
                        float deltaY = currentPoint.y - lastPoint.y;
                        float correctedDeltaX = view.getFixDragTranslation(deltaX, view.viewWidth,
                                view.getImageWidth());
                        float correctedDeltaY = view.getFixDragTranslation(deltaY, view.viewHeight,
                                view.getImageHeight());
                        view.matrix.postTranslate(correctedDeltaX, correctedDeltaY);
                        view.fixTranslation();
                        lastPoint.set(currentPoint.x, currentPoint.y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    view.setState(TouchMode.NONE);
                    break;
                default:
                    break;
            }
        }

        view.setImageMatrix(view.matrix);
        if (view.userTouchListener != null) {
            view.userTouchListener.onTouch(v, event);
        }

        if (view.matrixChangeListener != null) {
            view.matrixChangeListener.onMatrixChanged();
        }

        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
