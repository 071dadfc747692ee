/*
 * Robolectric tests that drive the app against the local HTTP server held in the inherited
 * `server` field, then check both the screens and what the server recorded: `server.requests`
 * lists request lines such as "GET /transfers-detail/1", and `server.store` holds the JSON records
 * the app changed. Each test logs in through Screen, clicks views or runs a service by hand, and
 * polls with waitFor because the app's network work finishes asynchronously. offlineSale builds
 * the sale kept in the user's Realm store for the upload tests. transferToTheShop posts a transfer
 * straight to the API so that the push test has server data to show.
 */
package com.project.posandroid.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.project.posandroid.AboutActivity;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.app.ui.activity.ChatActivity;
import com.project.posandroid.app.ui.activity.DashboardActivity;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.raw.ClientsRaw;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.POSDocumentsSyncData;
import com.project.posandroid.services.POSMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import io.realm.Realm;
import stubserver.StubServer;

/** Push notification, offline upload, support call, about and chat, as the seller (TIENDA PRINCIPAL = warehouse 1). */
public class SupportTest extends StubServerTest {

    @Test
    public void pushNotificationOpensTheIncomingTransfers() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        // Logging in as this user must already have subscribed the device to topic "1-1".
        assertTrue(FirebaseMessaging.getSubscribedTopics().contains("1-1"));
        // The transfer has to exist on the server before the push, so that the dashboard opened by
        // the notification has its two lines, products 1 and 2, to list.
        transferToTheShop();

        Bundle push = new Bundle();
        // The gcm.n.* keys give RemoteMessage a notification payload, unlike the next test, whose
        // push carries only plain data keys.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Transferencia");
        push.putString("gcm.n.body", "ALMACEN CENTRAL le envió 2 productos");
        // The message goes straight to the service Robolectric created, so no Firebase delivery is
        // involved.
        Robolectric.buildService(POSMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is expected to post the notification with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Transferencia", shadowOf(notification).getContentTitle());
        // The shadow unwraps the PendingIntent into the Intent it holds, so the test can check
        // where a tap leads and reuse that Intent below.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), opens.getComponent().getClassName());

        // Launching with the notification's own Intent and extras makes the dashboard take the
        // same path as a tap on the notification.
        Activity shown = Robolectric.buildActivity(DashboardActivity.class, opens).setup().get();
        RecyclerView rows = shown.findViewById(R.id.rviNotificationProduct);
        // Two rows, one for each product sent by transferToTheShop.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Transfer 1 is the one transferToTheShop created, so this request shows the rows came
        // from the server.
        assertTrue(server.requests.contains("GET /transfers-detail/1"));
    }

    @Test
    public void aDataOnlyPushShowsItsTitleAndBody() {
        Bundle push = new Bundle();
        push.putString("title", "Transferencia");
        push.putString("body", "ALMACEN CENTRAL le envió 2 productos");
        Robolectric.buildService(POSMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        // No activity is started in this test, so the notification manager comes from the
        // application context.
        Notification notification = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Transferencia", shadowOf(notification).getContentTitle());
        assertEquals("ALMACEN CENTRAL le envió 2 productos", shadowOf(notification).getContentText());
    }

    @Test
    public void uploadsTheOfflineSalesWithTheirCustomers() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        User user = new PreferencesHelper().getUserSession(dashboard);
        // The same per-user, per-warehouse store that the sync service is expected to read its
        // pending sales from.
        Realm realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        ClientsRaw customer = new ClientsRaw();
        customer.setName("Luis Alberto");
        customer.setDni("70123456");
        customer.setComCompaniesId("1");
        // The offline flag marks the customer as not yet known to the server, so the upload has to
        // create it (it shows up as customer 6 below).
        customer.setOffline(true);
        // Kept locally as CreateClientFragment's offline branch and ShoppingPresenter's onFailure build them.
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(ClientEntityMapper.transformClientRawMapper(customer, r));
            r.insertOrUpdate(SaleDocumentMapper.transformSaleDocumentRealmMapper(offlineSale(), r));
        });

        // Counting first lets the assertions find the uploaded sale at index `stored`, whatever
        // the seed data holds.
        int stored = server.store.all("sale_documents").size();
        Robolectric.buildIntentService(POSDocumentsSyncData.class, new Intent()).create().handleIntent();
        // handleIntent only starts the upload; the server sees the result later, hence the
        // polling.
        waitFor(() -> server.store.all("sale_documents").size() == stored + 1);
        JsonObject sale = server.store.all("sale_documents").get(stored).getAsJsonObject();
        assertEquals("NV01-231", sale.get("number_serie").getAsString());
        // 2 units at 1.5 from offlineSale give 3.00.
        assertEquals("3.00", sale.get("amount").getAsString());
        assertEquals(2, sale.get("customer_id").getAsInt());
        // Selling 2 units takes product 1's stock in warehouse 1 from 48 to 46.
        assertEquals(46, server.store.byId("products", 1).getAsJsonObject("stocks").get("1").getAsInt());
        assertEquals("Luis Alberto", server.store.byId("customers", 6).get("name").getAsString());
        // A successful upload empties the local queue, so the same sale is not sent twice.
        assertEquals(0, realm.where(SaleDocumentRealm.class).count());
    }

    @Test
    public void anUploadThatCannotReachTheServerKeepsTheOfflineSales() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        User user = new PreferencesHelper().getUserSession(dashboard);
        Realm realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        realm.executeTransaction(r -> r.insertOrUpdate(SaleDocumentMapper.transformSaleDocumentRealmMapper(offlineSale(), r)));
        // The port is saved so the restarted server answers at the same server.url() as before.
        int port = server.port();
        // With the server down, every request from the upload fails to connect.
        server.stop();
        try {
            Robolectric.buildIntentService(POSDocumentsSyncData.class, new Intent()).create().handleIntent();
        } finally {
            // Restarting in finally keeps a server running for teardown and later tests even if
            // the upload throws.
            server = StubServer.start(port);
        }
        // A failed upload leaves the sale queued locally.
        assertEquals(1, realm.where(SaleDocumentRealm.class).count());
        // The stores outlive the test, and a later upload would send this sale too.
        realm.executeTransaction(r -> r.delete(SaleDocumentRealm.class));
    }

    @Test
    public void callsSupportFromTheButton() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.llaModSupport).performClick();
        // Runs the work the click posted, so the support screen is attached before its button is
        // looked up.
        shadowOf(dashboard.getMainLooper()).idle();
        // The permission is granted before the click, so the app is expected to start the call
        // directly instead of asking for it.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dashboard.findViewById(R.id.btnCallSupport).performClick();
        // Robolectric records the Intent the activity tried to start without starting it.
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:015550123", call.getDataString());
    }

    @Test
    public void aboutShowsTheUserAndTheVersion() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.llaModTumiUser).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        assertEquals("Carlos", text(dashboard, R.id.tviName));
        assertEquals("vendedor@elsol.pe", text(dashboard, R.id.tviEmail));
        assertEquals("Versión 1.4.1", text(dashboard, R.id.tviVersion));
        // The about screen, launched alone without the dashboard, must show the same version text.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Versión 1.4.1", text(about, R.id.tviVersion));
    }

    @Test
    public void chatOpensFromTheLoginAndTheDashboard() throws Exception {
        // Opens the login screen without signing in, so chat has to be reachable before any
        // session exists.
        Activity login = Screen.launch();
        login.findViewById(R.id.iviChat).performClick();
        Activity chat = Screen.next(login);
        // The chat page is loaded from the server's base URL plus "chat".
        assertEquals(server.url() + "chat", shadowOf((WebView) chat.findViewById(R.id.wviChat)).getLastLoadedUrl());

        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.iviChat).performClick();
        // From the dashboard only the started Intent is checked, not the page it loads.
        assertEquals(ChatActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** A cash sale of 2 "Agua mineral 500 ml" to Maria Elena (customer 2), as ShoppingPresenter keeps it when the server can't be reached. */
    private static SaleDocument offlineSale() {
        SaleDocumentRaw raw = new SaleDocumentRaw();
        // The document type and sale state codes are passed as they stand; the mapper turns this
        // raw record into the domain SaleDocument.
        raw.setTypeDocumentCode("NVT");
        raw.setCustomerId("2");
        raw.setSaleStateId("3");
        SaleDocumentRaw.DataClient client = new SaleDocumentRaw.DataClient();
        client.setName("Maria Elena");
        client.setId("2");
        // A single client entry, with the same id as customer_id above.
        raw.setDataClient(new SaleDocumentRaw.DataClient[]{client});
        SaleDocumentRaw.ItemProduct item = new SaleDocumentRaw.ItemProduct();
        item.setWarProductId(1);
        item.setQuantity(2);
        // Price 1.5 times quantity 2 is the 3.00 amount the upload test asserts.
        item.setPrice(1.5f);
        raw.setItems(new SaleDocumentRaw.ItemProduct[]{item});
        SaleDocument sale = SaleDocumentMapper.transformSaleDocRawMapper(raw);
        // The sale gets local id 1 before it is stored.
        sale.setId(1);
        return sale;
    }

    /** The warehouse user of ALMACEN CENTRAL (warehouse 2) sends one unit of products 1 and 2 to the shop through the API. */
    private static void transferToTheShop() throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        // Logs in over the API as the user of warehouse 2; the session token comes back in the
        // "_token" response header.
        HttpResponse<String> login = http.send(HttpRequest.newBuilder(URI.create(server.url() + "webservice/user/login"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"almacen@elsol.pe\",\"password\":\"Almacen123\"}"))
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        // Origin 2 and source 1 send one unit each of products 1 and 2 from warehouse 2 to
        // warehouse 1, authorised with the token from the login.
        HttpResponse<String> sent = http.send(HttpRequest.newBuilder(URI.create(server.url() + "api/transfers"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"warehouse_origin_id\":2,\"warehouse_source_id\":1,\"subsidiary_id\":1,"
                        + "\"details\":[{\"product_id\":1,\"quantity\":1},{\"product_id\":2,\"quantity\":1}]}"))
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + login.headers().firstValue("_token").get()).build(), HttpResponse.BodyHandlers.ofString());
        // Without a 200 the push test would have no transfer to show, so it fails here rather than
        // while waiting later.
        assertEquals(200, sent.statusCode());
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView on the screen; any other view fails the cast, and a missing
        // one throws a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
