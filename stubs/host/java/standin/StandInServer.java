// Stand-in for the app's servers (kisan, CMS, FSTS, MARKFED, the GIS/khasra services and the
// MPBhuKhand XML service), which can't be had here: one small HTTPS server on 127.0.0.1 that
// computes each answer from the data file stubs/data/server.json. Its certificate is
// stubs/server.p12, which the run and the tests trust.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final String[] SERVICES = {"kisan", "cms", "fsts", "markfed", "gis", "bhukhand"};
    private static String baseUrl;
    /** The data the answers are computed from; a test may change it before its requests. */
    public static JsonObject data;
    /** 0 answers as the data says; 500 answers every request with HTTP 500 and no body; -1 with garbage. */
    public static volatile int trouble;
    /** The requests answered since the last reset: service/method, then the parameters or body. */
    public static final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Starts the server once and points the app's service settings at it. */
    public static synchronized void start() throws Exception {
        reset();
        if (baseUrl == null) {
            char[] password = "standin".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/server.p12")) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keys.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", StandInServer::handle);
            server.start();
            baseUrl = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        for (String service : SERVICES)
            System.setProperty("kisanapp.url." + service, baseUrl + service + "/");
    }

    /** Reloads the data file and makes the server healthy again. */
    public static synchronized void reset() throws IOException {
        try (FileReader reader = new FileReader("stubs/data/server.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        trouble = 0;
        requests.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] path = exchange.getRequestURI().getPath().split("/", 3);
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        if (body.contains("=") && !body.trim().startsWith("{") && !body.trim().startsWith("<"))
            params.putAll(form(body));
        requests.add(path[1] + "/" + (path.length > 2 ? path[2] : "") + " " + (params.isEmpty() ? body : params));
        String answer = null;
        try {
            answer = trouble == 0 ? answer(path[1], path.length > 2 ? path[2] : "", params, body)
                    : trouble < 0 ? "{garbled" : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null || !answer.startsWith("<")
                ? "application/json; charset=utf-8" : answer.startsWith("<html") ? "text/html; charset=utf-8" : "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new TreeMap<>();
        if (encoded == null) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The answer to one request, or null for an unknown one (HTTP 500). */
    private static String answer(String service, String method, Map<String, String> params, String body) {
        switch (service + "/" + method) {
            case "kisan/GetFarmerAgriData": {
                JsonObject request = body(body);
                JsonArray mobiles = new JsonArray();
                for (JsonObject row : rows("agristack", "Bhucode", string(request, "Bhucode"),
                        "KhasraNumber", string(request, "KhasraNumber"))) {
                    JsonObject mobile = new JsonObject();
                    mobile.add("Mobile", row.get("Mobile"));
                    mobiles.add(mobile);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("ResponseStatus", mobiles.size() > 0 ? "Success" : "Failed");
                reply.add("Data", mobiles);
                return reply.toString();
            }
            case "cms/GetVillageDetails": {
                JsonArray details = new JsonArray();
                for (JsonObject row : rows("villageDetails"))
                    if (params.getOrDefault("VillCode", "").isEmpty()
                            || params.get("VillCode").equals(string(row, "VillageCode")))
                        details.add(row);
                return details.toString();
            }
            case "fsts/GetFSTSFarmerListBoth": {
                JsonObject reply = new JsonObject();
                JsonArray messages = new JsonArray();
                JsonArray farmers = new JsonArray();
                if (rows("fstsVendors", "VendorId", params.get("VendorId"), "DistrictId", params.get("DistrictId"),
                        "BlockId", params.get("BlockId")).isEmpty()) {
                    messages.add("Vendor not found");
                } else {
                    for (JsonObject row : rows("fstsFarmers", "schemeId", params.get("SchemeId"),
                            "schemeItemId", params.get("SchemeItemId"), "phaseId", params.get("PhaseId")))
                        farmers.add(row);
                    messages.add(farmers.size() > 0 ? "Success" : "No farmer found");
                }
                reply.addProperty("status", !messages.get(0).getAsString().equals("Vendor not found"));
                reply.add("messages", messages);
                reply.add("dataList", farmers);
                return reply.toString();
            }
            case "markfed/GetDistrictList":
                return data.get("markfedDistricts").toString();
            case "markfed/GetBlockList":
                return json(rows("markfedBlocks", "DistCode", params.get("DistCode")));
            case "markfed/SearchProduct":
                return json(containing("products", params.get("ProductName"), "ProductNameH", "ProductName"));
            case "markfed/SearchSeed":
                return json(containing("seedStock", params.get("SeedName"), "SeedName"));
            case "markfed/GetRetailers": {
                List<JsonObject> retailers = rows("retailers", "DistCode", params.get("DistCode"));
                if (!params.getOrDefault("BlockCode", "").isEmpty())
                    retailers.retainAll(rows("retailers", "BlockCode", params.get("BlockCode")));
                return json(retailers);
            }
            case "markfed/ViewProductByID": {
                List<JsonObject> product = rows("products", "PID", params.get("PID"));
                return product.isEmpty() ? null : product.get(0).toString();
            }
            case "gis/KhasraService":
                return gis(body(body));
            case "gis/MapClick": {
                JsonObject point = body(body);
                JsonArray found = new JsonArray();
                for (JsonObject parcel : rows("parcels"))
                    if (parcel.has("ring") && inside(parcel.getAsJsonArray("ring"),
                            Double.parseDouble(string(point, "lng")), Double.parseDouble(string(point, "lat")))) {
                        JsonObject attributes = new JsonObject();
                        for (String[] key : new String[][]{{"khasra_number", "khasranum"}, {"district_id", "district_id"},
                                {"district_nm", "district_nm"}, {"village_id", "village_id"}, {"village_nm", "vil_nm_e"},
                                {"village_lgdcd", "vil_cd"}, {"gp_id", "gp_id"}, {"gp_nm", "gp_nm"}})
                            attributes.addProperty(key[0], string(parcel, key[1]));
                        attributes.addProperty("khasra_geom", feature(parcel).toString());
                        found.add(attributes);
                    }
                JsonObject reply = new JsonObject();
                reply.add("attributeList", found);
                return reply.toString();
            }
            case "gis/help":
                return "<html><body>" + data.get("help").getAsString() + "</body></html>";
            case "bhukhand/GetKhasraList": {
                StringBuilder xml = new StringBuilder("<KhasraList>");
                for (JsonObject khasra : rows("bhukhandKhasras", "villageCode", params.get("villageCode")))
                    xml.append(element("KhasraDetails", khasra, "khasraId", "khasraNo", "DistId", "TehsilId", "LGDCode", "KhasraType"));
                return xml.append("</KhasraList>").toString();
            }
            case "bhukhand/GetKhasraDetail":
                for (JsonObject khasra : rows("bhukhandKhasras", "khasraId", params.get("khasraId")))
                    return element("KhasraDetails", khasra, "khasraId", "khasraNo", "surveyArea", "remarks", "isCourt",
                            "lagaanToPay", "cessToPay", "landOwnershipType", "landUseType", "loanFlag");
                return "No khasra " + params.get("khasraId");
            case "bhukhand/GetKhasraOwners": {
                StringBuilder xml = new StringBuilder("<owners>");
                for (JsonObject owner : rows("bhukhandOwners", "khasraId", params.get("khasraId")))
                    xml.append(element("owner", owner, "firstName", "middleName", "lastName", "caste"));
                return xml.append("</owners>").toString();
            }
            default:
                return null;
        }
    }

    /** The GIS service's answer to a query (its "querytype"), its lists as JSON text. */
    private static String gis(JsonObject query) {
        JsonObject reply = new JsonObject();
        switch (string(query, "querytype")) {
            case "getdistrict":
                reply.addProperty("attributeList", json(rows("gisDistricts")));
                break;
            case "getTehsil":
                reply.addProperty("attributeList", json(rows("gisTehsils", "dist_cd", string(query, "dist_cd"))));
                break;
            case "getGPTeh":
                reply.addProperty("attributeList", json(rows("gisGPs", "dist_cd", string(query, "dist_cd"),
                        "teh_cd", string(query, "teh_cd"))));
                break;
            case "getBhucodeVillage":
                reply.addProperty("attributeList", json(rows("gisVillages", "dist_cd", string(query, "dist_cd"),
                        "teh_cd", string(query, "teh_cd"), "gp_cd", string(query, "gp_cd"))));
                break;
            case "getKhasraInfo": {
                // The parcel of the number; else the parcel of its main number, with status "false".
                String village = string(query, "vil_cd"), number = string(query, "khasranum");
                List<JsonObject> parcels = rows("parcels", "vil_cd", village, "khasranum", number);
                String status = "true";
                if (parcels.isEmpty()) {
                    parcels = rows("parcels", "vil_cd", village, "khasranum", number.split("/")[0]);
                    status = "false";
                }
                JsonArray attributes = new JsonArray();
                for (JsonObject parcel : parcels)
                    if (parcel.has("ring")) {
                        JsonObject attribute = new JsonObject();
                        attribute.addProperty("status", status);
                        attribute.addProperty("feature", feature(parcel).toString());
                        attributes.add(attribute);
                    }
                reply.addProperty("attributeList", attributes.toString());
                JsonObject ror = new JsonObject();
                List<JsonObject> owners = rows("ror", "vil_cd", village, "khasranum", number);
                ror.addProperty("status", owners.isEmpty() ? "FAILED" : "SUCCESS");
                ror.add("Response", new Gson().toJsonTree(owners));
                reply.addProperty("ROR", ror.toString());
                break;
            }
            default:
                return null;
        }
        return reply.toString();
    }

    /** A parcel as a GeoJSON feature: a MultiPolygon of its ring, with its number and village. */
    private static JsonObject feature(JsonObject parcel) {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "MultiPolygon");
        JsonArray polygon = new JsonArray();
        polygon.add(parcel.getAsJsonArray("ring"));
        JsonArray polygons = new JsonArray();
        polygons.add(polygon);
        geometry.add("coordinates", polygons);
        JsonObject properties = new JsonObject();
        properties.add("khasranum", parcel.get("khasranum"));
        properties.add("vil_nm_e", parcel.get("vil_nm_e"));
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    /** Whether the point lies in the ring of [longitude, latitude] positions (ray casting). */
    private static boolean inside(JsonArray ring, double x, double y) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i).getAsJsonArray().get(0).getAsDouble(), yi = ring.get(i).getAsJsonArray().get(1).getAsDouble();
            double xj = ring.get(j).getAsJsonArray().get(0).getAsDouble(), yj = ring.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    /** An XML element holding the row's fields as leaf elements. */
    private static String element(String name, JsonObject row, String... fields) {
        StringBuilder xml = new StringBuilder("<" + name + ">");
        for (String field : fields)
            xml.append('<').append(field).append('>').append(string(row, field)).append("</").append(field).append('>');
        return xml.append("</").append(name).append('>').toString();
    }

    /** The rows of a table whose fields hold the given values, as key, value, key, value... */
    private static List<JsonObject> rows(String table, String... criteria) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < criteria.length; i += 2)
                match &= criteria[i + 1].equals(string(row, criteria[i]));
            if (match) found.add(row);
        }
        return found;
    }

    /** The rows of a table where one of the fields holds the text, ignoring case. */
    private static List<JsonObject> containing(String table, String text, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table))
            for (String field : fields)
                if (string(row, field).toLowerCase().contains(text.toLowerCase())) {
                    found.add(row);
                    break;
                }
        return found;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String json(Object value) {
        return new Gson().toJson(value);
    }

    private static JsonObject body(String body) {
        JsonElement element = JsonParser.parseString(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
}
