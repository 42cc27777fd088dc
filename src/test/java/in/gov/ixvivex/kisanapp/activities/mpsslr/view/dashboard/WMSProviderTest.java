/*
 * Checks that WMSProvider turns a tile's x, y and zoom into an EPSG:3857 box and a WMS 1.1.1
 * GetMap URL. The world square of side 2·HALF is cut into 2^zoom tiles a side, with x counted from
 * the west and y from the north. For example, tile (1, 0) at zoom 2 spans -HALF/2 to 0 east and
 * HALF/2 to HALF north.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.view.dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.maputils.WMSProvider;

import org.junit.Test;

public class WMSProviderTest {
    /**
     * Half the Web Mercator world width in metres, π times 6378137.
     */
    private static final double HALF = 20037508.34789244;

    @Test
    public void tileBoxIsTheTilesShareOfTheWebMercatorWorld() {
        WMSProvider wms = new WMSProvider().url("https://gis.example/wms").layers("MPSSDI:MPKhasra");
        assertArrayEquals(new double[]{-HALF, -HALF, HALF, HALF}, wms.getBoundingBox(0, 0, 0), 1e-6);
        assertArrayEquals(new double[]{0, -HALF, HALF, 0}, wms.getBoundingBox(1, 1, 1), 1e-6);
        assertArrayEquals(new double[]{-HALF / 2, HALF / 2, 0, HALF}, wms.getBoundingBox(1, 0, 2), 1e-6);
        assertEquals("https://gis.example/wms?service=WMS&version=1.1.1&request=GetMap&layers=MPSSDI:MPKhasra&styles="
                        + "&bbox=0.000000,-20037508.347892,20037508.347892,0.000000&width=256&height=256&srs=EPSG:3857"
                        + "&format=image/png&transparent=true", wms.getTileUrl(1, 1, 1));
    }
}
