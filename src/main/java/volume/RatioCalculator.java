/*
 * Turns a stream volume and its maximum into a fraction clamped to 0..1; for example 7 of 15 gives
 * about 0.467.
 */
package volume;

public class RatioCalculator {

    public float computeRatio(int volume, int maxVolume) {
        if (maxVolume > 0 && volume > 0) {
            float ratio = 1f * volume / maxVolume;
            if (ratio > 1) return 1;
            return ratio;
        } else {
            return 0;
        }
    }
}
