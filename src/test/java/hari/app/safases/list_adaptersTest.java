/*
 * Tests two row adapters directly, with no server. One checks how the attendance row shows its
 * hours, date and id. The other checks how the mark row writes typed marks back into its item.
 */
package hari.app.safases;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric without extending ServerTest, since the adapters are fed lists built
 * here.
 */
@RunWith(RobolectricTestRunner.class)
public class list_adaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void attendanceRowShowsItsHoursWithADashForANullHour() throws Exception {
        // h3 and h5 are JSON nulls.
        JSONObject day = new JSONObject("{\"h1\":\"1\",\"h2\":\"0\",\"h3\":null,\"h4\":\"1\",\"h5\":null,\"date\":\"02-11-2026\"}");
        // getString reads those nulls without throwing, and the row must still show "-" for them.
        List<students_att_report_list> days = Arrays.asList(new students_att_report_list(day.getString("h1"),
                day.getString("h2"), day.getString("h3"), day.getString("h4"), day.getString("h5"),
                day.getString("date"), 7));
        View row = new students_att_report_array_adapter(context, R.layout.student_att_report_inflate, days)
                .getView(0, null, new LinearLayout(context));
        String[] shown = {text(row, R.id.h1), text(row, R.id.h2), text(row, R.id.h3), text(row, R.id.h4), text(row, R.id.h5)};
        assertEquals(Arrays.asList("1", "0", "-", "1", "-"), Arrays.asList(shown));
        assertEquals("02-11-2026", text(row, R.id.date));
        // The id given to the record, 7, becomes the row view's id.
        assertEquals(7, row.getId());
    }

    @Test
    public void typedMarksAreStoredInTheRowsItemWhenFocusChanges() {
        List<mark_info_list> marks = new ArrayList<>();
        marks.add(new mark_info_list("Anu Joseph", 1, 0, 0, 0, 1, 11));
        marks.add(new mark_info_list("Biju Thomas", 2, 30, 8, 38, 2, 12));
        // The same list is passed for both list arguments.
        View row = new students_mark_array_adapter(context, R.layout.student_mark_inflate, marks, marks)
                .getView(1, null, new LinearLayout(context));
        assertEquals("Biju Thomas", text(row, R.id.name));
        assertEquals("2", text(row, R.id.rollaa));
        assertEquals("38.0", text(row, R.id.total));

        EditText mark = row.findViewById(R.id.mark);
        mark.setText("45.5");
        // The listener is called directly with hasFocus false, as when focus leaves the field, to
        // make it store the text.
        mark.getOnFocusChangeListener().onFocusChange(mark, false);
        EditText cemark = row.findViewById(R.id.cemark);
        cemark.setText("");
        cemark.getOnFocusChangeListener().onFocusChange(cemark, false);
        // The typed 45.5 lands in item 1 and the empty CE mark becomes 0, while item 0 is
        // untouched, so each edit goes only to its row's own item.
        assertEquals(45.5f, marks.get(1).getMark(), 0);
        assertEquals(0f, marks.get(1).getCemark(), 0);
        assertEquals(0f, marks.get(0).getMark(), 0);

        // text that is not a number, such as a lone dot or minus, is stored as 0 like empty text
        mark.setText(".");
        // This time it is called with hasFocus true and the text is still stored, so the listener
        // acts when focus is gained as well as lost.
        mark.getOnFocusChangeListener().onFocusChange(mark, true);
        cemark.setText("-");
        cemark.getOnFocusChangeListener().onFocusChange(cemark, true);
        assertEquals(0f, marks.get(1).getMark(), 0);
        assertEquals(0f, marks.get(1).getCemark(), 0);
    }
}
