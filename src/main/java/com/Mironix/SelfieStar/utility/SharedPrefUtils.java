/*
 * Stores a single rate-clicked flag in the default shared preferences through a lazily created
 * instance; the flag reads false until it is set.
 */
package com.Mironix.SelfieStar.utility;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPrefUtils {
    private static final String RATE_CLICKED = "rateClicked";
    private static SharedPrefUtils instance;

    public static SharedPrefUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtils();
        }
        return instance;
    }

    public void setRateClicked(Context context, boolean rateClicked) {
        // apply writes to disk later but updates the in-memory value at once, so a call to
        // isRateClicked right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(RATE_CLICKED, rateClicked).apply();
    }

    public boolean isRateClicked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(RATE_CLICKED, false);
    }
}
