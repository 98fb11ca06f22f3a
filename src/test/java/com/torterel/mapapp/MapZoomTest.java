/*
 * Drives a TouchImageView with built MotionEvents and checks the scale and translation of its
 * image matrix after each gesture. showImage gives every test a fresh view already laid out at
 * 400x400 and sets the event clock that touch advances. idle runs queued animation frames and then
 * resyncs that clock.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A 200x100 map in a 400x400 TouchImageView is fitted at scale 2 (400x200, 100 px from the
 * top); double taps, pinches, drags and flings zoom and pan it within its edges.
 */
@RunWith(RobolectricTestRunner.class)
public class MapZoomTest {

    private TouchImageView image;
    private long time;

    @Before
    public void showImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        image = new TouchImageView(activity);
        image.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        activity.setContentView(image, new ViewGroup.LayoutParams(400, 400));
        // Measuring and laying out by hand gives the view its 400x400 size at once, so the fitted
        // matrix exists before the first assertion.
        int exactly400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        image.measure(exactly400, exactly400);
        image.layout(0, 0, 400, 400);
        time = SystemClock.uptimeMillis();
    }

    /** The matrix the view draws with: its scale and x, y translation. */
    private void assertShown(float scale, float x, float y) {
        float[] v = new float[9];
        image.getImageMatrix().getValues(v);
        // The tolerances absorb float rounding in the matrix: 0.01 in scale and half a pixel in
        // translation.
        assertEquals(scale, v[Matrix.MSCALE_X], 0.01f);
        assertEquals(x, v[Matrix.MTRANS_X], 0.5f);
        assertEquals(y, v[Matrix.MTRANS_Y], 0.5f);
    }

    /** Dispatches one event, ms after the last; xy holds one or two pointers' coordinates. */
    private void touch(int action, long ms, float... xy) {
        time += ms;
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Runs the posted animation frames. Each frame moves Robolectric's clock on, but ZoomAnimation
     * times its 500 ms by System.currentTimeMillis (the real clock), so its frames run back to back in
     * this one idle until half a real second has passed.
     */
    private void idle() {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        // Frames advance the uptime clock, so time is reread; otherwise the next events would be
        // stamped earlier than the clock.
        time = SystemClock.uptimeMillis();
    }

    private void doubleTap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        // Gaps of 50 and 100 ms keep both taps and the pause between them short enough to count as
        // one double tap.
        touch(MotionEvent.ACTION_UP, 50, x, y);
        touch(MotionEvent.ACTION_DOWN, 100, x, y);
        touch(MotionEvent.ACTION_UP, 50, x, y);
        idle();
    }

    /** A slow drag: no fling follows it. */
    private void drag(float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 500, 200 + dx, 200 + dy);
        touch(MotionEvent.ACTION_UP, 500, 200 + dx, 200 + dy);
        idle();
    }

    @Test
    public void fittedImageIsNotDraggedAndDoubleTapsZoomAroundTheTapAndBack() {
        // Fitting 200x100 into 400x400 gives scale min(400 / 200, 400 / 100) = 2. The image is
        // 400x200, centred vertically at (400 - 200) / 2 = 100.
        assertShown(2, 0, 100);
        drag(60, 40);
        // The fitted image fills the width and fits the height, so the drag leaves its translation
        // unchanged.
        assertShown(2, 0, 100);

        // Bitmap point (50, 50) under the tap ends at the view's centre: 200 - 50 * 6 = -100.
        doubleTap(100, 200);
        assertShown(6, -100, -100);
        doubleTap(300, 150);
        assertShown(2, 0, 100);
    }

    @Test
    public void pinchSpringsBackToMaxScaleThenDragsAndFlingsStayWithinEdges() {
        // The pointer index in the bits above ACTION_POINTER_INDEX_SHIFT marks the second finger,
        // index 1, as the one going down or up.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, 0, 100, 200);
        touch(pointerDown, 500, 100, 200, 300, 200);
        touch(MotionEvent.ACTION_MOVE, 500, 50, 200, 350, 200);
        touch(MotionEvent.ACTION_MOVE, 500, -400, 200, 800, 200);
        touch(pointerUp, 500, -400, 200, 800, 200);
        touch(MotionEvent.ACTION_UP, 500, -400, 200);
        assertShown(7.5f, 200 - 100 * 7.5f, 200 - 50 * 7.5f); // stretched to 1.25 x maxScale
        idle();
        // Back to maxScale 3 (6 with the fit) around the pinch's centre, the bitmap's centre (100, 50).
        assertShown(6, 200 - 100 * 6, 200 - 50 * 6);

        // The 1200x600 image may move between -800 and 0 across, -200 and 0 down.
        drag(100, 50);
        // After the spring back the translation is 200 - 600 = -400 and 200 - 300 = -100, so a
        // drag of (100, 50) gives -300, -50.
        assertShown(6, -300, -50);
        drag(-2000, -2000);
        // The oversized drag stops at the far edges: 400 - 1200 = -800 and 400 - 600 = -200.
        assertShown(6, -800, -200);

        // Moves of 50 px every 10 ms are fast enough to end in a fling.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 10, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 10, 200, 200);
        touch(MotionEvent.ACTION_UP, 10, 200, 200);
        // Right after the up, the drag alone has moved the image by 100, 100 from -800, -200.
        assertShown(6, -700, -100);
        idle();
        // The fling carries it on until it is held at the top left edge, 0, 0.
        assertShown(6, 0, 0);
    }
}
