// Stand-in for Baidu map's OverlayOptions (com.baidu.mapapi.map): the description of something drawn on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
