/*
 * Callbacks for the start, success and failure of a drawable load; each defaults to doing nothing.
 */
package target;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {

    default void onStart(Drawable placeholder) {}

    default void onSuccess(Drawable result) {}

    default void onError(Drawable error) {}
}
