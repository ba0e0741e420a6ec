/*
 * A drawable target that also supplies a View through getView.
 */
package target;

import android.view.View;

public interface ViewTarget extends DrawableTarget {

    View getView();
}
