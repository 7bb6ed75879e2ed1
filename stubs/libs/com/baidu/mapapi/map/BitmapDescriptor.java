// Stand-in for Baidu map's BitmapDescriptor (com.baidu.mapapi.map): names the image of a marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
