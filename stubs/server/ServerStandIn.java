package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers the app's two requests, "sldr2" (banners) and "nws" (news), from a JSON data file of
 * members, banners, news, a message and an optional notice. The file is read again for each request,
 * so a change to it shows at once. Images named with a relative "gambar" or "img" are served from
 * the folder beside the file.
 */
public class ServerStandIn implements AutoCloseable {
    private final Path dataFile;
    private final HttpServer http;

    public ServerStandIn(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api", this::answer);
        http.createContext("/img/", this::image);
        http.start();
    }

    /** The address to give the app's "baseurl" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            Map<String, String> form = readForm(exchange);
            reply = reply(new JSONObject(Files.readString(dataFile)), form).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, status, "application/json", reply);
    }

    private void image(HttpExchange exchange) throws IOException {
        Path folder = dataFile.toAbsolutePath().resolveSibling("img");
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/img/".length())).normalize();
        if (file.startsWith(folder) && Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject reply(JSONObject data, Map<String, String> form) throws Exception {
        JSONObject member = findMember(data.getJSONArray("members"), form.getOrDefault("idmem", ""));
        JSONObject reply = new JSONObject();
        String kategori = form.getOrDefault("kategori", "");
        if (member == null) {
            JSONObject login = data.getJSONObject("login");
            return reply.put("0001", "04").put("0101", encrypt(login.getString("title")))
                    .put("0102", encrypt(login.getString("message")));
        }
        if (kategori.equals("sldr2")) {
            JSONObject notice = data.optJSONObject("notice");
            if (notice != null) {
                return reply.put("0101", encrypt(notice.getString("title"))).put("0102", encrypt(notice.getString("message")))
                        .put("0103", encrypt(notice.getString("button")));
            }
            JSONArray banners = new JSONArray();
            JSONArray all = data.getJSONArray("banners");
            for (int i = 0; i < all.length(); i++) {
                JSONObject banner = all.getJSONObject(i);
                if (banner.getString("menu").equals(form.getOrDefault("kodemenu", ""))) {
                    banners.put(new JSONObject().put("gambar", address(banner.getString("gambar")))
                            .put("jenis", banner.getString("jenis")).put("linkweb", banner.getString("linkweb")));
                }
            }
            return reply.put("0001", "00").put("0101", banners).put("1001", banners.length());
        }
        if (kategori.equals("nws")) {
            JSONArray news = new JSONArray();
            JSONArray all = data.getJSONArray("news");
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = new JSONObject(all.getJSONObject(i).toString());
                news.put(item.put("img", address(item.getString("img"))));
            }
            JSONObject message = data.getJSONObject("message");
            reply.put("0001", "00").put("0101", news).put("1001", news.length()).put("0110", news.length())
                    .put("0111", message.getString("text")).put("1110", message.getString("id"));
            for (String key : new String[]{"level", "saldo", "komisi", "poin", "nama", "flashnews"}) {
                reply.put(key, member.getString(key));
            }
            return reply;
        }
        throw new IllegalArgumentException("unknown kategori: " + kategori);
    }

    private static JSONObject findMember(JSONArray members, String idmem) throws JSONException {
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("idmem").equals(idmem)) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    /** A relative image name is served by this stand-in. */
    private String address(String image) {
        return image.contains("://") ? image : baseUrl() + image;
    }

    /** The protocol's encoding of message fields: Base64 of an IV and AES/CBC data, under an empty key. */
    static String encrypt(String text) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(new byte[0]), 16);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + data.length);
        System.arraycopy(data, 0, out, 16, data.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
