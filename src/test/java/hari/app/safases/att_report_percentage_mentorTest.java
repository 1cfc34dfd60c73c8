/*
 * Exercises the mentor's attendance-percentage report for user 100 against the sample data.
 * Picking a from date and a to date loads each student's percent, and choosing a new range or hour
 * reloads it. A failed reload empties the list and toasts the error, and a range without classes
 * shows a placeholder row.
 */
package hari.app.safases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class att_report_percentage_mentorTest extends ServerTest {

    private att_report_percentage_mentor open() throws Exception {
        login("100");
        att_report_percentage_mentor screen = Robolectric.setupActivity(att_report_percentage_mentor.class);
        // The first load runs on opening, before any date is picked.
        waitFor(() -> screen.ph_listview.getAdapter() != null);
        return screen;
    }

    /** Picks a day of November 2026 in the date picker that the button opens. */
    private static void pick(att_report_percentage_mentor screen, int button, int day) {
        screen.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so 10 is November and the button later reads
        // "2-11-2026".
        picker.updateDate(2026, 10, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Inflates the row at the given position through the adapter and reads one of its text views.
     */
    private static String row(att_report_percentage_mentor screen, int position, int id) {
        View row = screen.ph_listview.getAdapter().getView(position, null, screen.ph_listview);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitForPercent(att_report_percentage_mentor screen, String percent) throws Exception {
        waitFor(() -> {
            ListAdapter rows = screen.ph_listview.getAdapter();
            // The instanceof test skips any other adapter, such as the one showing "Result not
            // found"; only the students adapter with the wanted first-row percent ends the wait.
            return rows instanceof students_report_array_adapter && row(screen, 0, R.id.phno).equals(percent);
        });
    }

    @Test
    public void dateRangeShowsEachStudentsAttendancePercentAndANewRangeReloads() throws Exception {
        att_report_percentage_mentor screen = open();
        pick(screen, R.id.btn_date, 2);
        pick(screen, R.id.btn_dateto, 4);
        // The range holds 15 classes; the first row's pname column reads 14, and 14 of 15 is 93.33
        // percent.
        waitForPercent(screen, "93.33");
        assertEquals("2-11-2026", ((TextView) screen.findViewById(R.id.btn_date)).getText().toString());
        assertEquals(3, screen.ph_listview.getAdapter().getCount());
        assertEquals("Anu Joseph", row(screen, 0, R.id.name));
        assertEquals("14", row(screen, 0, R.id.pname));
        assertEquals("1", row(screen, 0, R.id.roll));
        // 66.67 matches 10 of the 15 classes.
        assertEquals("66.67", row(screen, 2, R.id.phno));
        assertEquals("Total class : 15", screen.totalclass.getText().toString());

        pick(screen, R.id.btn_dateto, 3);
        // Ending on 3 November shrinks the range to 10 classes.
        waitForPercent(screen, "100.0");
        assertEquals("Total class : 10", screen.totalclass.getText().toString());

        // the third entry of the hour spinner is hour 2; the report then counts that hour alone
        screen.spn_hour.setSelection(2);
        waitFor(() -> screen.totalclass.getText().toString().equals("Total class : 2"));
        // With two classes counted for that hour, 50.0 is one of them attended.
        assertEquals("50.0", row(screen, 1, R.id.phno));
    }

    @Test
    public void failedReloadEmptiesTheListAndToastsTheError() throws Exception {
        att_report_percentage_mentor screen = open();
        pick(screen, R.id.btn_date, 2);
        waitForPercent(screen, "93.33");
        // Points this screen's server path at a route that returns no JSON, so the next reload
        // fails to parse.
        screen.path.url = server.url() + "gone/";
        pick(screen, R.id.btn_dateto, 3);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed load leaves no rows at all, not even the placeholder.
        assertEquals(0, screen.ph_listview.getCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
    }

    @Test
    public void rangeWithoutClassesShowsResultNotFoundAndAnHourReloads() throws Exception {
        att_report_percentage_mentor screen = open();
        // On opening, the range holds no classes, so one placeholder row shows.
        assertEquals("Result not found", ((TextView) screen.ph_listview.getAdapter()
                .getView(0, null, screen.ph_listview)).getText().toString());

        // the loads that the screen starts by itself are all done before the hour is chosen
        CountDownLatch loaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after the
        // screen's earlier background loads have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        waitFor(() -> loaded.getCount() == 0);
        // Delivers those loads' results on the main thread before the list is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // With the adapter cleared, the final wait can only end through the reload that choosing
        // the hour starts.
        screen.ph_listview.setAdapter(null);
        screen.spn_hour.setSelection(2);
        waitFor(() -> screen.ph_listview.getAdapter() != null);
    }
}
