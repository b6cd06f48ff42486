/*
 * Hosts the home screen: a folder button that opens the gallery fragment in the container, and a
 * banner ad loaded on creation. A back-stack listener ties the screen to the back-stack depth: at
 * depth zero the folder button shows, the up arrow hides and the title resets. Fragments steer the
 * options menu through the showMenu methods. Back goes first to a gallery fragment, then, at home,
 * to a one-time feedback sheet, and only after that to the default handling.
 */
package com.Mironix.SelfieStar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.Mironix.SelfieStar.baseclass.BaseActivity;
import com.Mironix.SelfieStar.ui.FeedbackBottomSheet;
import com.Mironix.SelfieStar.ui.GalleryFragment;
import com.Mironix.SelfieStar.utility.SharedPrefUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends BaseActivity {
    private View btnFolder;
    private AdView adView;
    /**
     * Visibility flags for the done, reset and delete items; they start false, so all three items
     * stay hidden until a showMenu call sets one.
     */
    private boolean menuDone, menuReset, menuDelete;
    /**
     * Set when the feedback sheet is shown, so the next back at home falls through and leaves; it
     * starts false again with each new activity instance.
     */
    private boolean feedbackOffered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = findViewById(R.id.adView);
        btnFolder = findViewById(R.id.btnFolder);
        btnFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class name serves as both tag and back-stack name, and the new entry raises
                // the depth to 1, which makes the listener hide this button.
                replaceFragment(GalleryFragment.class.getName(), GalleryFragment.class.getName(), null);
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                boolean home = getSupportFragmentManager().getBackStackEntryCount() == 0;
                btnFolder.setVisibility(home ? View.VISIBLE : View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(!home);
                if (home) {
                    getSupportActionBar().setTitle(R.string.app_name);
                }
            }
        });
        showAdView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.done).setVisible(menuDone);
        menu.findItem(R.id.reset).setVisible(menuReset);
        menu.findItem(R.id.delete).setVisible(menuDelete);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up acts exactly like back, so a gallery fragment in the container sees it first.
                onBackPressed();
                return true;
            case R.id.delete:
                ((GalleryFragment) getSupportFragmentManager().findFragmentById(R.id.container)).deleteSelectedImages();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // A gallery fragment handles back itself; the sheet is offered only at depth zero, once
        // per instance, and only while the stored rate flag is false.
        if (fragment instanceof GalleryFragment) {
            ((GalleryFragment) fragment).onBackPressed();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && !feedbackOffered && !SharedPrefUtils.getInstance().isRateClicked(this)) {
            feedbackOffered = true;
            new FeedbackBottomSheet().show(getSupportFragmentManager(), FeedbackBottomSheet.class.getName());
        } else {
            super.onBackPressed();
        }
    }

    public void showMenuDone(boolean show) {
        menuDone = show;
        // Invalidating makes the framework call onPrepareOptionsMenu again, which is where the
        // stored flag is applied.
        invalidateOptionsMenu();
    }

    public void showMenuReset(boolean show) {
        menuReset = show;
        invalidateOptionsMenu();
    }

    public void showMenuDelete(boolean show) {
        menuDelete = show;
        invalidateOptionsMenu();
    }

    public void showAdView() {
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
