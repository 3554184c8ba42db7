/*
 * A single shared client for the store server. The base URL is read once from the server_url
 * resource, and every path is appended to it. getMeta sends GET "categories" and turns the JSON
 * array of strings it gets back into a MetaResponse. saveMeta sends POST "meta/<appId>" with a
 * JSON object. Both go through request, which blocks on an HttpURLConnection, so callers must run
 * them off the main thread. Any reply other than 200 comes back as an IOException.
 */
package com.mirorix.appsend.core;

import android.content.Context;

import com.mirorix.appsend.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class AppCore {

    private static AppCore instance;

    private final String serverUrl;

    private AppCore(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    /**
     * Only the first call's context is used, and only to read the URL; later calls ignore their
     * argument.
     */
    public static synchronized AppCore get(Context context) {
        if (instance == null) {
            instance = new AppCore(context.getApplicationContext());
        }
        return instance;
    }

    public MetaResponse getMeta() throws IOException, JSONException {
        // An empty reply body reaches JSONArray as "" and raises JSONException.
        JSONArray array = new JSONArray(request("GET", "categories", null));
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            categories.add(array.getString(i));
        }
        return new MetaResponse(categories);
    }

    public void saveMeta(String appId, String category, boolean exclusive, String description)
            throws IOException, JSONException {
        JSONObject meta = new JSONObject()
            .put("category", category)
            .put("exclusive", exclusive)
            .put("description", description);
        // The reply body is ignored; only the 200 status counts as success.
        request("POST", "meta/" + appId, meta.toString());
    }

    private String request(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                // setDoOutput must come before getOutputStream, and the body has to be written
                // before getResponseCode, which sends the request.
                connection.getOutputStream().write(body.getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // The "\\A" delimiter makes the whole stream one token; an empty body has no token and
            // yields "".
            Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return answer.hasNext() ? answer.next() : "";
        } finally {
            // Runs on success and on every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
