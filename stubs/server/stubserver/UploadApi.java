/* The photo upload (base PATH_UPLOAD_IMAGE, no token) that products, attendance and expenses use: a data URL in, the photo's URL out. */
package stubserver;

import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class UploadApi {

    private UploadApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // The app's base64 (android.util.Base64.DEFAULT) is wrapped in lines, so the MIME decoder reads it.
        s.open("POST", "image/one-upload", c -> {
            String image = str(c.json(), "image");
            if (blank(image) || !image.matches("(?s)data:image/\\w+;base64,.+")) {
                return error(400, "Imagen invalida");
            }
            byte[] bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
            if (bytes.length == 0) {
                return error(400, "Imagen invalida");
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("type", image.substring(5, image.indexOf(';')));
            stored.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            db.insert("uploads", stored);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", "OK");
            JsonArray urls = new JsonArray();
            urls.add(c.origin + "uploads/" + stored.get("id").getAsInt());
            answer.add("data", urls);
            return answer;
        });

        s.open("GET", "uploads/{id}", c -> {
            JsonObject stored = db.byId("uploads", c.pathInt("id"));
            if (stored == null) {
                return error(404, "Imagen no encontrada");
            }
            return new StubServer.Reply(200, Base64.getDecoder().decode(str(stored, "data")), str(stored, "type"));
        });
    }
}
