/*
 * Stand-in for the recipe server, which is not to be had here: a small HTTP server on this machine
 * that answers the app's requests from the data file stubs/recipes.json and serves the recipe
 * images in stubs/images. The tests and the start run it in-process.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;

public class RecipeServer {
    /** The port of GlobalInfo.BASE_URL. */
    public static final int DEFAULT_PORT = 8089;

    /** Starts serving on localhost; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/recipes.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.start();
        return server;
    }

    /**
     * POST /categories: every category. POST /recipes: the recipes whose category_id is the body's
     * params.category_id. GET /images/NAME: that file of stubs/images.
     */
    private static void answer(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/categories")) {
            reply(exchange, data.getJSONArray("categories"));
        } else if (path.equals("/recipes")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String categoryId = new JSONObject(body).getJSONObject("params").optString("category_id");
            JSONArray recipes = data.getJSONArray("recipes"), found = new JSONArray();
            for (int i = 0; i < recipes.length(); i++) {
                if (recipes.getJSONObject(i).optString("category_id").equals(categoryId))
                    found.put(recipes.getJSONObject(i));
            }
            reply(exchange, found);
        } else if (path.startsWith("/images/")) {
            try {
                String name = Paths.get(path).getFileName().toString();
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/images", name)));
            } catch (NoSuchFileException e) {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** {"success":true,"params":{"data":[...]}}, or {"success":false} when nothing matched. */
    private static void reply(HttpExchange exchange, JSONArray found) throws IOException, JSONException {
        JSONObject answer = new JSONObject().put("success", found.length() > 0);
        if (found.length() > 0)
            answer.put("params", new JSONObject().put("data", found));
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
