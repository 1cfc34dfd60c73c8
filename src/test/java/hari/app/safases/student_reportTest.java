/*
 * Runs a section's student list against the sample server. It covers the listing, the empty
 * placeholder and a failed refresh. It also covers round trips through Add_student and
 * edit_student whose results show after a pull-to-refresh. Each save drives the real form's button
 * and waits for its success toast before the list is refreshed.
 */
package hari.app.safases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class student_reportTest extends ServerTest {

    /**
     * The section id goes in the "sectionID" extra, and the wait holds until the background load
     * has set the adapter.
     */
    private student_report open(String section) throws Exception {
        student_report screen = Robolectric.buildActivity(student_report.class,
                new Intent().putExtra("sectionID", section)).setup().get();
        waitFor(() -> screen.ph_listview.getAdapter() != null);
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(student_report screen, int position) {
        return screen.ph_listview.getAdapter().getView(position, null, screen.ph_listview);
    }

    /** Pulls to refresh, as a swipe down at the top of the list does. */
    private static void refresh(student_report screen) throws Exception {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, as a swipe would set it; the wait then ends when the screen
        // clears it after reloading.
        screen.swipeLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.swipeLayout)).onRefresh();
        waitFor(() -> !screen.swipeLayout.isRefreshing());
    }

    /**
     * Clicks the form's save button and waits for the "success" toast that only a successful save
     * shows.
     */
    private static void save(Add_student form) throws Exception {
        form.btn_student.performClick();
        waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sectionListsItsStudents() throws Exception {
        student_report screen = open("1");
        assertEquals(3, screen.ph_listview.getAdapter().getCount());
        View first = row(screen, 0);
        assertEquals("Anu Joseph", text(first, R.id.name));
        assertEquals("1", text(first, R.id.roll));
        assertEquals("R1001", text(first, R.id.registerno));
        assertEquals("9400000001", text(first, R.id.phno));
        // The row view's id is the student's id.
        assertEquals(1, first.getId());
    }

    @Test
    public void emptySectionShowsResultNotFound() throws Exception {
        student_report screen = open("2");
        // Section 2 starts empty in the sample data, so a lone placeholder row shows.
        assertEquals(1, screen.ph_listview.getAdapter().getCount());
        View empty = row(screen, 0);
        assertEquals("Result not found", ((TextView) empty).getText().toString());
        screen.ph_listview.performItemClick(empty, 0, 0);
        // Tapping the placeholder opens nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void failedRefreshEmptiesTheListAndToastsTheError() throws Exception {
        student_report screen = open("1");
        // The changed path makes the refresh read something that is not JSON.
        screen.path.url = server.url() + "gone/";
        refresh(screen);
        // The failed refresh leaves the list with no rows at all.
        assertEquals(0, screen.ph_listview.getCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
    }

    @Test
    public void addedStudentJoinsTheSectionAndShowsOnRefresh() throws Exception {
        student_report screen = open("2");
        screen.findViewById(R.id.add_student).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The add button hands on the list's own section id.
        assertEquals("2", add.getStringExtra("sectionID"));
        Add_student form = Robolectric.buildActivity(Add_student.class, add).setup().get();

        form.btn_student.performClick();
        // With no name, the form shows its field error and starts no request.
        assertEquals("Please provide name for student", form.tv_name.getError().toString());

        form.tv_name.setText("Dev Nair");
        form.tv_roll.setText("4");
        // A name and a roll are enough; the other fields are sent as empty values.
        save(form);
        // Add_student.saved clears the form after the success reply.
        assertEquals("", form.tv_name.getText().toString());

        refresh(screen);
        // Dev Nair is now the only student in section 2, at row 0.
        assertEquals("Dev Nair", text(row(screen, 0), R.id.name));
        assertEquals("4", text(row(screen, 0), R.id.roll));
    }

    @Test
    public void tappedStudentIsEditedAndTheChangeShowsOnRefresh() throws Exception {
        student_report screen = open("1");
        // Row 2 is the third student, whose id is 3.
        screen.ph_listview.performItemClick(row(screen, 2), 2, 2);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", edit.getStringExtra("id"));
        edit_student form = Robolectric.buildActivity(edit_student.class, edit).setup().get();
        assertEquals("Cini Mathew", form.tv_name.getText().toString());
        assertEquals("13", form.tv_pname.getText().toString());
        // edit_student puts the admno extra into the state field, which here reads "Tamil Nadu".
        assertEquals("Tamil Nadu", form.tv_state.getText().toString());

        form.tv_phno.setText("9400000033");
        save(form);
        // edit_student.saved does nothing, so the changed phone number stays in the form.
        assertEquals("9400000033", form.tv_phno.getText().toString());

        refresh(screen);
        // Still three rows, since the edit changed a student instead of adding one.
        assertEquals(3, screen.ph_listview.getAdapter().getCount());
        assertEquals("Cini Mathew", text(row(screen, 2), R.id.name));
        assertEquals("9400000033", text(row(screen, 2), R.id.phno));
    }
}
