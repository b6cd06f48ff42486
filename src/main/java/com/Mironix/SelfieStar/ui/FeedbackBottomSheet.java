/*
 * Shows a bottom-sheet rating prompt with three faces (bad, good, excellent) and turns the chosen
 * face into a follow-up action. setupDialog inflates and binds the layout, attaches a state
 * callback to the sheet's BottomSheetBehavior, hides the follow-up views and starts pulsing the
 * faces. onClick records the tapped face in ratePosition, which picks entries from the parallel
 * text, icon and background arrays and drives setImageAndText. Tapping the follow-up button reads
 * that same ratePosition to choose an email or store action, sets the rate-clicked flag in shared
 * preferences and dismisses the sheet.
 */
package com.Mironix.SelfieStar.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Mironix.SelfieStar.R;
import com.Mironix.SelfieStar.utility.AnimUtils;
import com.Mironix.SelfieStar.utility.AppUtilityMethods;
import com.Mironix.SelfieStar.utility.SharedPrefUtils;

public class FeedbackBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.feedbackLayout)
    LinearLayout feedbackLayout;

    @BindView(R.id.badImage)
    ImageView badImage;

    @BindView(R.id.goodImage)
    ImageView goodImage;

    @BindView(R.id.excellentImage)
    ImageView excellentImage;

    @BindView(R.id.badText)
    TextView badText;

    @BindView(R.id.goodText)
    TextView goodText;

    @BindView(R.id.excellentText)
    TextView excellentText;

    @BindView(R.id.information1)
    TextView information1;

    @BindView(R.id.information2)
    TextView information2;

    @BindView(R.id.rateimage)
    ImageView ivRate;

    @BindView(R.id.rateText)
    TextView tvRate;

    @BindView(R.id.rateClick)
    LinearLayout rateclick;

    /**
     * These arrays are parallel and indexed by ratePosition, with 0 for bad, 1 for good and 2 for
     * excellent, so each must keep three entries in that order.
     */
    private final String[] rateText = {"Need Help?", "Give Suggestions", "Thank You!"};
    private final String[] detailRateText = {"Don't worry, please click the below button to send your feedback/suggestion.", "Ask for any feature that we are missing.", "Please give 5 Stars in Play Store."};
    private final String[] rateTextButton = {"ASK FOR HELP", "SEND", "GIVE 5 STARS"};
    private final int[] rateIcons = {R.mipmap.info, R.mipmap.send, R.mipmap.star};
    private final int[] rateButtons = {R.drawable.box1, R.drawable.box2, R.drawable.box3};
    private final int[] rateIconsNormal = {R.drawable.badsmile, R.drawable.good, R.drawable.excellent};
    private final int[] rateIconsClick = {R.drawable.badsmile1, R.drawable.good1, R.drawable.excellent1};
    private final String[] rateName = {"Bad", "Good", "Excellent"};
    private final int[] colorLine = {R.color.box1, R.color.box2, R.color.box3};
    /**
     * Holds the index of the last tapped face. It starts at 0, but the follow-up button that reads
     * it stays hidden until a face has been tapped.
     */
    private int ratePosition = 0;
    private SharedPrefUtils sharedPrefUtils;
    private AnimUtils animUtils;
    private AppUtilityMethods appUtilityMethods;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three helpers are fetched here, before setupDialog or any click can use them.
        animUtils = AnimUtils.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        sharedPrefUtils = SharedPrefUtils.getInstance();
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The layout is inflated with no parent because setContentView gives it the dialog's
        // container.
        View view = View.inflate(getContext(), R.layout.view_feedback, null);

        dialog.setContentView(view);

        // Binding must come before setVisibilityButtons and the delayed animation below, because
        // the view fields stay null until then.
        ButterKnife.bind(this, view);

        // The parent exists only after setContentView. It is the sheet container inside the
        // dialog's CoordinatorLayout, so its layout params can be cast and carry the
        // BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // If the behavior is missing or of another type, no callback is attached, and dragging the
        // sheet away does not reach the dismiss in onSlide.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // The message lines and follow-up button start hidden, and the first face tap shows them.
        setVisibilityButtons(false);

        // The pulses start 150 ms after setup, posted through badImage. They run on all three
        // faces with no end listener.
        badImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                animUtils.pulseAnimationInfinite(badImage, null);
                animUtils.pulseAnimationInfinite(goodImage, null);
                animUtils.pulseAnimationInfinite(excellentImage, null);

            }
        }, 150);

    }


    /**
     * This callback only logs each state. The onSlide handler below is what closes the dialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    Log.d("BSB", "dragging");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    Log.d("BSB", "settling");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    Log.d("BSB", "expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    Log.d("BSB", "collapsed");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    Log.d("BSB", "hidden");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            Log.d("BSB", "sliding " + slideOffset);

            // BottomSheetBehavior reports an offset of -1 when the sheet is fully hidden, so
            // dragging it off-screen dismisses the fragment.
            if (slideOffset == -1) {
                dismiss();
            }
        }
    };


    /**
     * Passing true shows both message lines and the follow-up button. Passing false hides them
     * with GONE, so they take no layout space.
     */
    private void setVisibilityButtons(boolean check) {
        if (check) {
            information1.setVisibility(View.VISIBLE);
            information2.setVisibility(View.VISIBLE);
            rateclick.setVisibility(View.VISIBLE);
        } else {
            information1.setVisibility(View.GONE);
            information2.setVisibility(View.GONE);
            rateclick.setVisibility(View.GONE);
        }

    }

    /**
     * Resets all three faces to their plain icons and black labels, then highlights only the one
     * at ratePosition. For ratePosition 1, goodImage gets good1 and goodText is tinted with box2.
     * A value outside 0 to 2 leaves every face plain.
     */
    private void setImageAndText() {
        badImage.setImageResource(R.drawable.badsmile);
        goodImage.setImageResource(R.drawable.good);
        excellentImage.setImageResource(R.drawable.excellent);
        badText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        goodText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        excellentText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

        if (ratePosition == 0) {
            badImage.setImageResource(R.drawable.badsmile1);
            badText.setTextColor(ContextCompat.getColor(getActivity(), R.color.box1));

        } else if (ratePosition == 1) {
            goodImage.setImageResource(R.drawable.good1);
            goodText.setTextColor(ContextCompat.getColor(getActivity(), R.color.box2));

        } else if (ratePosition == 2) {
            excellentImage.setImageResource(R.drawable.excellent1);
            excellentText.setTextColor(ContextCompat.getColor(getActivity(), R.color.box3));

        }
    }

    /**
     * ButterKnife wires clicks on all four listed ids to this one method, and the switch tells
     * them apart by view id.
     */
    @OnClick({R.id.bad, R.id.good, R.id.excellent, R.id.rateClick})
    protected void onClick(View view) {
        switch (view.getId()) {

            case R.id.bad:
                // Each face branch stores its index first, because setImageAndText and the array
                // lookups below all read ratePosition.
                ratePosition = 0;
                setImageAndText();
                setVisibilityButtons(true);

                information1.setText(rateText[ratePosition]);
                information2.setText(detailRateText[ratePosition]);
                ivRate.setImageResource(rateIcons[ratePosition]);
                tvRate.setText(rateTextButton[ratePosition]);
                rateclick.setBackgroundResource(rateButtons[ratePosition]);
                break;

            case R.id.good:
                ratePosition = 1;
                setImageAndText();
                setVisibilityButtons(true);

                information1.setText(rateText[ratePosition]);
                information2.setText(detailRateText[ratePosition]);
                ivRate.setImageResource(rateIcons[ratePosition]);
                tvRate.setText(rateTextButton[ratePosition]);
                rateclick.setBackgroundResource(rateButtons[ratePosition]);
                break;

            case R.id.excellent:
                ratePosition = 2;
                setImageAndText();
                setVisibilityButtons(true);

                information1.setText(rateText[ratePosition]);
                information2.setText(detailRateText[ratePosition]);
                ivRate.setImageResource(rateIcons[ratePosition]);
                tvRate.setText(rateTextButton[ratePosition]);
                rateclick.setBackgroundResource(rateButtons[ratePosition]);
                break;

            // Acts on the face chosen last. Cases 0 and 1 both send an email to the support
            // address, with the app name plus " 1.0" and a different prompt and label. Case 2
            // hands off to showAppInPlayStore. Every case sets the rate-clicked flag first and
            // then dismisses the sheet.
            case R.id.rateClick:
                switch (ratePosition) {
                    case 0:
                        sharedPrefUtils.setRateClicked(getActivity(), true);
                        appUtilityMethods.shareUsingEmail(getActivity(), getString(R.string.app_name) + " 1.0", "Please give your suggestions, how can we improve the app..", getString(R.string.emailSupport), "Help");
                        dismiss();
                        break;
                    case 1:
                        sharedPrefUtils.setRateClicked(getActivity(), true);
                        appUtilityMethods.shareUsingEmail(getActivity(), getString(R.string.app_name) + " 1.0", "Please give your feedback here..", getString(R.string.emailSupport), "Suggestion");
                        dismiss();
                        break;
                    case 2:
                        sharedPrefUtils.setRateClicked(getActivity(), true);
                        appUtilityMethods.showAppInPlayStore(getActivity());
                        dismiss();
                        break;
                }

                break;

        }
    }
}
