/*
 * Checks the exam marks screen for logged-in user 1 against the sample data. It covers a full
 * exam, an exam with a mark that is not a number, and an exam with no marks at all.
 */
package hari.app.safases;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PViewMark2Test extends ServerTest {

    /**
     * login runs before the activity is built, so the stored user id is in place from onCreate;
     * the exam id goes in the "oo" extra.
     */
    private PViewMark2 open(String exam) {
        login("1");
        return Robolectric.buildActivity(PViewMark2.class, new Intent().putExtra("oo", exam)).setup().get();
    }

    @Test
    public void examMarksShowRowsTotalAverageAndChart() throws Exception {
        PViewMark2 screen = open("1");
        // An empty total means the background load has not landed yet.
        waitFor(() -> screen.tv_tot_mark.getText().length() > 0);
        assertEquals("Total Mark : 90.0", screen.tv_tot_mark.getText().toString());
        // 30.0 is the total of 90.0 spread over the three subject rows.
        assertEquals("Average : 30.0", screen.tv_avg_mark.getText().toString());
        ListAdapter rows = screen.lv_mark.getAdapter();
        // One header row plus three subject rows.
        assertEquals(1 + 3, rows.getCount());
        View english = rows.getView(1, null, screen.lv_mark);
        assertEquals("English", ((TextView) english.findViewById(R.id.tv_exam_name)).getText().toString());
        // In a mark row, the tv_exam_date view holds the mark, which is 40 for English.
        assertEquals("40", ((TextView) english.findViewById(R.id.tv_exam_date)).getText().toString());
        assertEquals(View.VISIBLE, screen.ll_chart.getVisibility());
        // One pie slice per subject.
        assertEquals(3, screen.pieChart.getData().size());
    }

    @Test
    public void markThatIsNotANumberAddsNothingToTheTotal() throws Exception {
        PViewMark2 screen = open("2");
        waitFor(() -> screen.tv_tot_mark.getText().length() > 0);
        // The "AB" mark adds nothing, so the total is 35.0, and the average of 17.5 is 35 divided
        // by 2.
        assertEquals("Total Mark : 35.0", screen.tv_tot_mark.getText().toString());
        assertEquals("Average : 17.5", screen.tv_avg_mark.getText().toString());
        View maths = screen.lv_mark.getAdapter().getView(2, null, screen.lv_mark);
        assertEquals("AB", ((TextView) maths.findViewById(R.id.tv_exam_date)).getText().toString());
    }

    @Test
    public void examWithoutMarksToastsMarkNotFetched() throws Exception {
        open("9");
        // Exam 9 has no marks in the sample data.
        waitFor(() -> "Mark Not Fetched".equals(ShadowToast.getTextOfLatestToast()));
    }
}
