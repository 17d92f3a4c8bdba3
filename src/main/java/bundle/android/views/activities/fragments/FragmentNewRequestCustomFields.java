/*
 * Builds the custom-question step of a request form from a request draft, then turns the user's
 * answers back into draft values. onActivityCreated reads the draft from the arguments, collects
 * and sorts the request type's custom fields, and inflates one row per field plus the description
 * and privacy sections into the layouts bound in onCreateView. Each row's listeners write answers
 * straight into the shared CustomField objects, either as a value string or as checked flags on
 * their options, and rows restore earlier answers from the draft's value map. validate runs
 * confirmAllFields, which rebuilds customFieldsValues keyed by CUSTOM_FIELD_KEY plus field id and
 * gathers required-field errors. Only when there are none does updateDraftWithCustomFields copy
 * the description, privacy flag and that map into the draft and post an update event on EventBus,
 * which also carries privacy notices as the switch changes.
 */
package bundle.android.views.activities.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import bundle.android.PublicStuffApplication;
import bundle.android.adapters.CustomOptionsAdapter;
import bundle.android.adapters.CustomSingleOptionsAdapter;
import bundle.android.model.vo.RequestDraftVO;
import bundle.android.network.internalobserver.CustomFieldEvents;
import bundle.android.network.legacy.models.request_type.RequestType;
import bundle.android.network.legacy.models.request_type.custom_field.CustomField;
import bundle.android.network.legacy.models.request_type.custom_field.CustomFieldOption;
import bundle.android.network.legacy.models.request_type.custom_field.CustomFieldWrapper;
import bundle.android.utils.ColorUtil;
import bundle.android.views.dialogs.CustomAlertDialog;
import bundle.android.views.dialogs.CustomFieldDialog;
import bundle.android.views.dialogs.CustomFieldDialogWithOptionMenu;
import bundle.android.views.dialogs.CustomFieldSwitchDialog;
import bundle.android.views.dialogs.CustomScrollDialog;
import bundle.android.views.elements.extendedcomponents.AccelaInputView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Views are bound in onCreateView and filled in onActivityCreated. The value map sent by
 * updateDraftWithCustomFields is filled only by confirmAllFields, so validate is the path that
 * runs them in the right order.
 */
public class FragmentNewRequestCustomFields extends AbstractFragment {
    /**
     * Prefix of every key in the draft's value map: the field with id 42 is read and written under
     * custom_field_42, both when restoring answers and when confirmAllFields fills the map.
     */
    public static final String CUSTOM_FIELD_KEY = "custom_field_";
    /**
     * Type strings compared with CustomField.getType(); a field of any other type gets an
     * unconfigured row and is validated like a plain value field.
     */
    private static final String TEXTVIEW = "display";
    private static final String EDITTEXT = "text";
    private static final String CHECKBOX = "checkbox";
    private static final String SINGLESELECT = "singleselect";
    private static final String MULTISELECT = "multiselect";
    /**
     * Set on the description edit text so confirmAllFields and updateDraftWithCustomFields can
     * find it by searching the whole window's view tree.
     */
    private static final String DESCRIPTION_VIEW_TAG = "descriptionView";
    private LayoutInflater mLInflater;
    /**
     * The request type's fields in sorted order; row listeners edit these same objects and
     * validation reads them back, so they hold the live answers.
     */
    private List<CustomField> customFields = new ArrayList<>();
    private CustomFieldEvents customFieldEvents;
    private RequestDraftVO mRequestDraft;
    /**
     * Outgoing answers, cleared and refilled on each confirmAllFields call and handed to the draft
     * by updateDraftWithCustomFields.
     */
    private Map<String, String> customFieldsValues = new HashMap<>();
    private PublicStuffApplication app;
    @BindView(R.id.request_description_layout)
    ConstraintLayout requestDescriptionLayout;
    @BindView(R.id.privacyLayout)
    ConstraintLayout privacyLayout;
    @BindView(R.id.general_question_layout)
    ConstraintLayout generalQuestionLayout;
    @BindView(R.id.privacySwitch)
    SwitchCompat privacySwitch;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = (PublicStuffApplication) getActivity().getApplication();
        mLInflater = LayoutInflater.from(getActivity());
        final Bundle bundle = getArguments();
        // Nothing is built unless the arguments hold a draft with a request type. Fields are
        // collected first because initCustomFieldsView iterates them, and the section layouts were
        // already bound by onCreateView.
        if (bundle != null && bundle.containsKey("requestDraft")) {
            mRequestDraft = (RequestDraftVO) bundle.getSerializable("requestDraft");
            if (mRequestDraft != null && mRequestDraft.getRequestType() != null) {
                populateCustomFieldsDB(mRequestDraft.getRequestType());
                initCustomFieldsView();
                initDefaultFields();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_request_custom_fields, container, false);
        unbinder = ButterKnife.bind(this, v);
        customFieldEvents = new CustomFieldEvents(CustomFieldEvents.TYPE.UPDATE_REQUEST_DRAFT, mRequestDraft);
        return v;
    }

    /**
     * Fills the description and privacy sections from the request type; relies on the layouts
     * bound in onCreateView.
     */
    private void initDefaultFields() {
        if (mRequestDraft.getRequestType() != null) {

            requestDescriptionLayout.setVisibility(mRequestDraft.getRequestType().isDescriptionDisabled() ? View.GONE : View.VISIBLE);
            if (!mRequestDraft.getRequestType().isDescriptionDisabled()) {

                CategoryRootViewHolder rootViewHolder = new CategoryRootViewHolder(requestDescriptionLayout);
                rootViewHolder.sectionTitle.setText(requestDescriptionLayout.getContext().getString(R.string.description));

                // The description reuses the text-row layout but hides its title and description
                // label, leaving the edit text and the required marker; its text is later read by
                // tag, not through a TextWatcher.
                View descriptionRow = mLInflater.inflate(R.layout.custom_field_edittext_row_element, null);
                TextInputViewHolder viewHolder = new TextInputViewHolder(descriptionRow);
                viewHolder.customFieldEditText.setTag(DESCRIPTION_VIEW_TAG);
                viewHolder.isRequiredField(mRequestDraft.getRequestType().isDescriptionRequired());
                viewHolder.customFieldTextTitle.setVisibility(View.GONE);
                viewHolder.customFieldDescription.setVisibility(View.GONE);
                if (mRequestDraft != null && !TextUtils.isEmpty(mRequestDraft.getDescription())) {
                    viewHolder.customFieldEditText.setText(mRequestDraft.getDescription());
                }

                rootViewHolder.categoryContentLayout.addView(descriptionRow);

            }

            // With forcePrivate equal to 1 the switch is hidden and left unchecked and the private
            // notice is posted once; updateDraftWithCustomFields then keeps the request private
            // without reading the switch.
            if (mRequestDraft.getRequestType().getForcePrivate() == 1) {
                privacyLayout.setVisibility(View.GONE);
                privacySwitch.setChecked(false);
                EventBus.getDefault().post(new CustomFieldEvents(CustomFieldEvents.TYPE.MESSAGE_PRIVACY_MESSAGE, getString(R.string.forcePrivateRequest, app.getCityAppName())));
            } else {
                // The listener is attached before setChecked(true), so when the switch starts
                // unchecked the change fires it and posts the public-request notice; a checked
                // switch means public, an unchecked one private.
                privacySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            EventBus.getDefault().post(new CustomFieldEvents(CustomFieldEvents.TYPE.MESSAGE_PRIVACY_MESSAGE, getString(R.string.publicRequest, app.getCityAppName())));
                        } else {
                            EventBus.getDefault().post(new CustomFieldEvents(CustomFieldEvents.TYPE.MESSAGE_PRIVACY_MESSAGE, getString(R.string.privateRequest, app.getCityAppName())));

                        }

                    }
                });
                privacySwitch.setChecked(true);

            }
            ColorUtil.setSwitchesColor((PublicStuffApplication) getActivity().getApplication(), privacySwitch);

        }
    }

    /**
     * Adds one row per field to the general-questions section, which becomes visible only when
     * there is at least one field. Only the text type gets the edit-text row; display, checkbox
     * and select types use the text-only row.
     */
    private void initCustomFieldsView() {
        for (int i = 0; i < customFields.size(); i++) {
            final CustomField mCustomField = customFields.get(i);
            // Shown and titled again on every pass; the result is the same as after the first one.
            generalQuestionLayout.setVisibility(View.VISIBLE);
            CategoryRootViewHolder rootViewHolder = new CategoryRootViewHolder(generalQuestionLayout);
            rootViewHolder.sectionTitle.setText(requestDescriptionLayout.getContext().getString(R.string.general_questions));

            if (mCustomField != null) {
                View fieldView = mLInflater.inflate(R.layout.custom_field_text_only_row_element, null);
                View dividerView = mLInflater.inflate(R.layout.horizontaldivider, null);
                if (mCustomField.getType().equals(EDITTEXT)) {
                    fieldView = mLInflater.inflate(R.layout.custom_field_edittext_row_element, null);
                }
                fieldView.setTag(mCustomField.getId());
                View view = fieldConfiguration(fieldView, mCustomField.getType(), mCustomField);
                rootViewHolder.categoryContentLayout.addView(view);

                // Dividers go only between rows: with three fields, dividers follow the first and
                // second rows and none follows the last.
                if (i < customFields.size() - 1) {
                    rootViewHolder.categoryContentLayout.addView(dividerView);
                }
            }
        }

    }

    /**
     * Binds a holder to the inflated row for the field's type, fills its labels and attaches the
     * listeners that record answers, then returns the same view it was given. An unknown type
     * leaves the row as inflated, and a null field returns the view untouched.
     */
    private View fieldConfiguration(View view, String type, final CustomField mCustomField) {
        if (mCustomField != null) {
            BaseViewHolder viewHolder;
            switch (type) {
                case TEXTVIEW:
                    viewHolder = new TextOnlyViewHolder(view);
                    // Display rows only show text: the title's margins are cleared, both required
                    // and optional labels are hidden and no next arrow is shown.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.customFieldTextTitle.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    viewHolder.customFieldTextTitle.setLayoutParams(params);
                    viewHolder.customFieldRequiredLabelGroup.setVisibility(View.GONE);
                    viewHolder.customFieldOptionalLabel.setVisibility(View.GONE);
                    viewHolder.hasAnswer("");
                    viewHolder.hasActionNext(false);
                    viewHolder.setTitle(mCustomField.getName());
                    // A display field can never be answered, so its required flag is cleared on
                    // the field object; confirmAllFields then never reports it as missing.
                    if (mCustomField.getRequired() == 1)
                        mCustomField.setRequired(0);
                    // A description equal to the string null is treated as absent, the same as
                    // null or empty.
                    if (mCustomField.getDescription() != null && !mCustomField.getDescription().isEmpty() && !mCustomField.getDescription().equals("null")) {
                        viewHolder.setDescription(mCustomField.getDescription());
                    }
                    break;
                case EDITTEXT:
                    viewHolder = new TextInputViewHolder(view);
                    viewHolder.setTitle(mCustomField.getName());
                    viewHolder.isRequiredField(mCustomField.getRequired() == 1);
                    viewHolder.customFieldDescription.setVisibility(View.GONE);

                    // For text fields the description becomes the edit-text hint instead of a
                    // separate label, with a default hint when it is absent.
                    if (mCustomField.getDescription() != null && !mCustomField.getDescription().isEmpty() && !mCustomField.getDescription().equals("null")) {
                        viewHolder.getEditText().setHint(mCustomField.getDescription());
                    } else {
                        viewHolder.getEditText().setHint(getString(R.string.defaultEditTextHint));
                    }
                    viewHolder.getEditText().clearFocus();
                    // Every edit is copied into the field's value, so validation reads the latest
                    // text without touching the view.
                    viewHolder.getEditText().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            mCustomField.setValue(editable.toString());
                        }
                    });
                    // The saved answer is set after the watcher is attached, so restoring it also
                    // puts it into the field's value.
                    if (mRequestDraft != null && mRequestDraft.getCustomFieldValues() != null && !mRequestDraft.getCustomFieldValues().isEmpty()) {
                        String answer = mRequestDraft.getCustomFieldValues().get(CUSTOM_FIELD_KEY + mCustomField.getId());
                        if (!TextUtils.isEmpty(answer))
                            viewHolder.getEditText().setText(answer);
                    }
                    break;
                case CHECKBOX:
                    viewHolder = new TextOnlyViewHolder(view);
                    // Checkbox rows start with the single-select prompt; the yes or no answer is
                    // chosen in a dialog, not on the row itself.
                    initDefaultTextState(viewHolder, mCustomField, getString(R.string.singleSelectDefault));
                    final TextOnlyViewHolder checkBoxViewHolder = (TextOnlyViewHolder) viewHolder;
                    checkBoxViewHolder.customFieldElement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new dialog is built on each tap, given the draft and the field.
                            final CustomFieldSwitchDialog dialog = new CustomFieldSwitchDialog(view.getContext(), mRequestDraft, mCustomField);
                            final CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Toggling stores 1 or 0 and shows Yes or No on the row at
                                    // once.
                                    mCustomField.setValue(isChecked ? "1" : "0");
                                    checkBoxViewHolder.hasAnswer(isChecked ? view.getContext().getResources().getString(R.string.yes) : view.getContext().getResources().getString(R.string.no));
                                }
                            };

                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // On dismiss the value is normalised: only 1 counts as Yes,
                                    // while null or any other string becomes 0 and shows No. A
                                    // required checkbox left at 0 is reported as missing by
                                    // confirmAllFields.
                                    String value = mCustomField.getValue() == null ? view.getContext().getResources().getString(R.string.no) : mCustomField.getValue().equals("1") ? view.getContext().getResources().getString(R.string.yes) : view.getContext().getResources().getString(R.string.no);
                                    mCustomField.setValue(value.equals(view.getContext().getString(R.string.yes)) ? "1" : "0");
                                    checkBoxViewHolder.hasAnswer(value);
                                }
                            });

                            dialog.setListener(listener);
                            dialog.show();

                        }
                    });
                    break;
                case SINGLESELECT: {
                    final TextOnlyViewHolder singleSelectViewHolder = new TextOnlyViewHolder(view);
                    initDefaultTextState(singleSelectViewHolder, mCustomField, getString(R.string.singleSelectDefault));
                    // The list kept here is the one the dialog adapter shows and the draft restore
                    // marks, captured by the click listener for later taps.
                    final List<CustomFieldOption> singleSelectOptions = mCustomField.getOptionsUnwrapped();
                    singleSelectViewHolder.isRequiredField(mCustomField.getRequired() == 1);
                    // Optional fields get an extra "no selection" choice
                    if (mCustomField.getRequired() == 0) {
                        CustomFieldOption noSelectionOption = new CustomFieldOption();
                        noSelectionOption.setName(getString(R.string.noSelection));
                        // The contains check keeps the no-selection choice from being appended
                        // again when the list already holds an equal option.
                        if (!singleSelectOptions.contains(noSelectionOption))
                            singleSelectOptions.add(noSelectionOption);
                    }
                    // Restores a saved answer: options named in the draft are marked checked and
                    // the row shows the chosen text.
                    loadFromDraftMultiSelect(singleSelectViewHolder, mCustomField, singleSelectOptions);
                    singleSelectViewHolder.customFieldElement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Built per tap around the live option list rather than a copy, unlike
                            // the multi-select dialog below.
                            final CustomScrollDialog singleSelectAlert = new CustomFieldDialog(getActivity(), mRequestDraft.getRequestType().getName(), mCustomField.getName(), null, null);
                            singleSelectAlert.setupRequireGroup(mCustomField.getRequired() == 1);
                            final CustomSingleOptionsAdapter singleSelectAdapter = new CustomSingleOptionsAdapter(getActivity(), singleSelectOptions);
                            ListView listView = (ListView) singleSelectAlert.findViewById(R.id.alertListView);
                            listView.setAdapter(singleSelectAdapter);
                            listView.setVisibility(View.VISIBLE);
                            if (mCustomField.getDescription() != null && !mCustomField.getDescription().isEmpty() && !mCustomField.getDescription().equals("null")) {
                                TextView descriptionView = (TextView) singleSelectAlert.findViewById(R.id.alertDescription);
                                descriptionView.setText(mCustomField.getDescription());
                                descriptionView.setVisibility(View.VISIBLE);
                            }
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View clicked) {
                                    // The answer is the name of the first checked option, or empty
                                    // when none is. Picking the no-selection entry, or nothing,
                                    // resets the row to its prompt; any other choice shows the
                                    // name, setting the asterisk colour before hasAnswer applies
                                    // its own.
                                    String answer = "";
                                    for (int j = 0; j < singleSelectAdapter.getCount(); j++) {
                                        if (singleSelectAdapter.getItem(j).isChecked()) {
                                            answer = singleSelectAdapter.getItem(j).getName();
                                            break;
                                        }
                                    }
                                    if (answer != null && !answer.isEmpty() && !answer.equals(getString(R.string.noSelection))) {
                                        singleSelectViewHolder.customFieldRequiredAsteric.setTextColor(getResources().getColor(R.color.ps_pink_on_light));
                                        singleSelectViewHolder.hasAnswer(answer);
                                    } else {
                                        singleSelectViewHolder.hasAnswer(answer);
                                        initDefaultTextState(singleSelectViewHolder, mCustomField, getString(R.string.singleSelectDefault));
                                    }
                                    singleSelectAlert.dismiss();
                                }
                            };
                            // One listener serves both option taps and dialog buttons, so any of
                            // them records the choice and closes the dialog.
                            singleSelectAdapter.setListener(listener);
                            singleSelectAlert.setListener(listener);
                            singleSelectAlert.show();
                        }
                    });
                    break;
                }
                case MULTISELECT: {
                    final TextOnlyViewHolder multiSelectViewHolder = new TextOnlyViewHolder(view);
                    initDefaultTextState(multiSelectViewHolder, mCustomField, getString(R.string.multiSelectDefault));
                    final List<CustomFieldOption> multiSelectOptions = mCustomField.getOptionsUnwrapped();
                    // For multi-select the no-selection entry is added to required fields, the
                    // reverse of single-select; the confirm loop below leaves the last adapter
                    // item out of the answer text for required fields.
                    if (mCustomField.getRequired() == 1) {
                        multiSelectViewHolder.customFieldRequiredLabelGroup.setVisibility(View.VISIBLE);
                        multiSelectViewHolder.customFieldOptionalLabel.setVisibility(View.GONE);
                        CustomFieldOption noSelectionOption = new CustomFieldOption();
                        noSelectionOption.setName(getString(R.string.noSelection));
                        if (!multiSelectOptions.contains(noSelectionOption))
                            multiSelectOptions.add(noSelectionOption);
                    } else {
                        multiSelectViewHolder.customFieldRequiredLabelGroup.setVisibility(View.GONE);
                        multiSelectViewHolder.customFieldOptionalLabel.setVisibility(View.VISIBLE);
                    }
                    loadFromDraftMultiSelect(multiSelectViewHolder, mCustomField, multiSelectOptions);
                    multiSelectViewHolder.customFieldElement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomScrollDialog multiSelectAlert = new CustomFieldDialogWithOptionMenu(getActivity(), mRequestDraft.getRequestType().getName(), mCustomField.getName(), null, null);
                            multiSelectAlert.setupRequireGroup(mCustomField.getRequired() == 1);
                            // The dialog edits copies so that cancelling keeps the previous selection
                            final List<CustomFieldOption> adapterOptionList = new ArrayList<>();
                            for (CustomFieldOption option : multiSelectOptions) {
                                adapterOptionList.add(option.clone());
                            }
                            final CustomOptionsAdapter multiSelectAdapter = new CustomOptionsAdapter(getActivity(), adapterOptionList);
                            ListView listView = (ListView) multiSelectAlert.findViewById(R.id.alertListView);
                            listView.setAdapter(multiSelectAdapter);
                            listView.setVisibility(View.VISIBLE);
                            if (mCustomField.getDescription() != null && !mCustomField.getDescription().isEmpty() && !mCustomField.getDescription().equals("null")) {
                                TextView descriptionView = (TextView) multiSelectAlert.findViewById(R.id.alertDescription);
                                descriptionView.setText(mCustomField.getDescription());
                                descriptionView.setVisibility(View.VISIBLE);
                            }
                            multiSelectAlert.setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View clicked) {
                                    // Only the confirm button commits: the edited copies replace
                                    // the row's options in place, so this row's list and later
                                    // dialogs hold those copies. Any other button just dismisses,
                                    // dropping the edits.
                                    if (clicked.getId() == R.id.alertConfirm) {
                                        multiSelectOptions.clear();
                                        multiSelectOptions.addAll(adapterOptionList);
                                        StringBuilder answer = new StringBuilder();
                                        // The loop stops getRequired() items short of the end, so
                                        // with required equal to 1 the last entry never appears in
                                        // the text: with options A, B and the no-selection entry,
                                        // count is 3 and only indices 0 and 1 are read. Checked
                                        // names are joined by newlines.
                                        for (int j = 0; j < multiSelectAdapter.getCount() - mCustomField.getRequired(); j++) {
                                            if (multiSelectAdapter.getItem(j).isChecked()) {
                                                if (answer.length() > 0) {
                                                    answer.append("\n");
                                                }
                                                answer.append(multiSelectAdapter.getItem(j).getName());
                                            }
                                        }
                                        // An empty answer clears the answer text and brings back
                                        // the prompt, since hasAnswer alone does not restore the
                                        // description line.
                                        if (!answer.toString().isEmpty()) {
                                            multiSelectViewHolder.hasAnswer(answer.toString());
                                        } else {
                                            multiSelectViewHolder.hasAnswer("");
                                            initDefaultTextState(multiSelectViewHolder, mCustomField, getString(R.string.multiSelectDefault));
                                        }
                                    }
                                    multiSelectAlert.dismiss();
                                }
                            });
                            multiSelectAlert.show();
                        }
                    });
                    break;
                }
                default:
                    return view;
            }
        }
        return view;

    }

    /**
     * Puts a row in its unanswered look: title, required or optional label, and the field's
     * description, or the given prompt when that is empty or the string null.
     */
    private void initDefaultTextState(final BaseViewHolder viewHolder, final CustomField mCustomField, String defaultDescription) {
        viewHolder.setTitle(mCustomField.getName());
        viewHolder.isRequiredField(mCustomField.getRequired() == 1);
        if (!TextUtils.isEmpty(mCustomField.getDescription()) && !mCustomField.getDescription().equals("null")) {
            viewHolder.setDescription(mCustomField.getDescription());
        } else {
            viewHolder.setDescription(defaultDescription);
        }
    }

    /**
     * Restores a select answer saved in the draft, stored as a JSON array without brackets by
     * confirmAllFields: for Red and Blue the stored text is "Red","Blue". Dropping the first and
     * last characters gives Red","Blue, which the option matcher splits on the quote-comma-quote
     * separator; multi-select rows then show Red, Blue and single-select rows the single name.
     * With no saved values at all, the row's answer text is cleared.
     */
    private void loadFromDraftMultiSelect(BaseViewHolder viewHolder, CustomField mCustomField, List<CustomFieldOption> optionList) {
        if (mRequestDraft != null && mRequestDraft.getCustomFieldValues() != null && !mRequestDraft.getCustomFieldValues().isEmpty()) {
            String answer = mRequestDraft.getCustomFieldValues().get(CUSTOM_FIELD_KEY + mCustomField.getId());
            if (!TextUtils.isEmpty(answer)) {
                answer = answer.substring(1, answer.length() - 1);
                loadFromDraftMultiSelectOptions(answer, optionList);
                viewHolder.hasAnswer(mCustomField.getType().equals(MULTISELECT) ? answer.replaceAll("\\\",\\\"", ", ") : answer);
            }
        } else viewHolder.hasAnswer("");
    }

    /**
     * Marks as checked every option whose trimmed name equals one of the saved names; saved names
     * with no matching option are ignored. Empty input or an empty list changes nothing.
     */
    private void loadFromDraftMultiSelectOptions(String answer, List<CustomFieldOption> optionList) {
        if (TextUtils.isEmpty(answer)) return;
        if (optionList == null || optionList.isEmpty()) return;
        List<String> selectedOptions = Arrays.asList(answer.split("\\\",\\\""));
        for (String optionName : selectedOptions) {
            for (CustomFieldOption option : optionList) {
                if (option != null && !TextUtils.isEmpty(option.getName()) && option.getName().trim().equals(optionName)) {
                    option.setChecked(true);
                }
            }
        }
    }

    /**
     * Rebuilds customFields from the request type's wrappers, skipping null wrappers and wrappers
     * without a field, then sorts by CustomField's natural order, which fixes both the row order
     * and the order of error messages.
     */
    private void populateCustomFieldsDB(RequestType mRequestType) {
        customFields.clear();

        if (mRequestType != null && mRequestType.getCustomFields() != null && !mRequestType.getCustomFields().isEmpty()) {
            for (CustomFieldWrapper wrapper : mRequestType.getCustomFields()) {
                if (wrapper != null && wrapper.custom_field != null) {
                    CustomField customField = wrapper.custom_field;
                    customFields.add(customField);
                }
            }

            Collections.sort(customFields);
        }
    }

    /**
     * Returns true after writing the answers into the given draft when every required answer is
     * present; otherwise shows all missing-field messages in one dialog, leaves the draft
     * unchanged and returns false.
     */
    public boolean validate(RequestDraftVO requestDraft) {
        String errorMessage = confirmAllFields();

        if (errorMessage.isEmpty()) {
            //EVERYTHING GOOD, READY TO CREATE THE REQUEST
            updateDraftWithCustomFields(requestDraft);
            return true;
        } else {
            final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), getString(R.string.errorRequest), errorMessage, getString(R.string.OkButton), null);
            // The error dialog closes only through its confirm button.
            dialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.alertConfirm) {
                        dialog.dismiss();
                    }

                }
            });

            dialog.show();
        }
        return false;

    }

    /**
     * Walks the fields in sorted order, refilling customFieldsValues with trimmed answers and
     * collecting one requiredField message per missing answer, joined by blank lines; returns an
     * empty string when nothing is missing. A field reported as missing adds no entry to the map.
     */
    private String confirmAllFields() {
        customFieldsValues.clear();
        String finalErrorMsg = "";

        for (CustomField mCustomField : customFields) {
            if (mCustomField.getType().equals(MULTISELECT) || mCustomField.getType().equals(SINGLESELECT)) {
                // A required select field passes when any option is checked; the flags come from
                // the dialogs and the draft restore.
                if (mCustomField.getRequired() == 1 && !optionsCheck(mCustomField.getOptionsUnwrapped()))
                    finalErrorMsg = (finalErrorMsg.isEmpty() ? "" : finalErrorMsg + "\n\n") + String.format(getString(R.string.requiredField), mCustomField.getName());
                else {
                    List<CustomFieldOption> customFieldOptions = mCustomField.getOptionsUnwrapped();
                    List<String> valuesList = new ArrayList<>();
                    for (CustomFieldOption option : customFieldOptions) {
                        // Unchecked options, blank names and the no-selection entry, compared
                        // case-insensitively, are left out of the sent value.
                        if (option.isChecked() && !TextUtils.isEmpty(option.getName()) && !option.getName().equalsIgnoreCase(getString(R.string.noSelection)))
                            valuesList.add(option.getName().trim());
                    }
                    if (!valuesList.isEmpty()) {
                        // JSON array without its enclosing brackets
                        JSONArray jsonArray = new JSONArray(valuesList);
                        String toSendValue = jsonArray.toString();
                        // JSONArray quotes and escapes each name; stripping the brackets leaves
                        // "Red","Blue" for two choices, the form loadFromDraftMultiSelect reads
                        // back.
                        toSendValue = toSendValue.substring(1, toSendValue.length() - 1);
                        customFieldsValues.put(CUSTOM_FIELD_KEY + mCustomField.getId(), toSendValue);
                    }
                }
            } else if (mCustomField.getRequired() == 1 && (TextUtils.isEmpty(mCustomField.getValue()) || mCustomField.getValue().equals("0"))) {
                // Other types count as missing when the value is empty or exactly 0, which is how
                // an unchecked checkbox is stored; a required text field answered with 0 is
                // reported as well.
                finalErrorMsg = (finalErrorMsg.isEmpty() ? "" : finalErrorMsg + "\n\n") + String.format(getString(R.string.requiredField), mCustomField.getName());
            } else {//EVERYTHING GOOD CASE
                String value = mCustomField.getValue();
                // Empty optional answers are left out of the map rather than sent blank.
                if (!TextUtils.isEmpty(value))
                    customFieldsValues.put(CUSTOM_FIELD_KEY + mCustomField.getId(), value.trim());

            }
        }

        // The edit text is looked up by tag across the window; if it is not found, no description
        // error is added.
        if (mRequestDraft.getRequestType().isDescriptionRequired()) {
            AccelaInputView editText = (AccelaInputView) ((ViewGroup) getActivity().getWindow().getDecorView()).findViewWithTag(DESCRIPTION_VIEW_TAG);
            if (editText != null && TextUtils.isEmpty(editText.getText().toString()))
                finalErrorMsg = (finalErrorMsg.isEmpty() ? "" : finalErrorMsg + "\n\n") + String.format(getString(R.string.requiredField), getString(R.string.description));
        }

        return finalErrorMsg;
    }

    /**
     * True as soon as one option is checked; a null or empty list counts as unanswered.
     */
    private boolean optionsCheck(List<CustomFieldOption> optionsUnwrapped) {
        if (optionsUnwrapped != null && !optionsUnwrapped.isEmpty()) {
            for (CustomFieldOption option : optionsUnwrapped) {
                if (option.isChecked()) return true;
            }
        }
        return false;
    }

    /**
     * Copies the description, privacy flag and the value map from the last confirmAllFields run
     * into the given draft, then posts it on EventBus as an update. The description stays null
     * when the request type disables it.
     */
    public void updateDraftWithCustomFields(RequestDraftVO requestDraft) {
        ViewGroup layout = (ViewGroup) getActivity().getWindow().getDecorView();
        String request_description = null;
        if (!mRequestDraft.getRequestType().isDescriptionDisabled()) {
            AccelaInputView editText = (AccelaInputView) layout.findViewWithTag(DESCRIPTION_VIEW_TAG);
            request_description = editText.getText().toString();
        }
        // Starts private so forced-private types stay private; otherwise a checked switch means
        // public, matching the notices the switch listener posts.
        boolean isPrivate = true;

        if (mRequestDraft.getRequestType().getForcePrivate() != 1) {
            ColorUtil.setSwitchesColor((PublicStuffApplication) getActivity().getApplication(), privacySwitch);
            isPrivate = !privacySwitch.isChecked();
        }

        requestDraft.setDescription(request_description);
        requestDraft.setPrivate(isPrivate);
        requestDraft.setCustomFieldValues(customFieldsValues);
        EventBus.getDefault().post(new CustomFieldEvents(CustomFieldEvents.TYPE.UPDATE_REQUEST_DRAFT, requestDraft));
    }

    /**
     * Binds the views shared by both row layouts; subclasses decide how an answer is shown and
     * whether an edit text exists.
     */
    abstract static class BaseViewHolder {
        @BindView(R.id.custom_field_title)
        TextView customFieldTextTitle;
        @BindView(R.id.custom_field_required_asteric)
        TextView customFieldRequiredAsteric;
        @BindView(R.id.custom_field_optional_label)
        TextView customFieldOptionalLabel;
        @BindView(R.id.custom_field_required_label_group)
        Group customFieldRequiredLabelGroup;
        @BindView(R.id.custom_field_element)
        View customFieldElement;
        @BindView(R.id.custom_field_description)
        TextView customFieldDescription;
        protected Context context;
        public BaseViewHolder(View view) {
            ButterKnife.bind(this, view);
            context = view.getContext();
        }

        /**
         * Afterwards exactly one of the optional label and the required label group is visible.
         */
        public void isRequiredField(boolean isRequired) {
            if (isRequired) {
                customFieldOptionalLabel.setVisibility(View.GONE);
                customFieldRequiredLabelGroup.setVisibility(View.VISIBLE);
            } else {
                customFieldOptionalLabel.setVisibility(View.VISIBLE);
                customFieldRequiredLabelGroup.setVisibility(View.GONE);
            }
        }

        public abstract void hasAnswer(String answer);

        public abstract void hasActionNext(boolean value);

        public abstract AccelaInputView getEditText();


        public void setTitle(String title) {
            customFieldTextTitle.setText(title);
        }

        /**
         * Null or empty text hides the description line instead of showing a blank one.
         */
        public void setDescription(String description) {
            if (description != null && !description.isEmpty()) {
                customFieldDescription.setVisibility(View.VISIBLE);
                customFieldDescription.setText(description);
            } else {
                customFieldDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for display rows and for rows whose answer is chosen in a dialog and shown as text.
     */
    static class TextOnlyViewHolder extends BaseViewHolder {
        @BindView(R.id.custom_field_answer)
        TextView customFieldTextAnswer;
        @BindView(R.id.actionNext)
        AccelaIcon customFieldActionNext;

        TextOnlyViewHolder(View view) {
            super(view);
        }

        @Override
        public void hasAnswer(String answer) {
            if (answer != null && !answer.isEmpty()) {
                customFieldDescription.setVisibility(View.GONE);
                customFieldTextAnswer.setVisibility(View.VISIBLE);
                customFieldTextAnswer.setText(answer);
                if (customFieldRequiredAsteric.getVisibility() == View.VISIBLE) {
                    customFieldRequiredAsteric.setTextColor(context.getResources().getColor(R.color.ps_text));
                }
            } else {
                customFieldTextAnswer.setVisibility(View.GONE);
                if (customFieldRequiredAsteric.getVisibility() == View.VISIBLE) {
                    customFieldRequiredAsteric.setTextColor(context.getResources().getColor(R.color.ps_pink_on_light));
                }
            }
        }

        @Override
        public void hasActionNext(boolean value) {
            customFieldActionNext.setVisibility(value ? View.VISIBLE : View.GONE);
        }

        @Override
        public AccelaInputView getEditText() {
            return null;
        }
    }

    /**
     * Holder for the edit-text row; the edit text shows its own value, so the answer and
     * next-arrow hooks do nothing.
     */
    static class TextInputViewHolder extends BaseViewHolder {
        @BindView(R.id.custom_field_edittext)
        AccelaInputView customFieldEditText;

        TextInputViewHolder(View view) {
            super(view);
        }

        @Override
        public void hasAnswer(String answer) {

        }

        @Override
        public void hasActionNext(boolean value) {
            //Nothing Here
        }


        @Override
        public AccelaInputView getEditText() {
            return customFieldEditText;
        }
    }

    /**
     * Binds the title and the row container of a section; used for both the description and the
     * general-questions sections, with rows added to the container.
     */
    static class CategoryRootViewHolder {
        @BindView(R.id.sectionLabel)
        TextView sectionTitle;
        @BindView(R.id.category_content)
        LinearLayout categoryContentLayout;

        CategoryRootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
