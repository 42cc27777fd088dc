// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private Object tag;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    public void setStrokeColor(int color) {
        options.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth = width;
    }

    public void setFillColor(int color) {
    }

    public Object getTag() {
        return tag;
    }
}
