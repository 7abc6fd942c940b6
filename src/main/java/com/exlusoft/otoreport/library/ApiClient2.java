package com.exlusoft.otoreport.library;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The app's requests to its server, and the checks made on their replies.
 */
public class ApiClient2 {
    /** The form fields that request sends, in the order of its arguments. */
    static final String[] FIELDS = {"idmem", "regid", "kategori", "subkategori", "mode", "kodemenu",
            "data", "cid", "lac", "mcc", "mnc"};

    /**
     * POSTs the values as a form to the server's "api" address and returns its JSON reply, or null
     * when the server can't be reached or answers with something else. A null value goes as empty.
     */
    public JSONObject request(String idmem, String regid, String kategori, String subkategori, String mode,
                              String kodemenu, String data, String cid, String lac, String mcc, String mnc) {
        // Must stay in step with FIELDS: the loop pairs the two arrays by index.
        String[] values = {idmem, regid, kategori, subkategori, mode, kodemenu, data, cid, lac, mcc, mnc};
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < FIELDS.length; i++) {
                // Builds idmem=..&regid=..; each value is UTF-8 percent-encoded, and a space
                // becomes +, so "a b" is sent as a+b.
                form.append(i == 0 ? "" : "&").append(FIELDS[i]).append('=')
                        .append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
            }
            // baseUrl is static and is set by the setting constructor; "api" is appended directly,
            // so the address must end with a slash.
            HttpURLConnection connection = (HttpURLConnection) new URL(setting.baseUrl + "api").openConnection();
            // Allows 15 s to connect and 30 s to read; a timeout is an IOException and so gives
            // null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // A status of 400 or above makes getInputStream throw, so an error reply also gives
            // null.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // A reply that is a JSON array or is not JSON throws JSONException and gives null.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when a reply's "0101" payload is a result list: a JSON array.
     */
    public boolean isSuccess(String payload) {
        try {
            // Parsed only to test its shape: "[]" gives true; an object or empty text gives false.
            new JSONArray(payload);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * True when the first text contains the second.
     */
    public static boolean matches(String text, String part) {
        // The match is case-sensitive, and an empty part always matches.
        return text.contains(part);
    }
}
