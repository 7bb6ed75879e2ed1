// Stand-in for the Youku cloud player's VideoDefinition (com.youku.cloud.player): the preferred video quality.
package com.youku.cloud.player;

public enum VideoDefinition {
    VIDEO_HD
}
