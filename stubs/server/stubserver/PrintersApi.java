/* Printers (base PATH_SALE: api/printers): each user's printer configurations, answered again at log-in. */
package stubserver;

import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.str;

import com.google.gson.JsonObject;

final class PrintersApi {

    /** The PrinterEntity fields a client may set. */
    static final String[] FIELDS = {"name", "name_devices", "address_devices", "type_connection", "width_paper",
            "main_printer", "auto_printer", "printer_check", "encoding", "language", "model_printer_id"};

    private PrintersApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        s.on("POST", "api/printers", c -> {
            JsonObject body = c.json();
            String invalid = invalid(db, body);
            if (invalid != null) {
                return error(400, invalid);
            }
            JsonObject printer = new JsonObject();
            printer.addProperty("user_id", num(c.user, "id"));
            Api.copy(body, printer, FIELDS);
            synchronized (db) {
                db.insert("printers", printer);
                demoteOthers(db, printer);
            }
            return new StubServer.Reply(201, entity(printer));
        });

        s.on("PUT", "api/printers/{id}", c -> {
            JsonObject printer = ownPrinter(db, c);
            if (printer == null) {
                return error(404, "Impresora no encontrada");
            }
            JsonObject body = c.json();
            String invalid = invalid(db, body);
            if (invalid != null) {
                return error(400, invalid);
            }
            synchronized (db) {
                Api.copy(body, printer, FIELDS);
                demoteOthers(db, printer);
            }
            return entity(printer);
        });

        s.on("DELETE", "api/printers/{id}", c -> {
            JsonObject printer = ownPrinter(db, c);
            if (printer == null) {
                return error(404, "Impresora no encontrada");
            }
            db.remove("printers", num(printer, "id"));
            return Api.success("Impresora eliminada");
        });
    }

    private static JsonObject ownPrinter(Store db, StubServer.Call c) {
        JsonObject printer = db.byId("printers", c.pathInt("id"));
        return printer != null && num(printer, "user_id") == num(c.user, "id") ? printer : null;
    }

    private static String invalid(Store db, JsonObject body) {
        if (blank(str(body, "name"))) {
            return "Ingrese el nombre de la impresora";
        }
        if (blank(str(body, "address_devices"))) {
            return "Seleccione una impresora";
        }
        int type = num(body, "type_connection");
        if (type != 1 && type != 2) {
            return "Seleccione el tipo de conexion";
        }
        int model = num(body, "model_printer_id");
        if (model != 0 && db.byId("printer_models", model) == null) {
            return "Modelo de impresora invalido";
        }
        return null;
    }

    /** A user has one main printer: saving one as main takes the flag from the others. */
    private static void demoteOthers(Store db, JsonObject printer) {
        if (num(printer, "main_printer") != 1) return;
        for (JsonObject other : db.where("printers", o -> num(o, "user_id") == num(printer, "user_id")
                && num(o, "id") != num(printer, "id"))) {
            other.addProperty("main_printer", 0);
        }
    }

    private static JsonObject entity(JsonObject printer) {
        JsonObject e = printer.deepCopy();
        e.remove("user_id");
        return e;
    }
}
