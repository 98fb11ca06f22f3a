package com.torterel.mapapp;

import android.graphics.Matrix;

/**
 * This class is responsible for the fling animations present in {@link TouchImageView}
 */
class FlingAnimation implements Runnable {
    /**
     * View for which this animation is created
     */
    final TouchImageView view;
    FlingScroller scroller;
    int lastX;
    int lastY;

    /**
     * Creates an instance of this of this animation object with the specified parameters
     * @param view View for which this object is created
     * @param velocityX Velocity of the fling on the x axis
     * @param velocityY Velocity of the fling on the y axis
     */
    FlingAnimation(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        view.setState(TouchMode.FLING);
        scroller = new FlingScroller(view, view.context);
        view.matrix.getValues(view.matrixValues);

        // Starts from the matrix translation, truncated to whole pixels for the scroller.
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // A wider image may move from viewWidth - imageWidth up to 0, so no gap shows at either
        // edge. A view of 1000 and image of 1500 give -500..0.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;

        } else {
            // The image fits, so both limits equal the start and this axis stays put.
            minX = maxX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;

        } else {
            minY = maxY = startY;
        }

        scroller.fling(startX, startY, velocityX, velocityY, minX,
                maxX, minY, maxY);
        lastX = startX;
        lastY = startY;
    }

    /**
     * Interrupts the ongoing fling animation of the image
     */
    public void cancel() {
        if (scroller != null) {
            view.setState(TouchMode.NONE);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (view.matrixChangeListener != null) {
            view.matrixChangeListener.onMatrixChanged();
        }
        if (scroller.isFinished()) {
            // Clearing the scroller makes later cancel() calls do nothing.
            scroller = null;
            return;
        }
        // When no new offset is computed, nothing is reposted and the loop ends.
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // The scroller reports absolute positions, so only the change since the last frame is
            // post-applied to the matrix.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            view.postOnAnimationCompat(this);
        }
    }
}
