// Stand-in for the Google Maps SDK (play-services-maps: its renderer lives in Play services, absent
// here): it keeps what the app draws so that a run can read it, and draws nothing itself.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }
}
