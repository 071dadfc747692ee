/* After a sale: the sales list by date, SUNAT resend, annul/sign/comment (one PUT), receipts by e-mail (the "outbox" collection) and the document's PDF. */
package stubserver;

import static stubserver.Api.array;
import static stubserver.Api.blank;
import static stubserver.Api.error;
import static stubserver.Api.num;
import static stubserver.Api.str;
import static stubserver.TransfersApi.setStock;
import static stubserver.TransfersApi.stock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class SalesDocumentsApi {

    private SalesDocumentsApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        // ---- The sales list (base PATH_SALE): the query parameters of getSalesDocuments / getQuotations ----
        s.on("GET", "api/sale-documents", c -> {
            String from = c.q("initDate");
            String to = blank(c.q("endingDate")) ? from : c.q("endingDate");
            Integer warehouse = Api.qInt(c, "warehouse_id");
            String currency = c.q("currency");
            String type = c.q("typeDocument");
            boolean allEmployees = "true".equals(c.q("NOT_EMPLOYEE"));
            boolean noQuotations = "true".equals(c.q("NOT_QUOTATION"));
            if (warehouse != null && warehouse != 0 && num(db.byId("warehouses", warehouse), "company_id") != num(c.user, "company_id")) {
                return error(403, "No tiene acceso a ese almacen");
            }
            List<JsonObject> found = db.where("sale_documents", o -> {
                String day = String.valueOf(str(o, "created_at")).split(" ")[0];
                return companyOf(db, o) == num(c.user, "company_id")
                        && (blank(from) || day.compareTo(from) >= 0) && (blank(to) || day.compareTo(to) <= 0)
                        && (warehouse == null || warehouse == 0 || warehouseOf(db, o) == warehouse)
                        && (blank(currency) || currency.equalsIgnoreCase(str(o, "currency")))
                        && (blank(type) || type.equals(str(o, "type_document_code")))
                        && (!noQuotations || !"COT".equals(str(o, "type_document_code")))
                        && (allEmployees || String.valueOf(num(c.user, "id")).equals(str(o, "user_id")));
            });
            found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "created_at"))).reversed());
            JsonObject answer = Api.success("");
            answer.add("data", array(found));
            return answer;
        });

        // ---- Resend to SUNAT: the document gets its hash and an accepted SUNAT log (code "0") ----
        s.on("GET", "api/sale-documents/sunat-sync/{id}", c -> {
            JsonObject sale = sale(db, c, c.pathInt("id"));
            if (sale == null) {
                return error(404, "Documento no encontrado");
            }
            String code = str(sale, "type_document_code");
            if (!"BLT".equals(code) && !"FAC".equals(code)) {
                return error(400, "Este documento no se envia a SUNAT");
            }
            if ("8".equals(str(sale, "sal_sale_states_id"))) {
                return error(400, "El documento esta anulado");
            }
            String hash = Integer.toHexString((str(sale, "ticket") + "|" + str(sale, "amount")).hashCode()).toUpperCase(Locale.ROOT);
            JsonObject log = new JsonObject();
            log.addProperty("cod_sunat", "0");
            log.addProperty("msj_sunat", String.format("La %s numero %s, ha sido aceptada", "FAC".equals(code) ? "Factura" : "Boleta", str(sale, "number_serie")));
            log.addProperty("hash_cdr", hash);
            synchronized (db) {
                sale.addProperty("hash", hash);
                sale.addProperty("sunat_log", log.toString());
                sale.addProperty("updated_at", LocalDateTime.now().format(Api.STAMP));
            }
            return Api.list(sale);
        });

        // ---- One PUT for a document: annul (state 8 + reason), customer's signature, quotation comment ----
        s.on("PUT", "api/sale-documents/{id}", c -> {
            JsonObject sale = sale(db, c, c.pathInt("id"));
            if (sale == null) {
                return error(404, "Documento no encontrado");
            }
            JsonObject body = c.json();
            String state = str(body, "sal_sale_states_id");
            String sign = str(body, "customer_validation_sign");
            String comment = str(body, "quotation_commentary");
            if (state == null && sign == null && comment == null) {
                return error(400, "Nada que actualizar");
            }
            if (state != null && !state.equals(str(sale, "sal_sale_states_id"))) {
                if (!"8".equals(state)) {
                    return error(400, "Estado invalido");
                }
                if ("8".equals(str(sale, "sal_sale_states_id"))) {
                    return error(400, "El documento ya esta anulado");
                }
                if (!blank(str(sale, "sal_cash_desk_pre_closing_id")) || !blank(str(sale, "sal_cash_desk_closing_id"))) {
                    return error(400, "El documento ya esta en un cierre de caja");
                }
                String code = str(sale, "type_document_code");
                if (("BLT".equals(code) || "FAC".equals(code)) && blank(str(sale, "hash"))) {
                    return error(400, "No es posible anular este documento, aún no ha sido enviado a sunat");
                }
                if (blank(str(body, "commentary"))) {
                    return error(400, "Escriba el motivo de anulación");
                }
            }
            if (sign != null && blank(sign)) {
                return error(400, "La firma esta vacia");
            }
            synchronized (db) {
                if ("8".equals(state) && !state.equals(str(sale, "sal_sale_states_id"))) {
                    sale.addProperty("sal_sale_states_id", "8");
                    sale.addProperty("commentary", str(body, "commentary").trim());
                    if (!"COT".equals(str(sale, "type_document_code"))) returnStock(db, sale);
                }
                if (sign != null) sale.addProperty("customer_validation_sign", sign);
                if (comment != null) sale.addProperty("quotation_commentary", comment);
                sale.addProperty("updated_at", LocalDateTime.now().format(Api.STAMP));
            }
            JsonObject answer = sale.deepCopy();
            answer.addProperty("success", true);
            answer.addProperty("msg", "Documento actualizado");
            return answer;
        });

        // ---- Receipt by e-mail (base PATH_SALE): the mail is kept in "outbox"; the app reads a Boolean ----
        s.on("GET", "api/customer/send-email/{email}/{id}", c -> {
            String email = c.path.get("email").trim();
            JsonObject sale = blank(c.path.get("id")) || !c.path.get("id").matches("\\d+") ? null : sale(db, c, c.pathInt("id"));
            if (sale == null) {
                return error(404, "Documento no encontrado");
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                return false;
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("to", email);
            mail.addProperty("sale_id", num(sale, "id"));
            mail.addProperty("subject", title(sale) + " " + ticket(sale));
            mail.addProperty("body", String.join("\n", lines(db, sale)));
            mail.addProperty("user_id", num(c.user, "id"));
            mail.addProperty("created_at", LocalDateTime.now().format(Api.STAMP));
            db.insert("outbox", mail);
            return true;
        });

        // ---- The document's PDF by issuer RUC and ticket (open: the app downloads it by plain URL) ----
        s.open("GET", "web/fe-document-pdf/{ruc}/{ticket}", c -> {
            String ruc = c.path.get("ruc");
            String ticket = c.path.get("ticket");
            JsonObject sale = db.find("sale_documents", o -> ticket.equals(ticket(o))
                    && ruc.equals(str(db.byId("warehouses", warehouseOf(db, o)), "ruc")));
            if (sale == null) {
                return error(404, "Documento no encontrado");
            }
            return new StubServer.Reply(200, pdf(lines(db, sale)), "application/pdf");
        });

        // ---- The QR image of a document's data (open: the app downloads it by plain URL) ----
        s.open("GET", "qr-code-by-params", c -> new StubServer.Reply(200, qr(c.query.toString()), "image/png"));
    }

    /** A QR code of the text as a PNG image. */
    private static byte[] qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A document of the caller's company, or null. */
    private static JsonObject sale(Store db, StubServer.Call c, int id) {
        JsonObject sale = db.byId("sale_documents", id);
        return sale == null || companyOf(db, sale) != num(c.user, "company_id") ? null : sale;
    }

    /** The seeded documents name only their seller; new ones carry company_id and warehouse_id. */
    private static int companyOf(Store db, JsonObject sale) {
        return sale.has("company_id") ? num(sale, "company_id") : num(db.byId("users", parse(str(sale, "user_id"))), "company_id");
    }

    private static int warehouseOf(Store db, JsonObject sale) {
        return num(sale, "warehouse_id") != 0 ? num(sale, "warehouse_id")
                : num(db.byId("users", parse(str(sale, "user_id"))), "warehouse_id");
    }

    private static int parse(String number) {
        return blank(number) ? 0 : Integer.parseInt(number);
    }

    /** An annulled sale's goods go back to the warehouse each line came from (services have no stock). */
    private static void returnStock(Store db, JsonObject sale) {
        if (!sale.has("items") || !sale.get("items").isJsonArray()) return;
        for (JsonElement e : sale.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = db.byId("products", num(item, "war_products_id") != 0 ? num(item, "war_products_id") : num(item, "id"));
            if (product == null || num(product, "type") == 2) continue;
            int warehouse = parse(str(item, "war_warehouses_id")) != 0 ? parse(str(item, "war_warehouses_id")) : warehouseOf(db, sale);
            setStock(product, warehouse, stock(product, warehouse) + item.get("quantity").getAsDouble());
        }
    }

    private static String ticket(JsonObject sale) {
        return !blank(str(sale, "ticket")) ? str(sale, "ticket") : str(sale, "number_serie");
    }

    private static String title(JsonObject sale) {
        String name = str(sale, "type_document_name");
        return blank(name) ? str(sale, "type_document_code") : name;
    }

    /** The receipt as text lines: document, issuer, date, customer, one line per item, totals. */
    private static List<String> lines(Store db, JsonObject sale) {
        String symbol = "USD".equalsIgnoreCase(str(sale, "currency")) ? "$" : "S/";
        JsonObject warehouse = db.byId("warehouses", warehouseOf(db, sale));
        List<String> out = new ArrayList<>();
        out.add(title(sale) + " " + ticket(sale));
        out.add(str(warehouse, "rz_social") + " RUC " + str(warehouse, "ruc"));
        out.add("Fecha: " + str(sale, "created_at"));
        String customer = !blank(str(sale, "customer_rz_social")) ? str(sale, "customer_rz_social")
                : (blank(str(sale, "customer_name")) ? "" : str(sale, "customer_name"))
                + (blank(str(sale, "customer_lastname")) ? "" : " " + str(sale, "customer_lastname"));
        out.add("Cliente: " + customer.trim());
        if (sale.has("items") && sale.get("items").isJsonArray()) {
            for (JsonElement e : sale.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                out.add(String.format(Locale.ROOT, "%s x %s  %s %.2f",
                        new BigDecimal(str(item, "quantity")).stripTrailingZeros().toPlainString(), str(item, "name"), symbol,
                        item.has("total") ? item.get("total").getAsDouble() : item.get("price").getAsDouble() * item.get("quantity").getAsDouble()));
            }
        }
        out.add("Subtotal: " + symbol + " " + str(sale, "subtotal") + "  IGV: " + symbol + " " + str(sale, "taxes"));
        out.add("Total: " + symbol + " " + str(sale, "amount"));
        if ("8".equals(str(sale, "sal_sale_states_id"))) out.add("ANULADO");
        return out;
    }

    /** A one-page PDF (A5, Helvetica) showing the lines, written by hand with its cross-reference table. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 560 Td 15 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length + " >>\nstream\n" + new String(content, StandardCharsets.ISO_8859_1) + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
