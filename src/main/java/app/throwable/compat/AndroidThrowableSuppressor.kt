/*
 * Attaches suppressed exceptions with a direct Throwable.addSuppressed call when the Android SDK
 * level is 19 or higher, else through the reflective base path; the level is read once from
 * android.os.Build.VERSION by reflection.
 */
package app.throwable.compat

import app.throwable.ThrowableSuppressor

internal abstract class AndroidThrowableSuppressor : ThrowableSuppressor() {
    private object SdkVersionHolder {
        /**
         * Any failure, a non-Int value, or a value of zero or below leaves this null.
         */
        val sdkInt: Int? = runCatching {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val field = versionClass.getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    /**
     * A null level counts as high enough, so outside Android the direct call is used.
     */
    private fun isSdkAtLeast(level: Int): Boolean = SdkVersionHolder.sdkInt?.let { it >= level } ?: true

    override fun addSuppressedReflective(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed is available from API 19
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedReflective(cause, exception)
        }
    }
}
