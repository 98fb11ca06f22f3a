package com.torterel.mapapp;

/**
 * The interface used for a call back from the matrix changes in {@link TouchImageView}
 */
public interface MatrixChangeListener {
    /**
     * Method invoked when the matrix changes in the view
     */
    void onMatrixChanged();
}
