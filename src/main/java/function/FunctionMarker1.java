/*
 * Marker type with no methods carrying a parameter type P1 and a result R.
 */
package function;

public interface FunctionMarker1<P1, R> extends kotlin.Function<R> {
}
