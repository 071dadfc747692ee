/* Attendance (base PATH_SALE: api/employees/..., api/employee-assistance); its photos go through UploadApi. */
package stubserver;

import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.qInt;
import static stubserver.Api.str;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

final class AttendanceApi {

    /** The four marks of a day, each with its photo under "<mark>_image". */
    static final String[] MARKS = {"date_start", "date_end", "break_start", "break_end"};

    private AttendanceApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // The PIN arrives as a number, so a code's leading zeros don't count.
        s.on("GET", "api/employees/search-by-code/{code}", c -> {
            int code = c.pathInt("code");
            JsonObject employee = db.find("employees", o -> num(o, "company_id") == num(c.user, "company_id")
                    && !blank(str(o, "code")) && Integer.parseInt(str(o, "code")) == code);
            if (employee == null) {
                return error(404, "No existe un empleado con ese codigo");
            }
            JsonObject e = new JsonObject();
            Api.copy(employee, e, "id", "name", "lastname", "email");
            return e;
        });

        // The employee's records of today, the newest first (the app takes the first as current).
        s.on("GET", "api/employee-assistance", c -> {
            Integer employeeId = qInt(c, "employee_id");
            if (employeeId == null) {
                return error(400, "Falta el empleado");
            }
            String today = LocalDate.now().toString();
            List<JsonObject> found = db.where("employee_assistance", o -> num(o, "com_employees_id") == employeeId
                    && str(o, "created_at").startsWith(today));
            found.sort(Comparator.comparingInt((JsonObject o) -> num(o, "id")).reversed());
            return Api.array(found);
        });

        s.on("POST", "api/employee-assistance", c -> {
            JsonObject body = c.json();
            JsonObject employee = employeeOf(db, c, body);
            if (employee == null) {
                return error(400, "Empleado no encontrado");
            }
            String today = LocalDate.now().toString();
            if (db.find("employee_assistance", o -> num(o, "com_employees_id") == num(employee, "id")
                    && str(o, "created_at").startsWith(today)) != null) {
                return error(400, "Ya hay una asistencia registrada hoy");
            }
            JsonObject record = new JsonObject();
            record.addProperty("com_employees_id", num(employee, "id"));
            record.addProperty("warehouse_id", num(body, "warehouse_id"));
            record.addProperty("company_id", num(employee, "company_id"));
            record.addProperty("commentary", str(body, "commentary"));
            record.addProperty("flag_active", 1);
            String invalid = mark(record, body);
            if (invalid != null) {
                return error(400, invalid);
            }
            String now = LocalDateTime.now().format(Api.STAMP);
            record.addProperty("created_at", now);
            record.addProperty("updated_at", now);
            return new StubServer.Reply(201, db.insert("employee_assistance", record));
        });

        s.on("PUT", "api/employee-assistance/{id}", c -> {
            JsonObject body = c.json();
            JsonObject record = db.byId("employee_assistance", c.pathInt("id"));
            JsonObject employee = employeeOf(db, c, body);
            if (record == null || employee == null || num(record, "com_employees_id") != num(employee, "id")) {
                return error(404, "Asistencia no encontrada");
            }
            synchronized (db) {
                JsonObject changed = record.deepCopy();
                String invalid = mark(changed, body);
                if (invalid != null) {
                    return error(400, invalid);
                }
                if (!blank(str(body, "commentary"))) changed.addProperty("commentary", str(body, "commentary"));
                changed.addProperty("updated_at", LocalDateTime.now().format(Api.STAMP));
                for (String key : changed.keySet()) record.add(key, changed.get(key));
            }
            return record;
        });

    }

    /** The body's com_employees_id when it names an employee of the caller's company. */
    private static JsonObject employeeOf(Store db, StubServer.Call c, JsonObject body) {
        JsonObject employee = db.byId("employees", num(body, "com_employees_id"));
        return employee == null || num(employee, "company_id") != num(c.user, "company_id") ? null : employee;
    }

    /** Copies the marks the body sets (with their photos) into the record; an error text when none or a taken one. */
    private static String mark(JsonObject record, JsonObject body) {
        boolean any = false;
        for (String key : MARKS) {
            String time = str(body, key);
            if (blank(time)) continue;
            if (!time.matches("\\d{4}-\\d{2}-\\d{2}[T ]\\d{2}:\\d{2}:\\d{2}")) {
                return "Hora invalida: " + time;
            }
            if (!blank(str(record, key))) {
                return "Ya hay una hora registrada.";
            }
            record.addProperty(key, time);
            record.addProperty(key + "_image", str(body, key + "_image"));
            any = true;
        }
        return any ? null : "Falta la hora a registrar";
    }
}
