/*
 * Kotlin-compatible function type taking one argument and returning an R.
 */
package function;

public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 p1);
}
