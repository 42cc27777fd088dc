/*
 * Tests the polygon-drawing map screen. Each tap adds a red marker and extends one red outline,
 * which closes back to its first point from the third tap on. Clear removes everything and
 * restarts the point list. Save refuses fewer than three points; otherwise it finishes and returns
 * the closed ring as polygon_points. A last test checks that the location layer turns on only with
 * fine-location permission.
 */
package in.gov.ixvivex.kisanapp.activities.fsts;

import static in.gov.ixvivex.kisanapp.TestUtil.map;
import static in.gov.ixvivex.kisanapp.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import in.gov.ixvivex.kisanapp.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class DrawPolygonOnMapActivityTest {
    /**
     * The three corners are far enough apart that the 0.5 degree tolerance in near() cannot
     * confuse them.
     */
    private static final LatLng A = new LatLng(20, 70), B = new LatLng(20, 80), C = new LatLng(25, 80);

    @Before
    public void setUp() {
        Host.start();
    }

    private static DrawPolygonOnMapActivity open() {
        DrawPolygonOnMapActivity activity = Robolectric.buildActivity(DrawPolygonOnMapActivity.class).setup().get();
        // Idles the main looper so work posted during setup runs before the test taps the map.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Compares within half a degree per coordinate, so a tapped position need not come back exact.
     */
    private static void near(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 0.5);
        assertEquals(expected.longitude, actual.longitude, 0.5);
    }

    @Test
    public void tapsAddRedMarkersAndOneRedOutlineClosedFromTheThirdTap() {
        DrawPolygonOnMapActivity activity = open();
        GoogleMap map = map(activity, R.id.map);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        tap(activity, R.id.map, A);
        tap(activity, R.id.map, B);
        List<Polyline> lines = map.getDrawn(Polyline.class);
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).getPoints().size());
        // After the third tap, the same single polyline holds four points, A B C A. The closing
        // point equals the first exactly, not just within tolerance.
        tap(activity, R.id.map, C);
        lines = map.getDrawn(Polyline.class);
        assertEquals(1, lines.size());
        List<LatLng> ring = lines.get(0).getPoints();
        assertEquals(4, ring.size());
        near(C, ring.get(2));
        assertEquals(ring.get(0), ring.get(3));
        assertEquals(Color.RED, lines.get(0).getColor());
        List<Marker> markers = map.getDrawn(Marker.class);
        assertEquals(3, markers.size());
        near(B, markers.get(1).getPosition());
        assertEquals(BitmapDescriptorFactory.HUE_RED, markers.get(2).getHue(), 0);
    }

    @Test
    public void clearRemovesTheOutlinePointsAndMarkers() {
        DrawPolygonOnMapActivity activity = open();
        tap(activity, R.id.map, A);
        tap(activity, R.id.map, B);
        activity.findViewById(R.id.btnClear).performClick();
        GoogleMap map = map(activity, R.id.map);
        assertTrue(map.getDrawn(Object.class).isEmpty());
        assertEquals("पॉलीगॉन साफ़ कर दिया", ShadowToast.getTextOfLatestToast());
        // A tap after clear starts a new outline of one point, which shows clear also reset the
        // stored points.
        tap(activity, R.id.map, C);
        assertEquals(1, map.getDrawn(Polyline.class).get(0).getPoints().size());
    }

    @Test
    public void saveRefusesFewerThanThreePointsAndReturnsTheClosedRing() {
        DrawPolygonOnMapActivity activity = open();
        tap(activity, R.id.map, A);
        tap(activity, R.id.map, B);
        // With two points, save toasts the three-point minimum and leaves the screen open.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("कम से कम 3 पॉइंट्स चुनें", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        tap(activity, R.id.map, C);
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<List<Double>> points = (List<List<Double>>) shadowOf(activity).getResultIntent().getSerializableExtra("polygon_points");
        assertEquals(4, points.size());
        assertEquals(points.get(0), points.get(3));
        assertEquals(25, points.get(2).get(0), 0.5);
        assertEquals(80, points.get(2).get(1), 0.5);
        // The toast counts three points and leaves out the closing copy of the first.
        assertEquals("पॉलीगॉन सेव हो गया (3 पॉइंट्स)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withFineLocationTheBlueDotIsOnAndNoFixIsAdded() {
        DrawPolygonOnMapActivity plain = open();
        assertFalse(map(plain, R.id.map).isMyLocationEnabled());
        // The grant comes after plain was checked and applies to the next screen opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DrawPolygonOnMapActivity activity = open();
        GoogleMap map = map(activity, R.id.map);
        assertTrue(map.isMyLocationEnabled());
        // With the layer on, no marker is placed for the current position, and clear still leaves
        // the map empty.
        assertTrue(map.getDrawn(Marker.class).isEmpty());
        activity.findViewById(R.id.btnClear).performClick();
        assertTrue(map.getDrawn(Object.class).isEmpty());
    }
}
