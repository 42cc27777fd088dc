package in.gov.ixvivex.kisanapp.activities.mpsslr.utils.maputils;

import java.util.Locale;

/**
 * A WMS layer: the GetMap address of each 256-pixel map tile, its bounding box in EPSG:3857.
 */
public class WMSProvider {
    /** Half the width of the Web Mercator world, in metres. */
    private static final double ORIGIN_SHIFT = 20037508.34789244;
    private String url;
    private String layers;

    public WMSProvider url(String url) {
        this.url = url;
        return this;
    }

    public WMSProvider layers(String layers) {
        this.layers = layers;
        return this;
    }

    /** The tile's bounding box: min x, min y, max x, max y in metres. */
    public double[] getBoundingBox(int x, int y, int zoom) {
        double tileSize = 2 * ORIGIN_SHIFT / (1 << zoom);
        double minX = -ORIGIN_SHIFT + x * tileSize;
        double maxY = ORIGIN_SHIFT - y * tileSize;
        return new double[]{minX, maxY - tileSize, minX + tileSize, maxY};
    }

    public String getTileUrl(int x, int y, int zoom) {
        double[] box = getBoundingBox(x, y, zoom);
        return String.format(Locale.ENGLISH, "%s?service=WMS&version=1.1.1&request=GetMap&layers=%s&styles="
                        + "&bbox=%f,%f,%f,%f&width=256&height=256&srs=EPSG:3857&format=image/png&transparent=true",
                url, layers, box[0], box[1], box[2], box[3]);
    }
}
