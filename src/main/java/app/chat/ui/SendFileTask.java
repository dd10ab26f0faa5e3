package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.domain.entities.Form;
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.chat.status.ChatStatus;
import app.error.EmailFieldMandatoryError;
import app.error.NameFieldMandatoryError;
import app.error.PhoneFieldMandatoryError;
import app.chat.adapter.DepartmentAdapter;
import audio.playback.DepartmentUtils;
import departments.DepartmentsBottomSheet;
import keys.PreferenceKey;
import kotlin.Pair;
import prefs.ChatPreferences;

/**
 * The pre-chat form screen: the form's fields (name, email, phone, department, message, consent)
 * in a list, checked and submitted to start the chat with the answers.
 */
public class SendFileTask extends Fragment {
    public static final int REQUEST_CODE = 203;
    /** The phone numbers the phone card takes, the form's phone field takes too. */
    static final Pattern PHONE = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");

    public DropdownInputHolder deptHolder;
    public TextInputHolder emailHolder;
    public PhoneHolder phoneHolder;
    public NameHolder nameHolder;
    public MessageHolder messageHolder;
    public OptionCheckBoxHolder campaignHolder;
    public ConsentCheckBoxHolder consentHolder;
    public android.text.TextWatcher nameWatcher, emailWatcher, phoneWatcher, messageWatcher;
    public String lastName, lastEmail, lastPhone, draftQuestion;
    /** The arguments the screen was opened with (chid, acknowledgement_key, question, chat_id ...). */
    public Bundle chatArgs;
    /** The department chosen (or the only one there is). */
    public Channel.Department department;
    public List<Channel.Department> departments = new ArrayList<>();
    /**
     * The operators' status the form was loaded for (Offline: the question is left as a message;
     * CallOffline: the visitor is asked to leave it as a chat instead).
     */
    public ChatStatus onlineStatus;
    public FormAdapter adapter;
    private TextView title;
    private ProgressBar progress;
    private View submitButton;
    private boolean loading;
    /** The arguments as the form's callbacks read them (the same bundle as {@link #chatArgs}). */
    public Bundle bundle;
    /** The chat the form is submitted for. */
    public SalesIQChat chat;
    /** A send waits on the visitor's confirmation or is on its way (the submit stays off). */
    public boolean pendingSend;
    public Context context;
    /** The form's root view, which its messages are shown over. */
    public View anchorView;
    /** The pre-chat form's view model, which sends the form's chat. */
    public DorveNoFormViewModel sender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_prechat_form, container, false);
        chatArgs = getArguments();
        bundle = chatArgs;
        context = getContext();
        anchorView = view;
        sender = new ViewModelProvider(requireActivity()).get(DorveNoFormViewModel.class);
        title = view.findViewById(R.id.siq_prechat_form_title);
        progress = view.findViewById(R.id.siq_prechat_form_progress);
        RecyclerView list = view.findViewById(R.id.siq_prechat_form_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FormAdapter(this);
        list.setAdapter(adapter);
        submitButton = view.findViewById(R.id.siq_prechat_form_submit);
        submitButton.setOnClickListener(v -> submit());
        setLoading(true);
        PreChatFormLoader.load(this);
        return view;
    }

    /** A tap on the focused department field: the departments sheet opens again. */
    public void handleInput(DropdownInputHolder holder) {
        showDepartmentPicker(holder);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        refreshState();
    }

    /** The submit button is on only while nothing loads and no send waits. */
    public void refreshState() {
        if (submitButton != null) {
            submitButton.setEnabled(!loading && !pendingSend);
        }
    }

    /** Loading is over: the submit button follows the form's state again. */
    public void finishLoading() {
        loading = false;
        refreshState();
    }

    /** No send waits any more. */
    public void resetState() {
        pendingSend = false;
        refreshState();
    }

    /** The form's fields shown again (the department's field with the department kept). */
    public void refreshUi() {
        adapter.notifyDataSetChanged();
        refreshState();
    }

    /** Whether the form is still on screen, so a late result may change it. */
    public boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /** Whether the form was opened to start a call ("requested_for_call_type_chat"). */
    public boolean isCallForm() {
        return bundle != null && bundle.getBoolean("requested_for_call_type_chat");
    }

    /** The operators' status for the form's kind (a call's or a chat's) by whether they are online. */
    public ChatStatus updateOnlineStatus(boolean online) {
        if (isCallForm()) {
            return online ? ChatStatus.CallOnline : ChatStatus.CallOffline;
        }
        return online ? ChatStatus.Online : ChatStatus.Offline;
    }

    /** A department chosen for the form: kept and shown in the department field (holder, or the form's own). */
    public void onDepartmentSelected(Channel.Department chosen, DropdownInputHolder holder) {
        DropdownInputHolder field = holder != null ? holder : deptHolder;
        if (field != null) {
            displayDepartment(field, chosen);
        } else {
            department = chosen;
        }
    }

    /** The form's chat is over as far as the form goes: the form leaves its screen. */
    public void closeChat() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    /** The chat the form sent was started: its chat screen opens in the form's place. */
    public void handleChatUpdate(SalesIQChat started) {
        Activity activity = requireActivity();
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("chid", started.getChid()));
        activity.finish();
    }

    /**
     * Shows the form's fields, each by its input card (name, email, phone, campaign) or its field
     * name (department, question). The department field follows {@link #departmentsToOffer}.
     */
    public void showForm(Form form) {
        setLoading(false);
        List<Pair> items = new ArrayList<>();
        if (form != null && form.getMessages() != null) {
            title.setText(form.getTitle());
            departments = DepartmentUtils.getAvailableDepartments(null, null, false);
            for (Form.Message field : form.getMessages()) {
                FormFieldType type = fieldType(field);
                if (type == FormFieldType.Department && departmentsToOffer(departments) == null) {
                    department = departments.isEmpty() ? null : departments.get(0);
                } else if (type != null) {
                    items.add(new Pair(type, field));
                }
            }
        }
        DiffUtil.calculateDiff(new FormItemDiffCallback(adapter.items, items)).dispatchUpdatesTo(adapter);
        adapter.items = items;
    }

    /** The departments the visitor chooses from: with fewer than two there is nothing to choose (null). */
    public static List<Channel.Department> departmentsToOffer(List<Channel.Department> departments) {
        return departments != null && departments.size() > 1 ? departments : null;
    }

    static FormFieldType fieldType(Form.Message field) {
        Form.Message.Meta meta = field.getMeta();
        InputCardType card = meta != null && meta.getInputCard() != null ? meta.getInputCard().getType() : null;
        if (card != null) {
            switch (card) {
                case VisitorName: return FormFieldType.Name;
                case VisitorEmail: return FormFieldType.Email;
                case VisitorPhone: return FormFieldType.Phone;
                default: return FormFieldType.CampaignCheckBox;
            }
        }
        String name = meta != null ? meta.getFieldName() : null;
        return "department".equals(name) ? FormFieldType.Department : "question".equals(name) ? FormFieldType.Message : null;
    }

    /**
     * The error a field's text gets (a string resource), or null when it passes: a required field
     * left empty gets the field's "is required" message (the question its own), an email or phone
     * number that is not one the cards' messages.
     */
    public static Integer fieldError(FormFieldType type, String text, boolean required) {
        if (TextUtils.isEmpty(text)) {
            if (!required) {
                return null;
            }
            switch (type) {
                case Name: return NameFieldMandatoryError.INSTANCE.messageResId;
                case Email: return EmailFieldMandatoryError.INSTANCE.messageResId;
                case Phone: return PhoneFieldMandatoryError.INSTANCE.messageResId;
                case Department: return R.string.livechat_messages_prechatform_traditional_dept_error;
                default: return R.string.livechat_messages_prechatform_traditional_question_error;
            }
        }
        if (type == FormFieldType.Email && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            return R.string.livechat_messages_prechatform_traditional_email_error;
        }
        if (type == FormFieldType.Phone && !PHONE.matcher(text).matches()) {
            return R.string.livechat_messages_prechatform_traditional_phone_error;
        }
        return null;
    }

    /** Checks every field, showing each one's error; true when all pass. */
    public boolean validate() {
        boolean valid = true;
        for (Pair item : adapter.items) {
            FormFieldType type = (FormFieldType) item.getFirst();
            Form.Message field = (Form.Message) item.getSecond();
            RecyclerView.ViewHolder holder = adapter.getHolderFor(type);
            if (holder == null || type == FormFieldType.CampaignCheckBox || type == FormFieldType.ConsentCheckBox) {
                continue;
            }
            String text = adapter.getInputText(type, holder);
            boolean required = field != null && field.getMeta() != null && field.getMeta().isSkippable() == Boolean.FALSE;
            Integer error = fieldError(type, text == null ? "" : text.trim(), required);
            valid &= error == null;
            if (holder instanceof MessageHolder) {
                ((MessageHolder) holder).showError(error != null);
            } else {
                TextInputLayout layout = holder instanceof NameHolder ? ((NameHolder) holder).inputLayout
                        : holder instanceof TextInputHolder ? ((TextInputHolder) holder).inputLayout
                        : holder instanceof PhoneHolder ? ((PhoneHolder) holder).inputLayout : ((DropdownInputHolder) holder).inputLayout;
                layout.setError(error != null ? getString(error) : null);
            }
        }
        return valid;
    }

    /**
     * Submits the form: once every field passes, the visitor's name, email and phone are kept (the
     * conversation is opened, or the message left, with them) and the question in the chosen
     * department goes to the pre-chat form's view model ({@link PreChatFormLoader#submit}). The
     * inline form (over its chat) sends the answers to the conversation's form, hands the chat back
     * to the chat screen ("inline_form") and closes.
     */
    public void submit() {
        if (!validate()) {
            return;
        }
        String question = text(FormFieldType.Message);
        android.content.SharedPreferences.Editor editor = ChatPreferences.getPreferences().edit();
        String[][] fields = {{PreferenceKey.VisitorName.toKey(), text(FormFieldType.Name)},
                {PreferenceKey.VisitorEmail.toKey(), text(FormFieldType.Email)}, {PreferenceKey.VisitorPhone.toKey(), text(FormFieldType.Phone)}};
        for (String[] field : fields) {
            if (!TextUtils.isEmpty(field[1])) {
                editor.putString(field[0], field[1]);
            }
        }
        editor.apply();
        if (chatArgs != null && chatArgs.getBoolean("is_inline_form")) {
            InlineFormAnswers.send(chatArgs.getString("chid"), answers());
            Bundle result = new Bundle();
            result.putString("chid", chatArgs.getString("chid"));
            result.putString("acknowledgement_key", chatArgs.getString("acknowledgement_key"));
            getParentFragmentManager().setFragmentResult("inline_form", result);
            getParentFragmentManager().popBackStack();
            return;
        }
        PreChatFormLoader.submit(this, question, department);
    }

    /** The visitor's details the form's input cards took (name, email, phone) that are filled in. */
    public List<InputCardType> providedInputCards() {
        List<InputCardType> cards = new ArrayList<>();
        for (Pair item : adapter.items) {
            FormFieldType type = (FormFieldType) item.getFirst();
            Form.Message field = (Form.Message) item.getSecond();
            Form.Message.Meta meta = field != null ? field.getMeta() : null;
            if (meta != null && meta.getInputCard() != null && type != FormFieldType.CampaignCheckBox && !TextUtils.isEmpty(text(type))) {
                cards.add(meta.getInputCard().getType());
            }
        }
        return cards;
    }

    /** The form's answers by their field names (the department by its id), as the conversation's form takes them. */
    private java.util.Map<String, Object> answers() {
        java.util.Map<String, Object> answers = new java.util.LinkedHashMap<>();
        for (Pair item : adapter.items) {
            Form.Message field = (Form.Message) item.getSecond();
            String name = field != null && field.getMeta() != null ? field.getMeta().getFieldName() : null;
            if (name != null) {
                FormFieldType type = (FormFieldType) item.getFirst();
                answers.put(name, type == FormFieldType.Department ? (department != null ? department.getId() : null) : text(type));
            }
        }
        return answers;
    }

    private String text(FormFieldType type) {
        RecyclerView.ViewHolder holder = adapter.getHolderFor(type);
        String text = holder == null ? null : adapter.getInputText(type, holder);
        return text == null ? null : text.trim();
    }

    /** The department field gains focus: the departments to choose from open in the departments sheet. */
    public void showDepartmentPicker(DropdownInputHolder holder) {
        DepartmentsBottomSheet sheet = new DepartmentsBottomSheet((department, completion) -> {
            displayDepartment(holder, (Channel.Department) department);
            return ((kotlin.jvm.functions.Function0<?>) completion).invoke();
        });
        sheet.departments = departments;
        ((DepartmentAdapter) sheet.adapterProvider.getValue()).departments = departments;
        sheet.show(getChildFragmentManager(), "departments");
    }

    /** Shows the chosen department in its field and keeps it. */
    public void displayDepartment(DropdownInputHolder holder, Channel.Department chosen) {
        department = chosen;
        holder.dropdown.setText(chosen.getDisplayName() != null ? chosen.getDisplayName() : chosen.getName(), false);
        holder.inputLayout.setError(null);
    }

    /** Marks a required field's hint with a star. */
    public void setRequiredHint(TextInputLayout layout, String hint) {
        layout.setHint(hint + " *");
    }

    public void setInputEnabled(TextInputLayout layout, boolean enabled) {
        layout.setEnabled(enabled);
    }

    public String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }
}
