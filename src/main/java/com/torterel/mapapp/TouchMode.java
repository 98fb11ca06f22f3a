package com.torterel.mapapp;

/**
 * Enumerates the touch modes during touch events
 * on the image
 */
enum TouchMode {
    /**Represents the initial touch mode of the image
     * or for the modes that can be destroyed without
     * any repercussions on the image**/
    NONE,
    /**Represents the drag operation on the image**/
    DRAG,
    /**Represents the zoom operation on the image**/
    ZOOM,
    /**Represents the fling operation on the image**/
    FLING,
    /**Represents an animated zoom**/
    ANIMATE_ZOOM
}
