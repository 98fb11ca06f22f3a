package com.torterel.mapapp;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Wraps the scroller used for the fling animation
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller {
    /**
     * View for which this object is created
     */
    final TouchImageView view;
    /**
     * Boolean to notify if its Android 2.2 and below or not
     */
    boolean usesLegacy;
    /**
     * The {@link android.widget.Scroller} to perform operations
     */
    Scroller scroller;
    /**
     * The {@link android.widget.OverScroller} to perform operations for versions Android 2.3+
     */
    OverScroller overScroller;

    /**
     * Creates an instance of this object with the specified parameters
     * @param touchImageView View for which this object is created
     * @param context Context in which this object is created
     */
    public FlingScroller(TouchImageView touchImageView, Context context) {
        this.view = touchImageView;
        // OverScroller exists from API 9, so older releases fall back to Scroller. Only the field
        // matching usesLegacy is created; the other stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            usesLegacy = true;
            scroller = new Scroller(context);
        } else {
            usesLegacy = false;
            overScroller = new OverScroller(context);
        }
    }

    /**
     * Performs fling operation on the image
     * @param startX The initial position when the fling operation was performed.
     * It corresponds to the x coordinate of the position
     * @param startY The initial position when the fling operation was performed.
     * It corresponds to the y coordinate of the position
     * @param velocityX Velocity of the fling on the x axis
     * @param velocityY Velocity of the fling on the y axis
     * @param minX Minimum limit for the fling animation on the x axis
     * @param maxX Maximum limit for the fling animation on the x axis
     * @param minY Minimum limit for the fling animation on the y axis
     * @param maxY Maximum limit for the fling animation on the y axis
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Each method here reads only the field that usesLegacy selects, so the null one is not
        // touched.
        if (usesLegacy) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            // min and max are hard limits. When min equals max on an axis, that axis does not
            // move.
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    /**
     * Finishes the fling operation
     * @param finished Boolean to finish the fling operation
     */
    public void forceFinished(boolean finished) {
        if (usesLegacy) {
            scroller.forceFinished(finished);
        } else {
            overScroller.forceFinished(finished);
        }
    }

    /**
     * Returns true if the scroller has finished scrolling and false otherwise.
     * @return Boolean representing if the scrolling is finished or not
     */
    public boolean isFinished() {
        return usesLegacy ? scroller.isFinished() : overScroller.isFinished();
    }

    /**
     * Calling this method computes the current scroll offsets for the scroller.
     *
     * @return Returns true if the offsets are different from the previous offsets
     */
    public boolean computeScrollOffset() {
        boolean computedOffsets;
        if (usesLegacy) {
            computedOffsets = scroller.computeScrollOffset();
        } else {
            //computeScrollOffset is called twice on the overscroller,
            //the second result is returned
            overScroller.computeScrollOffset();
            // The second call's result decides whether the caller reposts its animation.
            computedOffsets = overScroller.computeScrollOffset();
        }
        return computedOffsets;
    }

    /**
     * Returns the current offset of the scroller on the x axis
     * @return x coordinate
     */
    public int getCurrX() {
        // Returns the absolute position along the fling, not a per-frame delta; callers subtract
        // the previous value themselves.
        return usesLegacy ? scroller.getCurrX() : overScroller.getCurrX();
    }

    /**
     * Returns the current offset of the scroller on the y axis
     * @return y coordinate
     */
    public int getCurrY() {
        return usesLegacy ? scroller.getCurrY() : overScroller.getCurrY();
    }
}
