package com.project.posandroid.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.app.ui.activity.DetailSalesActivity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.storage.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import stubserver.PrinterListener;

public class PrintingTest extends StubServerTest {

    private static final String MAC = "00:11:22:AA:BB:CC";
    private static final String TOTAL = "Total          S/    549.00";

    /** Logs the seller in with the seeded printer set to print and opens the detail of a stored sale. */
    private Activity saleDetail(int saleId) throws Exception {
        server.store.byId("printers", 1).addProperty("printer_check", 1);
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        JsonObject stored = server.store.byId("sale_documents", saleId);
        Intent intent = new Intent(dashboard, DetailSalesActivity.class).putExtra(DetailSalesActivity.ITEMS,
                SaleDocumentMapper.tranformSaleDocumentMapper(new Gson().fromJson(stored, SaleDocumentEntity.class)));
        return Robolectric.buildActivity(DetailSalesActivity.class, intent).setup().get();
    }

    /** Bluetooth on or off, with the printer paired; its socket's output as text, read as it arrives. */
    private static StringBuffer pairedPrinter(boolean enabled) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(enabled);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("PT-210");
        shadowOf(adapter).setBondedDevices(Set.of(device));
        InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        StringBuffer received = new StringBuffer();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                for (int n; (n = sink.read(buffer)) != -1; ) received.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        return received;
    }

    /** The seeded main printer, on Bluetooth at the paired address. */
    private static void printerOnBluetooth() {
        JsonObject printer = server.store.byId("printers", 1);
        printer.addProperty("type_connection", 1);
        printer.addProperty("address_devices", MAC);
    }

    /** The seller's printers (tvConfiguraciones → SettingsFragment). */
    private static Activity settings() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        click(dashboard, R.id.tvConfiguraciones);
        return dashboard;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the main looper runs (ButterKnife ignores a second click until it has). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastAfterClick(Activity screen, int id) {
        click(screen, id);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void lanPrinterIsFoundTestedAndSaved() throws Exception {
        try (PrinterListener printer = PrinterListener.start(9100)) {
            Activity dashboard = settings();
            RecyclerView list = dashboard.findViewById(R.id.recyclerView);
            assertEquals(1, list.getAdapter().getItemCount());
            click(dashboard, R.id.fab_add);
            Activity setup = Screen.next(dashboard);
            select(setup, R.id.spiTypeConnection, 2);
            click(setup, R.id.btn_search_devices);
            // The Epson discovery finds no printer: the address is typed.
            assertEquals(View.VISIBLE, setup.findViewById(R.id.no_found_message).getVisibility());
            type(setup, R.id.tviAddressDevices, "localhost");
            click(setup, R.id.btnTestPrinter);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> printer.tickets.size() == 1);
            assertTrue(PrinterListener.text(printer.tickets.get(0)).contains("HOLA\nEJEMPLO\nTICKET\nPRUEBA"));

            type(setup, R.id.eteName, "Barra");
            click(setup, R.id.save_printer_button);
            waitFor(setup::isFinishing);
            JsonObject saved = server.store.byId("printers", 2);
            assertEquals("Barra", saved.get("name").getAsString());
            assertEquals("localhost", saved.get("address_devices").getAsString());
            assertEquals(1, saved.get("user_id").getAsInt());
            assertEquals(1, saved.get("main_printer").getAsInt());
            assertEquals(0, server.store.byId("printers", 1).get("main_printer").getAsInt());
            assertEquals(2, new PreferencesHelper().getPrinters(setup).size());
        }
    }

    @Test
    public void sessionPrinterIsEditedAndDeleted() throws Exception {
        Activity dashboard = settings();
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Activity setup = Screen.next(dashboard);
        assertEquals("Caja principal", ((TextView) setup.findViewById(R.id.eteName)).getText().toString());
        type(setup, R.id.eteName, "Caja 1");
        click(setup, R.id.swiPrinter);
        click(setup, R.id.save_printer_button);
        waitFor(setup::isFinishing);
        JsonObject stored = server.store.byId("printers", 1);
        assertEquals("Caja 1", stored.get("name").getAsString());
        assertEquals(1, stored.get("printer_check").getAsInt());
        assertEquals("Caja 1", new PreferencesHelper().getPrinters(setup).get(0).getName());

        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Impresora eliminada".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.contains("DELETE /api/printers/1"));
        assertEquals(0, server.store.where("printers", p -> true).size());
        assertEquals(0, new PreferencesHelper().getPrinters(setup).size());
    }

    @Test
    public void printerSetupChecksAndBluetoothDiscovery() throws Exception {
        StringBuffer received = pairedPrinter(true);
        Activity dashboard = settings();
        click(dashboard, R.id.fab_add);
        Activity setup = Screen.next(dashboard);
        assertEquals("Ingrese el nombre de la impresora", toastAfterClick(setup, R.id.save_printer_button));
        type(setup, R.id.eteName, "Movil");
        assertEquals("Seleccione una impresora", toastAfterClick(setup, R.id.save_printer_button));
        assertEquals("Seleccione el tipo de conexión", toastAfterClick(setup, R.id.btnTestPrinter));
        select(setup, R.id.spiTypeConnection, 1);
        assertEquals("Seleccione un dispositivo Bluetooth", toastAfterClick(setup, R.id.btnTestPrinter));
        assertEquals(List.of("POST /webservice/user/login"), List.copyOf(server.requests).stream()
                .filter(r -> r.startsWith("POST") || r.contains("printers")).collect(Collectors.toList()));

        // Discovery lists the paired printer; picked and tested, it prints over its socket.
        click(setup, R.id.btn_search_devices);
        RecyclerView devices = setup.findViewById(R.id.listdevices).findViewById(R.id.recyclerView);
        assertEquals(1, devices.getAdapter().getItemCount());
        devices.getChildAt(0).performClick();
        assertEquals("PT-210\n" + MAC, ((TextView) setup.findViewById(R.id.tviAddressDevices)).getText().toString());
        click(setup, R.id.btnTestPrinter);
        waitFor(() -> received.toString().contains("Prueba exitosa"));
    }

    @Test
    public void lanTicketOfAStoredSaleReachesThePrinter() throws Exception {
        try (PrinterListener printer = PrinterListener.start(9100)) {
            Activity detail = saleDetail(1);
            click(detail, R.id.llaPrinter);
            // The QR, the feeds, the cut and the drawer follow 2 s later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> printer.tickets.size() == 1);
            String ticket = PrinterListener.text(printer.tickets.get(0));
            assertTrue(ticket.startsWith("\u001b@\u001bt\u0010\u001ba\u0001\u001b3\u0018\u001b*!"));
            assertTrue(ticket.contains("B001-00000055"));
            assertTrue(ticket.contains("DNI: 45678912"));
            assertTrue(ticket.matches("(?s).*Arroz extra 5 kg +20BOLSA +22\\.50 +450\\.00.*"));
            assertTrue(ticket.matches("(?s).*Gaseosa 3 L +10UNIDAD +9\\.90 +99\\.00.*"));
            assertTrue(ticket.matches("(?s).*IGV \\(18%\\) +S/ +83\\.75.*Total +S/ +549\\.00.*"));
            assertTrue(ticket.endsWith("\u001dV\u0000\u001bp\u0000\u0019\u00fa"));
        }
    }

    @Test
    public void aLanPrinterSavedFromTheDiscoveryPrintsTheTicket() throws Exception {
        try (PrinterListener printer = PrinterListener.start(9100)) {
            // The setup saves a discovered printer's target as it comes, "TCP:<host>".
            server.store.byId("printers", 1).addProperty("address_devices", "TCP:127.0.0.1");
            Activity detail = saleDetail(1);
            click(detail, R.id.llaPrinter);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> printer.tickets.size() == 1);
            assertTrue(PrinterListener.text(printer.tickets.get(0)).contains("B001-00000055"));
        }
    }

    @Test
    public void bluetoothTicketOfAStoredSaleIsWrittenToThePairedPrinter() throws Exception {
        StringBuffer received = pairedPrinter(false);
        printerOnBluetooth();
        Activity detail = saleDetail(1);
        click(detail, R.id.llaPrinter);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Active el Bluetooth para imprimir", ((TextView) prompt.findViewById(R.id.tviMessage)).getText().toString());
        prompt.findViewById(R.id.butAccept).performClick();

        click(detail, R.id.llaPrinter);
        waitFor(() -> received.toString().contains(TOTAL));
        assertTrue(received.toString().contains("B001-00000055"));
        assertTrue(received.toString().matches("(?s).*Gaseosa 3 L +10UNIDAD +9\\.90 +99\\.00.*"));

        // A second ticket waits for the end of the first (its QR, then the feed); a stop sends the last end.
        click(detail, R.id.llaPrinter);
        waitFor(() -> received.toString().split(TOTAL, -1).length == 3);
        assertTrue(received.substring(0, received.lastIndexOf(TOTAL)).contains("\n\n\n\n"));
        RuntimeEnvironment.getApplication().onTerminate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> received.toString().endsWith("\n\n\n\n"));
    }

    @Test
    public void aOneTapSalePrintsOverBluetoothOnceTheUserTurnsItOn() throws Exception {
        StringBuffer received = pairedPrinter(false);
        printerOnBluetooth();
        server.store.byId("printers", 1).addProperty("auto_printer", 1);
        server.store.byId("printers", 1).addProperty("printer_check", 1);
        Activity dashboard = oneTapSale();
        type(dashboard, R.id.eteSearch, "P0006");
        ((TextView) dashboard.findViewById(R.id.eteSearch)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(dashboard, R.id.carContainer);
        waitFor(() -> "Venta realizada con exito.".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> received.toString().contains("NV01-00000231"));
    }

    @Test
    public void unreachableLanPrinterIsReported() throws Exception {
        // No host answers 0.0.0.x: ping fails at once.
        server.store.byId("printers", 1).addProperty("address_devices", "0.0.0.1");
        Activity detail = saleDetail(1);
        click(detail, R.id.llaPrinter);
        assertEquals("No se pudo vincular con la impresora, verifique su conexión.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
