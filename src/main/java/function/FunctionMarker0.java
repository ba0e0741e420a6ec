/*
 * Marker type with no methods that ties a result type R to kotlin.Function.
 */
package function;

public interface FunctionMarker0<R> extends kotlin.Function<R> {
}
