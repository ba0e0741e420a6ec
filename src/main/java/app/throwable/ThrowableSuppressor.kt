/*
 * Base for attaching a suppressed exception and for making a Random, both open for subclasses.
 * ReflectionCache looks up Throwable's addSuppressed and getSuppressed methods by reflection once.
 * The file-level suppression lets it construct kotlin.random's internal FallbackThreadLocalRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.throwable

import java.lang.reflect.Method
import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

internal abstract class ThrowableSuppressor {
    open fun addSuppressedReflective(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the safe call skips invoke and nothing is attached.
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    object ReflectionCache {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.firstOrNull() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.find {
            it.name == "getSuppressed"
        }
    }

    open fun createRandom(): Random = FallbackThreadLocalRandom()
}
