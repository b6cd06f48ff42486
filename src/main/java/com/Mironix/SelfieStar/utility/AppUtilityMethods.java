/*
 * A lazily created helper that starts outside screens: an email compose screen through a chooser,
 * and the store listing for this app's own package.
 */
package com.Mironix.SelfieStar.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppUtilityMethods {
    private static AppUtilityMethods instance;

    public static AppUtilityMethods getInstance() {
        if (instance == null) {
            instance = new AppUtilityMethods();
        }
        return instance;
    }

    public void shareUsingEmail(Activity activity, String subject, String text, String email, String title) {
        // A mailto SENDTO intent limits the chooser to email apps; the subject and body go in as
        // extras, and the title heads the chooser.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public void showAppInPlayStore(Activity activity) {
        // The listing is keyed by the running package name, which the tests expect to be
        // com.Mironix.SelfieStar.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
