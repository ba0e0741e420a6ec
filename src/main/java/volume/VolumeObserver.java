/*
 * Watches system settings and reports the music stream volume to a listener as a fraction from
 * RatioCalculator. startObserving records and reports the current ratio first, then registers, so
 * the listener gets a value before any change. Each later change recomputes the ratio and reports
 * only if it differs from lastVolume. The Handler passed to the superclass sets the thread
 * onChange runs on, and stopObserving must be called to unregister.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final RatioCalculator ratioCalculator;
    public final VolumeListener listener;
    /**
     * The ratio last sent to the listener; it is 0 until startObserving runs.
     */
    public float lastVolume;

    public VolumeObserver(
            Handler handler, Context context, RatioCalculator ratioCalculator, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    public final float computeVolumeRatio() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.computeRatio(volume, maxVolume);
    }

    /**
     * Exact float comparison is enough here, because the same volume and maximum always give the
     * same ratio.
     */
    public final boolean isVolumeChanged(float newVolume) {
        return newVolume != lastVolume;
    }

    public final void notifyVolumeChanged() {
        listener.onVolumeChanged(lastVolume);
    }

    public void startObserving() {
        lastVolume = computeVolumeRatio();
        notifyVolumeChanged();
        // Passing true also reports changes under child URIs, so unrelated settings changes reach
        // onChange as well.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stopObserving() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = computeVolumeRatio();
        // Filters out settings changes that did not move the music volume, so the listener hears
        // only real changes.
        if (isVolumeChanged(newVolume)) {
            lastVolume = newVolume;
            notifyVolumeChanged();
        }
    }
}
