package hari.app.safases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class P_homeActivityTest extends ServerTest {

    @Test
    public void launcherOpensHomeWhoseButtonsStartTheirScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(P_homeActivity.class, home.getClass());

        int[] buttons = {R.id.btn_fee, R.id.btn_att_report, R.id.btn_add_group};
        Class<?>[] screens = {P_View_Fee1.class, att_report_percentage_mentor.class, AddGroupActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = home.findViewById(buttons[i]);
            System.out.println("Home screen button: " + button.getText());
            button.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
