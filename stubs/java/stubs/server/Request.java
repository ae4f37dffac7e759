// Stand-in for the app's HTTP backend, written for this project: one request as the handlers see it.
package stubs.server;

import java.util.Map;

public final class Request {
    /** Path without leading slash or "web_v2/", repeated slashes collapsed, e.g. "api/client/login". */
    public final String path;
    /** Query and urlencoded form parameters merged (the body wins). */
    public final Map<String, String> params;
    private final String host;

    Request(String path, Map<String, String> params, String host) {
        this.path = path;
        this.params = params;
        this.host = host;
    }

    /** The value, or null when absent, empty or the text "null" (how the app sends a Java null). */
    public String get(String key) {
        String v = params.get(key);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    public String get(String key, String def) {
        String v = get(key);
        return v == null ? def : v;
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double getDouble(String key, double def) {
        try {
            return Double.parseDouble(get(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user owning the "token" parameter, or null. */
    public Store.User user() {
        return Store.get().userByToken(get("token"));
    }

    /** "http://host:port/" as the client addressed this server. */
    public String baseUrl() {
        return "http://" + host + "/";
    }
}
