package pagestack;

import com.obdarex.appmanager.t9.panel.ThemeUpdatable;

/**
 * A page shown by a {@link PageHost}: the host attaches it once, then shows, hides and destroys it
 * as the page stack changes.
 */
public interface Page extends ThemeUpdatable {
    void attachPanel(PageHost panel);

    void onShow();

    void onHide();

    void onDestroy();
}
