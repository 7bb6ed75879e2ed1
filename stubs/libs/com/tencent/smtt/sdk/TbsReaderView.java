// Stand-in for the Tencent TBS reader view (com.tencent.smtt.sdk.TbsReaderView; the served 44286 jar's constructor always throws): a plain FrameLayout that keeps the file it is given; it renders nothing.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {
    private Bundle openedFile;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileType, boolean isLoad) {
        // Always true here, whereas the TBS view returns false for a file type its reader cannot
        // open.
        return true;
    }

    public void openFile(Bundle bundle) {
        openedFile = bundle;
    }

    /** The bundle given to openFile (not in the TBS API; for reading back what was kept). */
    public Bundle getOpenedFile() {
        return openedFile;
    }

    public void onStop() {
    }
}
