package app.log

/**
 * How long a fetched server config is used before it is requested again.
 */
enum class CacheDurations(private val millis: Long) {
    default(24 * 60 * 60 * 1000L);

    fun interval(): Long = millis
}
