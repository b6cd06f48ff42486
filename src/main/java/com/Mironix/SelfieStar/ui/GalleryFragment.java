/*
 * Shows the images found in ImageUtility's file directory as a three-column grid, newest first,
 * and lets the user open or delete them. onViewCreated starts fetchFiles on a new thread, which
 * fills the shared galleryList and posts updateUi to the UI thread. There, setAdapter creates or
 * refreshes the adapter on that same list. A tap opens DoneFragment for the image and shows a
 * preloaded interstitial if it is ready. Selection lives in the adapter's selectedPaths, and
 * onLongClick shows or hides the host's delete menu from its size. The public onBackPressed and
 * deleteSelectedImages either clear the selection or confirm and carry out a delete.
 */
package com.Mironix.SelfieStar.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Mironix.SelfieStar.MainActivity;
import com.Mironix.SelfieStar.R;
import com.Mironix.SelfieStar.adapter.GalleryAdapter;
import com.Mironix.SelfieStar.baseclass.BaseActivity;
import com.Mironix.SelfieStar.model.Gallery;
import com.Mironix.SelfieStar.utility.ICallBackClick;
import com.Mironix.SelfieStar.utility.ImageUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GalleryFragment extends Fragment {
    private GalleryAdapter adapter;
    private Handler handler;
    private Toast exitToast;
    private File[] files;
    /**
     * The list is created once and reused. fetchFiles clears and refills it on a worker thread,
     * while the adapter and click handlers read it on the UI thread.
     */
    private ArrayList<Gallery> galleryList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    InterstitialAd interstitial;
    private Runnable fetchFiles = new Runnable() {
        @Override
        public void run() {

            // listFiles returns null when the directory is missing or cannot be listed. The list
            // then stays empty and setAdapter shows the empty text.
            File[] files = ImageUtility.getInstance().getFileDirectory().listFiles();
            if (galleryList == null) {
                galleryList = new ArrayList<Gallery>();

            } else {
                galleryList.clear();
            }

            if (files != null) {
                for (int j = 0; j < files.length; j++) {
                    String path = files[j].toString();
                    long lastModified = files[j].lastModified();
                    // The id j is the file's position in listing order, assigned before sorting.
                    galleryList.add(new Gallery(j, lastModified, path));
                    // Sorting after each add leaves the whole list newest first once the loop
                    // ends.
                    Collections.sort(galleryList, new DateComparator());

                }
            }
            // The worker can finish after the fragment has detached, when getActivity returns null
            // and the update is skipped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(updateUi);
            }

        }
    };

    private Runnable updateUi = new Runnable() {
        @Override
        public void run() {
            // Checked again because the posted update can run after the fragment has detached.
            if (getActivity() != null) {
                setAdapter();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The ad starts loading when the fragment is created, and onClick shows it only if
        // isLoaded reports it ready.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(R.string.add_idntra));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_gallery, container, false);
        // Views are bound before the action bar and menu calls. Those calls cast the host to both
        // BaseActivity and MainActivity, and throw a ClassCastException if it is neither.
        ButterKnife.bind(this, v);
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.folder);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).showMenuDone(false);
        ((MainActivity) getActivity()).showMenuReset(false);
        ((MainActivity) getActivity()).showMenuDelete(false);
        ((MainActivity) getActivity()).showAdView();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets a three-column grid. The adapter is attached later, when setAdapter runs after the
        // worker thread has listed the files.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        new Thread(fetchFiles).start();
    }

    public void onBackPressed() {

        // With a selection, back clears each item's isSelected flag and the selection set,
        // refreshes the grid, and calls onLongClick(null) so the delete menu is hidden. Only with
        // nothing selected does it pop the back stack.
        if (adapter != null && adapter.selectedPaths != null && adapter.selectedPaths.size() > 0) {
            if (adapter != null) {
                for (Gallery gallery : adapter.selectedPaths) {
                    gallery.isSelected = false;
                }

                adapter.selectedPaths.clear();
                adapter.notifyDataSetChanged();
                itemClick.onLongClick(null);
            }
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    boolean exit = false;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exit = false;
        }
    };

    private void setAdapter() {
        if (galleryList != null && galleryList.size() > 0) {
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created once over galleryList, so a later refetch that refills that
            // list only needs notifyDataSetChanged.
            if (adapter == null) {
                adapter = new GalleryAdapter(getActivity(), galleryList, itemClick);
            }
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty or missing list swaps the grid for the empty text.
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private ICallBackClick itemClick = new ICallBackClick() {
        @Override
        public void onClick(Object object) {
            Gallery model = (Gallery) object;
                Bundle bundle = new Bundle();
                // The path is read at the position getPos returns. That is the clicked item's own
                // entry when its path is in the list, and index 0 otherwise.
                String imgpath = galleryList.get(getPos(model)).getImgPath();
                bundle.putParcelableArrayList("list", galleryList);

                if (imgpath != null) {
                    (( BaseActivity)getActivity()).replaceFragment(DoneFragment.class.getName(), getTag(), DoneFragment.getBundle(imgpath, null, null, false));
                    if(interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

        }

        @Override
        public void onLongClick(Object object) {

            if (adapter.selectedPaths != null && adapter.selectedPaths.size() != 0) {
                ((MainActivity) getActivity()).showMenuDelete(true);

            } else {
                ((MainActivity) getActivity()).showMenuDelete(false);
            }
        }
    };

    /**
     * Scans linearly for the first entry with an equal path. For paths a, b, c and a model with
     * path b it returns 1. With no match it returns 0.
     */
    private int getPos(Gallery fileImage) {
        int pos = 0;
        for (int i = 0; i < galleryList.size(); i++) {
            if (galleryList.get(i).getImgPath().equals(fileImage.getImgPath())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void deleteSelectedImages() {
        showDialog();
    }

    /**
     * Cancel only closes the dialog. OK deletes each selected image from storage and from the
     * media store, removes it from galleryList, refreshes the grid, then clears the selection and
     * hides the delete menu through onLongClick(null).
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.do_you_want_to_delete));
        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));

        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (Gallery file : adapter.selectedPaths) {
                    ImageUtility.getInstance().deleteFile(file.getImgPath());
                    galleryList.remove(file);
                    adapter.notifyDataSetChanged();
                    ImageUtility.getInstance().deleteFileFromMediaStore(getActivity().getContentResolver(),new File(file.getImgPath()));
                }
                adapter.selectedPaths.clear();
                itemClick.onLongClick(null);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
        // getButton returns the dialog's buttons only after show, so styling them must follow
        // alert.show().
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent1));
        nbutton.setBackgroundColor(Color.TRANSPARENT);

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent1));
        pbutton.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Orders by lastModified, newest first. For lhs at 2000 and rhs at 1000 the difference is
     * positive and -1 puts lhs first. Returning only the sign keeps a large long difference from
     * being cut down to an int.
     */
    private class DateComparator implements Comparator<Gallery> {

        @Override
        public int compare(Gallery lhs, Gallery rhs) {
            long diff = lhs.getLastModified() - rhs.getLastModified();
            if (diff > 0) {
                return -1;
            } else if (diff < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
