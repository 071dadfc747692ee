/* Quotations: convert a quotation into a sale (the list, update and e-mail routes are in SalesDocumentsApi). Stored shape: see SalesApi; a converted quotation gets state "10". */
package stubserver;

import static stubserver.Api.error;
import static stubserver.Api.num;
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
