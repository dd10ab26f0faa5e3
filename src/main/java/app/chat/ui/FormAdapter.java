/*
 * Shows the pre-chat form as a RecyclerView list of (FormFieldType, Form.Message) pairs, one row
 * per field. A row's view type is the field type's ordinal, and onCreateViewHolder turns that back
 * into the enum. Each field type gets one holder, created once and stored on the SendFileTask
 * host, so later creations return that same holder and getHolderFor and getInputText can reach the
 * field's views after binding. Binding applies the message's meta (required mark, length limit,
 * placeholder), prefills values from stored visitor preferences or from the host's last values,
 * and attaches watchers and listeners that work on the host.
 */
package app.chat.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.common.domain.entities.Form;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;
import app.chat2.LinkSpan;
import prefs.ChatPreferences;
import kk.VisitorPreferences;
import kotlin.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import keys.PreferenceKey;
import app.auth2.JwtAuthManager;

/**
 * The host owns the holders, watchers and remembered field values; this adapter keeps only the
 * list of rows.
 */
public final class FormAdapter extends RecyclerView.Adapter {
    public final SendFileTask host;
    /**
     * Each pair holds a FormFieldType first and its Form.Message second; getItemViewType and
     * onBindViewHolder cast both, so other content fails with ClassCastException. The field is
     * public and can be reassigned, and RecyclerView only picks up a new list after a notify call.
     */
    public List<Pair> items = new ArrayList<>();

    public FormAdapter(SendFileTask host) {
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The ordinal serves as the view type so that onCreateViewHolder can rebuild the enum with
        // values()[viewType]; for example a Phone row gets Phone's ordinal and is mapped back to
        // the Phone case.
        return ((FormFieldType) items.get(position).getFirst()).ordinal();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FormFieldType type = FormFieldType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A type with no case below leaves this null and returns null.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case Department:
                // The holder is cached on the host: the first call inflates and wires the layout,
                // and later calls for the same type return that holder instead of building a new
                // one.
                if (host.deptHolder == null) {
                    View view = inflater.inflate(R.layout.siq_item_form_dept, parent, false);
                    DropdownInputHolder holder1 = new DropdownInputHolder(view);
                    holder1.inputLayout = view.findViewById(R.id.text_input_layout);
                    holder1.dropdown = view.findViewById(R.id.siq_input_department_name);
                    holder1.dropdown.setTypeface(ChatPreferences.getInstance().typeface);
                    host.deptHolder = holder1;
                    holder = holder1;
                } else {
                    holder = host.deptHolder;
                }
                break;
            case Email:
                if (host.emailHolder == null) {
                    View view = inflater.inflate(R.layout.siq_item_form_email, parent, false);
                    TextInputHolder holder1 = new TextInputHolder(view);
                    holder1.inputLayout = view.findViewById(R.id.text_input_layout);
                    holder1.editText = view.findViewById(R.id.siq_input_visitor_email);
                    holder1.editText.setTypeface(ChatPreferences.getInstance().typeface);
                    host.emailHolder = holder1;
                    holder = holder1;
                } else {
                    holder = host.emailHolder;
                }
                break;
            case Phone:
                if (host.phoneHolder == null) {
                    View view = inflater.inflate(R.layout.siq_item_form_phone, parent, false);
                    PhoneHolder holder1 = new PhoneHolder(view);
                    holder1.inputLayout = view.findViewById(R.id.text_input_layout);
                    holder1.editText = view.findViewById(R.id.siq_input_visitor_phone);
                    holder1.editText.setTypeface(ChatPreferences.getInstance().typeface);
                    host.phoneHolder = holder1;
                    holder = holder1;
                } else {
                    holder = host.phoneHolder;
                }
                break;
            case Name:
                if (host.nameHolder == null) {
                    View view = inflater.inflate(R.layout.siq_item_form_name, parent, false);
                    NameHolder holder1 = new NameHolder(view);
                    holder1.inputLayout = view.findViewById(R.id.text_input_layout);
                    holder1.editText = view.findViewById(R.id.siq_input_visitor_name);
                    holder1.editText.setTypeface(ChatPreferences.getInstance().typeface);
                    host.nameHolder = holder1;
                    holder = holder1;
                } else {
                    holder = host.nameHolder;
                }
                break;
            case Message:
                if (host.messageHolder == null) {
                    View view = inflater.inflate(R.layout.siq_item_form_msg, parent, false);
                    MessageHolder holder1 = new MessageHolder(view);
                    holder1.inputLayout = view.findViewById(R.id.text_input_layout);
                    holder1.editText = view.findViewById(R.id.siq_input_message);
                    holder1.editText.setTypeface(ChatPreferences.getInstance().typeface);
                    host.messageHolder = holder1;
                    holder = holder1;
                } else {
                    holder = host.messageHolder;
                }
                break;
            case CampaignCheckBox:
                if (host.campaignHolder == null) {
                    View view = inflater.inflate(R.layout.siq_item_form_campaign, parent, false);
                    OptionCheckBoxHolder holder1 = new OptionCheckBoxHolder(view);
                    holder1.label = view.findViewById(R.id.siq_campaign_text);
                    holder1.label.setTypeface(ChatPreferences.getInstance().typeface);
                    holder1.checkBox = view.findViewById(R.id.siq_campaign_checkbox);
                    // Tapping the label toggles the checkbox by forwarding a click to it.
                    holder1.label.setOnClickListener(v -> holder1.checkBox.performClick());
                    host.campaignHolder = holder1;
                    holder = holder1;
                } else {
                    holder = host.campaignHolder;
                }
                break;
            case ConsentCheckBox:
                if (host.consentHolder == null) {
                    // The consent row reuses the campaign layout but gets its own holder type and
                    // its own cache field on the host.
                    View view = inflater.inflate(R.layout.siq_item_form_campaign, parent, false);
                    ConsentCheckBoxHolder holder1 = new ConsentCheckBoxHolder(view);
                    holder1.label = view.findViewById(R.id.siq_campaign_text);
                    // LinkMovementMethod lets the clickable span that onBindViewHolder puts on the
                    // label receive taps.
                    holder1.label.setMovementMethod(LinkMovementMethod.getInstance());
                    holder1.label.setTypeface(ChatPreferences.getInstance().typeface);
                    holder1.checkBox = view.findViewById(R.id.siq_campaign_checkbox);
                    holder1.label.setOnClickListener(v -> holder1.checkBox.performClick());
                    host.consentHolder = holder1;
                    holder = holder1;
                } else {
                    holder = host.consentHolder;
                }
                break;
        }
        return holder;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row supplies the field type and its Form.Message; the holder passed in is the host's
        // cached holder for that type, so the casts below match the type.
        Pair item = items.get(position);
        FormFieldType type = (FormFieldType) item.getFirst();
        Form.Message formMsg = (Form.Message) item.getSecond();

        switch (type) {
            case Department:
                final DropdownInputHolder ph = (DropdownInputHolder) holder;
                // Clears any validation error left on the field before it is shown again.
                ph.inputLayout.setError(null);
                int deptTextColor = c_2.y0(host.getContext(), R.attr.siq_forms_inputfield_textcolor);
                ph.dropdown.setTextColor(deptTextColor);
                ph.inputLayout.setHint(R.string.livechat_messages_prechatform_traditional_dept_hint);
                // -1 is TextInputLayout's custom end-icon mode, which the arrow drawable set next
                // needs in order to show.
                ph.inputLayout.setEndIconMode(-1);
                ph.inputLayout.setEndIconDrawable(R.drawable.ic_arrow_down_expand);
                // The field is marked required only when isSkippable() is exactly FALSE; null or
                // TRUE keep the plain hint, and the same rule holds for the name, email and phone
                // fields.
                if (formMsg.getMeta() != null && formMsg.getMeta().isSkippable() == Boolean.FALSE) {
                    host.setRequiredHint(ph.inputLayout, host.getString(R.string.livechat_messages_prechatform_traditional_dept_hint));
                }
                // Focusing or clicking the field opens the department picker
                InputFocusListener focusListener = new InputFocusListener(host, ph, 0);
                ClickDispatcher clickListener = new ClickDispatcher(host, ph, 0);
                ph.dropdown.setOnClickListener(clickListener);
                ph.dropdown.setOnFocusChangeListener(focusListener);
                ph.inputLayout.setOnFocusChangeListener(focusListener);
                ph.inputLayout.setEndIconOnClickListener(clickListener);
                ph.inputLayout.setOnClickListener(clickListener);
                // A department already chosen on the host is shown again on every bind.
                Channel.Department selectedDepartment = host.department;
                if (selectedDepartment != null) {
                    host.displayDepartment(ph, selectedDepartment);
                }
                break;
            case Name:
                final NameHolder nh = (NameHolder) holder;

                // The watcher is stored on the host and added only once, so binding the same
                // holder again does not stack listeners.
                if (host.nameWatcher == null) {
                    host.nameWatcher = new MarkReadTask(nh);
                    nh.editText.addTextChangedListener(host.nameWatcher);
                }

                Form.Message.Meta meta = formMsg.getMeta();

                String nameHint = host.getString(R.string.livechat_messages_prechatform_traditional_name_hint);
                // The input card can cap the length with a LengthFilter, and a non-empty
                // placeholder replaces the default hint; that placeholder then also becomes the
                // required hint.
                if (meta != null && meta.getInputCard() != null) {
                    if (meta.getInputCard().getMaxLength() != null) {
                        nh.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(meta.getInputCard().getMaxLength())});
                    }
                    if (StringUtils.isNotEmpty(meta.getInputCard().getPlaceholder())) {
                        nameHint = meta.getInputCard().getPlaceholder();
                    }
                }
                nh.inputLayout.setError(null);
                int textColor = c_2.y0(host.getContext(), R.attr.siq_forms_inputfield_textcolor);
                nh.editText.setTextColor(textColor);
                nh.inputLayout.setHint(nameHint);
                if (formMsg.getMeta() != null && formMsg.getMeta().isSkippable() == Boolean.FALSE) {
                    host.setRequiredHint(nh.inputLayout, nameHint);
                }
                // Prefill order: first the stored visitor name, unless LiveChatUtil treats it as
                // an anonymous visitor name, then the host's lastName. A stored name also becomes
                // the new lastName, and the cursor goes to the end of the inserted text.
                String prefillName = VisitorPreferences.getString(PreferenceKey.VisitorName);
                if (LiveChatUtil.isAnnonVisitorbyName(prefillName)) {
                    prefillName = null;
                }
                if (prefillName != null) {
                    nh.editText.setText(prefillName);
                    nh.editText.setSelection(nh.editText.getText().toString().length());
                    host.lastName = prefillName;
                } else if (host.lastName != null) {
                    nh.editText.setText(host.lastName);
                    nh.editText.setSelection(nh.editText.getText().toString().length());
                }
                // The name field is editable only while no valid JWT access token exists; a valid
                // token disables it.
                host.setInputEnabled(nh.inputLayout, !JwtAuthManager.isAccessTokenValid());
                break;
            case Email:
                final TextInputHolder eh = (TextInputHolder) holder;

                if (host.emailWatcher == null) {
                    host.emailWatcher = new ConsentDeclineCallback(eh);
                    eh.editText.addTextChangedListener(host.emailWatcher);
                }


                meta = formMsg.getMeta();

                String emailHint = host.getString(R.string.livechat_messages_prechatform_traditional_email_hint);

                if (meta != null && meta.getInputCard() != null) {
                    if (meta.getInputCard().getMaxLength() != null) {
                        eh.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(meta.getInputCard().getMaxLength())});
                    }
                    if (StringUtils.isNotEmpty(meta.getInputCard().getPlaceholder())) {
                        emailHint = meta.getInputCard().getPlaceholder();
                    }
                }
                eh.inputLayout.setError(null);

                textColor = c_2.y0(host.getContext(), R.attr.siq_forms_inputfield_textcolor);
                eh.editText.setTextColor(textColor);
                eh.inputLayout.setHint(emailHint);
                if (formMsg.getMeta() != null && formMsg.getMeta().isSkippable() == Boolean.FALSE) {
                    host.setRequiredHint(eh.inputLayout, emailHint);
                }
                // Same order as the name field, but any non-null stored email is used, with no
                // anonymous check.
                String prefillEmail = VisitorPreferences.getString(PreferenceKey.VisitorEmail);
                if (prefillEmail != null) {
                    eh.editText.setText(prefillEmail);
                    eh.editText.setSelection(eh.editText.getText().toString().length());
                    host.lastEmail = prefillEmail;
                } else if (host.lastEmail != null) {
                    eh.editText.setText(host.lastEmail);
                    eh.editText.setSelection(eh.editText.getText().toString().length());
                }
                break;
            case Phone:
                final PhoneHolder ph1 = (PhoneHolder) holder;

                if (host.phoneWatcher == null) {
                    host.phoneWatcher = new PhoneWatcher(ph1);
                    ph1.editText.addTextChangedListener(host.phoneWatcher);
                }

                meta = formMsg.getMeta();

                String phoneHint = host.getString(R.string.livechat_messages_prechatform_traditional_phone_hint);

                if (meta != null && meta.getInputCard() != null) {
                    if (meta.getInputCard().getMaxLength() != null) {
                        ph1.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(meta.getInputCard().getMaxLength())});
                    }
                    if (StringUtils.isNotEmpty(meta.getInputCard().getPlaceholder())) {
                        phoneHint = meta.getInputCard().getPlaceholder();
                    }
                }
                ph1.inputLayout.setError(null);
                textColor = c_2.y0(host.getContext(), R.attr.siq_forms_inputfield_textcolor);
                ph1.editText.setTextColor(textColor);

                ph1.inputLayout.setHint(phoneHint);
                if (formMsg.getMeta() != null && formMsg.getMeta().isSkippable() == Boolean.FALSE) {
                    host.setRequiredHint(ph1.inputLayout, phoneHint);
                }
                // Same prefill order for the phone: the stored visitor phone first, then
                // lastPhone.
                String prefillPhone = VisitorPreferences.getString(PreferenceKey.VisitorPhone);
                if (prefillPhone != null) {
                    ph1.editText.setText(prefillPhone);
                    ph1.editText.setSelection(ph1.editText.getText().toString().length());
                    host.lastPhone = prefillPhone;
                } else if (host.lastPhone != null) {
                    ph1.editText.setText(host.lastPhone);
                    ph1.editText.setSelection(ph1.editText.getText().toString().length());
                }
                break;
            case Message:
                final MessageHolder mh = (MessageHolder) holder;

                if (host.messageWatcher == null) {
                    // Unlike the other field watchers, the message watcher also receives the host.
                    host.messageWatcher = new MessageWatcher(host, mh);
                    mh.editText.addTextChangedListener(host.messageWatcher);
                }

                // Hides a question error left from an earlier validation.
                mh.showError(false);

                textColor = c_2.y0(host.getContext(), R.attr.siq_forms_inputfield_textcolor);
                mh.editText.setTextColor(textColor);
                // The host's draft is written first and may be overwritten by the chat arguments
                // below.
                mh.editText.setText(host.draftQuestion);

                // Prefill with the passed question, or with the question of the referenced chat
                if (host.chatArgs != null) {
                    // Falls back to c_2.a (the pending question) when the arguments have no
                    // "question" key.
                    String question = host.chatArgs.getString("question", c_2.a);
                    // The question is null only when the key and the fallback both give nothing; a
                    // chat_id can still supply the text. Example: with no question and a chat_id
                    // present, the field gets LiveChatUtil.getChat(chat_id).getQuestion(); with no
                    // chat_id the draft stays.
                    if (question != null || host.chatArgs.getString("chat_id", null) != null) {
                        mh.editText.setText(question != null ? question : LiveChatUtil.getChat(host.chatArgs.getString("chat_id", null)).getQuestion());
                        mh.editText.setSelection(mh.editText.getText().length());
                    }
                }
                break;
            case CampaignCheckBox:
                final OptionCheckBoxHolder ch = (OptionCheckBoxHolder) holder;
                // A non-empty text on the form message labels the campaign checkbox; a null
                // message or empty text falls back to the default label string.
                if (formMsg != null && StringUtils.isNotEmpty(formMsg.getText())) {
                    ch.label.setText(formMsg.getText());
                } else {
                    ch.label.setText(R.string.livechat_messages_prechatform_traditional_campaign_label);
                }
                break;
            case ConsentCheckBox:
                final ConsentCheckBoxHolder cch = (ConsentCheckBoxHolder) holder;
                String terms = host.getString(R.string.siq_traditional_form_gdpr_consent_terms_and_conditions_hyperlinked_label);
                // The terms text is placed inside the formatted consent label and then found with
                // indexOf, so that only from there on becomes a link.
                String labelTxt = host.getFormattedString(R.string.siq_traditional_form_gdpr_consent_label, terms);
                SpannableStringBuilder s = new SpannableStringBuilder();
                s.append(labelTxt);
                // The LinkSpan of kind 3 runs from the first occurrence of terms to the builder's
                // current end, which is the end of labelTxt because nothing else has been appended
                // yet. Example: a 30-character label with terms starting at index 18 gets a span
                // over 18 to 30.
                s.setSpan(new LinkSpan(3, host), labelTxt.indexOf(terms), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A space and a star in the mandatory-star colour go after the link and outside
                // its span, marking consent as required.
                s.append(" ").append("*", new ForegroundColorSpan(c_2.y0(host.getContext(), R.attr.siq_forms_mandatory_star_icon_color)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cch.label.setText(s);

                break;
        }
    }

    /**
     * Returns the current text of a field, read from the holder passed in, which must match the
     * type for the cast to work. The checkbox types leave text null and so return null, as does an
     * input whose getText() is null.
     */
    public final String getInputText(FormFieldType type, RecyclerView.ViewHolder holder) {
        Editable text = null;
        String value = null;
        switch (type) {
            case Name:
                text = ((NameHolder) holder).editText.getText();
                break;
            case Phone:
                text = ((PhoneHolder) holder).editText.getText();
                break;
            case Email:
                text = ((TextInputHolder) holder).editText.getText();
                break;
            case Department:
                text = ((DropdownInputHolder) holder).dropdown.getText();
                break;
            case Message:
                text = ((MessageHolder) holder).editText.getText();
                break;
        }
        if (text != null) {
            value = text.toString();
        }
        return value;
    }

    /**
     * Returns the host's cached holder for a type; it stays null until onCreateViewHolder has
     * created that type.
     */
    public final RecyclerView.ViewHolder getHolderFor(FormFieldType type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case Name:
                holder = host.nameHolder;
                break;
            case Phone:
                holder = host.phoneHolder;
                break;
            case Email:
                holder = host.emailHolder;
                break;
            case Department:
                holder = host.deptHolder;
                break;
            case Message:
                holder = host.messageHolder;
                break;
            case CampaignCheckBox:
                holder = host.campaignHolder;
                break;
            case ConsentCheckBox:
                holder = host.consentHolder;
        }
        return holder;
    }


}
