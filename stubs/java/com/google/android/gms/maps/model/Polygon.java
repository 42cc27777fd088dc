// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Object> drawn;
    private final PolygonOptions options;
    private int fillColor;
    private Object tag;

    public Polygon(List<Object> drawn, PolygonOptions options) {
        this.drawn = drawn;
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

    public float getStrokeWidth() {
        return options.strokeWidth;
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth = width;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        drawn.remove(this);
    }
}
