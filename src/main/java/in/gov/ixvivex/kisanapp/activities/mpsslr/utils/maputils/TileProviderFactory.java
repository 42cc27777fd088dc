/*
 * Turns a WMSProvider into a Google Maps tile provider that fetches each tile from its GetMap
 * address.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.utils.maputils;

import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

public class TileProviderFactory {

    /** A tile provider whose tiles are the WMS layer's GetMap images. */
    public static TileProvider getTileProvider(WMSProvider wms) {
        // 256 by 256 matches the width and height the WMS address asks for, so each image fills
        // exactly one tile.
        return new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                try {
                    return new URL(wms.getTileUrl(x, y, zoom));
                } catch (MalformedURLException e) {
                    // A null URL means the map draws no tile at this position.
                    return null;
                }
            }
        };
    }
}
