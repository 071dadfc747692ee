/* Commissions (base PATH_SALE: api/commissions-detail/...): computed from the employee's stored sales. */
package stubserver;

import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class CommissionsApi {

    /** sal_sale_states_id of an annulled sale: it earns no commission. */
    static final int STATE_ANNULLED = 8;

    private CommissionsApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // One commission per sale of the employee (or of the employee's user) whose day lies
        // between the days of date_ini and date_end (both included; a time after the day is
        // ignored), annulled sales left out: the sale's total times the employee's commission_rate.
        s.on("GET", "api/commissions-detail/employee/{employee_id}", c -> {
            JsonObject employee = db.byId("employees", c.pathInt("employee_id"));
            if (employee == null || num(employee, "company_id") != num(c.user, "company_id")) {
                return error(404, "Empleado no encontrado");
            }
            String from = day(c.q("date_ini"));
            String to = day(c.q("date_end"));
            if (from == null || to == null) {
                return error(400, "Seleccione fecha de inicial y final");
            }
            if (from.compareTo(to) > 0) {
                return error(400, "La fecha inicial debe ser menor que la final");
            }
            BigDecimal rate = employee.get("commission_rate").getAsBigDecimal();
            JsonArray answer = new JsonArray();
            for (JsonObject sale : db.where("sale_documents", o ->
                    (num(o, "com_employees_id") == num(employee, "id") || num(o, "user_id") == num(employee, "user_id"))
                            && num(o, "sal_sale_states_id") != STATE_ANNULLED
                            && day(str(o, "created_at")) != null
                            && day(str(o, "created_at")).compareTo(from) >= 0
                            && day(str(o, "created_at")).compareTo(to) <= 0)) {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement item : sale.getAsJsonArray("items")) {
                    total = total.add(item.getAsJsonObject().get("total").getAsBigDecimal());
                }
                JsonObject e = new JsonObject();
                e.addProperty("id", String.valueOf(num(sale, "id")));
                e.addProperty("sal_sale_documents_id", String.valueOf(num(sale, "id")));
                e.addProperty("amount", total.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
                e.addProperty("com_employee_id", String.valueOf(num(employee, "id")));
                e.addProperty("date_start", str(sale, "created_at"));
                answer.add(e);
            }
            return answer;
        });
    }

    /** The yyyy-MM-dd day of a date or date-time; null when the text is not one. */
    private static String day(String date) {
        return date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*") ? null : date.substring(0, 10);
    }
}
