/* Stored "sale_documents": SaleDocumentEntity keys (id, sal_type_document_id, type_document_code/name, serie, number, number_serie, ticket, sal_sale_states_id "3" registered / "8" annulled, sal_type_payments_id, currency, amount, subtotal, taxes, discount, exchange_amount, op_*, customer_id + customer_*, user_id, com_employees_id, employee_name, data_client [{customer_id, name, payments}], items [{id, war_products_id, name, code, unitName, category_name, model, flag_universal_promo, price_list, quantity, price, discount, total, type, war_warehouses_id}]) plus warehouse_id, company_id, created_at/updated_at "yyyy-MM-dd HH:mm:ss". */
package stubserver;

import static stubserver.Api.array;
import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.str;
import static stubserver.TransfersApi.stock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Selling: product sync, customer look-ups, sale documents, warehouses of a product, stock requests. */
final class SalesApi {

    private SalesApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // ---- Customer look-ups (base PATH_SALE: api/customer/...) ----
        s.on("GET", "api/customer/search/{value}", c -> {
            String value = c.path.get("value").trim().toLowerCase(Locale.ROOT);
            return array(db.where("customers", o -> companyOf(o) == num(c.user, "company_id") && !value.isEmpty()
                    && (String.valueOf(str(o, "name")) + " " + str(o, "lastname") + " " + str(o, "rz_social"))
                    .toLowerCase(Locale.ROOT).contains(value)));
        });

        // ---- Sale documents (base PATH_SALE) ----
        s.on("POST", "api/sale-documents", c -> createSale(db, c));

        // ---- Stock of a product in each warehouse of the company (base PATH_PRODUCT) ----
        s.on("GET", "products/{code}/warehouses", c -> {
            String code = c.path.get("code");
            JsonObject product = db.find("products", o -> num(o, "company_id") == num(c.user, "company_id")
                    && (code.equals(str(o, "code")) || code.equals(str(o, "auto_barcode"))));
            if (product == null) {
                return error(404, "Producto no encontrado");
            }
            JsonArray answer = new JsonArray();
            for (JsonObject w : db.where("warehouses", o -> num(o, "company_id") == num(c.user, "company_id"))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", num(w, "id"));
                e.addProperty("code", str(w, "code"));
                e.addProperty("name", str(w, "name"));
                e.addProperty("product_code", str(product, "code"));
                e.addProperty("url_image", str(product, "url_image"));
                e.addProperty("stock", stock(product, num(w, "id")));
                answer.add(e);
            }
            return answer;
        });

    }

    private static int companyOf(JsonObject customer) {
        String id = str(customer, "com_companies_id");
        return blank(id) ? 0 : Integer.parseInt(id);
    }

    /** An error a failed sale answers: the app reads "error" (ErrorSaleEntity). */
    private static StubServer.Reply saleError(int status, String message) {
        StubServer.Reply reply = error(status, message);
        ((JsonObject) reply.body).addProperty("error", message);
        return reply;
    }

    /**
     * Posts a sale: the series of the user's terminal for the document code gets its next number, each
     * line is priced from the product's price list in the sale's currency (whole-sale price from its
     * quantity, or by the universal promotion), totals and taxes come from the lines, the payments
     * must cover the total and the stock of the user's warehouse goes down (a quotation, COT, takes no stock).
     */
    private static Object createSale(Store db, StubServer.Call c) {
        JsonObject raw = c.json();
        JsonObject user = c.user;
        int companyId = num(user, "company_id");
        int warehouseId = num(user, "warehouse_id");
        String code = str(raw, "type_document_code");
        if ("IDA".equals(code) || "RDA".equals(code)) {
            return CashApi.movement(db, c, raw);
        }
        JsonObject type = db.find("type_documents", o -> code != null && code.equals(str(o, "code")));
        if (type == null) {
            return saleError(400, "Tipo de documento invalido");
        }
        boolean quotation = "COT".equals(code);
        JsonObject serie = db.find("series", o -> num(o, "sal_terminals_id") == num(user, "terminal_id")
                && num(o, "sal_type_documents_id") == num(type, "id"));
        if (serie == null) {
            return saleError(400, "No tiene serie para " + str(type, "name"));
        }
        String currency = blank(str(raw, "currency")) ? "PEN" : str(raw, "currency");
        JsonObject priceList = priceList(db, companyId, currency);
        if (priceList == null) {
            return saleError(400, "Moneda invalida");
        }
        JsonArray lines = raw.has("items") && raw.get("items").isJsonArray() ? raw.getAsJsonArray("items") : new JsonArray();
        if (lines.size() == 0) {
            return saleError(400, "La venta no tiene productos");
        }

        JsonObject customer = null;
        String customerId = str(raw, "customer_id");
        if (!blank(customerId) && !customerId.equals("-1")) {
            customer = db.byId("customers", Integer.parseInt(customerId));
            if (customer == null || companyOf(customer) != companyId) {
                return saleError(400, "Cliente no encontrado");
            }
        } else if (blank(str(raw, "customer_dni")) && blank(str(raw, "customer_ruc"))) {
            return saleError(400, "Seleccione un cliente");
        }

        // Lines: products of the company, priced from the list; free lines (affection 21) count apart.
        List<JsonObject> products = new ArrayList<>();
        float promoQuantity = 0;
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject();
            int productId = num(line, "war_products_id") != 0 ? num(line, "war_products_id") : num(line, "id");
            JsonObject product = db.byId("products", productId);
            if (product == null || num(product, "company_id") != companyId) {
                return saleError(400, "Producto no encontrado: " + productId);
            }
            float quantity = line.has("quantity") ? line.get("quantity").getAsFloat() : 0;
            if (quantity <= 0) {
                return saleError(400, "Cantidad invalida de " + str(product, "name"));
            }
            if (!quotation && num(product, "type") != 2 && quantity > stock(product, warehouseId)) {
                return saleError(400, "Stock insuficiente de " + str(product, "name"));
            }
            if (num(product, "flag_universal_promo") == 1) promoQuantity += quantity;
            products.add(product);
        }

        double taxed = 0, exonerated = 0, unaffected = 0, free = 0, icbper = 0;
        JsonArray items = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            JsonObject product = products.get(i);
            float quantity = line.get("quantity").getAsFloat();
            JsonObject price = product.getAsJsonObject("price_list").getAsJsonObject(String.valueOf(num(priceList, "id")));
            if (price == null) {
                return saleError(400, str(product, "name") + " no tiene precio en " + currency);
            }
            float threshold = price.get("quantity").getAsFloat();
            boolean wholeSale = (num(product, "flag_universal_promo") == 1 && promoQuantity >= num(user, "universal_promo"))
                    || (threshold != 0 && quantity >= threshold);
            double unit = (wholeSale ? price.get("whole_sale_price") : price.get("price")).getAsDouble();
            double discount = line.has("discount") ? Math.max(0, line.get("discount").getAsDouble()) : 0;
            double total = round((unit - discount) * quantity);
            switch (num(product, "type_affection")) {
                case 20: exonerated += total; break;
                case 30: unaffected += total; break;
                case 21: free += total; break;
                case 7152: taxed += total; icbper += quantity * 0.40; break;
                default: taxed += total;
            }
            JsonObject item = item(db, product, priceList, quantity, unit, discount, total, warehouseId);
            item.addProperty("brand_id", num(product, "brand_id"));
            item.addProperty("price_cost_utility", product.get("price_cost_utility").getAsDouble());
            items.add(item);
        }
        double discount = raw.has("discount") ? Math.max(0, raw.get("discount").getAsDouble()) : 0;
        taxed -= discount;
        double base = round(taxed / 1.18);
        double taxes = round(taxed - base);
        double subtotal = round(base + exonerated + unaffected + icbper);
        double amount = round(subtotal + taxes);
        if (amount < 0) {
            return saleError(400, "El descuento supera el total");
        }

        // Payments (cash net of the change) must cover the total.
        JsonArray clients = raw.has("data_client") && raw.get("data_client").isJsonArray()
                ? raw.getAsJsonArray("data_client") : new JsonArray();
        double paid = 0;
        String firstPayment = null;
        for (JsonElement dc : clients) {
            JsonObject client = dc.getAsJsonObject();
            if (!client.has("payments") || !client.get("payments").isJsonArray()) continue;
            for (JsonElement pe : client.getAsJsonArray("payments")) {
                JsonObject pay = pe.getAsJsonObject();
                paid += blank(str(pay, "amount")) ? 0 : Double.parseDouble(str(pay, "amount"));
                if (firstPayment == null) firstPayment = str(pay, "sal_type_payments_id");
            }
        }
        if (paid + 0.05 < amount) {
            return saleError(400, "El pago no cubre el total de la venta");
        }

        String now = LocalDateTime.now().format(Api.STAMP);
        JsonObject sale = new JsonObject();
        int number;
        synchronized (db) {
            number = num(serie, "number") + 1;
            serie.addProperty("number", number);
            for (int i = 0; i < products.size(); i++) {
                JsonObject product = products.get(i);
                if (quotation || num(product, "type") == 2) continue;
                JsonObject stocks = product.getAsJsonObject("stocks");
                float left = (float) stock(product, warehouseId) - lines.get(i).getAsJsonObject().get("quantity").getAsFloat();
                stocks.addProperty(String.valueOf(warehouseId), left);
                product.addProperty("updated_at", now);
            }
        }
        sale.addProperty("sal_type_document_id", num(type, "id"));
        sale.addProperty("type_document_code", str(type, "code"));
        sale.addProperty("type_document_name", str(type, "name"));
        sale.addProperty("serie", str(serie, "serie"));
        sale.addProperty("number", String.valueOf(number));
        sale.addProperty("number_serie", str(serie, "serie") + "-" + number);
        sale.addProperty("ticket", String.format("%s-%08d", str(serie, "serie"), number));
        sale.addProperty("sal_sale_states_id", "3");
        sale.addProperty("sal_type_payments_id", firstPayment != null ? firstPayment : str(raw, "sal_type_payments_id"));
        sale.addProperty("type_payment_name", str(raw, "type_payment_name"));
        sale.addProperty("currency", currency);
        sale.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
        sale.addProperty("subtotal", String.format(Locale.ROOT, "%.2f", subtotal));
        sale.addProperty("taxes", String.format(Locale.ROOT, "%.2f", taxes));
        sale.addProperty("discount", discount);
        sale.addProperty("exchange_amount", raw.has("exchange_amount") ? raw.get("exchange_amount").getAsDouble() : 0);
        sale.addProperty("op_exoneradas", round(exonerated));
        sale.addProperty("op_inafectas", round(unaffected));
        sale.addProperty("op_gratuitas", round(free));
        sale.addProperty("op_icbper", round(icbper));
        if (customer != null) {
            sale.addProperty("customer_id", num(customer, "id"));
            Api.rename(customer, sale, "name", "customer_name");
            Api.rename(customer, sale, "lastname", "customer_lastname");
            Api.rename(customer, sale, "rz_social", "customer_rz_social");
            Api.rename(customer, sale, "dni", "customer_dni");
            Api.rename(customer, sale, "ruc", "customer_ruc");
            Api.rename(customer, sale, "flag_type_person", "customer_flag_type_person");
            Api.rename(customer, sale, "address", "customer_address");
            Api.rename(customer, sale, "phone", "customer_phone");
        } else {
            sale.add("customer_id", JsonNull.INSTANCE);
            String name = clients.size() > 0 ? str(clients.get(0).getAsJsonObject(), "name") : null;
            sale.addProperty("customer_name", name);
            sale.addProperty("customer_dni", str(raw, "customer_dni"));
            sale.addProperty("customer_ruc", str(raw, "customer_ruc"));
            sale.addProperty("customer_flag_type_person", blank(str(raw, "customer_ruc")) ? 1 : 2);
        }
        sale.addProperty("commentary", str(raw, "commentary"));
        sale.addProperty("commentary_extra", str(raw, "commentary_extra"));
        sale.addProperty("remission_guide", str(raw, "remission_guide"));
        return store(db, sale, user, clients, items, now);
    }

    /** Stores a sale the user made now in their warehouse, not closed or pre-closed yet, with its clients and lines. */
    static JsonObject store(Store db, JsonObject sale, JsonObject user, JsonArray clients, JsonArray items, String now) {
        sale.addProperty("user_id", String.valueOf(num(user, "id")));
        sale.addProperty("com_employees_id", String.valueOf(num(user, "id")));
        sale.addProperty("employee_name", str(user, "name") + " " + str(user, "lastname"));
        sale.add("sal_cash_desk_closing_id", JsonNull.INSTANCE);
        sale.add("sal_cash_desk_pre_closing_id", JsonNull.INSTANCE);
        sale.add("data_client", clients);
        sale.add("items", items);
        sale.addProperty("warehouse_id", num(user, "warehouse_id"));
        sale.addProperty("company_id", num(user, "company_id"));
        sale.addProperty("created_at", now);
        sale.addProperty("updated_at", now);
        return db.insert("sale_documents", sale);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The company's price list of a currency (a sale's lines are priced from it), or null. */
    static JsonObject priceList(Store db, int companyId, String currency) {
        return db.find("price_lists", o -> num(o, "company_id") == companyId && currency.equals(str(o, "currency")));
    }

    /**
     * A stored sale line: the product with what the sale screens read of it (unit, category name,
     * model, promotion flag and its price in the sale's list, as the product has them), its quantity,
     * unit price, discount, total and warehouse.
     */
    static JsonObject item(Store db, JsonObject product, JsonObject priceList, double quantity, double price, double discount,
                           double total, int warehouseId) {
        JsonObject item = new JsonObject();
        item.addProperty("id", num(product, "id"));
        item.addProperty("war_products_id", num(product, "id"));
        item.addProperty("name", str(product, "name"));
        item.addProperty("code", str(product, "code"));
        Api.rename(product, item, "unit_name", "unitName");
        Api.copy(product, item, "model", "flag_universal_promo");
        JsonObject category = db.byId("categories", num(product, "category_id"));
        if (category != null) item.addProperty("category_name", str(category, "name"));
        String list = String.valueOf(num(priceList, "id"));
        JsonObject prices = product.getAsJsonObject("price_list");
        if (prices != null && prices.has(list)) {
            JsonObject listed = new JsonObject();
            listed.add(list, prices.get(list).deepCopy());
            item.add("price_list", listed);
        }
        item.addProperty("quantity", quantity);
        item.addProperty("price", price);
        item.addProperty("discount", discount);
        item.addProperty("total", total);
        item.addProperty("type", num(product, "type"));
        item.addProperty("war_warehouses_id", String.valueOf(warehouseId));
        return item;
    }
}
