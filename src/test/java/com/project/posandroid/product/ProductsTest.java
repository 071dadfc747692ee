/*
 * Drives the product screens in Robolectric against the stub server, checking both what the
 * screens show and what the server stored and was asked. productScreen logs in through the real
 * form, builds DashboardActivity from the intent the login started, and keeps its controller in
 * host so a test can pause and resume it later. Rows are found by the text they show and tapped at
 * their first clickable view. Screen.dump text is polled with waitFor because syncs finish off the
 * main thread. The nested MediaStore provider backs the photo flow with one temp file, so a
 * picture can be written and read back.
 */
package com.project.posandroid.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.app.ui.activity.DashboardActivity;
import com.project.posandroid.app.ui.activity.ZoomImageActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** Products: browse and create, detail and edit, filter by category, the warehouse role's start. */
public class ProductsTest extends StubServerTest {

    /**
     * Field ids as resource names, resolved by type(); the create test pairs them index by index
     * with its values, and the required-field test expects the toasts to ask for them in this same
     * order.
     */
    private static final String[] FORM = {"eteCode", "eteCodeBar", "eteName", "eteDescription", "etePriceUnd",
            "etePriceMayor", "eteStock"};

    /** The dashboard's lifecycle, so a test can pause and resume it around the screens it starts. */
    private ActivityController<DashboardActivity> host;

    /** Logs in through the form and waits for the product screen's first sync to be listed. */
    private Activity productScreen(String email, String password, boolean openFromDrawer) throws Exception {
        Activity login = Screen.launch();
        type(login, "eteUser", email);
        type(login, "etePassword", password);
        login.findViewById(R.id.butEnter).performClick();
        // The dashboard starts only after the login request answers, so the test polls until an
        // intent has been queued.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // setup() runs create, start and resume on the dashboard built from that intent; the
        // controller is kept so the filter test can pause and resume the same instance.
        host = Robolectric.buildActivity(DashboardActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        Activity dashboard = host.get();
        // The warehouse tests pass false and find the product list without opening it, while the
        // seller opens it from the drawer.
        if (openFromDrawer) dashboard.findViewById(R.id.llaSubModProduct).performClick();
        // A "tviName: " entry in the dump means the first product sync has been listed; returning
        // earlier would leave the list empty.
        waitFor(() -> Screen.dump(dashboard).contains("tviName: "));
        return dashboard;
    }

    /**
     * Looks the id up by name, which is what lets FORM hold plain strings.
     */
    private static void type(Activity a, String id, String text) {
        ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).setText(text);
    }

    /** The row of a list that shows a text starting with the given one. */
    private static View row(ViewGroup list, String text) {
        // Only direct children are checked, so only rows laid out on screen can match, and the
        // first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        // Failing with the sought text names the missing row in the test report.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search for any TextView whose text starts with the given prefix; "USD" therefore
     * matches a price-list row whose currency text begins with it.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the row of the list that shows the text where the row takes taps. */
    private static void click(Activity a, int list, String text) {
        // Fails the test when nothing in the row takes clicks, instead of silently doing nothing.
        assertTrue(tap(row(a.findViewById(list), text)));
    }

    /**
     * Clicks the outermost view with a listener, searching depth-first, and returns performClick's
     * result so callers can tell whether a click landed.
     */
    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static JsonObject product(String code) {
        // Looked up by code in the server store on every call, so polling through waitFor sees the
        // server's later updates.
        return server.store.find("products", p -> code.equals(p.get("code").getAsString()));
    }

    @Test
    public void createdProductIsStoredAndListedAfterTheNextSync() throws Exception {
        Activity dashboard = productScreen("vendedor@elsol.pe", "Vendedor123", true);
        dashboard.findViewById(R.id.iviNewProduct).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rlaContentNewProduct).getVisibility());
        // Matched index by index with FORM; "2.20" is the wholesale price that shows up as 2.2 in
        // price list "1".
        String[] values = {"P0100", "7750000001001", "Galletas de soda", "Paquete de 6", "2.50", "2.20", "30"};
        for (int i = 0; i < FORM.length; i++) type(dashboard, FORM[i], values[i]);
        // The pack quantity is outside FORM, so it is filled on its own.
        type(dashboard, "eteQuantity", "6");
        dashboard.findViewById(R.id.tviCreateProduct).performClick();
        waitFor(() -> "Producto creado correctamente".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject stored = product("P0100");
        assertEquals("Galletas de soda", stored.get("name").getAsString());
        // Stocks are keyed by the warehouse id as a string.
        assertEquals(30, stored.getAsJsonObject("stocks").get("1").getAsInt());
        assertEquals(2.2, stored.getAsJsonObject("price_list").getAsJsonObject("1").get("whole_sale_price").getAsDouble(), 0);
        assertEquals(View.GONE, dashboard.findViewById(R.id.rlaContentNewProduct).getVisibility());
        // The list reload has to happen after the create request: the last sync request must come
        // later in the log than the create POST.
        assertTrue(server.requests.lastIndexOf("GET /api/products/sync-opt")
                > server.requests.indexOf("POST /api/products/new-single-product"));

        // The upper-case query still finds "Galletas de soda", so the search does not depend on
        // case.
        type(dashboard, "eteSearch", "GALLETAS");
        waitFor(() -> Screen.dump(dashboard).contains("tviName: Galletas de soda (7750000001001)"));
        assertTrue(Screen.dump(dashboard).contains("tviPrice: S/ 2.50"));
    }

    @Test
    public void createFormAsksForEachRequiredField() throws Exception {
        Activity dashboard = productScreen("vendedor@elsol.pe", "Vendedor123", true);
        dashboard.findViewById(R.id.iviNewProduct).performClick();
        // Each message is the one expected when only the fields before it are filled.
        String[] messages = {"Ingrese el código del producto", "Ingrese el código de barras del producto",
                "Ingrese en nombre del producto", "Ingrese descripción del producto",
                "Ingrese el precio por unidad del producto", "Ingrese el precio por mayor del producto", "Ingrese stock"};
        // Each pass clicks create with fields 0..i-1 filled, expects the toast for field i, then
        // fills it; the loop ends without a final click, so no create request is ever sent.
        for (int i = 0; i < FORM.length; i++) {
            dashboard.findViewById(R.id.tviCreateProduct).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(dashboard, FORM[i], "1");
        }
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("new-single-product")));
    }

    /** The device's media store as far as insertImage and the path query use it: one picture, in a file. */
    public static class MediaStore extends ContentProvider {
        /**
         * The fixed URI that insert hands back; the resolver's stream suppliers are registered for
         * this same URI.
         */
        static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");
        /**
         * Set only by install(); query and stream() read it, so install must run before the photo
         * flow starts.
         */
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return PHOTO; }
        /**
         * The row holds a single value, the file path, so it fits only a projection of one column,
         * whatever that column's name is.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }

        static void install() throws IOException {
            file = File.createTempFile("photo", ".jpg");
            Robolectric.setupContentProvider(MediaStore.class, "media");
            ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
            // Each supplier call opens a fresh stream on the temp file; an output stream truncates
            // it, so the picture written last is the one read back.
            resolver.registerOutputStreamSupplier(PHOTO, () -> (OutputStream) stream(true));
            resolver.registerInputStreamSupplier(PHOTO, () -> (InputStream) stream(false));
        }

        /**
         * Suppliers can't throw checked exceptions, so a failed open is rethrown as
         * UncheckedIOException.
         */
        private static java.io.Closeable stream(boolean out) {
            try {
                return out ? new FileOutputStream(file) : new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Test
    public void detailShowsStockPerWarehouseAndSavesEditsPricesAndPhoto() throws Exception {
        Activity dashboard = productScreen("almacen@elsol.pe", "Almacen123", false);
        click(dashboard, R.id.rviProduct, "Agua mineral 500 ml");
        Activity detail = Screen.next(dashboard);
        // Stock per warehouse loads after the detail opens; the warehouse name showing up marks
        // that it has arrived.
        waitFor(() -> Screen.dump(detail).contains("tviStore: ALMACEN CENTRAL"));
        String screen = Screen.dump(detail);
        // Both warehouse stock rows, 48 and 240, must be listed; the dump is passed as the message
        // so a failure shows it.
        assertTrue(screen, screen.contains("tviStock: 48") && screen.contains("tviStock: 240"));

        detail.findViewById(R.id.btnEditProduct).performClick();
        type(detail, "eteNameProduct", "Agua mineral sin gas 500 ml");
        type(detail, "eteUnityPriceProduct", "1.8");
        detail.findViewById(R.id.btnSaveProduct).performClick();
        // Polls the server store until the edit has been saved there.
        waitFor(() -> product("P0001").get("name").getAsString().equals("Agua mineral sin gas 500 ml"));
        assertEquals(1.8, product("P0001").getAsJsonObject("price_list").getAsJsonObject("1").get("price").getAsDouble(), 0.001);

        detail.findViewById(R.id.btnEditPriceList).performClick();
        // Runs the main looper so the price-list RecyclerView lays out its rows before row() scans
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The USD row's unit price is saved into price list "2", as the assertion below reads it.
        View usdRow = row(detail.findViewById(R.id.rviPriceList), "USD");
        ((TextView) usdRow.findViewById(R.id.etePriceUnitary)).setText("0.55");
        detail.findViewById(R.id.btnSavePriceList).performClick();
        waitFor(() -> "Se actualizó correctamente todas las listas de precios".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject prices = product("P0001").getAsJsonObject("price_list");
        assertEquals(0.55, prices.getAsJsonObject("2").get("price").getAsDouble(), 0.001);
        // Saving every list at once must leave list "1" with a wholesale price of 1.2.
        assertEquals(1.2, prices.getAsJsonObject("1").get("whole_sale_price").getAsDouble(), 0.001);

        // With camera and storage permissions granted, tapping add photo goes straight to the
        // picker instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStore.install();
        detail.findViewById(R.id.llaAddPhoto).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Answers the picker with a 400x300 bitmap in the "data" extra; the detail then starts the
        // cropper.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        // Runs the real CropImageActivity on the intent the detail sent, and feeds its result code
        // and intent back to the detail.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(detail).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> detail.getString(R.string.message_update_product).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(product("P0001").get("url_image").getAsString().contains("/uploads/"));
        assertTrue(server.requests.contains("POST /image/one-upload"));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iviProduct)).getDrawable() != null);
        // Drops the activities queued by the photo flow so the next started activity read is the
        // zoom screen.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.iviProduct).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the same stored image URL that the upload wrote.
        assertEquals(product("P0001").get("url_image").getAsString(), zoom.getStringExtra(ZoomImageActivity.EXTRA_IMAGE_URL));
        Activity zoomed = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get();
        waitFor(() -> ((ImageView) zoomed.findViewById(R.id.iviZoomImage)).getDrawable() != null);

        detail.findViewById(R.id.llaAddProduct).performClick();
        // The cart badge goes from its prior "0" to "1" once this product is added.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tviProductCar)).getText().toString());
    }

    @Test
    public void productWithoutStockIsNotAddedToTheCart() throws Exception {
        Activity dashboard = productScreen("almacen@elsol.pe", "Almacen123", false);
        click(dashboard, R.id.rviProduct, "Aceite vegetal 1 L");
        Activity detail = Screen.next(dashboard);
        detail.findViewById(R.id.llaAddProduct).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage);
        // The out-of-stock product shows the no-stock dialog, and the badge stays at "0".
        assertEquals(detail.getString(R.string.product_no_stock), message.getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tviProductCar)).getText().toString());
    }

    @Test
    public void categoryChosenInTheFilterNarrowsTheList() throws Exception {
        Activity dashboard = productScreen("almacen@elsol.pe", "Almacen123", false);
        dashboard.findViewById(R.id.butfilter).performClick();
        // Paused while the filter screen is in front, as a real device would do.
        host.pause();
        Activity filter = Screen.next(dashboard);
        click(filter, R.id.rviCategories, "LIMPIEZA");
        filter.findViewById(R.id.tviOk).performClick();
        assertTrue(filter.isFinishing());
        // Resuming the dashboard is what makes it reload with the chosen category; the wait polls
        // until a product outside that category disappears.
        host.resume();
        waitFor(() -> !Screen.dump(dashboard).contains("Agua mineral"));
        String screen = Screen.dump(dashboard);
        assertTrue(screen, screen.contains("tviName: Detergente 900 g") && !screen.contains("Aceite vegetal"));
    }

    @Test
    public void warehouseUserLandsOnProductsWithTheWarehouseMenuOnly() throws Exception {
        Activity dashboard = productScreen("almacen@elsol.pe", "Almacen123", false);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llaModWarehouse).getVisibility());
        // Every module except the warehouse one is hidden for this role.
        for (int id : new int[]{R.id.llaModDashboard, R.id.llaModCustomers, R.id.llaModOpenCash, R.id.llaModSales,
                R.id.llaModCashFlow, R.id.llaModQuotations, R.id.llaModSalePos}) {
            assertEquals(View.GONE, dashboard.findViewById(id).getVisibility());
        }
        assertTrue(Screen.dump(dashboard).contains("butfilter"));
    }
}
