/* The stub server's product endpoints: price lists, create, detail, edit, price list and image (the syncs are in TransfersApi). */
package stubserver;

import static stubserver.Api.blank;
import static stubserver.Api.copy;
import static stubserver.Api.error;
import static stubserver.Api.list;
import static stubserver.Api.num;
import static stubserver.Api.str;
import static stubserver.Api.success;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Map;

final class ProductsApi {

    private ProductsApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        s.on("POST", "api/products/new-single-product", c -> {
            JsonObject body = c.json();
            String code = str(body, "product_code");
            String[] required = {"product_code", "product_autobar_code", "product_name", "product_description",
                    "product_price", "product_whole_sale_price", "product_stock"};
            for (String key : required) {
                if (blank(str(body, key))) {
                    return error(400, "Falta " + key);
                }
            }
            double price;
            double wholeSale;
            double stock = body.get("product_stock").getAsDouble();
            double quantity = body.has("product_quantity") ? body.get("product_quantity").getAsDouble() : 0;
            try {
                price = Double.parseDouble(str(body, "product_price"));
                wholeSale = Double.parseDouble(str(body, "product_whole_sale_price"));
            } catch (NumberFormatException e) {
                return error(400, "Precio invalido");
            }
            if (price < 0 || wholeSale < 0 || stock < 0 || quantity < 0) {
                return error(400, "Precios, stock y cantidad no pueden ser negativos");
            }
            int companyId = num(c.user, "company_id");
            if (db.find("products", o -> num(o, "company_id") == companyId
                    && code.trim().equalsIgnoreCase(str(o, "code"))) != null) {
                return error(400, "Ya existe un producto con el código " + code.trim());
            }
            JsonObject priceList = db.byId("price_lists", num(c.user, "price_list_id"));
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(num(priceList, "id")));
            entry.addProperty("name", str(priceList, "name"));
            entry.addProperty("price", price);
            entry.addProperty("whole_sale_price", wholeSale);
            entry.addProperty("quantity", quantity);
            JsonObject prices = new JsonObject();
            prices.add(String.valueOf(num(priceList, "id")), entry);
            // Stock in the user's warehouse; none yet in the company's other warehouses.
            JsonObject stocks = new JsonObject();
            for (JsonObject w : db.where("warehouses", o -> num(o, "company_id") == companyId)) {
                stocks.addProperty(String.valueOf(num(w, "id")), num(w, "id") == num(c.user, "warehouse_id") ? stock : 0);
            }

            JsonObject p = new JsonObject();
            p.addProperty("company_id", companyId);
            p.addProperty("code", code.trim());
            p.addProperty("auto_barcode", str(body, "product_autobar_code").trim());
            p.addProperty("name", str(body, "product_name").trim());
            p.addProperty("description", str(body, "product_description").trim());
            // What the form does not ask for takes a seeded product's plain value: no category or
            // brand, a unit of "UNIDAD", a goods item (type 1) taxed with IGV (affection 10), no cost.
            p.add("category_id", JsonNull.INSTANCE);
            p.add("brand_id", JsonNull.INSTANCE);
            p.addProperty("unit_id", "NIU");
            p.addProperty("unit_name", "UNIDAD");
            p.addProperty("type", 1);
            p.addProperty("type_affection", 10);
            p.addProperty("min_stock", 0);
            p.addProperty("flag_active", 1);
            p.addProperty("flag_universal_promo", 0);
            p.addProperty("price_cost_utility", 0);
            p.addProperty("url_image", "");
            p.add("price_list", prices);
            p.add("stocks", stocks);
            p.addProperty("updated_at", LocalDateTime.now().format(Api.STAMP));
            db.insert("products", p);
            return list(entity(db, c, p));
        });

        // The detail: the product with its stock in each of the company's warehouses.
        s.on("GET", "api/products/{id}/for-detail", c -> {
            JsonObject p = product(db, c);
            return p == null ? error(404, "Producto no encontrado") : entity(db, c, p);
        });

        s.on("PUT", "api/products/{id}", c -> {
            JsonObject p = product(db, c);
            if (p == null) {
                return error(404, "Producto no encontrado");
            }
            JsonObject body = c.json();
            String code = str(body, "code");
            if (blank(code) || blank(str(body, "name"))) {
                return error(400, "Ingrese el código y el nombre del producto");
            }
            if (db.find("products", o -> o != p && num(o, "company_id") == num(p, "company_id")
                    && code.trim().equalsIgnoreCase(str(o, "code"))) != null) {
                return error(400, "Ya existe un producto con el código " + code.trim());
            }
            synchronized (db) {
                p.addProperty("code", code.trim());
                p.addProperty("name", str(body, "name").trim());
                copy(body, p, "description", "model");
                JsonObject price = p.getAsJsonObject("price_list").getAsJsonObject(String.valueOf(num(c.user, "price_list_id")));
                if (price != null && body.has("price")) {
                    price.add("price", body.get("price"));
                }
                p.addProperty("updated_at", LocalDateTime.now().format(Api.STAMP));
            }
            return entity(db, c, p);
        });

        s.on("PATCH", "products/{id}/price-list", c -> {
            JsonObject p = product(db, c);
            if (p == null) {
                return error(404, "Producto no encontrado");
            }
            JsonObject body = c.json();
            if (!body.has("price_list") || !body.get("price_list").isJsonObject()) {
                return error(400, "Falta la lista de precios");
            }
            JsonObject prices = p.getAsJsonObject("price_list");
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("price_list").entrySet()) {
                JsonObject list = e.getKey().matches("\\d+") ? db.byId("price_lists", Integer.parseInt(e.getKey())) : null;
                if (list == null || num(list, "company_id") != num(p, "company_id")) {
                    return error(400, "Lista de precios invalida: " + e.getKey());
                }
                JsonObject sent = e.getValue().getAsJsonObject();
                if (dbl(sent, "price") < 0 || dbl(sent, "wholeSalePrice") < 0 || dbl(sent, "quantity") < 0) {
                    return error(400, "Los precios no pueden ser negativos");
                }
            }
            synchronized (db) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("price_list").entrySet()) {
                    JsonObject sent = e.getValue().getAsJsonObject();
                    JsonObject list = db.byId("price_lists", Integer.parseInt(e.getKey()));
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", e.getKey());
                    entry.addProperty("name", str(list, "name"));
                    entry.add("price", sent.get("price"));
                    entry.add("whole_sale_price", sent.get("wholeSalePrice"));
                    entry.add("quantity", sent.get("quantity"));
                    prices.add(e.getKey(), entry);
                }
                p.addProperty("updated_at", LocalDateTime.now().format(Api.STAMP));
            }
            return success("Lista de precios actualizada");
        });

        s.on("PATCH", "products/{id}/image", c -> {
            JsonObject p = product(db, c);
            if (p == null) {
                return error(404, "Producto no encontrado");
            }
            String url = str(c.json(), "url_image");
            if (blank(url)) {
                return error(400, "Falta la url de la imagen");
            }
            synchronized (db) {
                p.addProperty("url_image", url);
                p.addProperty("updated_at", LocalDateTime.now().format(Api.STAMP));
            }
            return entity(db, c, p);
        });
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    /** The product of the path's id, when it belongs to the caller's company. */
    private static JsonObject product(Store db, StubServer.Call c) {
        JsonObject p = db.byId("products", c.pathInt("id"));
        return p == null || num(p, "company_id") != num(c.user, "company_id") ? null : p;
    }

    /** A stored product as the app's ProductEntity, priced and stocked for the caller. */
    private static JsonObject entity(Store db, StubServer.Call c, JsonObject p) {
        return TransfersApi.productEntity(db, c, p, num(c.user, "warehouse_id"));
    }
}
