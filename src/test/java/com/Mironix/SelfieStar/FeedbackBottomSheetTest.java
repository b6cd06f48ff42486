/*
 * Runs the main activity under Robolectric and checks the feedback sheet that back offers at home.
 * Each test starts from a freshly set-up activity. Helpers show the sheet, click views inside its
 * dialog, and pick a face before pressing the rate button. The checks cover when the sheet
 * appears, how picking a face reveals and restyles the button, and which outside screen each
 * face's button starts.
 */
package com.Mironix.SelfieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mironix.SelfieStar.ui.FeedbackBottomSheet;
import com.Mironix.SelfieStar.utility.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackBottomSheetTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // setupActivity runs create, start and resume, so the back-stack listener and the ad view
        // are already in place.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private FeedbackBottomSheet sheet() {
        // Looked up by the class-name tag that MainActivity passes to show; it is null once the
        // sheet is dismissed.
        return (FeedbackBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(FeedbackBottomSheet.class.getName());
    }

    private Dialog offerSheet() {
        activity.onBackPressed();
        // Idling the main looper lets the pending show transaction commit before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet().getDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAtHomeOffersSheetOnceUnlessRated() {
        assertTrue(offerSheet().isShowing());
        sheet().dismiss();
        // With feedbackOffered already set, a second back falls through to the default and
        // finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The flag is set before a new activity starts, to show that the rated case skips the
        // sheet even on the first back.
        SharedPrefUtils.getInstance().setRateClicked(activity, true);
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sheet());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingFaceShowsItsTextsColourAndButton() {
        Dialog dialog = offerSheet();
        // The rate button stays hidden until a face is picked.
        assertEquals(View.GONE, dialog.findViewById(R.id.rateClick).getVisibility());

        click(dialog, R.id.good);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateClick).getVisibility());
        assertEquals("Give Suggestions", ((TextView) dialog.findViewById(R.id.information1)).getText().toString());
        assertEquals("SEND", ((TextView) dialog.findViewById(R.id.rateText)).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.box2), ((TextView) dialog.findViewById(R.id.goodText)).getCurrentTextColor());
        assertEquals(R.drawable.good1, shadowOf(((ImageView) dialog.findViewById(R.id.goodImage)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.send, shadowOf(((ImageView) dialog.findViewById(R.id.rateimage)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.box2, shadowOf(dialog.findViewById(R.id.rateClick).getBackground()).getCreatedFromResId());
    }

    private Intent rateWith(int face) {
        Dialog dialog = offerSheet();
        click(dialog, face);
        click(dialog, R.id.rateClick);
        // Pressing the button must both record the rate flag and dismiss the sheet; the intent it
        // started is returned for the caller to inspect.
        assertTrue(SharedPrefUtils.getInstance().isRateClicked(activity));
        assertNull(sheet());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void suggestionButtonSendsEmailAndClosesSheet() {
        Intent chooser = rateWith(R.id.good);
        // The good face leads to a chooser titled Suggestion that wraps a SENDTO email intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Suggestion", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // Uri.decode undoes any percent-encoding the mailto part gained, so the address compares
        // as a plain string.
        assertEquals("mailto:" + activity.getString(R.string.emailSupport), Uri.decode(email.getDataString()));
        assertEquals("SelfieStar 1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void excellentButtonOpensPlayStoreAndClosesSheet() {
        Intent store = rateWith(R.id.excellent);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The excellent face leads to the store listing for this app's package.
        assertEquals(Uri.parse("market://details?id=com.Mironix.SelfieStar"), store.getData());
    }
}
