/* Cash flow: closing the cash desk, its history and detail, pre-closings, incomes (IDA) and withdrawals (RDA) lists, expenses and in-counts. Stored "expenses": id, name, description, amount, currency, url_image, flag_active "1"/"0" (deleted), flag_enum 0 expense / 1 in-count, expenses_id + pur_type_expense_name, user_id, warehouse_id, expense_date, sal_cash_desk_closing_id, sal_cash_desk_pre_closing_id. */
package stubserver;

import static stubserver.Api.array;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class CashApi {

    private CashApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // ---- Closing (base PATH_SALE) ----

        // Closes the terminal's open desk: its pending documents and expenses get the closing's id.
        s.on("POST", "api/cash-desk-closing", c -> {
            JsonObject opening = opening(db, c.user);
            if (opening == null) {
                return error(409, "Por favor aperture su caja para poder cerrarla.");
            }
            String now = LocalDateTime.now().format(Api.STAMP);
            JsonObject closing = totals(db, opening, pending(db, c.user, "sal_cash_desk_closing_id"),
                    pendingExpenses(db, c.user, "sal_cash_desk_closing_id"));
            closing.addProperty("terminal_id", num(opening, "terminal_id"));
            closing.addProperty("warehouse_id", num(opening, "warehouse_id"));
            closing.addProperty("opening_id", num(opening, "id"));
            closing.addProperty("out_of_money", "true".equals(c.q("out_of_money")) ? 1 : 0);
            closing.addProperty("closed_at", now);
            synchronized (db) {
                db.insert("cash_desk_closings", closing);
                String id = closing.get("id").getAsString();
                for (JsonObject d : pending(db, c.user, "sal_cash_desk_closing_id")) d.addProperty("sal_cash_desk_closing_id", id);
                for (JsonObject e : pendingExpenses(db, c.user, "sal_cash_desk_closing_id")) e.addProperty("sal_cash_desk_closing_id", id);
                opening.addProperty("state", "closed");
                opening.addProperty("cash_desk_closing_id", closing.get("id").getAsInt());
            }
            return closing;
        });

        // The day's closings of the user's warehouse; today, while the desk is open, the pending one first (id 0).
        s.on("GET", "api/cash-desk-closing", c -> {
            String day = c.q("initDate");
            if (blank(day)) {
                return error(400, "Falta la fecha");
            }
            JsonArray data = new JsonArray();
            JsonObject opening = opening(db, c.user);
            if (opening != null && day.equals(today())) {
                data.add(row(0, str(opening, "created_at"), pending(db, c.user, "sal_cash_desk_closing_id"), 0));
            }
            for (JsonObject closing : db.where("cash_desk_closings", o -> num(o, "warehouse_id") == num(c.user, "warehouse_id")
                    && String.valueOf(str(o, "closed_at")).startsWith(day))) {
                String id = closing.get("id").getAsString();
                List<JsonObject> docs = db.where("sale_documents", o -> id.equals(str(o, "sal_cash_desk_closing_id")));
                data.add(row(num(closing, "id"), str(closing, "created_at"), docs,
                        db.where("cash_desk_pre_closings", o -> num(o, "cash_desk_closing_id") == num(closing, "id")).size()));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });

        s.on("GET", "api/cash-desk-closing/detail/{id}", c -> {
            JsonObject closing = db.byId("cash_desk_closings", c.pathInt("id"));
            if (closing == null || num(closing, "warehouse_id") != num(c.user, "warehouse_id")) {
                return error(404, "Cierre no encontrado");
            }
            String id = closing.get("id").getAsString();
            return detail(db, closing, db.byId("cash_desk_openings", num(closing, "opening_id")),
                    db.where("sale_documents", o -> id.equals(str(o, "sal_cash_desk_closing_id"))),
                    db.where("expenses", o -> id.equals(str(o, "sal_cash_desk_closing_id")) && active(o)));
        });

        s.on("GET", "api/cash-desk-closing/detail-without-cash-close", c -> {
            JsonObject opening = opening(db, c.user);
            List<JsonObject> docs = pending(db, c.user, "sal_cash_desk_closing_id");
            List<JsonObject> expenses = pendingExpenses(db, c.user, "sal_cash_desk_closing_id");
            return detail(db, opening == null ? null : totals(db, opening, docs, expenses), opening, docs, expenses);
        });

        s.on("GET", "api/sale-documents/cash-summary/{id}", c -> {
            String id = String.valueOf(c.pathInt("id"));
            return products(db.where("sale_documents", o -> id.equals(str(o, "sal_cash_desk_closing_id"))));
        });

        s.on("GET", "api/sale-documents/cash-summary-without-cash-close-price-list", c ->
                products(pending(db, c.user, "sal_cash_desk_closing_id")));

        // ---- Pre-closing (base PATH_SALE) ----

        s.on("GET", "api/sale-documents-for-pre-closing", c -> {
            JsonObject answer = new JsonObject();
            JsonArray ids = new JsonArray();
            double amount = 0;
            for (JsonObject d : pending(db, c.user, "sal_cash_desk_pre_closing_id")) {
                if (!sale(d)) continue;
                ids.add(num(d, "id"));
                amount += amount(d);
            }
            answer.addProperty("amount", money(amount));
            answer.add("list", ids);
            return answer;
        });

        // Pre-closes every sale, income, withdrawal and expense of the open desk not pre-closed yet.
        s.on("POST", "api/cash-desk-pre-closing-opt", c -> {
            JsonObject opening = opening(db, c.user);
            if (opening == null) {
                return error(409, "Por favor aperture su caja.");
            }
            List<JsonObject> docs = pending(db, c.user, "sal_cash_desk_pre_closing_id");
            if (docs.stream().noneMatch(CashApi::sale)) {
                return error(400, "No hay ventas para realizar un pre cuadre");
            }
            List<JsonObject> expenses = pendingExpenses(db, c.user, "sal_cash_desk_pre_closing_id");
            // A pre-closing's amount is what moved since the opening; real_amount, the opening's cash (the screen adds both).
            JsonObject pre = totals(db, opening, docs, expenses);
            pre.addProperty("amount", money(Double.parseDouble(str(pre, "amount")) - Double.parseDouble(str(pre, "openings_amount"))));
            pre.addProperty("real_amount", str(pre, "openings_amount"));
            pre.addProperty("warehouse_id", num(opening, "warehouse_id"));
            pre.addProperty("opening_id", num(opening, "id"));
            pre.addProperty("out_of_money", c.json().has("out_of_money") && c.json().get("out_of_money").getAsBoolean() ? 1 : 0);
            pre.addProperty("closed_at", LocalDateTime.now().format(Api.STAMP));
            synchronized (db) {
                db.insert("cash_desk_pre_closings", pre);
                String id = pre.get("id").getAsString();
                docs.forEach(d -> d.addProperty("sal_cash_desk_pre_closing_id", id));
                expenses.forEach(e -> e.addProperty("sal_cash_desk_pre_closing_id", id));
            }
            return success("Pre cuadre registrado");
        });

        s.on("GET", "api/cash-desk-pre-closing", c -> {
            String from = c.q("initDate");
            String to = blank(c.q("endingDate")) ? from : c.q("endingDate");
            if (blank(from)) {
                return error(400, "Falta la fecha");
            }
            JsonObject answer = new JsonObject();
            answer.add("data", array(db.where("cash_desk_pre_closings", o -> num(o, "warehouse_id") == num(c.user, "warehouse_id")
                    && str(o, "closed_at").substring(0, 10).compareTo(from) >= 0 && str(o, "closed_at").substring(0, 10).compareTo(to) <= 0)));
            return answer;
        });

        s.on("GET", "api/cash-desk-pre-closing/{id}", c -> {
            JsonObject pre = db.byId("cash_desk_pre_closings", c.pathInt("id"));
            if (pre == null || num(pre, "warehouse_id") != num(c.user, "warehouse_id")) {
                return error(404, "Pre cuadre no encontrado");
            }
            String id = pre.get("id").getAsString();
            return detail(db, pre, db.byId("cash_desk_openings", num(pre, "opening_id")),
                    db.where("sale_documents", o -> id.equals(str(o, "sal_cash_desk_pre_closing_id"))),
                    db.where("expenses", o -> id.equals(str(o, "sal_cash_desk_pre_closing_id")) && active(o)));
        });

        s.on("GET", "api/sale-documents/cash-summary/pre-closing/{id}", c -> {
            String id = String.valueOf(c.pathInt("id"));
            return products(db.where("sale_documents", o -> id.equals(str(o, "sal_cash_desk_pre_closing_id"))));
        });

        // ---- Incomes and withdrawals: the day's registered IDA / RDA documents of a warehouse ----

        s.on("GET", "api/sale-documents/type-document/{code}", c -> {
            String code = c.path.get("code");
            String from = c.q("initDate");
            String to = blank(c.q("endingDate")) ? from : c.q("endingDate");
            Integer warehouseId = Api.qInt(c, "warehouse_id");
            String state = c.q("state");
            String currency = c.q("currency");
            JsonObject answer = success("");
            answer.add("data", array(db.where("sale_documents", o -> code.equals(str(o, "type_document_code"))
                    && num(o, "company_id") == num(c.user, "company_id")
                    && (warehouseId == null || warehouseId <= 0 || num(o, "warehouse_id") == warehouseId)
                    && (blank(state) || state.equals(str(o, "sal_sale_states_id")))
                    && (blank(currency) || currency.equals(str(o, "currency")))
                    && (blank(from) || str(o, "created_at").substring(0, 10).compareTo(from) >= 0)
                    && (blank(to) || str(o, "created_at").substring(0, 10).compareTo(to) <= 0))));
            return answer;
        });

        // The employees a withdrawal can be handed to, and the cash in the open desk in that currency.
        s.on("GET", "api/employees/only-for-rda", c -> {
            String currency = blank(c.q("currency")) ? "PEN" : c.q("currency");
            JsonObject answer = new JsonObject();
            JsonObject opening = opening(db, c.user);
            double sales = 0, expenses = 0, incounts = 0, cash = 0;
            if (opening != null) {
                JsonObject t = totals(db, opening, pending(db, c.user, "sal_cash_desk_closing_id"),
                        pendingExpenses(db, c.user, "sal_cash_desk_closing_id"));
                if (currency.equals(str(opening, "currency"))) {
                    sales = Double.parseDouble(str(t, "sales_amount"));
                    expenses = Double.parseDouble(str(t, "expenses_amount"));
                    incounts = Double.parseDouble(str(t, "incounts_amount"));
                    cash = Double.parseDouble(str(t, "amount"));
                }
            }
            answer.addProperty("amount", money(Math.max(0, cash)));
            answer.addProperty("sales_money", money(sales));
            answer.addProperty("expenses", money(expenses));
            answer.addProperty("incounts", money(incounts));
            JsonArray employees = new JsonArray();
            for (JsonObject e : db.where("employees", o -> num(o, "company_id") == num(c.user, "company_id"))) {
                JsonObject employee = new JsonObject();
                Api.copy(e, employee, "id", "name", "lastname", "email");
                employees.add(employee);
            }
            answer.add("employees", employees);
            return answer;
        });

        // ---- Expenses (flag_enum 0) and in-counts (flag_enum 1) ----

        s.on("GET", "api/type-expense", c ->
                array(db.where("type_expenses", o -> num(o, "company_id") == num(c.user, "company_id"))));

        s.on("GET", "api/expense", c -> {
            String day = c.q("date_start");
            Integer flag = Api.qInt(c, "flag_enum");
            String currency = c.q("currency");
            JsonArray answer = new JsonArray();
            for (JsonObject e : db.where("expenses", o -> num(o, "warehouse_id") == num(c.user, "warehouse_id")
                    && (flag == null || num(o, "flag_enum") == flag)
                    && (blank(currency) || currency.equals(str(o, "currency")))
                    && (blank(day) || String.valueOf(str(o, "expense_date")).startsWith(day)))) {
                answer.add(expense(e));
            }
            return answer;
        });

        s.on("POST", "api/expense", c -> {
            JsonObject raw = c.json();
            int flag = num(raw, "flag_enum");
            if (blank(str(raw, "name")) && flag == 0) {
                return error(400, "Ingrese el nombre del gasto");
            }
            if (!raw.has("amount") || raw.get("amount").isJsonNull() || raw.get("amount").getAsDouble() <= 0) {
                return error(400, "Ingrese un monto valido");
            }
            JsonObject type = db.byId("type_expenses", num(raw, "expenses_id"));
            if (flag == 0 && (type == null || num(type, "company_id") != num(c.user, "company_id"))) {
                return error(400, "Seleccione un tipo de gasto");
            }
            String now = LocalDateTime.now().format(Api.STAMP);
            JsonObject e = new JsonObject();
            e.addProperty("name", blank(str(raw, "name")) ? str(type, "name") : str(raw, "name"));
            e.addProperty("description", str(raw, "description"));
            e.addProperty("amount", round(raw.get("amount").getAsDouble()));
            e.addProperty("currency", blank(str(raw, "currency")) ? "PEN" : str(raw, "currency"));
            e.addProperty("url_image", str(raw, "url_image"));
            e.addProperty("operation_number", str(raw, "operation_number"));
            e.addProperty("flag_active", "1");
            e.addProperty("flag_enum", flag);
            e.addProperty("expenses_id", num(type, "id"));
            e.addProperty("pur_type_expense_name", str(type, "name"));
            e.addProperty("user_id", num(c.user, "id"));
            e.addProperty("warehouse_id", num(c.user, "warehouse_id"));
            e.addProperty("expense_date", now);
            e.add("sal_cash_desk_closing_id", JsonNull.INSTANCE);
            e.add("sal_cash_desk_pre_closing_id", JsonNull.INSTANCE);
            e.addProperty("created_at", now);
            return expense(db.insert("expenses", e));
        });

        // Deleting keeps the expense, inactive (flag_active "0"), out of every total; a closed one stays.
        s.on("DELETE", "api/expense/{id}", c -> {
            JsonObject e = db.byId("expenses", c.pathInt("id"));
            if (e == null || num(e, "warehouse_id") != num(c.user, "warehouse_id")) {
                return error(404, "Gasto no encontrado");
            }
            if (!blank(str(e, "sal_cash_desk_closing_id")) || !blank(str(e, "sal_cash_desk_pre_closing_id"))) {
                return error(409, "El gasto ya fue cerrado");
            }
            e.addProperty("flag_active", "0");
            return expense(e);
        });
    }

    /**
     * An income (IDA) or withdrawal (RDA) posted as a sale document: no lines, no stock; it needs the open
     * desk, an amount, and a withdrawal an employee of the company (data_client[0].customer_id) and enough cash.
     */
    static Object movement(Store db, StubServer.Call c, JsonObject raw) {
        String code = str(raw, "type_document_code");
        JsonObject opening = opening(db, c.user);
        if (opening == null) {
            return error(409, "Por favor aperture su caja.");
        }
        double amount = blank(str(raw, "amount")) ? 0 : Double.parseDouble(str(raw, "amount"));
        if (amount <= 0) {
            return error(400, "Ingrese un monto valido");
        }
        JsonArray clients = raw.has("data_client") && raw.get("data_client").isJsonArray() ? raw.getAsJsonArray("data_client") : new JsonArray();
        JsonObject client = clients.size() > 0 ? clients.get(0).getAsJsonObject() : new JsonObject();
        if ("RDA".equals(code)) {
            JsonObject employee = blank(str(client, "customer_id")) ? null : db.byId("employees", Integer.parseInt(str(client, "customer_id")));
            if (employee == null || num(employee, "company_id") != num(c.user, "company_id")) {
                return error(400, "Seleccione un usuario");
            }
            double cash = Double.parseDouble(str(totals(db, opening, pending(db, c.user, "sal_cash_desk_closing_id"),
                    pendingExpenses(db, c.user, "sal_cash_desk_closing_id")), "amount"));
            if (amount > cash + 0.005) {
                return error(400, "El monto supera el efectivo en caja");
            }
        }
        String now = LocalDateTime.now().format(Api.STAMP);
        JsonObject d = new JsonObject();
        synchronized (db) {
            int number = db.where("sale_documents", o -> code.equals(str(o, "type_document_code"))
                    && num(o, "company_id") == num(c.user, "company_id")).size() + 1;
            String serie = ("IDA".equals(code) ? "I" : "R") + "001";
            d.addProperty("sal_type_document_id", 0);
            d.addProperty("type_document_code", code);
            d.addProperty("type_document_name", str(raw, "type_document_name"));
            d.addProperty("serie", serie);
            d.addProperty("number", String.valueOf(number));
            d.addProperty("number_serie", serie + "-" + number);
            d.addProperty("ticket", String.format("%s-%08d", serie, number));
            d.addProperty("sal_sale_states_id", "3");
            d.addProperty("sal_type_payments_id", str(raw, "sal_type_payments_id"));
            d.addProperty("type_payment_name", str(raw, "type_payment_name"));
            d.addProperty("currency", blank(str(raw, "currency")) ? str(opening, "currency") : str(raw, "currency"));
            d.addProperty("amount", money(amount));
            d.addProperty("subtotal", money(amount));
            d.addProperty("taxes", "0.00");
            d.addProperty("discount", 0);
            d.addProperty("commentary", str(raw, "commentary"));
            d.add("customer_id", JsonNull.INSTANCE);
            d.addProperty("customer_name", str(client, "name"));
            d.addProperty("user_id", String.valueOf(num(c.user, "id")));
            d.addProperty("com_employees_id", str(raw, "com_employees_id"));
            d.addProperty("employee_name", str(c.user, "name") + " " + str(c.user, "lastname"));
            d.add("sal_cash_desk_closing_id", JsonNull.INSTANCE);
            d.add("sal_cash_desk_pre_closing_id", JsonNull.INSTANCE);
            d.add("data_client", clients);
            d.add("items", new JsonArray());
            d.addProperty("warehouse_id", num(c.user, "warehouse_id"));
            d.addProperty("company_id", num(c.user, "company_id"));
            d.addProperty("created_at", now);
            d.addProperty("updated_at", now);
            db.insert("sale_documents", d);
        }
        return d;
    }

    /** The open opening of the user's terminal, or null. */
    static JsonObject opening(Store db, JsonObject user) {
        return db.find("cash_desk_openings", o -> num(o, "terminal_id") == num(user, "terminal_id") && "open".equals(str(o, "state")));
    }

    /** Documents of the user's warehouse made since the open desk opened and not yet in a closing (or pre-closing). */
    private static List<JsonObject> pending(Store db, JsonObject user, String key) {
        JsonObject opening = opening(db, user);
        if (opening == null) return List.of();
        Predicate<JsonObject> since = o -> num(o, "warehouse_id") == num(opening, "warehouse_id")
                && String.valueOf(str(o, "created_at")).compareTo(str(opening, "created_at")) >= 0
                && blank(str(o, "sal_cash_desk_closing_id")) && blank(str(o, key));
        return db.where("sale_documents", since);
    }

    private static List<JsonObject> pendingExpenses(Store db, JsonObject user, String key) {
        JsonObject opening = opening(db, user);
        if (opening == null) return List.of();
        return db.where("expenses", o -> num(o, "warehouse_id") == num(opening, "warehouse_id") && active(o)
                && String.valueOf(str(o, "expense_date")).compareTo(str(opening, "created_at")) >= 0
                && blank(str(o, "sal_cash_desk_closing_id")) && blank(str(o, key)));
    }

    private static boolean active(JsonObject expense) {
        return !"0".equals(str(expense, "flag_active"));
    }

    /** A registered sale (not an income, withdrawal, quotation or annulled document). */
    private static boolean sale(JsonObject d) {
        String code = str(d, "type_document_code");
        return !"IDA".equals(code) && !"RDA".equals(code) && !"COT".equals(code) && !DashboardApi.ANNULLED.equals(str(d, "sal_sale_states_id"));
    }

    private static boolean is(JsonObject d, String code) {
        return code.equals(str(d, "type_document_code")) && !DashboardApi.ANNULLED.equals(str(d, "sal_sale_states_id"));
    }

    /** DataCashClosingEntity: the opening plus sales and incomes, less withdrawals, expenses and in-counts. */
    private static JsonObject totals(Store db, JsonObject opening, List<JsonObject> docs, List<JsonObject> expenses) {
        double sales = 0, incomes = 0, retreats = 0, spent = 0, incounts = 0;
        for (JsonObject d : docs) {
            if (sale(d)) sales += amount(d);
            else if (is(d, "IDA")) incomes += amount(d);
            else if (is(d, "RDA")) retreats += amount(d);
        }
        for (JsonObject e : expenses) {
            if (num(e, "flag_enum") == 1) incounts += e.get("amount").getAsDouble();
            else spent += e.get("amount").getAsDouble();
        }
        double openings = opening.get("amount").getAsDouble();
        JsonObject t = new JsonObject();
        t.addProperty("amount", money(openings + sales + incomes - retreats - spent - incounts));
        t.addProperty("real_amount", money(openings + sales + incomes - retreats - spent - incounts));
        t.addProperty("currency", str(opening, "currency"));
        t.addProperty("out_of_money", 0);
        t.addProperty("sales_amount", money(sales));
        t.addProperty("openings_amount", money(openings));
        t.addProperty("incomes_amount", money(incomes));
        t.addProperty("retreats_amount", money(retreats));
        t.addProperty("expenses_amount", money(spent));
        t.addProperty("incounts_amount", money(incounts));
        t.addProperty("created_at", str(opening, "created_at"));
        t.addProperty("closed_at", LocalDateTime.now().format(Api.STAMP));
        return t;
    }

    /** CloseBoxResponse of a closing (or pre-closing) and its documents and expenses. */
    private static JsonObject detail(Store db, JsonObject closing, JsonObject opening, List<JsonObject> docs, List<JsonObject> expenses) {
        JsonArray sales = new JsonArray(), incomes = new JsonArray(), retreats = new JsonArray(), canceled = new JsonArray();
        double cash = 0, mixed = 0;
        for (JsonObject d : docs) {
            if (DashboardApi.ANNULLED.equals(str(d, "sal_sale_states_id"))) canceled.add(d);
            else if (is(d, "IDA")) incomes.add(d);
            else if (is(d, "RDA")) retreats.add(d);
            else if (sale(d)) {
                sales.add(d);
                for (JsonElement dc : d.has("data_client") ? d.getAsJsonArray("data_client") : new JsonArray()) {
                    JsonElement pays = dc.getAsJsonObject().get("payments");
                    if (pays == null || !pays.isJsonArray()) continue;
                    for (JsonElement p : pays.getAsJsonArray()) {
                        double paid = blank(str(p.getAsJsonObject(), "amount")) ? 0 : Double.parseDouble(str(p.getAsJsonObject(), "amount"));
                        if ("1".equals(str(p.getAsJsonObject(), "sal_type_payments_id"))) cash += paid;
                        else mixed += paid;
                    }
                }
            }
        }
        JsonArray expense = new JsonArray(), incounts = new JsonArray();
        double out = 0;
        for (JsonObject e : expenses) {
            (num(e, "flag_enum") == 1 ? incounts : expense).add(expense(e));
            out += e.get("amount").getAsDouble();
        }
        JsonArray openCash = new JsonArray();
        if (opening != null) {
            JsonObject o = new JsonObject();
            o.addProperty("amount", opening.get("amount").getAsDouble());
            o.addProperty("currency", str(opening, "currency"));
            o.addProperty("date_open_cash", str(opening, "created_at"));
            openCash.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", closing == null ? JsonNull.INSTANCE : closing);
        answer.add("sales", sales);
        answer.add("incomes", incomes);
        answer.add("retreats", retreats);
        answer.add("canceled", canceled);
        answer.add("expense", expense);
        answer.add("incounts", incounts);
        answer.add("opencash", openCash);
        JsonArray preclose = new JsonArray();
        if (closing != null && closing.has("id") && opening != null) {
            db.where("cash_desk_pre_closings", o -> num(o, "opening_id") == num(opening, "id")).forEach(preclose::add);
        }
        answer.add("preclose", preclose);
        answer.addProperty("cashPaymentAmount", round(cash));
        answer.addProperty("expenseInCountsAmount", round(out));
        answer.addProperty("mixedPaymentAmount", round(mixed));
        answer.addProperty("totalCashAmount", closing == null ? 0 : Double.parseDouble(str(closing, "amount")));
        return answer;
    }

    /** DetailCloseBoxEntity: the products sold in the documents, summed by code and currency. */
    private static JsonObject products(List<JsonObject> docs) {
        Map<String, JsonObject> byCode = new LinkedHashMap<>();
        for (JsonObject d : docs) {
            if (!sale(d) || !d.has("items")) continue;
            for (JsonElement i : d.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject row = byCode.computeIfAbsent(str(item, "code") + "|" + str(d, "currency"), k -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("code", str(item, "code"));
                    r.addProperty("quantity", 0d);
                    r.addProperty("price", str(item, "price"));
                    r.addProperty("total", 0d);
                    r.addProperty("currency", str(d, "currency"));
                    return r;
                });
                row.addProperty("quantity", row.get("quantity").getAsDouble() + item.get("quantity").getAsDouble());
                row.addProperty("total", round(row.get("total").getAsDouble() + item.get("total").getAsDouble()));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject row : byCode.values()) {
            row.addProperty("quantity", String.valueOf(row.get("quantity").getAsDouble()));
            row.addProperty("total", money(row.get("total").getAsDouble()));
            items.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** A DataListCloseBox row. */
    private static JsonObject row(int id, String createdAt, List<JsonObject> docs, int preClosings) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("created_at", createdAt);
        r.addProperty("quantity_sales", (int) docs.stream().filter(CashApi::sale).count());
        r.addProperty("quantity_pre_closings", preClosings);
        return r;
    }

    /** ExpensesEntity (ids as strings). */
    private static JsonObject expense(JsonObject e) {
        JsonObject x = new JsonObject();
        x.addProperty("id", e.get("id").getAsString());
        Api.copy(e, x, "name", "description", "amount", "currency", "url_image", "flag_active", "pur_type_expense_name",
                "sal_cash_desk_closing_id", "sal_cash_desk_pre_closing_id", "expense_date");
        return x;
    }

    private static double amount(JsonObject d) {
        return blank(str(d, "amount")) ? 0 : Double.parseDouble(str(d, "amount"));
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
