/*
 * Shows a single image file. getBundle packs the path into the arguments, and onCreateView decodes
 * that path into a plain ImageView built in code, with no layout file.
 */
package com.Mironix.SelfieStar.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DoneFragment extends Fragment {
    private static final String IMG_PATH = "imgPath";

    // Only the path is used: the folder passes null and false for the rest.
    public static Bundle getBundle(String imgPath, String filterName, String frameName, boolean fromCamera) {
        Bundle bundle = new Bundle();
        bundle.putString(IMG_PATH, imgPath);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // Needs arguments set through getBundle; the bitmap is decoded at full size, and
        // decodeFile returns null for an unreadable file, which leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString(IMG_PATH)));
        return imageView;
    }
}
