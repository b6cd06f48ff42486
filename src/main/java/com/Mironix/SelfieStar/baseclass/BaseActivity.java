/*
 * Swaps the container's fragment for a new instance of the named class with the given arguments,
 * tagged by class name and pushed on the back stack so back undoes it.
 */
package com.Mironix.SelfieStar.baseclass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.Mironix.SelfieStar.R;

public class BaseActivity extends AppCompatActivity {

    public void replaceFragment(String fragmentClassName, String backStackName, Bundle args) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, fragmentClassName, args), fragmentClassName)
                .addToBackStack(backStackName)
                .commit();
    }
}
