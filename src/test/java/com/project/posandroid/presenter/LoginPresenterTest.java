/*
 * Tests LoginPresenter directly, without an activity. A recording LoginView is attached, login is
 * called with an e-mail, a password and fixed device arguments, and the test waits until the
 * presenter hands either a user or a message to the view. A correct password must give a user
 * whose token the stub server knows. A wrong one must give the server's error text and no user.
 */
package com.project.posandroid.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.project.posandroid.StubServerTest;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.view.LoginView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginPresenterTest extends StubServerTest {

    /** Records what the presenter hands back to its view. */
    static class Recorder implements LoginView {
        /**
         * Set by loginSuccess and showMessage; the login helper waits until either one is
         * non-null.
         */
        User user;
        String message;

        /**
         * The presenter gets the Robolectric application as its context.
         */
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showLoading() { }
        public void hideLoading() { }
        public void showMessage(String message) { this.message = message; }
        /**
         * Casts the success payload to User.
         */
        public void loginSuccess(Object user) { this.user = (User) user; }
        public void loginError(Object error) { }
        public void companyDataSuccess(Object user) { }
        public void companyDataError(Object error) { }
        public void listCostumerSuccess(Object contactPath) { }
        public void listCostumerError(Object error) { }
        public void listCategorySuccess(Object categoryProductPath) { }
        public void listCategoryError(Object error) { }
        public void seriesSalesDocumentSuccess(Object salesDocumentPath) { }
        public void seriesSalesdocumentError(Object error) { }
    }

    private Recorder login(String email, String password) throws Exception {
        Recorder view = new Recorder();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachedView(view);
        presenter.login(email, password, 1, "device", "1");
        // Ends on either outcome, so each test then asserts which of the two fields was set.
        waitFor(() -> view.user != null || view.message != null);
        return view;
    }

    @Test
    public void sellerLogsInWithTheServersToken() throws Exception {
        Recorder view = login("vendedor@elsol.pe", "Vendedor123");
        assertNull(view.message);
        assertNotNull(view.user.getTokenDevice());
        assertEquals("vendedor@elsol.pe", view.user.getEmail());
        assertNotNull(server.store.userOfToken(view.user.getTokenDevice()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Recorder view = login("vendedor@elsol.pe", "wrong");
        assertNull(view.user);
        assertEquals("Usuario o contraseña incorrecta", view.message);
    }
}
