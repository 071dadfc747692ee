/*
 * Checks how the app starts, against the stub server the base class runs. Launching with the
 * launcher intent must land on LoginActivity, showing the user field, the password field, the
 * enter button and the version label. Pressing enter with empty fields must set field errors and
 * send no request.
 */
package com.project.posandroid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;
import com.project.posandroid.app.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: the launcher opens the login form; the form checks its fields. */
public class AppStartTest extends StubServerTest {

    @Test
    public void startsOnTheLoginForm() throws Exception {
        Activity activity = Screen.launch();
        String screen = Screen.dump(activity);
        System.out.println(screen);
        assertTrue(activity instanceof LoginActivity);
        assertTrue(screen.contains("eteUser") && screen.contains("etePassword") && screen.contains("butEnter"));
        assertTrue(screen.contains("tviVersion: v 1.4.1"));
    }

    @Test
    public void emptyFieldsAreRefusedWithoutACall() throws Exception {
        Activity activity = Screen.launch();
        // The request count is taken before any click; the same count at the end shows that the
        // check stops the login before any call goes out.
        int sent = server.requests.size();
        EditText user = activity.findViewById(R.id.eteUser);
        EditText password = activity.findViewById(R.id.etePassword);
        activity.findViewById(R.id.butEnter).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.ingrese_usuario), user.getError());

        // With only the user filled in, the next click flags the password, the next missing field.
        user.setText("vendedor@elsol.pe");
        activity.findViewById(R.id.butEnter).performClick();
        assertEquals(activity.getString(R.string.ingrese_contrasenia), password.getError());
        assertEquals(sent, server.requests.size());
    }
}
