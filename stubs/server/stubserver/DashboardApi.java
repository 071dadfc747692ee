/* The dashboard's endpoints: cash-desk opening, price lists, sales and stock totals, and the pages its web views load. */
package stubserver;

import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.str;
import static stubserver.Api.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

final class DashboardApi {

    /** The sale state of an annulled document (sal_sale_states_id), left out of the totals. */
    static final String ANNULLED = "8";

    private DashboardApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // The open state is kept per terminal; a login reports it as cash_desk_open (Api.userEntity).
        s.on("POST", "api/cash-desk-opening", c -> {
            JsonObject body = c.json();
            if (!body.has("amount") || body.get("amount").isJsonNull() || body.get("amount").getAsFloat() < 0) {
                return error(400, "El monto ingresado debe ser mayor o igual a 0");
            }
            if (Api.blank(str(body, "currency"))) {
                return error(400, "Falta la moneda");
            }
            int terminalId = num(c.user, "terminal_id");
            if (isCashDeskOpen(db, terminalId)) {
                return error(409, "La caja ya fue aperturada.");
            }
            JsonObject opening = new JsonObject();
            opening.addProperty("terminal_id", terminalId);
            opening.addProperty("warehouse_id", num(c.user, "warehouse_id"));
            opening.addProperty("user_id", num(c.user, "id"));
            opening.addProperty("amount", body.get("amount").getAsFloat());
            opening.addProperty("currency", str(body, "currency"));
            opening.addProperty("created_at", LocalDateTime.now().format(Api.STAMP));
            opening.addProperty("state", "open");
            db.insert("cash_desk_openings", opening);
            return success("Se aperturó la caja exitosamente.");
        });

        s.on("GET", "api/price-list-new", c -> {
            JsonArray answer = new JsonArray();
            for (JsonObject p : db.where("price_lists", o -> num(o, "company_id") == num(c.user, "company_id"))) {
                JsonObject money = new JsonObject();
                Api.copy(p, money, "id", "name", "currency", "symbol_code");
                answer.add(money);
            }
            return answer;
        });

        // Totals of the stored sale documents of one warehouse (or all, -1) created between the two dates.
        s.on("GET", "api/sale-documents/total/{init}/{end}", c -> {
            LocalDate init = LocalDate.parse(c.path.get("init"));
            LocalDate end = LocalDate.parse(c.path.get("end"));
            Integer warehouseId = Api.qInt(c, "warehouse");
            Map<String, Double> byType = new LinkedHashMap<>();
            for (JsonObject d : db.where("sale_documents", o -> inWarehouse(db, c, o, warehouseId)
                    && within(str(o, "created_at"), init, end) && !ANNULLED.equals(str(o, "sal_sale_states_id")))) {
                byType.merge(str(d, "type_document_code"), Double.parseDouble(str(d, "amount")), Double::sum);
            }
            double expenses = 0;
            for (JsonObject e : db.where("expenses", o -> inWarehouse(db, c, o, warehouseId) && within(str(o, "expense_date"), init, end)
                    && !"0".equals(str(o, "flag_active")))) {
                expenses += e.get("amount").getAsDouble();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", money(byType.getOrDefault("BLT", 0d) + byType.getOrDefault("FAC", 0d) + byType.getOrDefault("NVT", 0d)));
            answer.addProperty("totalBoleta", money(byType.getOrDefault("BLT", 0d)));
            answer.addProperty("totalFactura", money(byType.getOrDefault("FAC", 0d)));
            answer.addProperty("totalNotaVenta", money(byType.getOrDefault("NVT", 0d)));
            answer.addProperty("totalCotizacion", money(byType.getOrDefault("COT", 0d)));
            answer.addProperty("totalGastos", money(expenses));
            return answer;
        });

        // Per warehouse (warehouseId -1: every warehouse of the company) the products in stock and their
        // units; with byUnit=1 the stock of that warehouse grouped by unit.
        s.on("GET", "warehouses/total-products", c -> {
            Integer warehouseId = Api.qInt(c, "warehouseId");
            if (warehouseId == null) {
                return error(400, "Falta el almacén");
            }
            boolean byUnit = "1".equals(c.q("byUnit"));
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject w : db.where("warehouses", o -> num(o, "company_id") == num(c.user, "company_id")
                    && (warehouseId == -1 || num(o, "id") == warehouseId))) {
                for (JsonObject p : db.where("products", o -> num(o, "company_id") == num(w, "company_id"))) {
                    JsonObject stocks = p.getAsJsonObject("stocks");
                    JsonElement stock = stocks == null ? null : stocks.get(String.valueOf(num(w, "id")));
                    if (stock == null || stock.getAsDouble() <= 0) continue;
                    String key = byUnit ? str(p, "unit_name") : str(w, "name");
                    JsonObject row = rows.computeIfAbsent(key, k -> {
                        JsonObject r = new JsonObject();
                        r.addProperty("name", k);
                        r.addProperty("total_products", 0);
                        r.addProperty("stock_products", 0f);
                        return r;
                    });
                    row.addProperty("total_products", num(row, "total_products") + 1);
                    row.addProperty("stock_products", row.get("stock_products").getAsFloat() + stock.getAsFloat());
                }
            }
            JsonArray answer = new JsonArray();
            rows.values().forEach(answer::add);
            return answer;
        });

        s.open("GET", "terminos", c -> page("Términos y condiciones",
                "<p>El uso del punto de venta implica aceptar estas condiciones: la empresa responde por los datos que registra "
                        + "y la licencia de la tienda debe estar vigente.</p>"));
        s.open("GET", "chat", c -> page("Chat de soporte",
                "<p>Escríbenos tu consulta; un asesor te responderá. Teléfono: 015550100.</p>"));
    }

    static boolean isCashDeskOpen(Store db, int terminalId) {
        return db.find("cash_desk_openings", o -> num(o, "terminal_id") == terminalId && "open".equals(str(o, "state"))) != null;
    }

    /** A document of a warehouse of the caller's company, in the asked warehouse (none or -1: any). */
    private static boolean inWarehouse(Store db, StubServer.Call c, JsonObject o, Integer warehouseId) {
        JsonObject warehouse = db.byId("warehouses", num(o, "warehouse_id"));
        return num(warehouse, "company_id") == num(c.user, "company_id")
                && (warehouseId == null || warehouseId == -1 || num(o, "warehouse_id") == warehouseId);
    }

    /** Whether a stored "yyyy-MM-dd[ HH:mm:ss]" date falls between init and end, both included. */
    private static boolean within(String stamp, LocalDate init, LocalDate end) {
        if (stamp == null || stamp.length() < 10) return false;
        LocalDate day = LocalDate.parse(stamp.substring(0, 10));
        return !day.isBefore(init) && !day.isAfter(end);
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static StubServer.Reply page(String title, String body) {
        return new StubServer.Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>", "text/html; charset=utf-8");
    }
}
