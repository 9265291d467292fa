// Stand-in for an ArangoDB server: HTTP/1.1 JSON on localhost, documents in memory, for what the driver sends.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Arango {
    /** Database name, then collection name, then document key. */
    private final Map<String, Map<String, Map<String, JsonObject>>> databases = new HashMap<>();
    private final HttpServer server;
    private long revision;

    public Arango(int port) throws IOException {
        databases.put("_system", new HashMap<>());
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() { server.stop(0); }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] path = exchange.getRequestURI().getPath().split("/");
        // The database name must be the second path segment and the API the fourth. ArangoDB
        // serves a path without the /_db/ prefix from _system, but here such a path gets 404.
        Map<String, Map<String, JsonObject>> database = path.length > 4 ? databases.get(path[2]) : null;
        String api = path.length > 4 ? path[4] : "";
        if (database == null) {
            respond(exchange, 404, error(404, 1228, "database not found"));
        } else if (api.equals("database") && method.equals("POST")) {
            // An existing database name still gets 201 here, while ArangoDB answers 409 with a
            // duplicate-name error.
            databases.putIfAbsent(new JsonParser().parse(body).getAsJsonObject().get("name").getAsString(), new HashMap<>());
            respond(exchange, 201, result(201, "result", true));
        } else if (api.equals("database")) {
            respond(exchange, 200, result(200, "result", path[2]));
        } else if (api.equals("collection") && method.equals("POST")) {
            String name = new JsonParser().parse(body).getAsJsonObject().get("name").getAsString();
            // An existing collection name is not refused here either, unlike in ArangoDB.
            database.putIfAbsent(name, new HashMap<>());
            respond(exchange, 200, result(200, "name", name));
        } else if (api.equals("collection") && database.containsKey(path[5])) {
            respond(exchange, 200, result(200, "name", path[5]));
        } else if (api.equals("document") && database.containsKey(path[5])) {
            document(exchange, method, body, path, database.get(path[5]));
        } else {
            respond(exchange, 404, error(404, 1203, "collection or view not found"));
        }
    }

    private void document(HttpExchange exchange, String method, String body, String[] path, Map<String, JsonObject> collection) throws IOException {
        if (method.equals("POST")) {
            JsonObject document = new JsonParser().parse(body).getAsJsonObject();
            String key = document.has("_key") ? document.get("_key").getAsString() : String.valueOf(revision + 1);
            if (collection.containsKey(key)) {
                respond(exchange, 409, error(409, 1210, "unique constraint violated"));
                return;
            }
            document.addProperty("_key", key);
            document.addProperty("_id", path[5] + "/" + key);
            // The revision is one counter shared by every collection, unlike ArangoDB's opaque
            // revision strings.
            document.addProperty("_rev", String.valueOf(++revision));
            collection.put(key, document);
            JsonObject created = new JsonObject();
            for (String field : new String[] {"_id", "_key", "_rev"}) created.add(field, document.get(field));
            respond(exchange, 202, created);
        } else if (path.length > 6 && collection.containsKey(path[6])) {
            respond(exchange, 200, collection.get(path[6]));
        } else {
            respond(exchange, 404, error(404, 1202, "document not found"));
        }
    }

    private static JsonObject result(int code, String name, Object value) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("error", false);
        if (value instanceof Boolean flag) {
            result.addProperty(name, flag);
        } else {
            JsonObject entity = name.equals("result") ? new JsonObject() : result;
            entity.addProperty("name", (String) value);
            entity.addProperty("id", String.valueOf(value.hashCode()));
            entity.addProperty("isSystem", false);
            entity.addProperty("status", 3);
            entity.addProperty("type", 2);
            if (entity != result) result.add(name, entity);
        }
        return result;
    }

    private static JsonObject error(int code, int errorNum, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", true);
        error.addProperty("code", code);
        error.addProperty("errorNum", errorNum);
        error.addProperty("errorMessage", message);
        return error;
    }

    private static void respond(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }
}
