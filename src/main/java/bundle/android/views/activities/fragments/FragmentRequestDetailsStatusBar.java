/*
 * Shows a four-step status bar (submitted, received, in progress, completed) for a request.
 * onCreateView inflates the layout and builds a ViewHolder whose fields are filled through
 * ButterKnife. onViewCreated runs after that, reads the status string from the fragment arguments
 * and passes it to drawStatusBar. drawStatusBar sets an icon on each step up to the current one
 * and colours the label of the current step with the city's base colour. The holder must exist
 * before drawing, and the normal order of these two callbacks guarantees this.
 */
package bundle.android.views.activities.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

public class FragmentRequestDetailsStatusBar extends AbstractFragment {

    /**
     * Key to store the status of the current request.
     */
    public static final String STATUS_KEY = "STATUS_KEY";

    // view holder
    private ViewHolder vh;

    // status string
    private String status;

    /**
     * attachToRoot is false because the returned root is attached by the fragment framework, not
     * by the inflater.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate layout
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_request_details_status_bar, container, false);
        //set view holder
        vh = new ViewHolder(root);
        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, or no STATUS_KEY entry, nothing is drawn and the icons and labels
        // keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.containsKey(STATUS_KEY)) {
                status = bundle.getString(STATUS_KEY);
                //Draw the status bar with the given state
                Log.d(TAG, "status = " + status);
                drawStatusBar();
            }

        } else Log.e(TAG, "bundle == null");
    }

    /**
     * Based on the status of the request (present in the bundle) draws the status bar above the image.
     */
    private void drawStatusBar() {

        // getActivity() is non-null here because this method is only reached from onViewCreated,
        // while the fragment is attached.
        PublicStuffApplication application = ((PublicStuffApplication) getActivity().getApplicationContext());

        // Icons for each step of the status bar.
        Drawable imgSubmittedGrey = Utils.getStatusUpdateIcon(getActivity(), "submitted");
        Drawable imgReceivedGrey = Utils.getStatusUpdateIcon(getActivity(), "received");
        Drawable imgInProgressGrey = Utils.getStatusUpdateIcon(getActivity(), "in progress");
        Drawable imgCompletedGreen = Utils.getStatusUpdateIcon(getActivity(), "completed");


        //mark every step up to the current status and highlight its label
        switch (status) {
            case "completed":
                addWrench(vh.mImgSubmitted, imgSubmittedGrey);
                addWrench(vh.mImgReceived, imgReceivedGrey);
                addWrench(vh.mImgInProgress, imgInProgressGrey);
                addWrench(vh.mImgCompleted, imgCompletedGreen);
                // Color.parseColor throws IllegalArgumentException if the city base colour string
                // cannot be parsed, so drawing depends on that value being a valid colour string.
                vh.mTextCompleted.setTextColor(Color.parseColor(application.getCityBaseColor()));
                break;
            case "in progress":
                addWrench(vh.mImgSubmitted, imgSubmittedGrey);
                addWrench(vh.mImgReceived, imgReceivedGrey);
                addWrench(vh.mImgInProgress, imgInProgressGrey);
                vh.mTextInProgress.setTextColor(Color.parseColor(application.getCityBaseColor()));
                break;
            case "received":
                addWrench(vh.mImgSubmitted, imgSubmittedGrey);
                addWrench(vh.mImgReceived, imgReceivedGrey);
                vh.mTextReceived.setTextColor(Color.parseColor(application.getCityBaseColor()));
                break;
            case "submitted":
                addWrench(vh.mImgSubmitted, imgSubmittedGrey);
                vh.mTextSubmitted.setTextColor(Color.parseColor(application.getCityBaseColor()));
                break;
            // Any status other than the four known strings is drawn like "submitted".
            default:
                addWrench(vh.mImgSubmitted, imgSubmittedGrey);
                vh.mTextSubmitted.setTextColor(Color.parseColor(application.getCityBaseColor()));
        }
    }

    /**
     * Used to remove the padding and to set the image to the view.
     */
    private void addWrench(ImageView view, Drawable drawable) {
        // The padding is cleared so the drawable fills the whole view bounds instead of sitting
        // inside the layout's padding.
        view.setPadding(0, 0, 0, 0);
        view.setImageDrawable(drawable);
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them directly.
     */
    static class ViewHolder {
        @BindView(R.id.imgSubmitted)
        ImageView mImgSubmitted;
        @BindView(R.id.imgReceived)
        ImageView mImgReceived;
        @BindView(R.id.imgInProgress)
        ImageView mImgInProgress;
        @BindView(R.id.imgCompleted)
        ImageView mImgCompleted;
        @BindView(R.id.textSubmitted)
        TextView mTextSubmitted;
        @BindView(R.id.textReceived)
        TextView mTextReceived;
        @BindView(R.id.textInProgress)
        TextView mTextInProgress;
        @BindView(R.id.textCompleted)
        TextView mTextCompleted;

        /**
         * The bind call fills all eight fields from v, and it fails if v lacks any of the bound
         * ids.
         */
        ViewHolder(final View v) {
            ButterKnife.bind(this, v);
        }
    }
}
