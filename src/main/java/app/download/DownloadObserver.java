/*
 * Declares how download listeners are added, removed and read back as a raw list.
 */
package app.download;

import com.shu.priory.download.listener.DownloadListener;

import java.util.List;

public interface DownloadObserver {
    public void addListener(DownloadListener listener);

    public void removeListener(DownloadListener listener);

    List getListeners();
}
