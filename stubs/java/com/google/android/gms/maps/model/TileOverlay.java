// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final TileOverlayOptions options;

    public TileOverlay(TileOverlayOptions options) {
        this.options = options;
    }

    /** The provider of the overlay's tiles. */
    public TileProvider getTileProvider() {
        return options.tileProvider;
    }
}
