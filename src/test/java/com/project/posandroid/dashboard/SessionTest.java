/*
 * Covers the session from the login activity onward. It checks a login that stores the session,
 * fills the user's Realm and is remembered, then a refused password and an offline attempt. It
 * also covers the first-login password change, the terms panel, the expired-licence banner and
 * closing the session. Results are checked in three places: what PreferencesHelper stored, what
 * the user's Realm holds, and what the stub server recorded in its request log and store,
 * including which user each device token maps to.
 */
package com.project.posandroid.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.app.ui.activity.DashboardActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.activity.ValidatePasswordActivity;
import com.project.posandroid.data.model.CategoryRealm;
import com.project.posandroid.data.model.ClientRealm;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.net.URL;

/** Log in, first-login password, terms, licence banner and log out, from the login form. */
public class SessionTest extends StubServerTest {

    private static final PreferencesHelper PREFS = new PreferencesHelper();

    /**
     * The Realm configuration is keyed by the user id and the warehouse id, so this opens the same
     * database the app filled for that session.
     */
    private static Realm realmOf(User user) {
        return Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
    }

    /**
     * Fills the login form and presses Enter without waiting; the caller waits for whatever the
     * press should cause. Returns the same activity so calls can be chained.
     */
    private static Activity submit(Activity login, String email, String password, boolean remember) {
        ((TextView) login.findViewById(R.id.eteUser)).setText(email);
        ((TextView) login.findViewById(R.id.etePassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cboRecoveryPassword)).setChecked(remember);
        login.findViewById(R.id.butEnter).performClick();
        return login;
    }

    @Test
    public void logInStoresTheSessionFillsTheStoreAndIsRemembered() throws Exception {
        Activity login = submit(Screen.launch(), "vendedor@elsol.pe", "Vendedor123", true);
        // A login ends by starting the next activity. The peek leaves that intent queued for
        // Screen.next to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity dashboard = Screen.next(login);
        User user = PREFS.getUserSession(dashboard);
        // Polls fresh Realm reads until the login has stored four categories and five clients.
        waitFor(() -> realmOf(user).where(CategoryRealm.class).findAll().size() == 4
                && realmOf(user).where(ClientRealm.class).findAll().size() == 5);
        assertTrue(dashboard instanceof DashboardActivity);
        // The device token held by the app maps to this user on the server.
        assertEquals("vendedor@elsol.pe", server.store.userOfToken(user.getTokenDevice()).get("email").getAsString());
        // The logo was downloaded into a non-empty file at the stored path.
        assertTrue(new java.io.File(PREFS.getUserSession(dashboard).getPathLogo()).length() > 0);
        assertEquals(1, PREFS.getPrinters(dashboard).size());
        assertFalse(PREFS.getOpenCashState(dashboard));
        assertTrue(server.requests.containsAll(java.util.List.of("GET /images/logo.png", "GET /api/customer/by-company/1",
                "GET /api/companies/1", "GET /api/series", "GET /categories")));

        // A stored session skips the form; once cleared, the remembered e-mail and password fill it.
        Activity again = Screen.launch();
        // getNextStartedActivity consumes the intent. With a stored session, launching goes
        // straight to the dashboard.
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        PREFS.clearSession(again);
        Activity form = Screen.launch();
        assertEquals("vendedor@elsol.pe", ((TextView) form.findViewById(R.id.eteUser)).getText().toString());
        assertEquals("Vendedor123", ((TextView) form.findViewById(R.id.etePassword)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.cboRecoveryPassword)).isChecked());
    }

    @Test
    public void logInRefusesAWrongPasswordAndWorksOnlyOnline() throws Exception {
        // A wrong password shows the server's message and starts no activity.
        Activity login = submit(Screen.launch(), "vendedor@elsol.pe", "Otra123", false);
        waitFor(() -> "Usuario o contraseña incorrecta".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).peekNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the press must send nothing, so the request count is compared before and after.
        int sent = server.requests.size();
        submit(login, "vendedor@elsol.pe", "Vendedor123", false);
        assertEquals("No hay conexión a Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void firstLogInChangesThePasswordThenOpensTheDashboard() throws Exception {
        // This user's first login lands on the password screen rather than on the dashboard.
        Activity validate = Screen.login("nuevo@elsol.pe", "Temporal123");
        assertTrue(validate instanceof ValidatePasswordActivity);
        ((TextView) validate.findViewById(R.id.eteNewPassword)).setText("Nueva456");
        ((TextView) validate.findViewById(R.id.eteRepeatPassword)).setText("Nueva456");
        validate.findViewById(R.id.butSave).performClick();
        waitFor(() -> shadowOf(validate).peekNextStartedActivity() != null);
        assertTrue(Screen.next(validate) instanceof DashboardActivity);
        assertTrue(server.requests.contains("POST /webservice/user/new-password"));
        // Store user 4 now holds the new password, and the stored session records an update time.
        assertEquals("Nueva456", server.store.byId("users", 4).get("password").getAsString());
        assertNotNull(PREFS.getUserSession(validate).getUpdateAt());
    }

    @Test
    public void termsMustBeTickedToBeAccepted() throws Exception {
        // Setting the stored acceptance date to JSON null makes the terms panel appear on this
        // login.
        server.store.byId("users", 1).add("date_accepted_terms_conditions", com.google.gson.JsonNull.INSTANCE);
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        View terms = dashboard.findViewById(R.id.incTermsAndConditions);
        assertEquals(View.VISIBLE, terms.getVisibility());
        dashboard.findViewById(R.id.tviAccept).performClick();
        // Accepting without the tick shows a refusal dialog and leaves the panel visible.
        assertEquals("Debe aceptar los terminos y condiciones",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((CheckBox) dashboard.findViewById(R.id.cboAcceptTermsAndConditions)).setChecked(true);
        dashboard.findViewById(R.id.tviAccept).performClick();
        assertEquals(View.GONE, terms.getVisibility());
        // The acceptance is stored as 1 in the saved password record.
        assertEquals(1, PREFS.getPassword(dashboard).getTermsAndConditions());
        // The WebView loaded the stub server's terminos page; the page body is then fetched
        // directly to check its heading.
        String page = shadowOf((WebView) dashboard.findViewById(R.id.wviTermsAndConditions)).getLastLoadedUrl();
        assertEquals(server.url() + "terminos", page);
        assertTrue(new String(new URL(page).openStream().readAllBytes(), UTF_8).contains("Términos y condiciones"));
    }

    @Test
    public void theExpiredLicenceBannerStaysAndLogsOut() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        View banner = dashboard.findViewById(R.id.llaContentNotification);
        // Right after login, the banner shows the expired-licence message for the seller's store.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Lo sentimos, la licencia de la tienda TIENDA PRINCIPAL ha caducado. Para renovar, llámanos al "
                        + "015550100 o escríbenos al chat de soporte.",
                ((TextView) dashboard.findViewById(R.id.tviMessageNotification)).getText().toString());
        // Tapping the banner logs out: LoginActivity is started and the stored session is gone.
        banner.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(PREFS.getUserSession(dashboard));
    }

    @Test
    public void closingTheSessionClearsEverythingAndRevokesTheToken() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        User user = PREFS.getUserSession(dashboard);
        // Puts a product into the user's Realm, so that closing the session can be shown to empty
        // it.
        ProductRealm product = new ProductRealm();
        product.setId(1);
        realmOf(user).executeTransaction(r -> r.insertOrUpdate(product));
        dashboard.findViewById(R.id.llaCloseSession).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        waitFor(() -> server.requests.contains("DELETE /webservice/delete/jwt"));
        settle();
        // After confirming, the app returns to login, the Realm has no products left and the
        // session is cleared.
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, realmOf(user).where(ProductRealm.class).findAll().size());
        assertNull(PREFS.getUserSession(dashboard));
        // The token's revocation on the server is polled for separately.
        waitFor(() -> server.store.userOfToken(user.getTokenDevice()) == null);
    }
}
