/* The stub server's offline upload: sales and customers made without a connection, stored in "sale_documents" and "customers". */
package stubserver;

import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.str;
import static stubserver.Api.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Locale;

final class SyncApi {

    private SyncApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // A batch of SaleDocumentOffClientRaw: {customer?, sale?}. All entries are checked before any is stored.
        s.on("POST", "api/sale-documents/with-customer", c -> {
            if (c.body == null || !c.body.isJsonArray() || c.body.getAsJsonArray().size() == 0) {
                return error(400, "No hay documentos que sincronizar");
            }
            JsonArray entries = c.body.getAsJsonArray();
            for (JsonElement e : entries) {
                String problem = check(db, c.user, e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
                if (problem != null) {
                    return error(400, problem);
                }
            }
            JsonArray sales = new JsonArray();
            synchronized (db) {
                for (JsonElement e : entries) {
                    JsonObject entry = e.getAsJsonObject();
                    JsonObject customer = entry.has("customer") && entry.get("customer").isJsonObject()
                            ? customer(db, c.user, entry.getAsJsonObject("customer")) : null;
                    if (entry.has("sale") && entry.get("sale").isJsonObject()) {
                        sales.add(sale(db, c.user, entry.getAsJsonObject("sale"), customer));
                    }
                }
            }
            JsonObject answer = success("Documentos sincronizados");
            answer.add("data", sales);
            return answer;
        });
    }

    /** Why an entry can't be stored, or null. */
    private static String check(Store db, JsonObject user, JsonObject entry) {
        JsonObject customer = entry.has("customer") && entry.get("customer").isJsonObject() ? entry.getAsJsonObject("customer") : null;
        JsonObject sale = entry.has("sale") && entry.get("sale").isJsonObject() ? entry.getAsJsonObject("sale") : null;
        if (customer == null && sale == null) {
            return "Documento vacio";
        }
        if (customer != null) {
            String dni = str(customer, "dni");
            String ruc = str(customer, "ruc");
            if (blank(dni) && blank(ruc)) {
                return "El cliente no tiene DNI ni RUC";
            }
            if (!blank(dni) && !dni.matches("\\d{8}") || !blank(ruc) && !ruc.matches("\\d{11}")) {
                return "Documento de identidad invalido: " + (blank(dni) ? ruc : dni);
            }
            if (blank(str(customer, "name")) && blank(str(customer, "rz_social"))) {
                return "El cliente no tiene nombre";
            }
        }
        if (sale != null) {
            JsonObject type = type(db, sale);
            if (type == null || serie(db, user, type) == null) {
                return "Tipo de documento invalido: " + str(sale, "type_document_code");
            }
            JsonArray items = sale.has("items") && sale.get("items").isJsonArray() ? sale.getAsJsonArray("items") : new JsonArray();
            if (items.size() == 0) {
                return "La venta no tiene productos";
            }
            for (JsonElement i : items) {
                JsonObject item = i.getAsJsonObject();
                JsonObject product = db.byId("products", num(item, "war_products_id"));
                if (product == null || num(product, "company_id") != num(user, "company_id")) {
                    return "Producto no encontrado: " + num(item, "war_products_id");
                }
                if (!item.has("quantity") || item.get("quantity").getAsDouble() <= 0) {
                    return "Cantidad invalida de " + str(product, "name");
                }
            }
        }
        return null;
    }

    /** The company's customer with that DNI or RUC, or a new one (ClientEntity keys). */
    private static JsonObject customer(Store db, JsonObject user, JsonObject raw) {
        String companyId = String.valueOf(num(user, "company_id"));
        String dni = str(raw, "dni");
        String ruc = str(raw, "ruc");
        JsonObject known = db.find("customers", o -> companyId.equals(str(o, "com_companies_id"))
                && (!blank(dni) && dni.equals(str(o, "dni")) || blank(dni) && ruc.equals(str(o, "ruc"))));
        if (known != null) return known;
        JsonObject e = new JsonObject();
        e.addProperty("com_companies_id", companyId);
        for (String key : new String[]{"name", "lastname", "dni", "ruc", "rz_social", "email", "phone", "address",
                "department", "province", "district", "date_birth"}) {
            e.addProperty(key, str(raw, key) == null ? "" : str(raw, key));
        }
        e.addProperty("flag_type_person", blank(dni) ? 2 : 1);
        e.addProperty("total_consume", "0.00");
        e.add("last_sale", JsonNull.INSTANCE);
        return db.insert("customers", e);
    }

    /** Stores one offline sale: next number of its series, totals from its lines, stock of the user's warehouse down. */
    private static JsonObject sale(Store db, JsonObject user, JsonObject raw, JsonObject customer) {
        int warehouseId = num(user, "warehouse_id");
        JsonObject type = type(db, raw);
        JsonObject serie = serie(db, user, type);
        int number = num(serie, "number") + 1;
        serie.addProperty("number", number);
        String now = LocalDateTime.now().format(Api.STAMP);
        String currency = blank(str(raw, "currency")) ? "PEN" : str(raw, "currency");
        JsonObject priceList = SalesApi.priceList(db, num(user, "company_id"), currency);

        double amount = 0;
        JsonArray items = new JsonArray();
        for (JsonElement i : raw.getAsJsonArray("items")) {
            JsonObject line = i.getAsJsonObject();
            JsonObject product = db.byId("products", num(line, "war_products_id"));
            double quantity = line.get("quantity").getAsDouble();
            double price = line.has("price") ? line.get("price").getAsDouble() : 0;
            double discount = line.has("discount") ? line.get("discount").getAsDouble() : 0;
            double total = round((price - discount) * quantity);
            amount += total;
            items.add(SalesApi.item(db, product, priceList, quantity, price, discount, total, warehouseId));
            if (num(product, "type") != 2) {
                JsonObject stocks = product.getAsJsonObject("stocks");
                stocks.addProperty(String.valueOf(warehouseId), TransfersApi.stock(product, warehouseId) - quantity);
                product.addProperty("updated_at", now);
            }
        }
        amount = round(amount - (raw.has("discount") ? raw.get("discount").getAsDouble() : 0));
        double subtotal = round(amount / 1.18);

        JsonObject sale = new JsonObject();
        sale.addProperty("sal_type_document_id", num(type, "id"));
        sale.addProperty("type_document_code", str(type, "code"));
        sale.addProperty("type_document_name", str(type, "name"));
        sale.addProperty("serie", str(serie, "serie"));
        sale.addProperty("number", String.valueOf(number));
        sale.addProperty("number_serie", str(serie, "serie") + "-" + number);
        sale.addProperty("ticket", String.format("%s-%08d", str(serie, "serie"), number));
        sale.addProperty("sal_sale_states_id", blank(str(raw, "sal_sale_states_id")) ? "3" : str(raw, "sal_sale_states_id"));
        sale.addProperty("sal_type_payments_id", str(raw, "sal_type_payments_id"));
        sale.addProperty("type_payment_name", str(raw, "type_payment_name"));
        sale.addProperty("currency", currency);
        sale.addProperty("amount", money(amount));
        sale.addProperty("subtotal", money(subtotal));
        sale.addProperty("taxes", money(amount - subtotal));
        sale.addProperty("discount", raw.has("discount") ? raw.get("discount").getAsDouble() : 0);
        sale.addProperty("exchange_amount", raw.has("exchange_amount") ? raw.get("exchange_amount").getAsDouble() : 0);
        for (String key : new String[]{"op_exoneradas", "op_inafectas", "op_gratuitas", "op_icbper"}) {
            sale.addProperty(key, raw.has(key) ? raw.get(key).getAsDouble() : 0);
        }
        if (customer == null && !blank(str(raw, "customer_id")) && str(raw, "customer_id").matches("\\d+")) {
            JsonObject known = db.byId("customers", Integer.parseInt(str(raw, "customer_id")));
            if (known != null && String.valueOf(num(user, "company_id")).equals(str(known, "com_companies_id"))) {
                customer = known;
            }
        }
        JsonArray clients = raw.has("data_client") && raw.get("data_client").isJsonArray() ? raw.getAsJsonArray("data_client") : new JsonArray();
        if (customer != null) {
            sale.addProperty("customer_id", num(customer, "id"));
            for (String key : new String[]{"name", "lastname", "rz_social", "dni", "ruc", "flag_type_person", "address", "phone"}) {
                Api.rename(customer, sale, key, "customer_" + key);
            }
        } else {
            sale.add("customer_id", JsonNull.INSTANCE);
            sale.addProperty("customer_name", clients.size() > 0 ? str(clients.get(0).getAsJsonObject(), "name") : null);
        }
        return SalesApi.store(db, sale, user, clients, items, now);
    }

    private static JsonObject type(Store db, JsonObject sale) {
        String code = str(sale, "type_document_code");
        return db.find("type_documents", o -> code != null && code.equals(str(o, "code")));
    }

    private static JsonObject serie(Store db, JsonObject user, JsonObject type) {
        return db.find("series", o -> num(o, "sal_terminals_id") == num(user, "terminal_id")
                && num(o, "sal_type_documents_id") == num(type, "id"));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", round(v));
    }
}
