package compat

import android.content.Context
import android.content.Intent
import app.log.Logger

/**
 * Resolves an explicit intent and starts the activity it names; the result code says how far it
 * got: 0 started, 1 nothing resolves the intent, 2 the start failed.
 */
object ResolveUtils {
    class Result(val code: Int)

    @JvmStatic
    fun resolve(intent: Intent, context: Context): Result {
        if (context.packageManager.resolveActivity(intent, 0) == null) return Result(1)
        return try {
            context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            Result(0)
        } catch (e: Exception) {
            Logger.error(e)
            Result(2)
        }
    }
}
