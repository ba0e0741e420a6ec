/*
 * Static permission helpers: a notification check through NotificationManagerCompat, a grant check
 * for one runtime permission through ContextCompat, and factories that wrap a fragment or an
 * activity in a new PermissionRequester.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class PermissionUtils {

  public static boolean isNotificationEnabled(Context context) {
    return NotificationManagerCompat.from(context).areNotificationsEnabled();
  }

  public static PermissionRequester forFragment(Fragment target) {
    return new PermissionRequester(target);
  }

  public static PermissionRequester forActivity(FragmentActivity target) {
    return new PermissionRequester(target);
  }

  /**
   * True only for PERMISSION_GRANTED; a denied result gives false.
   */
  public static boolean hasPermission(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

}
