// Stand-in for the Youku cloud player's YoukuUIListener (com.youku.cloud.player): the player's back and full-screen buttons.
package com.youku.cloud.player;

public interface YoukuUIListener {
    void onBackBtnClick();

    void onFullBtnClick();
}
