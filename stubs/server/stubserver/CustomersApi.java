/* Customers (base PATH_SALE): DNI/RUC look-up, create, update, delete, a customer's sales and the instalments of credit sales. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.Api.array;
import static stubserver.Api.blank;
import static stubserver.Api.num;
import static stubserver.Api.str;
import static stubserver.Api.success;

final class CustomersApi {

    /** QuotaFragment takes a first page under 10 rows as the whole list. */
    static final int QUOTA_PAGE_SIZE = 10;
    private static final String[] FIELDS = {"name", "lastname", "dni", "ruc", "rz_social", "email", "phone",
            "address", "department", "province", "district"};

    private CustomersApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        s.on("GET", "api/customer/by/{type}/{number}", c -> {
            String type = c.path.get("type").toLowerCase(Locale.ROOT);
            String number = c.path.get("number");
            if (!type.equals("dni") && !type.equals("ruc")) {
                return fail(400, "Tipo de documento invalido");
            }
            if (!number.matches(type.equals("dni") ? "\\d{8}" : "\\d{11}")) {
                return fail(400, type.equals("dni") ? "El DNI tiene 8 digitos" : "El RUC tiene 11 digitos");
            }
            JsonObject stored = db.find("customers", o -> ofCompany(c, o) && number.equals(str(o, type)));
            if (stored != null) {
                return view(db, stored);
            }
            JsonObject found = db.find(type.equals("dni") ? "lookup_people" : "lookup_companies",
                    o -> number.equals(str(o, type)));
            if (found == null) {
                return fail(404, "No se encontro el numero de documento");
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", -1);
            for (String key : FIELDS) {
                e.addProperty(key, found.has(key) ? str(found, key) : "");
            }
            e.addProperty("flag_type_person", type.equals("dni") ? 1 : 2);
            e.addProperty("com_companies_id", String.valueOf(num(c.user, "company_id")));
            return e;
        });

        s.on("POST", "api/customer", c -> {
            JsonObject body = c.json();
            JsonObject customer = new JsonObject();
            customer.addProperty("com_companies_id", String.valueOf(num(c.user, "company_id")));
            String company = str(body, "com_companies_id");
            if (company != null && !company.equals(str(customer, "com_companies_id"))) {
                return fail(403, "No puede registrar clientes de otra empresa");
            }
            for (String key : FIELDS) {
                customer.addProperty(key, str(body, key) == null ? "" : str(body, key).trim());
            }
            customer.addProperty("flag_type_person", num(body, "flag_type_person"));
            customer.addProperty("date_birth", str(body, "date_birth"));
            StubServer.Reply invalid = check(db, customer, -1);
            if (invalid != null) {
                return invalid;
            }
            customer.addProperty("total_consume", "0.00");
            customer.add("last_sale", null);
            return view(db, db.insert("customers", customer));
        });

        s.on("PUT", "api/customer/{id}", c -> {
            JsonObject customer = db.byId("customers", c.pathInt("id"));
            if (customer == null) {
                return fail(404, "Cliente no encontrado");
            }
            if (!ofCompany(c, customer)) {
                return fail(403, "No tiene acceso a ese cliente");
            }
            JsonObject body = c.json();
            JsonObject changed = customer.deepCopy();
            for (String key : FIELDS) {
                if (str(body, key) != null) changed.addProperty(key, str(body, key).trim());
            }
            if (body.has("flag_type_person")) changed.addProperty("flag_type_person", num(body, "flag_type_person"));
            if (str(body, "date_birth") != null) changed.addProperty("date_birth", str(body, "date_birth"));
            StubServer.Reply invalid = check(db, changed, num(customer, "id"));
            if (invalid != null) {
                return invalid;
            }
            synchronized (db) {
                for (String key : changed.keySet()) customer.add(key, changed.get(key));
            }
            return view(db, customer);
        });

        s.on("DELETE", "api/customer/{id}", c -> {
            JsonObject customer = db.byId("customers", c.pathInt("id"));
            if (customer == null) {
                return fail(404, "Cliente no encontrado");
            }
            if (!ofCompany(c, customer)) {
                return fail(403, "No tiene acceso a ese cliente");
            }
            if (db.find("users", u -> num(u, "generic_customer_id") == num(customer, "id")) != null) {
                return fail(409, "El cliente generico no se puede borrar");
            }
            if (!salesOf(db, num(customer, "id")).isEmpty()) {
                return fail(409, "El cliente tiene ventas registradas");
            }
            db.remove("customers", num(customer, "id"));
            return customer;
        });

        s.on("GET", "api/sale-documents/by-customer/{customer_id}", c -> {
            JsonObject customer = db.byId("customers", c.pathInt("customer_id"));
            if (customer == null) {
                return fail(404, "Cliente no encontrado");
            }
            if (!ofCompany(c, customer)) {
                return fail(403, "No tiene acceso a ese cliente");
            }
            List<JsonObject> sales = salesOf(db, num(customer, "id"));
            sales.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "created_at"))).reversed());
            JsonObject answer = success("");
            answer.add("data", array(page(sales, Api.qInt(c, "page"), Api.PAGE_SIZE)));
            return answer;
        });

        s.on("GET", "api/customer/quota-payments", c -> {
            List<JsonObject> owing = new ArrayList<>();
            for (JsonObject customer : db.where("customers", o -> ofCompany(c, o))) {
                JsonArray quotas = new JsonArray();
                for (JsonObject sale : salesOf(db, num(customer, "id"))) {
                    JsonObject quota = quota(db, sale);
                    if (quota != null && num(quota, "canceled_quota") < num(quota, "total_quota")) quotas.add(quota);
                }
                if (quotas.size() == 0) continue;
                JsonObject e = new JsonObject();
                Api.copy(customer, e, "id", "name", "lastname", "dni", "ruc", "rz_social", "flag_type_person", "address");
                e.add("quota_payments", quotas);
                owing.add(e);
            }
            Integer pageNumber = Api.qInt(c, "page");
            JsonObject answer = new JsonObject();
            answer.addProperty("total", owing.size());
            answer.add("data", array(page(owing, pageNumber == null ? 1 : pageNumber, QUOTA_PAGE_SIZE)));
            return answer;
        });

        s.on("GET", "api/customer/quota-payments-calendar/{quota_id}", c -> {
            JsonObject sale = db.byId("sale_documents", c.pathInt("quota_id"));
            JsonObject terms = sale == null ? null : terms(sale);
            if (terms == null) {
                return fail(404, "Venta a cuotas no encontrada");
            }
            JsonObject customer = db.byId("customers", num(sale, "customer_id"));
            if (customer == null || !ofCompany(c, customer)) {
                return fail(403, "No tiene acceso a esa venta");
            }
            LocalDate start = LocalDate.parse(str(sale, "created_at").substring(0, 10));
            int every = num(terms, "timing");
            boolean months = "MESES".equalsIgnoreCase(str(terms, "timing_value"));
            JsonArray calendar = new JsonArray();
            for (int k = 1; k <= num(terms, "quote_number"); k++) {
                calendar.add((months ? start.plusMonths((long) every * k) : start.plusDays((long) every * k)).toString());
            }
            JsonObject answer = new JsonObject();
            answer.add("calendar", calendar);
            return answer;
        });
    }

    /** The customers of the by-company list with what their stored sales add up to. */
    static List<JsonObject> views(Store db, List<JsonObject> customers) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject customer : customers) out.add(view(db, customer));
        return out;
    }

    /** A stored customer as ClientEntity: total_consume and last_sale computed from its sales. */
    static JsonObject view(Store db, JsonObject customer) {
        JsonObject e = customer.deepCopy();
        double total = 0;
        String last = null;
        for (JsonObject sale : salesOf(db, num(customer, "id"))) {
            if (paidQuota(sale) == 0) total += amount(sale);
            String at = str(sale, "created_at");
            if (at != null && (last == null || at.compareTo(last) > 0)) last = at;
        }
        e.addProperty("total_consume", money(total));
        e.addProperty("last_sale", last);
        return e;
    }

    /** The instalments of a credit sale as QuotaPayment, or null when the sale is not on credit. */
    private static JsonObject quota(Store db, JsonObject sale) {
        JsonObject terms = terms(sale);
        if (terms == null) return null;
        int id = num(sale, "id");
        int count = num(terms, "quote_number");
        double total = Math.round(amount(sale) * (100 + num(terms, "interest"))) / 100.0;
        double each = Math.round(total * 100 / count) / 100.0;
        double canceled = 0;
        for (JsonObject payment : db.where("sale_documents", o -> !annulled(o) && paidQuota(o) == id)) {
            canceled += amount(payment);
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("sal_sale_documents_id", id);
        e.addProperty("total_amount", total);
        e.addProperty("total_canceled", Math.round(canceled * 100) / 100.0);
        e.addProperty("quota_amount", each);
        e.addProperty("total_quota", count);
        e.addProperty("canceled_quota", Math.min(count, (int) Math.floor((canceled + 0.005) / each)));
        return e;
    }

    /** The data_client entry holding the credit terms (quote_number > 0) of a sale not annulled. */
    private static JsonObject terms(JsonObject sale) {
        if (annulled(sale) || !sale.has("data_client") || !sale.get("data_client").isJsonArray()) return null;
        for (JsonElement d : sale.getAsJsonArray("data_client")) {
            if (d.isJsonObject() && num(d.getAsJsonObject(), "quote_number") > 0) return d.getAsJsonObject();
        }
        return null;
    }

    /** The credit sale a payment settles (data_client quota_payment_id), 0 for other sales. */
    private static int paidQuota(JsonObject sale) {
        if (!sale.has("data_client") || !sale.get("data_client").isJsonArray()) return 0;
        for (JsonElement d : sale.getAsJsonArray("data_client")) {
            if (d.isJsonObject() && num(d.getAsJsonObject(), "quota_payment_id") > 0) {
                return num(d.getAsJsonObject(), "quota_payment_id");
            }
        }
        return 0;
    }

    private static List<JsonObject> salesOf(Store db, int customerId) {
        return db.where("sale_documents", o -> !annulled(o) && String.valueOf(customerId).equals(str(o, "customer_id")));
    }

    private static boolean annulled(JsonObject sale) {
        return "8".equals(str(sale, "sal_sale_states_id"));
    }

    private static double amount(JsonObject sale) {
        return blank(str(sale, "amount")) ? 0 : Double.parseDouble(str(sale, "amount"));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static List<JsonObject> page(List<JsonObject> all, Integer page, int size) {
        if (page == null) return all;
        if (page < 1) throw new IllegalArgumentException("page");
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static boolean ofCompany(StubServer.Call c, JsonObject customer) {
        return String.valueOf(num(c.user, "company_id")).equals(str(customer, "com_companies_id"));
    }

    /** A new or changed customer's document and names, and no other customer of the company with that document. */
    private static StubServer.Reply check(Store db, JsonObject customer, int self) {
        int type = num(customer, "flag_type_person");
        String docKey = type == 2 ? "ruc" : "dni";
        String doc = str(customer, docKey);
        if (type < 1 || type > 3) {
            return fail(400, "Tipo de persona invalido");
        }
        if (type == 2 ? blank(str(customer, "rz_social")) : blank(str(customer, "name"))) {
            return fail(400, type == 2 ? "Ingrese la razon social" : "Ingrese el nombre");
        }
        if (!doc.matches(type == 1 ? "\\d{8}" : type == 2 ? "\\d{11}" : "\\w{8,12}")) {
            return fail(400, type == 2 ? "El RUC tiene 11 digitos" : "Numero de documento invalido");
        }
        JsonObject same = db.find("customers", o -> num(o, "id") != self
                && str(customer, "com_companies_id").equals(str(o, "com_companies_id")) && doc.equals(str(o, docKey)));
        return same == null ? null : fail(409, "Ya existe un cliente con ese numero de documento");
    }

    /** Api.error plus "error", the key CreateClientActivity reads (ErrorCreateClientRUC). */
    private static StubServer.Reply fail(int status, String message) {
        StubServer.Reply reply = Api.error(status, message);
        ((JsonObject) reply.body).addProperty("error", message);
        return reply;
    }
}
