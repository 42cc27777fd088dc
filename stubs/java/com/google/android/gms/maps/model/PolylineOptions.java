// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }
}
