// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<Object> drawn;
    private final TileOverlayOptions options;

    public TileOverlay(List<Object> drawn, TileOverlayOptions options) {
        this.drawn = drawn;
        this.options = options;
    }

    /** The provider of the overlay's tiles. */
    public TileProvider getTileProvider() {
        return options.tileProvider;
    }

    public void remove() {
        drawn.remove(this);
    }
}
