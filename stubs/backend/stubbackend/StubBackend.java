// Stub backend, NOT part of the app: it stands in for the app's servers (backend.example, provider.example,
// mapapp.provider.example, home-feed.example, vendor.example, api.vendor.example, api.example) and its image host
// (res.cloudinary.com), none of which is reachable here. Tests start it in their own JVM: plain HTTP on port 80 and
// HTTPS on 443 of this machine (ports below 1024 need root), reached through stubs/backend/hosts
// (-Djdk.net.hosts.file) and the keystore the build makes (-Djavax.net.ssl.trustStore, also its server key).
// It routes by Host and path, answers from data.json in the shapes the app's listeners parse, keeps what is posted
// in memory, and serves the image files in images/ by their file name.
package stubbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class StubBackend {

    static final Path DIR = Paths.get("stubs/backend");
    private static Map<String, String> state;

    /**
     * Starts the stub once per class loader and returns its state: each top-level section of data.json as JSON text
     * (a test may replace one), and each POST's value under "path/id", e.g. "add-map-info/201" -> the typed text.
     * Robolectric loads test classes in its own class loaders, so tests call this on the copy the system class
     * loader holds, which makes it once per JVM.
     */
    public static synchronized Map<String, String> start() throws Exception {
        if (state != null) return state;
        Map<String, String> s = new ConcurrentHashMap<>();
        JSONObject data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            s.put(key, data.get(key).toString());
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore")))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", exchange -> handle(exchange, s));
            server.start();
        }
        return state = s;
    }

    static void handle(HttpExchange exchange, Map<String, String> s) {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream posted = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) posted.write(buffer, 0, n);
            String json = answer(exchange.getRequestMethod() + " " + host + path, exchange.getRequestURI().getRawQuery(),
                    posted.toString("UTF-8"), s);
            Path image = DIR.resolve("images").resolve(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = json != null ? json.getBytes(StandardCharsets.UTF_8)
                    : host.equals("res.cloudinary.com") && Files.isRegularFile(image) ? Files.readAllBytes(image) : null;
            exchange.getResponseHeaders().set("Content-Type", json != null ? "application/json; charset=utf-8" : "image/jpeg");
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) exchange.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer to "METHOD host/path", or null when that is no JSON route. */
    static String answer(String request, String query, String posted, Map<String, String> s) throws Exception {
        switch (request) {
            case "GET backend.example/version":
                return "{\"result\":[" + s.get("version") + "]}";
            case "GET mapapp.provider.example/india-map-app":
            case "GET api.vendor.example/india-map-app":
                return wrapped("stateMaps", s);
            case "GET home-feed.example/":
                return "{\"result\":" + s.get("homeFeed") + "}";
            case "GET backend.example/city-maps-list":
                return wrapped("cityMaps", s);
            case "GET vendor.example/india-map-app/get_current_affairs":
                return wrapped("complete_data", s);
            case "GET api.vendor.example/india-maps-list":
                return wrapped("indiaMaps", s);
            case "GET api.vendor.example/map-info-html":
                String id = query == null ? "" : URLDecoder.decode(query.replaceFirst("^(.*&)?idData=([^&]*).*$", "$2"), "UTF-8");
                JSONObject info = new JSONObject(s.get("mapInfo")).optJSONObject(id);
                return "{\"result\":[" + (info != null ? info : "{\"text1\":\"\",\"text2\":\"\",\"heading\":\"\",\"imageURL\":\"\"}") + "]}";
            case "POST backend.example/add-map-info":
                return keep("add-map-info", "id", "infoText", posted, s);
            case "POST provider.example/india-map-app/save-gcm":
                return keep("save-gcm", "device_id", "gcm", posted, s);
            case "POST api.example/india-map-app/refresh-gcm":
                return keep("refresh-gcm", "device_id", "gcm", posted, s);
            default:
                return null;
        }
    }

    static String wrapped(String section, Map<String, String> s) {
        return "{\"result\":[{\"" + section + "\":" + s.get(section) + "}]}";
    }

    static String keep(String name, String idKey, String valueKey, String posted, Map<String, String> s) throws Exception {
        JSONObject body = new JSONObject(posted);
        s.put(name + "/" + body.optString(idKey), body.optString(valueKey));
        return "{\"status\":\"ok\"}";
    }
}
