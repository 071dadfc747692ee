/*
 * Tests the attendance screen against the stub server: a seller opens it, enters a PIN, attaches a
 * photo and marks entry or exit, and the test checks the employee_assistance rows and request log.
 * Progress is tracked by counting logged requests whose text starts with a method and path, and
 * the loading overlay must be hidden before each step goes on. A check-in creates record 1, and
 * the check-out updates that same record through PUT, so a day ends with a single row. The second
 * test seeds a finished day and checks that both buttons refuse without sending anything.
 */
package com.project.posandroid.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.List;

import javax.imageio.ImageIO;

public class AssistanceTest extends StubServerTest {

    private Activity open() throws Exception {
        // Waiting for the PIN dialog means the screen is ready to receive a PIN.
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.navAssistance).performClick();
        waitFor(() -> pinDialog() != null);
        return dashboard;
    }

    private static Dialog pinDialog() {
        // Shown dialogs are scanned from newest to oldest, and the first one that is still showing
        // and has the eteObject field is returned; null means none is up yet.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.eteObject) != null) return shown.get(i);
        }
        return null;
    }

    /** Types the PIN (four digits accept it) and waits for the employee's records of today. */
    private void enterPin(Activity screen, String pin) throws Exception {
        // Taken before typing, so the wait below can detect the list request that the PIN
        // triggers.
        int lists = count("GET /api/employee-assistance");
        ((TextView) pinDialog().findViewById(R.id.eteObject)).setText(pin);
        waitFor(() -> count("GET /api/employee-assistance") > lists
                && screen.findViewById(R.id.rlayLoading).getVisibility() != View.VISIBLE);
    }

    /** Takes a photo as the camera would: writes a JPEG where the app asked and returns RESULT_OK. */
    private void takePhoto(Activity screen) throws Exception {
        // Taken before the click, so the wait can detect this photo's own upload.
        int uploads = count("POST /image/one-upload");
        screen.findViewById(R.id.fabTakePhoto).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path starts with "/external/", which is removed so that the rest
        // resolves under the external storage directory.
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        // A blank 16 × 12 RGB JPEG is written to the path the app asked for, standing in for the
        // camera's picture.
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> count("POST /image/one-upload") > uploads
                && screen.findViewById(R.id.rlayLoading).getVisibility() != View.VISIBLE);
    }

    /** Presses a mark button and accepts the confirmation; waits for the success message. */
    private void mark(Activity screen, int button, String request) throws Exception {
        screen.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butAccept).performClick();
        // count(request) == 1 requires this mark to be the only request with that prefix in the
        // whole test.
        waitFor(() -> count(request) == 1 && "Asistencia tomada exitosamente.".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage)).getText().toString()));
    }

    private static int count(String request) {
        // Counts over a snapshot made by List.copyOf, matching by prefix so that query strings
        // after the path still count.
        return (int) List.copyOf(server.requests).stream().filter(r -> r.startsWith(request)).count();
    }

    @Test
    public void employeeMarksEntryAndExitWithPinAndPhoto() throws Exception {
        // Camera and storage permissions are granted before the screen opens, so the photo flow is
        // not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = open();

        enterPin(screen, "1234");
        assertEquals("Carlos Paredes Rojas", ((TextView) screen.findViewById(R.id.tviEmployeeName)).getText().toString());
        takePhoto(screen);
        mark(screen, R.id.btnCheckIn, "POST /api/employee-assistance");
        JsonObject record = server.store.byId("employee_assistance", 1);
        assertEquals(1, record.get("com_employees_id").getAsInt());
        assertTrue(record.get("date_start").getAsString().startsWith(LocalDate.now().toString()));
        // Each upload gets the next number under server.url() + "uploads/", so the check-in photo
        // is uploads/1 and the check-out photo uploads/2.
        assertEquals(server.url() + "uploads/1", record.get("date_start_image").getAsString());

        // The PIN is entered again to reload today's record, which now shows its entry time.
        enterPin(screen, "1234");
        assertTrue(((TextView) screen.findViewById(R.id.tviAssistanceHourStart)).getText().toString().startsWith("Entrada: "));
        takePhoto(screen);
        mark(screen, R.id.btnCheckOut, "PUT /api/employee-assistance/1");
        assertTrue(record.get("date_end").getAsString().startsWith(LocalDate.now().toString()));
        assertEquals(server.url() + "uploads/2", record.get("date_end_image").getAsString());
        // The exit is stored on the same record, so the table still has one row.
        assertEquals(1, server.store.all("employee_assistance").size());
    }

    @Test
    public void marksNeedAPhotoAndAreTakenOnce() throws Exception {
        JsonObject today = new JsonObject();
        today.addProperty("com_employees_id", 1);
        // Today's date with a start and an end time, so the day already has both marks.
        today.addProperty("date_start", LocalDate.now() + "T08:00:00");
        today.addProperty("date_end", LocalDate.now() + "T17:00:00");
        today.addProperty("created_at", LocalDate.now() + " 08:00:00");
        server.store.insert("employee_assistance", today);
        Activity screen = open();
        enterPin(screen, "1234");

        screen.findViewById(R.id.btnCheckIn).performClick();
        // Check-in without a photo is refused with a toast before any confirmation.
        assertEquals("Debe tomar foto para continuar", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnCheckOut).performClick();
        assertEquals("Ya hay una hora registrada.", ShadowToast.getTextOfLatestToast());
        // No POST to the employee paths and no PUT may have been sent by either refused button.
        assertFalse(List.copyOf(server.requests).stream().anyMatch(r -> r.startsWith("POST /api/employee") || r.startsWith("PUT ")));
    }
}
