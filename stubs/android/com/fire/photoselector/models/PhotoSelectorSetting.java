// Replacement (stubs/) of photoselector's PhotoSelectorSetting, which no registry serves: only the members the app uses.
package com.fire.photoselector.models;

/** Settings the caller sets before each start of PhotoSelectorActivity. */
public class PhotoSelectorSetting {
    /** How many pictures may be chosen at most. */
    public static int MAX_PHOTO_SUM = 9;
    /** Columns of the picture grid. */
    public static int COLUMN_COUNT = 4;
    /**
     * Result extra (boolean): whether the full-size pictures were asked for. This selector offers
     * no such choice and leaves it unset.
     */
    public static final String SELECTED_FULL_IMAGE = "selected_full_image";
}
