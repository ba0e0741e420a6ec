package selector;

import com.obdarex.appmanager.manager.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app list screen shows: its title, its apps and, for a checkable list, the checked state
 * of each row. Positions are indexes into the list that getAppList returned; the screen filters
 * that same list in place, so it must be a mutable list.
 */
public interface ListSelectorCallback {

    /**
     * Stands in until the screen is given its own callback: no title, no apps.
     */
    ListSelectorCallback DEFAULT = new ListSelectorCallback() {
        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public List<?> getAppList() {
            return new ArrayList<AppInfo>();
        }
    };

    String getTitle();

    List<?> getAppList();

    @SuppressWarnings("unchecked")
    default List<AppInfo> getAllItems() {
        return (List<AppInfo>) getAppList();
    }

    default boolean isCheckable() {
        return false;
    }

    default boolean isShowSystemApp() {
        return false;
    }

    default boolean isChecked(int position) {
        return false;
    }

    default void setChecked(int position, boolean checked) {
    }

    /**
     * True for a list of the apps that are frozen right now.
     */
    default boolean isFrozenAppsList() {
        return false;
    }
}
