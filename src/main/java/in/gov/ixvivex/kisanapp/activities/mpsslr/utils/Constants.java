package in.gov.ixvivex.kisanapp.activities.mpsslr.utils;

import in.gov.ixvivex.kisanapp.app.App;

/**
 * The GIS server's addresses and the MPBhuKhand service's, settings (see App.getBaseUrl) that
 * default to the services' own hosts.
 */
public class Constants {
    public static String BASE_URL = App.getBaseUrl("gis", "https://gis.portal.example/");
    public static String GEOSERVER_WMS_URL1 = BASE_URL + "geoserver/wms";
    public static String MPBHUKHAND_URL = App.getBaseUrl("bhukhand", "https://bhukhand.portal.example/");
}
