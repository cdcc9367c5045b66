// Stands in for the maker's house-ads server (settings and click counts) and for the online translation service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * POST /api/setAdsSetting, POST /api/setHitApp, GET /images/*.png, GET /translate and
 * GET /translate_a/single on 127.0.0.1. Data files are read once at start, from the paths in the
 * system properties standin.data and standin.glossary (relative to the working directory).
 */
public class StandInServer {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    private final HttpServer server;
    private final JsonObject houseAds;
    private final Map<String, String> enToMl = new HashMap<>();
    private final Map<String, String> mlToEn = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();

    private interface Handler {
        byte[] answer(HttpExchange ex, String body) throws Exception;
    }

    private StandInServer(int port) throws IOException {
        houseAds = JsonParser.parseString(read(System.getProperty("standin.data", "stubs/standin/houseads.json"))).getAsJsonObject();
        for (String line : read(System.getProperty("standin.glossary", "stubs/standin/glossary.txt")).split("\n")) {
            String[] pair = line.trim().split("\t");
            if (pair.length == 2) {
                enToMl.put(pair[0].toLowerCase(Locale.ROOT), pair[1]);
                mlToEn.putIfAbsent(pair[1], pair[0]);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/api/setAdsSetting", "application/json", (ex, body) -> json(adsSetting(body)));
        route("/api/setHitApp", "application/json", (ex, body) -> json(hitApp(body)));
        route("/images/", "image/png", (ex, body) -> image(ex.getRequestURI().getPath()));
        Handler translate = (ex, body) -> json(translate(query(ex.getRequestURI().getRawQuery())));
        route("/translate", "application/json", translate);
        route("/translate_a/single", "application/json", translate);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("StandInServer listening on http://127.0.0.1:" + port + "/");
    }

    private void route(String path, String type, Handler handler) {
        server.createContext(path, ex -> {
            int code = 200;
            byte[] out;
            try {
                out = handler.answer(ex, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
            } catch (Exception e) {
                code = 400;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** {"status":"1","data":{...}} for a served package, else {"status":"0"}. */
    private JsonObject adsSetting(String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonElement data = houseAds.get(request.get("package").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", data == null ? "0" : "1");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** Counts the clicks per request_id: {"status":"1","request_id":"7","count":2}. */
    private synchronized JsonObject hitApp(String body) {
        String id = JsonParser.parseString(body).getAsJsonObject().get("request_id").getAsString();
        int count = hits.merge(id, 1, Integer::sum);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("request_id", id);
        reply.addProperty("count", count);
        return reply;
    }

    /** [[["translation","source"]]]: en to ml and ml to en word by word through the glossary, unknown words kept; other pairs unchanged. */
    private JsonArray translate(Map<String, String> q) {
        String text = q.getOrDefault("q", "");
        String sl = q.getOrDefault("sl", "");
        String tl = q.getOrDefault("tl", "");
        Map<String, String> glossary = null;
        // The real service translates whole sentences in many language pairs; here no context or
        // grammar is used, so word order stays as in the source text.
        if (sl.equals("en") && tl.equals("ml")) {
            glossary = enToMl;
        } else if (sl.equals("ml") && tl.equals("en")) {
            glossary = mlToEn;
        }
        String result = text;
        if (glossary != null) {
            StringBuffer sb = new StringBuffer();
            Matcher m = WORD.matcher(text);
            while (m.find()) {
                String word = m.group();
                String found = glossary.get(glossary == enToMl ? word.toLowerCase(Locale.ROOT) : word);
                m.appendReplacement(sb, Matcher.quoteReplacement(found != null ? found : word));
            }
            m.appendTail(sb);
            result = sb.toString();
        }
        // The real service answers with more than this first element, such as the detected source
        // language; callers here get only the sentence pairs.
        JsonArray pair = new JsonArray();
        pair.add(result);
        pair.add(text);
        JsonArray sentences = new JsonArray();
        sentences.add(pair);
        JsonArray reply = new JsonArray();
        reply.add(sentences);
        return reply;
    }

    /** A 64x64 PNG in one colour chosen by the path, as a placeholder icon or banner. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static byte[] json(JsonElement element) {
        return element.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
