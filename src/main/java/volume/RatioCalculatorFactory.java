/*
 * Creates a new RatioCalculator on every call, with no caching.
 */
package volume;

public class RatioCalculatorFactory {

    public RatioCalculator createCalculator() {
        return new RatioCalculator();
    }
}
