// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: a new target, a new zoom (NaN keeps it), or bounds to fit with padding. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from, int width, int height, float density) {
        if (bounds == null)
            return new CameraPosition(target != null ? target : from.target, Float.isNaN(zoom) ? from.zoom : zoom);
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
        double fitX = Math.max(width - 2 * padding, 1) / (256 * density * Math.max(spanX, 1e-9));
        double fitY = Math.max(height - 2 * padding, 1) / (256 * density * Math.max(spanY, 1e-9));
        float fitZoom = (float) Math.min(21, Math.log(Math.min(fitX, fitY)) / Math.log(2));
        return new CameraPosition(bounds.getCenter(), fitZoom);
    }
}
