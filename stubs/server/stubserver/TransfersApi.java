/* The stub server's inventory and transfer endpoints: stock per warehouse, counts, entries and transfers between warehouses. */
package stubserver;

import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.str;
import static stubserver.Api.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class TransfersApi {

    /** Line and transfer states: a line is pending, rejected or accepted; a transfer pending, partial or ended. */
    static final int PENDING = 1;
    static final int REJECTED = 2;
    static final int ACCEPTED = 3;
    static final int PARTIAL = 2;
    static final int ENDED = 3;

    private TransfersApi() {
    }

    static void register(StubServer s) {
        warehouses(s);
        products(s);
        inventory(s);
        transfers(s);
    }

    // ---- Warehouses (base PATH_PRODUCT) ----

    private static void warehouses(StubServer s) {
        Store db = s.store;

        s.on("GET", "warehouses", c -> {
            JsonArray answer = new JsonArray();
            for (JsonObject w : db.where("warehouses", o -> num(o, "company_id") == num(c.user, "company_id"))) {
                JsonObject e = new JsonObject();
                Api.copy(w, e, "id", "code", "name", "location", "is_main", "flag_active", "com_subsidiaries_id",
                        "created_at", "updated_at");
                double units = 0;
                for (JsonObject p : companyProducts(db, c.user)) units += stock(p, num(w, "id"));
                e.addProperty("stock", number(units));
                answer.add(e);
            }
            return answer;
        });

        s.on("GET", "warehouses/{id}/products", c -> {
            JsonObject warehouse = db.byId("warehouses", c.pathInt("id"));
            if (warehouse == null) {
                return error(404, "Almacen no encontrado");
            }
            if (num(warehouse, "company_id") != num(c.user, "company_id")) {
                return error(403, "No tiene acceso a ese almacen");
            }
            JsonArray answer = new JsonArray();
            for (JsonObject p : companyProducts(db, c.user)) {
                if (stock(p, num(warehouse, "id")) > 0) {
                    answer.add(productEntity(db, c, p, num(warehouse, "id")));
                }
            }
            return answer;
        });
    }

    // ---- Products by barcode and product sync (base PATH_SALE: api/...) ----

    private static void products(StubServer s) {
        Store db = s.store;

        s.on("GET", "api/products-by-barcode/{code}", c -> {
            String code = c.path.get("code").trim();
            JsonObject product = null;
            for (JsonObject p : companyProducts(db, c.user)) {
                if (code.equals(str(p, "auto_barcode")) || code.equalsIgnoreCase(str(p, "code"))) {
                    product = p;
                    break;
                }
            }
            if (product == null) {
                return error(404, "El codigo del producto no existe");
            }
            return productEntity(db, c, product, num(c.user, "warehouse_id"));
        });

        // Both syncs answer the catalogue with the stock of the user's warehouse. With updatedAt
        // ("yyyy-MM-dd HH:mm:ss", the app sends its current time) only the products whose stock or
        // data changed on that day or later are sent.
        StubServer.Handler sync = c -> {
            String updatedAt = c.q("updatedAt");
            String day = updatedAt == null || updatedAt.length() < 10 ? null : updatedAt.substring(0, 10);
            JsonArray answer = new JsonArray();
            for (JsonObject p : companyProducts(db, c.user)) {
                String changed = str(p, "updated_at");
                if (day != null && (changed == null || changed.compareTo(day) < 0)) continue;
                answer.add(productEntity(db, c, p, num(c.user, "warehouse_id")));
            }
            return answer;
        };
        s.on("GET", "api/products/sync", sync);
        s.on("GET", "api/products/sync-opt", sync);
    }

    // ---- Inventory count and stock entry (base PATH_PRODUCT) ----

    private static void inventory(StubServer s) {
        Store db = s.store;

        // type 1: partial count, the counted products take the counted stock; type 2: full count,
        // every other product of the company is left at 0 in that warehouse.
        s.on("POST", "inventory", c -> {
            Integer type = Api.qInt(c, "type");
            if (type == null || (type != 1 && type != 2)) {
                return error(400, "Tipo de inventario invalido");
            }
            JsonObject body = c.json();
            JsonObject warehouse = ownWarehouse(db, c, num(body, "warehouse_id"));
            if (warehouse == null) {
                return error(403, "No tiene acceso a ese almacen");
            }
            JsonArray details = array(body, "details");
            if (details.size() == 0) {
                return error(400, "Ingrese los productos del inventario");
            }
            List<JsonObject> counted = new ArrayList<>();
            for (JsonElement d : details) {
                JsonObject product = companyProduct(db, c.user, num(d.getAsJsonObject(), "product_id"));
                if (product == null) {
                    return error(404, "Producto " + num(d.getAsJsonObject(), "product_id") + " no encontrado");
                }
                if (dbl(d.getAsJsonObject(), "computed") < 0) {
                    return error(400, "Cantidad invalida para " + str(product, "code"));
                }
                counted.add(product);
            }
            int warehouseId = num(warehouse, "id");
            synchronized (db) {
                if (type == 2) {
                    for (JsonObject p : companyProducts(db, c.user)) {
                        if (!counted.contains(p) && stock(p, warehouseId) != 0) setStock(p, warehouseId, 0);
                    }
                }
                for (int i = 0; i < counted.size(); i++) {
                    setStock(counted.get(i), warehouseId, dbl(details.get(i).getAsJsonObject(), "computed"));
                }
                JsonObject record = body.deepCopy();
                record.addProperty("type", type);
                record.addProperty("user_id", num(c.user, "id"));
                record.addProperty("created_at", now());
                db.insert("inventories", record);
            }
            return success("Inventario registrado");
        });

        s.on("POST", "transfer-movement", c -> {
            JsonObject body = c.json();
            JsonObject warehouse = ownWarehouse(db, c, num(body, "warehouse_id"));
            if (warehouse == null) {
                return error(403, "No tiene acceso a ese almacen");
            }
            JsonArray items = array(body, "items");
            if (items.size() == 0) {
                return error(400, "Ingrese los productos de la entrada");
            }
            List<JsonObject> entered = new ArrayList<>();
            for (JsonElement item : items) {
                JsonObject product = companyProduct(db, c.user, num(item.getAsJsonObject(), "product_id"));
                if (product == null) {
                    return error(404, "Producto " + num(item.getAsJsonObject(), "product_id") + " no encontrado");
                }
                if (dbl(item.getAsJsonObject(), "stock") <= 0) {
                    return error(400, "Cantidad invalida para " + str(product, "code"));
                }
                entered.add(product);
            }
            int warehouseId = num(warehouse, "id");
            synchronized (db) {
                for (int i = 0; i < entered.size(); i++) {
                    JsonObject p = entered.get(i);
                    setStock(p, warehouseId, stock(p, warehouseId) + dbl(items.get(i).getAsJsonObject(), "stock"));
                }
                JsonObject record = body.deepCopy();
                record.addProperty("user_id", num(c.user, "id"));
                record.addProperty("created_at", now());
                db.insert("transfer_movements", record);
            }
            return success("Entrada registrada");
        });
    }

    // ---- Transfers between warehouses (base PATH_SALE: api/transfers; base PATH_PRODUCT: transfers-detail) ----

    private static void transfers(StubServer s) {
        Store db = s.store;

        // Goods leave warehouse_origin_id and arrive at warehouse_source_id (the app's names).
        s.on("POST", "api/transfers", c -> {
            JsonObject body = c.json();
            JsonObject origin = db.byId("warehouses", num(body, "warehouse_origin_id"));
            JsonObject source = db.byId("warehouses", num(body, "warehouse_source_id"));
            int companyId = num(c.user, "company_id");
            if (origin == null || source == null || num(origin, "company_id") != companyId
                    || num(source, "company_id") != companyId) {
                return error(400, "Seleccione los almacenes de la transferencia");
            }
            if (num(origin, "id") == num(source, "id")) {
                return error(400, "El almacen de origen y el de destino deben ser distintos");
            }
            int own = num(c.user, "warehouse_id");
            if (num(origin, "id") != own && num(source, "id") != own) {
                return error(403, "La transferencia debe salir de su almacen o llegar a el");
            }
            JsonArray items = array(body, "details");
            if (items.size() == 0) {
                return error(400, "Seleccione productos para transferir");
            }
            synchronized (db) {
                JsonArray details = new JsonArray();
                int nextDetail = 1;
                for (JsonObject t : db.where("transfers", o -> true)) {
                    for (JsonElement d : t.getAsJsonArray("details")) {
                        nextDetail = Math.max(nextDetail, num(d.getAsJsonObject(), "id") + 1);
                    }
                }
                Set<Integer> seen = new HashSet<>();
                for (JsonElement item : items) {
                    JsonObject i = item.getAsJsonObject();
                    JsonObject product = companyProduct(db, c.user, num(i, "product_id"));
                    if (product == null) {
                        return error(404, "Producto " + num(i, "product_id") + " no encontrado");
                    }
                    if (!seen.add(num(product, "id"))) {
                        return error(400, "El producto " + str(product, "code") + " esta repetido");
                    }
                    double quantity = dbl(i, "quantity");
                    if (quantity <= 0) {
                        return error(400, "Ingrese la cantidad a transferir de " + str(product, "code"));
                    }
                    if (quantity > stock(product, num(origin, "id"))) {
                        return error(409, "Stock insuficiente de " + str(product, "code") + " en " + str(origin, "name"));
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("id", nextDetail++);
                    d.addProperty("product_id", num(product, "id"));
                    d.addProperty("quantity", quantity);
                    d.addProperty("status", PENDING);
                    d.addProperty("devolution", 0);
                    d.add("reason", JsonNull.INSTANCE);
                    details.add(d);
                }
                JsonObject transfer = new JsonObject();
                transfer.addProperty("company_id", companyId);
                transfer.addProperty("number", db.where("transfers", o -> num(o, "company_id") == companyId).size() + 1);
                transfer.addProperty("warehouse_origin_id", num(origin, "id"));
                transfer.addProperty("warehouse_source_id", num(source, "id"));
                transfer.addProperty("subsidiary_id", num(body, "subsidiary_id"));
                transfer.addProperty("user_id", num(c.user, "id"));
                transfer.addProperty("state", PENDING);
                transfer.addProperty("created_at", now());
                transfer.add("details", details);
                db.insert("transfers", transfer);
                return notificationEntity(db, transfer);
            }
        });

        // Lines of the transfers arriving at the user's warehouse, in the given line state.
        s.on("GET", "transfers-detail/{state}", c -> {
            int state = c.pathInt("state");
            if (state < PENDING || state > ACCEPTED) {
                return error(400, "Estado invalido");
            }
            JsonArray answer = new JsonArray();
            for (JsonObject t : db.where("transfers", o -> num(o, "warehouse_source_id") == num(c.user, "warehouse_id"))) {
                JsonObject origin = db.byId("warehouses", num(t, "warehouse_origin_id"));
                for (JsonElement de : t.getAsJsonArray("details")) {
                    JsonObject d = de.getAsJsonObject();
                    if (num(d, "status") != state) continue;
                    JsonObject product = db.byId("products", num(d, "product_id"));
                    JsonObject e = new JsonObject();
                    e.addProperty("id", String.valueOf(num(d, "id")));
                    e.addProperty("transfer_id", String.valueOf(num(t, "id")));
                    e.addProperty("number", String.valueOf(num(t, "number")));
                    e.addProperty("status", String.valueOf(num(d, "status")));
                    e.addProperty("warehouse_source_id", String.valueOf(num(t, "warehouse_source_id")));
                    e.addProperty("warehouse_origin_name", str(origin, "name"));
                    e.addProperty("product_id", String.valueOf(num(product, "id")));
                    e.addProperty("name", str(product, "name"));
                    e.addProperty("product_code", str(product, "code"));
                    e.addProperty("autobar_code", str(product, "auto_barcode"));
                    e.addProperty("quantity", number(dbl(d, "quantity")));
                    answer.add(e);
                }
            }
            return answer;
        });

        s.on("PATCH", "api/transfers/in-group", c -> {
            JsonArray details = array(c.json(), "details");
            if (details.size() == 0) {
                return error(400, "Seleccione las transferencias");
            }
            synchronized (db) {
                List<JsonObject> transfers = new ArrayList<>();
                for (JsonElement d : details) {
                    JsonObject transfer = db.byId("transfers", num(d.getAsJsonObject(), "transfer_id"));
                    StubServer.Reply refused = refuse(db, c, transfer, details);
                    if (refused != null) return refused;
                    transfers.add(transfer);
                }
                for (int i = 0; i < details.size(); i++) {
                    resolve(db, transfers.get(i), details.get(i).getAsJsonObject());
                }
            }
            return success("Transferencias actualizadas");
        });

        s.on("PATCH", "api/transfers/{id}/finished", c -> close(db, c, ACCEPTED));
        s.on("PATCH", "api/transfers/{id}/cancel", c -> close(db, c, REJECTED));

        // Transfers of the user's company in the given transfer state, created on created_at (yyyy-MM-dd).
        s.on("GET", "api/transfers/{state}", c -> {
            int state = c.pathInt("state");
            if (state < PENDING || state > ENDED) {
                return error(400, "Estado invalido");
            }
            String day = c.q("created_at");
            JsonArray answer = new JsonArray();
            for (JsonObject t : db.where("transfers", o -> num(o, "company_id") == num(c.user, "company_id")
                    && num(o, "state") == state && (Api.blank(day) || str(o, "created_at").startsWith(day)))) {
                answer.add(notificationEntity(db, t));
            }
            return answer;
        });
    }

    /** finished / cancel of one transfer: the body's lines (by product) are accepted or rejected. */
    private static StubServer.Reply close(Store db, StubServer.Call c, int status) {
        JsonArray details = array(c.json(), "details");
        if (details.size() == 0) {
            return error(400, "Indique los productos");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement d : details) {
            JsonObject line = d.getAsJsonObject().deepCopy();
            line.addProperty("status", status);
            lines.add(line);
        }
        synchronized (db) {
            JsonObject transfer = db.byId("transfers", c.pathInt("id"));
            StubServer.Reply refused = refuse(db, c, transfer, lines);
            if (refused != null) return refused;
            for (JsonElement line : lines) resolve(db, transfer, line.getAsJsonObject());
        }
        String message = status == ACCEPTED ? "Transferencia aceptada" : "Transferencia rechazada";
        return new StubServer.Reply(200, new JsonPrimitive(message));
    }

    /** Why the user may not resolve these lines of the transfer, or null when they may. */
    private static StubServer.Reply refuse(Store db, StubServer.Call c, JsonObject transfer, JsonArray details) {
        if (transfer == null) {
            return error(404, "Transferencia no encontrada");
        }
        if (num(transfer, "warehouse_source_id") != num(c.user, "warehouse_id")) {
            return error(403, "La transferencia no llega a su almacen");
        }
        for (JsonElement de : details) {
            JsonObject d = de.getAsJsonObject();
            if (num(d, "transfer_id") != 0 && num(d, "transfer_id") != num(transfer, "id")) continue;
            int status = num(d, "status");
            if (status != ACCEPTED && status != REJECTED) {
                return error(400, "Estado invalido");
            }
            JsonObject line = line(transfer, num(d, "product_id"));
            if (line == null) {
                return error(404, "El producto " + num(d, "product_id") + " no esta en la transferencia " + num(transfer, "number"));
            }
            if (num(line, "status") != PENDING) {
                return error(409, "La transferencia " + num(transfer, "number") + " ya fue atendida");
            }
            if (status == ACCEPTED) {
                double received = dbl(line, "quantity") - dbl(d, "devolution");
                // The origin keeps the goods until they are accepted: it must still have them.
                if (received > stock(db.byId("products", num(line, "product_id")), num(transfer, "warehouse_origin_id"))) {
                    return error(409, "Stock insuficiente en el almacen de origen");
                }
            }
        }
        return null;
    }

    /** One line accepted (its quantity less the devolution moves from origin to destination) or rejected. */
    private static void resolve(Store db, JsonObject transfer, JsonObject d) {
        JsonObject line = line(transfer, num(d, "product_id"));
        if (num(line, "status") != PENDING) return;
        int status = num(d, "status");
        line.addProperty("status", status);
        line.addProperty("reason", str(d, "reason"));
        line.addProperty("devolution", dbl(d, "devolution"));
        line.addProperty("updated_at", now());
        if (status == ACCEPTED) {
            JsonObject product = db.byId("products", num(line, "product_id"));
            double moved = dbl(line, "quantity") - dbl(d, "devolution");
            int from = num(transfer, "warehouse_origin_id");
            int to = num(transfer, "warehouse_source_id");
            setStock(product, from, stock(product, from) - moved);
            setStock(product, to, stock(product, to) + moved);
        }
        boolean pending = false;
        boolean resolved = false;
        for (JsonElement e : transfer.getAsJsonArray("details")) {
            if (num(e.getAsJsonObject(), "status") == PENDING) pending = true;
            else resolved = true;
        }
        transfer.addProperty("state", !resolved ? PENDING : pending ? PARTIAL : ENDED);
    }

    private static JsonObject line(JsonObject transfer, int productId) {
        for (JsonElement e : transfer.getAsJsonArray("details")) {
            if (num(e.getAsJsonObject(), "product_id") == productId) return e.getAsJsonObject();
        }
        return null;
    }

    /** A transfer in the app's NotificationEntity shape (ids, states and quantities as strings). */
    private static JsonObject notificationEntity(Store db, JsonObject t) {
        JsonObject origin = db.byId("warehouses", num(t, "warehouse_origin_id"));
        JsonObject source = db.byId("warehouses", num(t, "warehouse_source_id"));
        JsonObject e = new JsonObject();
        e.addProperty("id", String.valueOf(num(t, "id")));
        e.addProperty("number", num(t, "number"));
        e.addProperty("status", String.valueOf(num(t, "state")));
        e.addProperty("warehouse_origin_id", String.valueOf(num(origin, "id")));
        e.addProperty("warehouse_origin_code", str(origin, "code"));
        e.addProperty("warehouse_origin_name", str(origin, "name"));
        e.addProperty("warehouse_source_id", String.valueOf(num(source, "id")));
        e.addProperty("warehouse_source_code", str(source, "code"));
        e.addProperty("warehouse_source_name", str(source, "name"));
        e.addProperty("created_at", str(t, "created_at"));
        JsonArray details = new JsonArray();
        for (JsonElement de : t.getAsJsonArray("details")) {
            JsonObject d = de.getAsJsonObject();
            JsonObject product = db.byId("products", num(d, "product_id"));
            JsonObject detail = new JsonObject();
            detail.addProperty("id", String.valueOf(num(d, "id")));
            detail.addProperty("product_id", String.valueOf(num(d, "product_id")));
            detail.addProperty("quantity", number(dbl(d, "quantity")));
            detail.addProperty("status", String.valueOf(num(d, "status")));
            JsonObject p = new JsonObject();
            Api.copy(product, p, "id", "code", "name", "auto_barcode");
            detail.add("product", p);
            details.add(detail);
        }
        e.add("details", details);
        return e;
    }

    // ---- Products and stock ----

    /** A product in the app's ProductEntity shape, with its stock in the given warehouse and the user's price list. */
    static JsonObject productEntity(Store db, StubServer.Call c, JsonObject p, int warehouseId) {
        JsonObject e = new JsonObject();
        Api.copy(p, e, "id", "name", "description", "code", "auto_barcode", "model", "type", "type_affection", "flag_active",
                "flag_universal_promo", "brand_id", "unit_id", "unit_name", "category_id", "min_stock",
                "price_cost_utility", "price_list");
        e.addProperty("url_image", Api.absolute(c, str(p, "url_image")));
        e.addProperty("brand_name", str(db.byId("brands", num(p, "brand_id")), "name"));
        JsonObject prices = p.getAsJsonObject("price_list");
        String list = String.valueOf(num(c.user, "price_list_id"));
        if (prices != null && prices.has(list)) e.add("price", prices.getAsJsonObject(list).get("price"));
        e.addProperty("stock", stock(p, warehouseId));
        JsonObject category = db.byId("categories", num(p, "category_id"));
        e.add("category", category == null ? JsonNull.INSTANCE : category);
        e.add("category_features", new JsonArray());
        JsonArray warehouses = new JsonArray();
        for (JsonObject w : db.where("warehouses", o -> num(o, "company_id") == num(p, "company_id"))) {
            JsonObject we = new JsonObject();
            Api.copy(w, we, "id", "code", "name", "location", "is_main", "flag_active", "com_subsidiaries_id");
            we.addProperty("stock", number(stock(p, num(w, "id"))));
            warehouses.add(we);
        }
        e.add("warehouses", warehouses);
        e.add("deleted_at", JsonNull.INSTANCE);
        return e;
    }

    static double stock(JsonObject product, int warehouseId) {
        JsonObject stocks = product == null ? null : product.getAsJsonObject("stocks");
        String key = String.valueOf(warehouseId);
        return stocks == null || !stocks.has(key) ? 0 : stocks.get(key).getAsDouble();
    }

    /** Sets the stock of a product in a warehouse; the product counts as changed for the next sync. */
    static void setStock(JsonObject product, int warehouseId, double value) {
        if (!product.has("stocks")) product.add("stocks", new JsonObject());
        product.getAsJsonObject("stocks").addProperty(String.valueOf(warehouseId), value);
        product.addProperty("updated_at", now());
    }

    private static List<JsonObject> companyProducts(Store db, JsonObject user) {
        return db.where("products", o -> num(o, "company_id") == num(user, "company_id") && num(o, "flag_active") == 1);
    }

    private static JsonObject companyProduct(Store db, JsonObject user, int id) {
        JsonObject p = db.byId("products", id);
        return p != null && num(p, "company_id") == num(user, "company_id") ? p : null;
    }

    /** The user's own warehouse when the body names it, else null (counts and entries are for one's own warehouse). */
    private static JsonObject ownWarehouse(Store db, StubServer.Call c, int id) {
        return id != 0 && id == num(c.user, "warehouse_id") ? db.byId("warehouses", id) : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static double dbl(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
    }

    /** A quantity as the app's string fields carry it: "12" for whole numbers, else "2.5". */
    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String now() {
        return LocalDateTime.now().format(Api.STAMP);
    }
}
