/*
 * Sorts requested permission names into a dangerous set and a normal set and wraps them, with the
 * activity or fragment, in a PermissionBuilder. The split follows PermissionX's special permission
 * list. Background location and notifications are then moved depending on the device SDK and the
 * app's target SDK.
 */
package permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.request.PermissionBuilder
import com.permissionx.guolindev.dialog.allSpecialPermissions

class PermissionRequester {

    var fragment: Fragment? = null

    var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun buildRequest(permissions: List<String>): PermissionBuilder {

        // Insertion order of the request is kept and duplicate names collapse.
        val dangerousPermissions = LinkedHashSet<String>()
        val normalPermissions = LinkedHashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        // Each constructor sets only one host; without an activity the fragment must be attached,
        // since requireContext throws otherwise.
        val targetSdkVersion = activity?.applicationInfo?.targetSdkVersion
            ?: fragment!!.requireContext().applicationInfo.targetSdkVersion

        permissions.forEach {
            // Anything not in PermissionX's special permission set is treated as dangerous.
            if (allSpecialPermissions.contains(it)) {
                normalPermissions.add(it)
            } else {
                dangerousPermissions.add(it)
            }
        }

        // On these versions background location is requested together with the other permissions
        if (normalPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
            (sdkInt == Build.VERSION_CODES.Q || sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R)
        ) {
            normalPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            dangerousPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        // E.g. device 33 with target 32 leaves notifications in the normal set.
        if (normalPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) &&
            sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        ) {
            normalPermissions.remove(Manifest.permission.POST_NOTIFICATIONS)
            dangerousPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        return PermissionBuilder(activity, fragment, dangerousPermissions, normalPermissions)
    }

    fun buildRequestFor(vararg permissions: String): PermissionBuilder {
        return buildRequest(permissions.asList())
    }
}
