// Stand-in for the Youku cloud player's PlayerListener (com.youku.cloud.player): playback callbacks; the app overrides none.
package com.youku.cloud.player;

public abstract class PlayerListener {
}
