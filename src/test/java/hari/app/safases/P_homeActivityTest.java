/*
 * Starts the app's launcher activity and checks that it is the home screen. It then presses each
 * button to confirm which screen that button starts. For the marks and students buttons, the typed
 * id is passed on and the target screen is run against the sample server.
 */
package hari.app.safases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class P_homeActivityTest extends ServerTest {

    @Test
    public void launcherOpensHomeWhoseButtonsStartTheirScreens() throws Exception {
        // The launch intent comes from the package manager, so the test follows the manifest's
        // launcher entry instead of naming the home class.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(P_homeActivity.class, home.getClass());

        int[] buttons = {R.id.btn_fee, R.id.btn_att_report, R.id.btn_add_group};
        Class<?>[] screens = {P_View_Fee1.class, att_report_percentage_mentor.class, AddGroupActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            press(home, buttons[i], screens[i]);
        }

        // The marks screen needs a logged-in user, so login is stored before that screen is built.
        login("1");
        ((EditText) home.findViewById(R.id.et_exam_id)).setText("1");
        Intent marks = press(home, R.id.btn_marks, PViewMark2.class);
        // The typed exam id reaches the marks screen under "oo".
        assertEquals("1", marks.getStringExtra("oo"));
        PViewMark2 exam = Robolectric.buildActivity(PViewMark2.class, marks).setup().get();
        waitFor(() -> exam.tv_tot_mark.getText().length() > 0);
        // 90.0 is exam 1's total, as in PViewMark2Test.
        assertEquals("Total Mark : 90.0", exam.tv_tot_mark.getText().toString());

        ((EditText) home.findViewById(R.id.et_section_id)).setText("1");
        Intent students = press(home, R.id.btn_students, student_report.class);
        assertEquals("1", students.getStringExtra("sectionID"));
        student_report section = Robolectric.buildActivity(student_report.class, students).setup().get();
        waitFor(() -> section.ph_listview.getAdapter() != null);
        // Section 1 has three students.
        assertEquals(3, section.ph_listview.getAdapter().getCount());
    }

    /**
     * Prints the button label, clicks it, and fails unless the next started intent targets the
     * expected class; it returns that intent so callers can check its extras.
     */
    private static Intent press(Activity home, int button, Class<?> screen) {
        Button pressed = home.findViewById(button);
        System.out.println("Home screen button: " + pressed.getText());
        pressed.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
