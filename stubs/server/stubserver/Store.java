/* The stub server's in-memory store: the seed's collections, the issued tokens and what the app posts. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class Store {

    private final JsonObject seed;
    private JsonObject data;
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    /** Back to the seed: what was posted and the issued tokens are dropped. */
    public synchronized void reset() {
        data = seed.deepCopy();
        tokens.clear();
    }

    /** A named collection (created empty when the seed has none). */
    public synchronized JsonArray all(String collection) {
        if (!data.has(collection)) data.add(collection, new JsonArray());
        return data.getAsJsonArray(collection);
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(collection)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public synchronized JsonObject find(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = where(collection, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String collection, int id) {
        return find(collection, o -> o.has("id") && o.get("id").getAsInt() == id);
    }

    /** Stores the object under the next free id of its collection and returns it. */
    public synchronized JsonObject insert(String collection, JsonObject o) {
        int next = 1;
        for (JsonElement e : all(collection)) {
            next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        o.addProperty("id", next);
        all(collection).add(o);
        return o;
    }

    public synchronized boolean remove(String collection, int id) {
        JsonObject o = byId(collection, id);
        return o != null && all(collection).remove(o);
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public JsonObject userOfToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    public void revoke(String token) {
        tokens.remove(token);
    }
}
