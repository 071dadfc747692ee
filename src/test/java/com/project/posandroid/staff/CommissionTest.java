/*
 * Tests the seller's commission screen: opening it loads today's total of S/ 0.00, date pickers
 * set a range, and tviVerComission asks the server for the employee's commission details. One test
 * checks the total and list for a range, one checks that rotating before the answers arrive is
 * quiet, and one checks that invalid date choices are refused locally.
 */
package com.project.posandroid.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.Screen;
import com.project.posandroid.StubServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CommissionTest extends StubServerTest {

    private Activity open() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        dashboard.findViewById(R.id.llaCommissions).performClick();
        // The first load asks for today, when the seller has sold nothing.
        waitFor(() -> dashboard.findViewById(R.id.tviTotalCommission) != null
                && "S/ 0.00".equals(((TextView) dashboard.findViewById(R.id.tviTotalCommission)).getText().toString()));
        return dashboard;
    }

    /** Opens a date picker, sets the date and accepts it. */
    private static void pick(Activity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from zero, so a month of 5 (May) is passed as 4.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's date listener update the field before the next action.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sellerSeesTheCommissionsOfHisSalesInTheRange() throws Exception {
        Activity screen = open();
        TextView total = screen.findViewById(R.id.tviTotalCommission);
        pick(screen, R.id.tviDateInitial, 2024, 5, 1);
        pick(screen, R.id.tviDateEnd, 2024, 5, 31);
        screen.findViewById(R.id.tviVerComission).performClick();
        // The May 2024 range gives a total of S/ 10.49 made up of two commission rows.
        waitFor(() -> "S/ 10.49".equals(total.getText().toString()));

        assertTrue(server.requests.contains("GET /api/commissions-detail/employee/1"));
        RecyclerView list = screen.findViewById(R.id.rviComission);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Comisiones encontradas", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningTheScreenBeforeTheCommissionsArriveIsQuiet() throws Exception {
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        settle();
        // Rotating before the answers arrive must not fail, and the request must still have been
        // sent.
        turnBeforeTheAnswers(dashboard, R.id.llaCommissions);
        assertTrue(server.requests.contains("GET /api/commissions-detail/employee/1"));
    }

    @Test
    public void datesAreChecked() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.tviVerComission).performClick();
        // With no dates chosen, the query is refused with a toast.
        assertEquals("Seleccione fecha de inicial y final", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.tviDateInitial, 2024, 5, 31);
        pick(screen, R.id.tviDateEnd, 2024, 5, 1);
        screen.findViewById(R.id.tviVerComission).performClick();
        // A start date after the end date is refused.
        assertEquals("Seleccione una fecha inicial menor", ShadowToast.getTextOfLatestToast());

        // Moving the end to the 31st makes both dates equal, which is refused as well.
        pick(screen, R.id.tviDateEnd, 2024, 5, 31);
        screen.findViewById(R.id.tviVerComission).performClick();
        assertEquals("Seleccione fechas diferentes", ShadowToast.getTextOfLatestToast());
        // Only the first load, made while the screen opened, reached the server; none of the three
        // refused queries sent a request.
        assertEquals(1, List.copyOf(server.requests).stream().filter(r -> r.contains("commissions-detail")).count());
    }
}
