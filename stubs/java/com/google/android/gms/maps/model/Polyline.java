// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Object> drawn;
    private final PolylineOptions options;

    public Polyline(List<Object> drawn, PolylineOptions options) {
        this.drawn = drawn;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }

    public void remove() {
        drawn.remove(this);
    }
}
