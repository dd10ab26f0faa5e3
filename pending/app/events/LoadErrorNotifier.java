/*
 * Carries one load failure to two kinds of receiver. The failure is made up of a result holder,
 * event info, media data, an exception and a flag. accept forwards them to a LoadListener's
 * onLoadError, with the window index and period id read from the result. invoke records the media
 * data's track id on a SendFileTask.
 */
package app.events;

import java.io.IOException;

import source.LoadInfo;
import source.LoadListener;

public final class LoadErrorNotifier implements util.LauncherListener, util.Acceptor {
    public final Object result;
    public final source.LoadEventInfo track;
    public final source.MediaLoadData mediaInfo;
    public final IOException error;
    public final boolean finished;

    public LoadErrorNotifier(Object obj, source.LoadEventInfo loadEventInfo, source.MediaLoadData mediaLoadData, IOException iOException, boolean finished) {
        this.result = obj;
        this.track = loadEventInfo;
        this.mediaInfo = mediaLoadData;
        this.error = iOException;
        this.finished = finished;
    }

    @Override // util.Acceptor
    public final void accept(Object obj) {
        // result is typed Object, so any value that is not a LoadInfo fails here with
        // ClassCastException.
        LoadInfo loadInfo = (LoadInfo) this.result;
        source.LoadEventInfo loadEventInfo = this.track;
        source.MediaLoadData mediaLoadData = this.mediaInfo;
        ((LoadListener) obj).onLoadError(loadInfo.windowIndex, loadInfo.mediaPeriodId, loadEventInfo, mediaLoadData, this.error, this.finished);
    }

    @Override // util.LauncherListener
    public final void invoke(Object obj) {
        SendFileTask videoView = (SendFileTask) ((Target) obj);
        videoView.getClass();
        // Only the track id is copied on this path; the exception and flag are not used.
        videoView.trackId = this.mediaInfo.trackId;
    }
}
