// Stand-in for the Youku cloud player's YoukuPlayerView (com.youku.cloud.player): a plain FrameLayout that keeps the video id and settings it is given; it plays nothing.
package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {
    private Activity activity;
    private VideoDefinition preferVideoDefinition;
    private PlayerListener playerListener;
    private YoukuUIListener uiListener;
    private String videoId;
    private boolean fullScreen;
    private boolean showBackBtn;
    private boolean showFullBtn;

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
        preferVideoDefinition = definition;
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void setUIListener(YoukuUIListener listener) {
        uiListener = listener;
    }

    public void playYoukuVideo(String vid) {
        videoId = vid;
    }

    /** The id given to playYoukuVideo (not in the Youku API; for reading back what was kept). */
    public String getVideoId() {
        return videoId;
    }

    public void goFullScreen() {
        fullScreen = true;
    }

    public void goSmallScreen() {
        fullScreen = false;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setShowBackBtn(boolean show) {
        showBackBtn = show;
    }

    public void setShowFullBtn(boolean show) {
        showFullBtn = show;
    }

    /**
     * Empty in this stub, whereas the Youku view pauses playback here and releases the player in
     * onDestroy.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
