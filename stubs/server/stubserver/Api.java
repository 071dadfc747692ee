/* The stub server's endpoints, grouped by area; each one reads and writes the Store. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the app's backend endpoints against the shared Store: register adds session, customer,
 * company, series, category and image routes itself, then has the other area classes add theirs.
 * Log-in matches the email case-insensitively after trimming, checks the password and returns the
 * joined user built by userEntity, with a token from the Store in the "_token" header. The company
 * and customer routes answer 403 when the company asked for differs from the calling user's
 * company_id, and series are filtered the same way through their subsidiary. Absent or null JSON
 * keys read as null through str and as 0 through num, so missing joins give empty fields rather
 * than errors. The image route serves a map seeded with a greyscale PNG that logo builds in code,
 * with its IHDR, IDAT and IEND chunks each followed by a CRC32.
 */
final class Api {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 20;

    private Api() {
    }

    static void register(StubServer s) {
        session(s);
        customers(s);
        companies(s);
        sales(s);
        catalogue(s);
        images(s);
        TransfersApi.register(s);
        CommissionsApi.register(s);
        AttendanceApi.register(s);
        DashboardApi.register(s);
        ProductsApi.register(s);
        UploadApi.register(s);
        SyncApi.register(s);
        CustomersApi.register(s);
        PrintersApi.register(s);
        SalesApi.register(s);
        QuotationsApi.register(s);
        CashApi.register(s);
        SalesDocumentsApi.register(s);
    }

    /** An error in the app's APIError shape: most screens read "message", log-in reads "msg". */
    static StubServer.Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("msg", message);
        return new StubServer.Reply(status, body);
    }

    // ---- Session: log-in, token, password (base webservice/) ----

    private static void session(StubServer s) {
        Store db = s.store;

        s.open("POST", "webservice/user/login", c -> {
            JsonObject body = c.json();
            String email = str(body, "email");
            String password = str(body, "password");
            if (blank(email) || blank(password)) {
                return error(400, "Ingrese usuario y contraseña");
            }
            JsonObject user = db.find("users", u -> email.trim().equalsIgnoreCase(str(u, "email")));
            if (user == null || !password.equals(str(user, "password"))) {
                return error(401, "Usuario o contraseña incorrecta");
            }
            JsonObject answer = success("Bienvenido " + str(user, "name"));
            answer.add("data", list(userEntity(db, c, user)));
            return new StubServer.Reply(200, answer).header("_token", db.issueToken(user));
        });

        s.on("GET", "webservice/validate/jwt", c -> {
            JsonObject answer = success("Token valido");
            answer.add("data", list(userEntity(db, c, c.user)));
            return answer;
        });

        s.on("DELETE", "webservice/delete/jwt", c -> {
            db.revoke(c.token);
            JsonObject answer = success("Sesion cerrada");
            answer.add("data", new JsonArray());
            return answer;
        });

        s.open("POST", "webservice/user/new-password", c -> {
            JsonObject body = c.json();
            String password = str(body, "password");
            if (!body.has("id") || body.get("id").isJsonNull()) {
                return error(400, "Falta el usuario");
            }
            if (blank(password)) {
                return error(400, "Ingrese la nueva contraseña");
            }
            JsonObject user = db.byId("users", body.get("id").getAsInt());
            if (user == null) {
                return error(404, "Usuario no encontrado");
            }
            String now = LocalDateTime.now().format(STAMP);
            synchronized (db) {
                user.addProperty("password", password);
                user.addProperty("updated_at", now);
            }
            JsonObject changed = new JsonObject();
            changed.addProperty("id", num(user, "id"));
            changed.addProperty("updated_at", now);
            JsonObject answer = success("Contraseña actualizada");
            answer.add("data", list(changed));
            return answer;
        });
    }

    /** The log-in's UserEntity: the user joined with company, subsidiary, warehouse, terminal and settings. */
    static JsonObject userEntity(Store db, StubServer.Call c, JsonObject user) {
        JsonObject company = db.byId("companies", num(user, "company_id"));
        JsonObject subsidiary = db.byId("subsidiaries", num(user, "subsidiary_id"));
        JsonObject warehouse = db.byId("warehouses", num(user, "warehouse_id"));
        int terminalId = num(user, "terminal_id");

        JsonObject e = new JsonObject();
        copy(user, e, "id", "role_id", "name", "lastname", "email", "phone", "updated_at", "flag_admin",
                "cash_desk_open", "universal_promo", "flag_min_stock", "flag_publicity_modal",
                "date_accepted_terms_conditions");
        if (DashboardApi.isCashDeskOpen(db, terminalId)) e.addProperty("cash_desk_open", true);

        e.addProperty("cms_companies_id", num(company, "id"));
        rename(company, e, "company_name", "company_name");
        rename(company, e, "company_rzsocial", "company_rzsocial");
        rename(company, e, "ruc", "company_ruc");
        rename(company, e, "address", "company_address");
        rename(company, e, "code", "company_code");
        rename(company, e, "tax_igv", "tax_igv");
        rename(company, e, "flag_show_company_info", "flag_show_company_info");

        e.addProperty("com_subsidiaries_id", num(subsidiary, "id"));
        rename(subsidiary, e, "name", "com_subsidiaries_name");
        rename(subsidiary, e, "code", "com_subsidiaries_code");
        rename(subsidiary, e, "address", "com_subsidiaries_address");

        e.addProperty("war_warehouses_id", num(warehouse, "id"));
        for (String key : new String[]{"name", "code", "phone", "address", "department", "province", "district",
                "print_message", "ruc", "fe_key", "fe_user", "fe_password"}) {
            rename(warehouse, e, key, "war_warehouses_" + key);
        }
        rename(warehouse, e, "rz_social", "war_warehouses_rzsocial");
        e.addProperty("war_warehouses_url_image_gray", absolute(c, str(company, "url_image")));
        e.addProperty("sal_terminals_id", terminalId);

        JsonObject priceList = db.byId("price_lists", num(user, "price_list_id"));
        if (priceList != null) {
            JsonObject price = new JsonObject();
            price.addProperty("id", String.valueOf(num(priceList, "id")));
            price.addProperty("name", str(priceList, "name"));
            e.add("price_list", price);
        }

        JsonArray roles = new JsonArray();
        for (JsonElement role : user.getAsJsonArray("roles")) {
            JsonObject r = new JsonObject();
            r.addProperty("apps_id", 1);
            r.addProperty("roles_id", role.getAsInt());
            roles.add(r);
        }
        e.add("roles_config", roles);

        JsonArray lastSales = new JsonArray();
        for (JsonObject serie : db.where("series", o -> num(o, "sal_terminals_id") == terminalId)) {
            JsonObject type = db.byId("type_documents", num(serie, "sal_type_documents_id"));
            JsonObject last = new JsonObject();
            last.addProperty("id", num(serie, "id"));
            last.addProperty("name", str(type, "name"));
            last.addProperty("code", str(type, "code"));
            last.addProperty("description", str(type, "description"));
            last.addProperty("serie", str(serie, "serie"));
            last.addProperty("number", num(serie, "number"));
            lastSales.add(last);
        }
        e.add("last_sales", lastSales);

        JsonArray payments = new JsonArray();
        for (JsonObject p : db.where("type_payments", o -> num(o, "company_id") == num(company, "id"))) {
            JsonObject payment = new JsonObject();
            payment.addProperty("id", num(p, "id"));
            payment.addProperty("name", str(p, "name"));
            payment.addProperty("url_image", absolute(c, str(p, "url_image")));
            payments.add(payment);
        }
        e.add("type_payments", payments);

        JsonObject generic = db.byId("customers", num(user, "generic_customer_id"));
        e.add("generic_customer", generic == null ? JsonNull.INSTANCE : generic);
        e.add("list_printer_model", db.all("printer_models"));

        JsonArray printers = new JsonArray();
        for (JsonObject p : db.where("printers", o -> num(o, "user_id") == num(user, "id"))) {
            JsonObject printer = p.deepCopy();
            printer.remove("user_id");
            printers.add(printer);
        }
        e.add("printers", printers);

        e.addProperty("renewal_date", LocalDate.now().minusDays(1).toString());
        return e;
    }

    // ---- Customers (base PATH_SALE: api/customer/...) ----

    private static void customers(StubServer s) {
        Store db = s.store;

        s.on("GET", "api/customer/by-company/{company_id}", c -> {
            int companyId = c.pathInt("company_id");
            if (companyId != num(c.user, "company_id")) {
                return error(403, "No tiene acceso a los clientes de esa empresa");
            }
            List<JsonObject> found = db.where("customers",
                    o -> String.valueOf(companyId).equals(str(o, "com_companies_id")));
            if (c.q("page") != null) {
                int page = Integer.parseInt(c.q("page"));
                if (page < 1) {
                    return error(400, "Pagina invalida");
                }
                int from = Math.min((page - 1) * PAGE_SIZE, found.size());
                found = found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
            }
            JsonObject answer = success("");
            answer.add("data", array(CustomersApi.views(db, found)));
            return answer;
        });
    }

    // ---- Companies (base PATH_SALE: api/companies/...) ----

    private static void companies(StubServer s) {
        Store db = s.store;

        s.on("GET", "api/companies/{id}", c -> {
            JsonObject company = db.byId("companies", c.pathInt("id"));
            if (company == null) {
                return error(404, "Empresa no encontrada");
            }
            if (num(company, "id") != num(c.user, "company_id")) {
                return error(403, "No tiene acceso a esa empresa");
            }
            JsonObject e = new JsonObject();
            copy(company, e, "id", "credential", "company_name", "company_rzsocial", "ruc", "address", "phone", "tax_igv");
            return e;
        });
    }

    // ---- Sales: series (base PATH_SALE: api/...) ----

    private static void sales(StubServer s) {
        Store db = s.store;

        s.on("GET", "api/series", c -> {
            int companyId = num(c.user, "company_id");
            Integer subsidiaryId = qInt(c, "com_subsidiaries_id");
            Integer terminalId = qInt(c, "sal_terminals_id");
            JsonArray answer = new JsonArray();
            for (JsonObject serie : db.where("series", o ->
                    (subsidiaryId == null || num(o, "com_subsidiaries_id") == subsidiaryId)
                            && (terminalId == null || num(o, "sal_terminals_id") == terminalId))) {
                JsonObject subsidiary = db.byId("subsidiaries", num(serie, "com_subsidiaries_id"));
                if (num(subsidiary, "company_id") != companyId) continue;
                JsonObject type = db.byId("type_documents", num(serie, "sal_type_documents_id"));
                JsonObject terminal = db.byId("terminals", num(serie, "sal_terminals_id"));
                JsonObject e = new JsonObject();
                e.addProperty("id", num(serie, "id"));
                e.addProperty("sal_type_documents_id", num(type, "id"));
                e.addProperty("type_document_name", str(type, "name"));
                e.addProperty("serie", str(serie, "serie"));
                e.addProperty("terminal_sunat_code", str(terminal, "sunat_code"));
                answer.add(e);
            }
            return answer;
        });
    }

    // ---- Catalogue: categories (base PATH_PRODUCT) ----

    private static void catalogue(StubServer s) {
        Store db = s.store;

        s.on("GET", "categories", c ->
                array(db.where("categories", o -> num(o, "company_id") == num(c.user, "company_id"))));
    }

    // ---- Images (open: the app downloads them by plain URL) ----

    private static void images(StubServer s) {
        Map<String, byte[]> images = new ConcurrentHashMap<>();
        images.put("logo.png", logo());

        s.open("GET", "images/{name}", c -> {
            byte[] image = images.get(c.path.get("name"));
            if (image == null) {
                return error(404, "Imagen no encontrada");
            }
            return new StubServer.Reply(200, image, "image/png");
        });
    }

    /** A small grey logo: a dark disc on a light band, written as an 8-bit greyscale PNG. */
    private static byte[] logo() {
        int w = 96;
        int h = 48;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int dx = x - h / 2;
                    int dy = y - h / 2;
                    boolean disc = dx * dx + dy * dy <= (h / 3) * (h / 3);
                    boolean bar = x > h && y > h / 3 && y < 2 * h / 3;
                    z.write(disc || bar ? 0x40 : 0xE0);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, w);
        writeInt(header, h);
        header.writeBytes(new byte[]{8, 0, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, data.length);
        out.writeBytes(name);
        out.writeBytes(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- Helpers ----

    static JsonObject success(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) a.add(item);
        return a;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(item);
        return a;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static int num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An optional integer query parameter; a malformed one answers 400 (NumberFormatException). */
    static Integer qInt(StubServer.Call c, String name) {
        String v = c.q(name);
        return v == null || v.isEmpty() ? null : Integer.valueOf(v);
    }

    /** A stored path such as "/images/logo.png" made absolute against the origin the client called. */
    static String absolute(StubServer.Call c, String path) {
        if (blank(path) || path.startsWith("http://") || path.startsWith("https://")) return path;
        return c.origin + (path.startsWith("/") ? path.substring(1) : path);
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from != null && from.has(key)) to.add(key, from.get(key));
        }
    }

    static void rename(JsonObject from, JsonObject to, String key, String as) {
        if (from != null && from.has(key)) to.add(as, from.get(key));
    }
}
