/*
 * Drives AddGroupActivity through Robolectric against the sample server. A named group is saved
 * and the field is emptied, while an empty name and a missing network are each refused with their
 * own message.
 */
package hari.app.safases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddGroupActivityTest extends ServerTest {

    /**
     * Sets up a fresh screen with the group name already typed, so each case starts from a new
     * activity.
     */
    private AddGroupActivity open(String name) {
        AddGroupActivity screen = Robolectric.setupActivity(AddGroupActivity.class);
        screen.tv_group.setText(name);
        return screen;
    }

    @Test
    public void addedGroupClearsTheFieldAndToastsSuccess() throws Exception {
        AddGroupActivity screen = open("Class 10 A");
        screen.btn_group.performClick();
        // The save finishes on a background thread; waitFor runs the main looper until the
        // "success" toast appears, and only then is the field checked.
        waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.tv_group.getText().toString());
    }

    @Test
    public void emptyNameShowsTheFieldErrorAndNoNetworkAToast() {
        AddGroupActivity screen = open("");
        screen.btn_group.performClick();
        assertEquals("Please provide name for group", screen.tv_group.getError().toString());

        screen = open("Class 10 B");
        // Clearing the shadow's active network makes getActiveNetworkInfo return null, which is
        // the offline branch.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.btn_group.performClick();
        assertEquals("Please connect to Network", ShadowToast.getTextOfLatestToast());
    }
}
