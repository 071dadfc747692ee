/* Quotations and the sale-documents list: list by query, update (state, reason, signature, comment), convert to sale, e-mail. Stored shape: see SalesApi; a converted quotation gets state "10". */
package stubserver;

import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.qInt;
import static stubserver.Api.str;
import static stubserver.TransfersApi.stock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/** Sale documents after their creation: the list the sales and quotation screens ask for, changes, conversion. */
final class QuotationsApi {

    /** The sale a quotation becomes, by its data_client quotationTypeDocument (1 note, 2 boleta, 3 factura). */
    private static final String[] SALE_CODES = {"NVT", "NVT", "BLT", "FAC"};

    private QuotationsApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // ---- List: the user's company, by creation date, warehouse, currency, employee and type ----
        s.on("GET", "api/sale-documents", c -> {
            Integer warehouse = qInt(c, "warehouse_id");
            String from = c.q("initDate");
            String to = c.q("endingDate");
            String currency = c.q("currency");
            String type = c.q("typeDocument");
            boolean allEmployees = "true".equals(c.q("NOT_EMPLOYEE"));
            boolean noQuotations = "true".equals(c.q("NOT_QUOTATION"));
            String userId = String.valueOf(num(c.user, "id"));
            JsonObject answer = Api.success("");
            answer.add("data", Api.array(db.where("sale_documents", o -> {
                String day = blank(str(o, "created_at")) ? "" : str(o, "created_at").substring(0, 10);
                String code = str(o, "type_document_code");
                return num(o, "company_id") == num(c.user, "company_id")
                        && (warehouse == null || warehouse == 0 || num(o, "warehouse_id") == warehouse)
                        && (blank(from) || day.compareTo(from) >= 0)
                        && (blank(to) || day.compareTo(to) <= 0)
                        && (blank(currency) || currency.equals(str(o, "currency")))
                        && (allEmployees || userId.equals(str(o, "user_id")))
                        && (!noQuotations || !"COT".equals(code))
                        && (blank(type) || type.equals(code));
            })));
            return answer;
        });

        // ---- Update: state (8 annuls; a sale's stock comes back) with its reason, signature, quotation comment ----
        s.on("PUT", "api/sale-documents/{id}", c -> {
            JsonObject doc = document(db, c);
            if (doc == null) {
                return error(404, "Documento no encontrado");
            }
            JsonObject body = c.json();
            String state = str(body, "sal_sale_states_id");
            String now = LocalDateTime.now().format(Api.STAMP);
            synchronized (db) {
                if ("8".equals(state) && !"8".equals(str(doc, "sal_sale_states_id"))) {
                    if (!blank(str(doc, "sal_cash_desk_pre_closing_id"))) {
                        return error(406, "El documento ya esta en una precuenta");
                    }
                    if (!"COT".equals(str(doc, "type_document_code"))) {
                        moveStock(db, doc, +1);
                    }
                }
                if (!blank(state)) doc.addProperty("sal_sale_states_id", state);
                for (String key : new String[]{"commentary", "customer_validation_sign", "quotation_commentary"}) {
                    if (!blank(str(body, key))) doc.addProperty(key, str(body, key));
                }
                doc.addProperty("updated_at", now);
            }
            JsonObject answer = doc.deepCopy();
            answer.addProperty("success", true);
            answer.addProperty("msg", "Documento actualizado");
            return answer;
        });

        // ---- Convert a quotation: a sale of the chosen type, next number of its series, stock down ----
        s.on("GET", "api/sale-documents/convert-to-by-id/{id}", c -> {
            JsonObject quotation = document(db, c);
            if (quotation == null || !"COT".equals(str(quotation, "type_document_code"))) {
                return error(404, "Cotización no encontrada");
            }
            if (!"3".equals(str(quotation, "sal_sale_states_id"))) {
                return error(406, "La cotización ya fue convertida o anulada");
            }
            JsonArray clients = quotation.getAsJsonArray("data_client");
            int chosen = clients != null && clients.size() > 0 ? num(clients.get(0).getAsJsonObject(), "quotationTypeDocument") : 1;
            String code = SALE_CODES[chosen >= 1 && chosen <= 3 ? chosen : 1];
            JsonObject type = db.find("type_documents", o -> code.equals(str(o, "code")));
            JsonObject serie = db.find("series", o -> num(o, "sal_terminals_id") == num(c.user, "terminal_id")
                    && num(o, "sal_type_documents_id") == num(type, "id"));
            if (serie == null) {
                return error(406, "No tiene serie para " + str(type, "name"));
            }
            int warehouseId = num(quotation, "warehouse_id");
            for (JsonElement e : quotation.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = db.byId("products", num(item, "war_products_id"));
                if (product == null) {
                    return error(406, "Producto no encontrado: " + str(item, "name"));
                }
                if (num(product, "type") != 2 && item.get("quantity").getAsDouble() > stock(product, warehouseId)) {
                    return error(406, "Stock insuficiente de " + str(product, "name"));
                }
            }
            String now = LocalDateTime.now().format(Api.STAMP);
            JsonObject sale = quotation.deepCopy();
            sale.remove("id");
            synchronized (db) {
                int number = num(serie, "number") + 1;
                serie.addProperty("number", number);
                moveStock(db, quotation, -1);
                sale.addProperty("sal_type_document_id", num(type, "id"));
                sale.addProperty("type_document_code", code);
                sale.addProperty("type_document_name", str(type, "name"));
                sale.addProperty("serie", str(serie, "serie"));
                sale.addProperty("number", String.valueOf(number));
                sale.addProperty("number_serie", str(serie, "serie") + "-" + number);
                sale.addProperty("ticket", String.format("%s-%08d", str(serie, "serie"), number));
                sale.addProperty("quotation_id", num(quotation, "id"));
                sale.addProperty("user_id", String.valueOf(num(c.user, "id")));
                sale.addProperty("created_at", now);
                sale.addProperty("updated_at", now);
                db.insert("sale_documents", sale);
                quotation.addProperty("sal_sale_states_id", "10");
                quotation.addProperty("sale_document_id", num(sale, "id"));
                quotation.addProperty("updated_at", now);
            }
            return true;
        });

        // ---- E-mail of a document's receipt (base PATH_SALE: api/customer/...) ----
        s.on("GET", "api/customer/send-email/{email}/{id}", c -> {
            String email = c.path.get("email").trim();
            JsonObject doc = document(db, c);
            if (doc == null) {
                return error(404, "Documento no encontrado");
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return error(400, "Correo invalido");
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("email", email);
            sent.addProperty("sale_document_id", num(doc, "id"));
            sent.addProperty("created_at", LocalDateTime.now().format(Api.STAMP));
            db.insert("sent_emails", sent);
            return true;
        });
    }

    /** The document of the path's id, when it belongs to the caller's company. */
    private static JsonObject document(Store db, StubServer.Call c) {
        JsonObject doc = db.byId("sale_documents", c.pathInt("id"));
        return doc == null || num(doc, "company_id") != num(c.user, "company_id") ? null : doc;
    }

    /** Moves each stocked line of a document in or out (sign) of its warehouse. */
    private static void moveStock(Store db, JsonObject doc, int sign) {
        int warehouseId = num(doc, "warehouse_id");
        if (warehouseId == 0 || !doc.has("items")) return;
        for (JsonElement e : doc.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = db.byId("products", num(item, "war_products_id"));
            if (product == null || num(product, "type") == 2) continue;
            TransfersApi.setStock(product, warehouseId, stock(product, warehouseId) + sign * item.get("quantity").getAsDouble());
        }
    }
}
