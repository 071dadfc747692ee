/* The stub server's image upload (base PATH_UPLOAD_IMAGE, no token): stores the image and answers its URL. */
package stubserver;

import static stubserver.Api.absolute;
import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.list;
import static stubserver.Api.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UploadApi {

    private static final Pattern DATA_URI = Pattern.compile("data:(image/(png|jpeg|jpg|gif|webp));base64,(.*)", Pattern.DOTALL);

    private UploadApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // ImageRaw {"image": "data:image/jpeg;base64,...", "type": "image/jpeg"} -> ImageResponse.
        s.open("POST", "image/one-upload", c -> {
            String image = str(c.json(), "image");
            if (blank(image)) {
                return error(400, "Falta la imagen");
            }
            Matcher m = DATA_URI.matcher(image.trim());
            if (!m.matches()) {
                return error(400, "La imagen debe ser un data URI base64 (png, jpeg, gif o webp)");
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(m.group(3));
            } catch (IllegalArgumentException e) {
                return error(400, "Imagen en base64 invalida");
            }
            if (bytes.length == 0) {
                return error(400, "La imagen esta vacia");
            }
            String extension = m.group(2).equals("jpeg") ? "jpg" : m.group(2);
            JsonObject stored = new JsonObject();
            stored.addProperty("type", m.group(1).replace("image/jpg", "image/jpeg"));
            stored.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            synchronized (db) {
                db.insert("images", stored);
                stored.addProperty("name", "upload-" + stored.get("id").getAsInt() + "." + extension);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", "OK");
            answer.add("data", list(new JsonPrimitive(absolute(c, "/images/" + str(stored, "name")))));
            return answer;
        });
    }
}
