// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {

    public UrlTileProvider(int width, int height) {
    }

    /** The address of a tile's image, or null where there is none. */
    public abstract URL getTileUrl(int x, int y, int zoom);
}
