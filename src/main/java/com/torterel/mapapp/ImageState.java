package com.torterel.mapapp;

import android.widget.ImageView;

/**
 * Container class to store the current state of the image
 *
 */
class ImageState {
    /**
     * Zoom level of the image
     **/
    public float scale;
    /**
     * X-Axis focal point of the image
     **/
    public float focusX;
    /**
     * Y-Axis focal point of the image
     **/
    public float focusY;
    /**
     * Scaling type of the image
     **/
    public ImageView.ScaleType scaleType;
    /**
     * The view for which this object is created
     */
    final TouchImageView view;

    /**
     * Creates an instance of this object with the
     * specified parameters
     * @param touchImageView The view for which this
     *                       object is created
     * @param scale The zoom level for the image
     * @param focusX X-Axis focal point of the image
     * @param focusY Y-Axis focal point of the image
     * @param scaleType Scaling type for the image
     */
    public ImageState(TouchImageView touchImageView ,float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        // Plain holder: values are stored as given, with no range checks on scale or focus. The
        // public fields can change after construction.
        this.view = touchImageView;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
