/*
 * Message kinds, each keeping in stringValue the string Gson uses as its JSON name. Three lists
 * built once in the static block classify types: isVisitorMessageType checks membership in
 * visitorMessageTypes, while isEditable and isDeletable return true for types outside
 * nonEditableMessageTypes and nonDeletableMessageTypes. from hands string lookup to
 * MessageTypeCompanion.fromStringValue.
 */
package app.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import kotlin.enums.EnumEntries;

public enum MessageType {
    @SerializedName("question")
    Question("question"),
    @SerializedName("text")
    Text("text"),
    @SerializedName("image")
    Image("image"),
    @SerializedName("audio")
    Audio("audio"),
    @SerializedName("video")
    Video("video"),
    @SerializedName("file")
    File("file"),
    @SerializedName("info")
    InfoMessage("info"),
    @SerializedName("feedback")
    Feedback("feedback"),
    @SerializedName("applogs")
    RequestLog("applogs"),
    @SerializedName("inline_form")
    InlineForm("inline_form"),
    @SerializedName("article")
    Article("article"),
    @SerializedName("company")
    WidgetCompany("company"),
    @SerializedName("select")
    WidgetSingleSelection("select"),
    @SerializedName("happiness-rating")
    WidgetHappinessRating("happiness-rating"),
    @SerializedName("like")
    WidgetLikeRating("like"),
    @SerializedName("multiple-select")
    WidgetMultiSelect("multiple-select"),
    @SerializedName("calendar")
    WidgetCalendar("calendar"),
    @SerializedName("star-rating")
    WidgetStarRating("star-rating"),
    @SerializedName("range-calendar")
    WidgetRangeCalendar("range-calendar"),
    @SerializedName("timeslots")
    WidgetTimeslots("timeslots"),
    @SerializedName("date-timeslots")
    WidgetDateTimeslots("date-timeslots"),
    @SerializedName("widget_location")
    WidgetLocation("widget_location"),
    @SerializedName("slider")
    WidgetSlider("slider"),
    @SerializedName("range-slider")
    WidgetRangeSlider("range-slider"),
    @SerializedName("name")
    WidgetInputName("name"),
    @SerializedName("email")
    WidgetInputEmail("email"),
    @SerializedName("tel")
    WidgetInputTelephone("tel"),
    @SerializedName("url")
    WidgetInputUrl("url"),
    @SerializedName("drop-down")
    WidgetInputDropdown("drop-down"),
    @SerializedName("password")
    WidgetInputPassword("password"),
    @SerializedName("images")
    WidgetImage("images"),
    @SerializedName("links")
    WidgetLinks("links"),
    @SerializedName("articles")
    WidgetArticles("articles"),
    @SerializedName("single-product")
    WidgetSingleProduct("single-product"),
    @SerializedName("multiple-product")
    WidgetMultipleProduct("multiple-product"),
    @SerializedName("suggestions")
    WidgetSuggestions("suggestions"),
    @SerializedName("widget_video")
    WidgetVideo("widget_video"),
    @SerializedName("widget_file_upload")
    WidgetFileUpload("widget_file_upload"),
    @SerializedName("location")
    Location("location"),
    @SerializedName("skip")
    Skip("skip"),
    @SerializedName("reopen_question")
    ReopenQuestion("reopen_question"),
    @SerializedName("load_more")
    LoadMore("load_more"),
    @SerializedName("ignore")
    Ignore("ignore"),
    @SerializedName("visitor_name")
    VisitorName("visitor_name"),
    @SerializedName("visitor_email")
    VisitorEmail("visitor_email"),
    @SerializedName("visitor_phone")
    VisitorPhone("visitor_phone"),
    @SerializedName("campaign")
    Campaign("campaign");
    
    private static final EnumEntries entries;
    /**
     * Question is the one type listed both here and in nonEditableMessageTypes.
     */
    private static final List<MessageType> nonDeletableMessageTypes;
    private static final List<MessageType> nonEditableMessageTypes;
    private static final List<MessageType> visitorMessageTypes;
    /**
     * Set per constant and equal to that constant's SerializedName string, e.g.
     * WidgetInputDropdown holds drop-down.
     */
    private final String stringValue;
    public static final MessageTypeCompanion Companion = new MessageTypeCompanion();

    static {
        // c_2.l0 turns values() into entries once at load; getEntries returns it unchanged.
        entries = com.bumptech.glide.c_2.l0(values());
        // Seven types; every widget type, InfoMessage and Feedback give false in
        // isVisitorMessageType.
        visitorMessageTypes = com.bumptech.glide.d_2.o0(new MessageType[]{Question, Text, Image, Audio, Video, File, Location});
        // Question plus the four media kinds; Text and Location stay editable, as do all widget
        // types.
        nonEditableMessageTypes = com.bumptech.glide.d_2.o0(new MessageType[]{Question, Image, Audio, Video, File});
        // One element, so Question is the single type isDeletable rejects.
        nonDeletableMessageTypes = com.bumptech.glide.d_2.n0(Question);
    }

    MessageType(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Lookup is narrower than Gson: fromStringValue never returns WidgetCompany, Location, Skip,
     * LoadMore, Ignore, VisitorName, VisitorEmail, VisitorPhone or Campaign, and gives Text when
     * nothing matches.
     */
    public static final MessageType from(String str) {
        Companion.getClass();
        return MessageTypeCompanion.fromStringValue(str);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Uses only the static list, so the result depends on the argument alone; e.g. Location gives
     * true, WidgetLocation false.
     */
    public static final boolean isVisitorMessageType(MessageType messageType) {
        Companion.getClass();
        xo.a_2.p(messageType, "type");
        return visitorMessageTypes.contains(messageType);
    }

    public final String getStringValue() {
        return this.stringValue;
    }

    /**
     * Every type except Question returns true.
     */
    public final boolean isDeletable() {
        return !nonDeletableMessageTypes.contains(this);
    }

    /**
     * E.g. Image gives false, WidgetImage true.
     */
    public final boolean isEditable() {
        return !nonEditableMessageTypes.contains(this);
    }
}
