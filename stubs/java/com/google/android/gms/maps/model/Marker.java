// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> drawn;
    private final MarkerOptions options;

    public Marker(List<Object> drawn, MarkerOptions options) {
        this.drawn = drawn;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    /** The hue of the marker's icon. */
    public float getHue() {
        return options.icon.hue;
    }

    public void showInfoWindow() {
    }

    public void remove() {
        drawn.remove(this);
    }
}
