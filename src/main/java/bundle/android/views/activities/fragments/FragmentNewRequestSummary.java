/*
 * Shows a new request's type and location as two sections, each with a body inflated and placed
 * right after its header, and each posting a redirect event on the bus when tapped. The draft
 * comes from the fragment arguments. The location body is kept so updateLocation can refresh its
 * address and zip code later; before the view exists, that method only stores the draft.
 */
package bundle.android.views.activities.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bundle.android.model.vo.RequestDraftVO;
import bundle.android.network.internalobserver.RedirectEvent;

import com.lornenex.psmobile.R;
import com.lornenex.psmobile.databinding.FragmentNewRequestSummaryBinding;
import com.lornenex.psmobile.databinding.SectionBodyElementBinding;
import com.lornenex.psmobile.databinding.SectionElementBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * The issue type and location sections of a new request; tapping one goes back to change it.
 */
public class FragmentNewRequestSummary extends AbstractFragment {

    private RequestDraftVO requestDraft;
    private SectionBodyElementBinding locationBody;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewRequestSummaryBinding binding = FragmentNewRequestSummaryBinding.inflate(inflater, container, false);
        // Requires arguments that hold the draft under this key, because the sections below read
        // it directly.
        requestDraft = (RequestDraftVO) getArguments().getSerializable("requestDraft");

        SectionBodyElementBinding typeBody = addSection(inflater, binding, binding.issueTypeSection, R.string.selectIssue);
        // The body text gets the type's name and the sub-body text gets its description.
        typeBody.sectionBodyText.setText(requestDraft.getRequestType().getName());
        typeBody.sectionSubBodyText.setText(requestDraft.getRequestType().getDescription());
        typeBody.getRoot().setOnClickListener(v ->
                EventBus.getDefault().post(new RedirectEvent(RedirectEvent.TYPE.REDIRECT_REQUEST_TYPE_CHANGED, null)));

        // The location tap reads the field when it happens, so the event carries the draft last
        // given to updateLocation.
        locationBody = addSection(inflater, binding, binding.issueLocationSection, R.string.issueLocation);
        locationBody.getRoot().setOnClickListener(v ->
                EventBus.getDefault().post(new RedirectEvent(RedirectEvent.TYPE.REDIRECT_ADDRESS_ACTIVITY, requestDraft)));
        updateLocation(requestDraft);
        return binding.getRoot();
    }

    private SectionBodyElementBinding addSection(LayoutInflater inflater, FragmentNewRequestSummaryBinding binding, SectionElementBinding section, int label) {
        section.sectionLabel.setText(label);
        SectionBodyElementBinding body = SectionBodyElementBinding.inflate(inflater, binding.getRoot(), false);
        // Inserting at the header's index plus one puts the body directly below its header. For
        // example, a header at child 2 gets its body at 3, and later children move down one.
        binding.getRoot().addView(body.getRoot(), binding.getRoot().indexOfChild(section.getRoot()) + 1);
        return body;
    }

    public void updateLocation(RequestDraftVO requestDraft) {
        this.requestDraft = requestDraft;
        // Null before onCreateView; the stored draft is then shown when the view is built.
        if (locationBody != null) {
            // A null or empty address shows the no-location text instead.
            locationBody.sectionBodyText.setText(TextUtils.isEmpty(requestDraft.getAddress()) ? getString(R.string.noLocationProvided) : requestDraft.getAddress());
            locationBody.sectionSubBodyText.setText(requestDraft.getZipcode());
        }
    }
}
