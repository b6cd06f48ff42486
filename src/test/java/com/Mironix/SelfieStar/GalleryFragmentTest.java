/*
 * Tests the folder screen end to end. Setup creates three empty files in the app's photo folder
 * with distinct modification times, then starts the activity, and each test opens the folder
 * through the home button. Because the grid may be filled later, awaitFolder polls until the grid
 * has an adapter or the empty text shows. The tests cover newest-first order, the empty case,
 * opening a photo and returning, multi-select with back, and delete with OK or Cancel.
 */
package com.Mironix.SelfieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Mironix.SelfieStar.ui.DoneFragment;
import com.Mironix.SelfieStar.ui.GalleryFragment;
import com.Mironix.SelfieStar.utility.ImageUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private MainActivity activity;
    /**
     * Named by modification time; they are created out of order (a, b, c at 1, 3 and 2 million
     * ms), so only sorting gives the grid order b, c, a.
     */
    private File older, newest, middle;

    @Before
    public void setUp() throws Exception {
        File folder = ImageUtility.getInstance().getFileDirectory();
        // mkdirs makes sure the folder exists first, since createNewFile fails when the parent is
        // missing.
        folder.mkdirs();
        older = photo(new File(folder, "a.jpg"), 1000000);
        newest = photo(new File(folder, "b.jpg"), 3000000);
        middle = photo(new File(folder, "c.jpg"), 2000000);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private static File photo(File file, long lastModified) throws Exception {
        file.createNewFile();
        // Times are in milliseconds since the epoch; only their order matters here.
        file.setLastModified(lastModified);
        return file;
    }

    private RecyclerView openFolder() throws InterruptedException {
        activity.findViewById(R.id.btnFolder).performClick();
        idle();
        return awaitFolder();
    }

    private RecyclerView awaitFolder() throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Polls at most 300 times at 10 ms each, about 3 s, and stops early once an adapter is set
        // or the empty text is visible. The grid is returned either way, so a timeout shows up as
        // a failed assertion later.
        for (int i = 0; i < 300 && grid.getAdapter() == null && activity.findViewById(R.id.txtEmpty).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        return grid;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView grid, int position) {
        idle();
        // Idling first lets pending layout run so a holder exists at that position;
        // findViewHolderForAdapterPosition returns null for a position not yet laid out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String thumbPath(View item) {
        ImageView thumb = item.findViewById(R.id.imgThumb);
        // The shadow records the path each bitmap was decoded from, which identifies the file a
        // cell shows.
        return shadowOf(((BitmapDrawable) thumb.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    private static boolean marked(View item) {
        return item.findViewById(R.id.imgSelected).getVisibility() == View.VISIBLE;
    }

    private boolean deleteShown() {
        // Reads visibility from a freshly prepared menu, so it reflects the activity's current
        // flags.
        return MainActivityTest.menuItemShown(activity, R.id.delete);
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private AlertDialog markNewestAndDelete(RecyclerView grid) {
        // A long press on position 0 marks the newest photo and starts selection before delete is
        // chosen.
        item(grid, 0).performLongClick();
        shadowOf(activity).clickMenuItem(R.id.delete);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsPhotosNewestFirst() throws Exception {
        RecyclerView grid = openFolder();
        assertEquals("Folder", activity.getSupportActionBar().getTitle());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(newest.getPath(), thumbPath(item(grid, 0)));
        assertEquals(middle.getPath(), thumbPath(item(grid, 1)));
        assertEquals(older.getPath(), thumbPath(item(grid, 2)));
    }

    @Test
    public void emptyFolderShowsTxtEmpty() throws Exception {
        older.delete();
        newest.delete();
        middle.delete();
        // With all three files removed, the grid itself is hidden and the empty text is shown.
        assertEquals(View.GONE, openFolder().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void tapOpensPhotoAndBackReturnsToFolder() throws Exception {
        item(openFolder(), 0).performClick();
        idle();
        DoneFragment done = (DoneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(newest.getPath(), done.getArguments().getString("imgPath"));

        back();
        // Back pops the photo fragment and rebuilds the folder, so the grid must be awaited again.
        assertEquals(3, awaitFolder().getAdapter().getItemCount());
    }

    @Test
    public void marksWhileSelectingAndBackClearsThenLeavesFolder() throws Exception {
        RecyclerView grid = openFolder();
        // After one long press, taps toggle: position 1 ends marked, and position 2 is marked and
        // then unmarked.
        item(grid, 0).performLongClick();
        item(grid, 1).performClick();
        item(grid, 2).performClick();
        item(grid, 2).performClick();
        assertTrue(marked(item(grid, 0)));
        assertTrue(marked(item(grid, 1)));
        assertFalse(marked(item(grid, 2)));
        assertTrue(deleteShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GalleryFragment);

        // The first back only clears the selection; the second pops the folder, which leaves the
        // container empty and shows the folder button again.
        back();
        assertFalse(marked(item(grid, 0)));
        assertFalse(deleteShown());

        back();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnFolder).getVisibility());
    }

    @Test
    public void deleteWithOkRemovesFileAndMediaStoreRow() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "d.jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "SelfieStar");
        // The inserted row's DATA column gives the file path, and the file is created there at 4
        // million ms, so it sorts first and is the one marked for deletion.
        Uri row = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = activity.getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File saved = photo(new File(cursor.getString(0)), 4000000);

        RecyclerView grid = openFolder();
        markNewestAndDelete(grid).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved.exists());
        assertEquals(0, activity.getContentResolver().query(row, null, null, null, null).getCount());
        // Only the three setup files remain after the newest is removed, and both the mark and the
        // delete item are cleared.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(marked(item(grid, 0)));
        assertFalse(deleteShown());
    }

    @Test
    public void deleteWithCancelKeepsEverything() throws Exception {
        RecyclerView grid = openFolder();
        markNewestAndDelete(grid).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(newest.exists());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Cancel leaves the mark and the delete item as they were.
        assertTrue(marked(item(grid, 0)));
        assertTrue(deleteShown());
    }
}
