// Stand-in for the servers' own data: the quote, trading, information and account-centre servers
// work from the small JSON files in data/ beside this file (packaged onto the classpath by pom.xml).
// Each file is read once and kept in memory, where the handlers change it (an order, a transfer).
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    private static final Map<String, JSONObject> sFiles = new HashMap<>();

    private Data() {
    }

    /** The named file of data/ (without ".json"), as read and changed since. */
    public static synchronized JSONObject file(String name) {
        JSONObject file = sFiles.get(name);
        if (file == null) {
            file = read("standin/server/data/" + name + ".json");
            sFiles.put(name, file);
        }
        return file;
    }

    /** The quote server's securities (securities.json). */
    public static JSONArray securities() {
        return file("securities").optJSONArray("securities");
    }

    /** One security by market and code, or null. */
    public static JSONObject security(int setcode, String code) {
        JSONArray all = securities();
        for (int i = 0; i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (one.optInt("setcode") == setcode && one.optString("code").equals(code))
                return one;
        }
        return null;
    }

    /** A security's trades today (ticks.json), oldest first: [time HHMMSS, price, volume, 0 buy or 1 sell]. */
    public static JSONArray ticks(int setcode, String code) {
        JSONArray ticks = file("ticks").optJSONArray(setcode + ":" + code);
        return ticks == null ? new JSONArray() : ticks;
    }

    /** The trading server's account (account.json). */
    public static JSONObject account() {
        return file("account");
    }

    /** The information servers' news, columns, messages and notices (info.json). */
    public static JSONObject info() {
        return file("info");
    }

    /** The account-centre server's user (user.json). */
    public static JSONObject user() {
        return file("user");
    }

    private static JSONObject read(String path) {
        try (InputStream in = Data.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null)
                throw new IllegalStateException("missing " + path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }
}
