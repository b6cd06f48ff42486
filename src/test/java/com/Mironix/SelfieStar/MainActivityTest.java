/*
 * Checks the launcher entry and the home screen, and provides menuItemShown for other tests.
 * menuItemShown inflates and prepares a throwaway menu, so an item's visibility follows the
 * activity's current flags without a real action bar.
 */
package com.Mironix.SelfieStar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static boolean menuItemShown(MainActivity activity, int id) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(id).isVisible();
    }

    @Test
    public void launcherStartsHomeWithFolderButton() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Mironix.SelfieStar");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Starting with the launch intent runs the activity as the launcher would, and setup takes
        // it through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Button folder = activity.findViewById(R.id.btnFolder);
        assertEquals(View.VISIBLE, folder.getVisibility());
        assertEquals("Folder", folder.getText().toString());
    }
}
