package app.message;

import hd.b_2;

import java.util.List;

/**
 * For each constant, the annotation string and stringValue hold the same text. fromStringValue
 * tests only stringValue, so the two must be kept in step.
 */
public enum MessageType {
    @b_2("question")
    Question("question"),
    @b_2("text")
    Text("text"),
    @b_2("image")
    Image("image"),
    @b_2("audio")
    Audio("audio"),
    @b_2("video")
    Video("video"),
    @b_2("file")
    File("file"),
    @b_2("info")
    InfoMessage("info"),
    @b_2("feedback")
    Feedback("feedback"),
    @b_2("applogs")
    RequestLog("applogs"),
    @b_2("inline_form")
    InlineForm("inline_form"),
    @b_2("article")
    Article("article"),
    @b_2("company")
    WidgetCompany("company"),
    @b_2("select")
    WidgetSingleSelection("select"),
    @b_2("happiness-rating")
    WidgetHappinessRating("happiness-rating"),
    @b_2("like")
    WidgetLikeRating("like"),
    @b_2("multiple-select")
    WidgetMultiSelect("multiple-select"),
    @b_2("calendar")
    WidgetCalendar("calendar"),
    @b_2("star-rating")
    WidgetStarRating("star-rating"),
    @b_2("range-calendar")
    WidgetRangeCalendar("range-calendar"),
    @b_2("timeslots")
    WidgetTimeslots("timeslots"),
    @b_2("date-timeslots")
    WidgetDateTimeslots("date-timeslots"),
    @b_2("widget_location")
    WidgetLocation("widget_location"),
    @b_2("slider")
    WidgetSlider("slider"),
    @b_2("range-slider")
    WidgetRangeSlider("range-slider"),
    @b_2("name")
    WidgetInputName("name"),
    @b_2("email")
    WidgetInputEmail("email"),
    @b_2("tel")
    WidgetInputTelephone("tel"),
    @b_2("url")
    WidgetInputUrl("url"),
    @b_2("drop-down")
    WidgetInputDropdown("drop-down"),
    @b_2("password")
    WidgetInputPassword("password"),
    @b_2("images")
    WidgetImage("images"),
    @b_2("links")
    WidgetLinks("links"),
    @b_2("articles")
    WidgetArticles("articles"),
    @b_2("single-product")
    WidgetSingleProduct("single-product"),
    @b_2("multiple-product")
    WidgetMultipleProduct("multiple-product"),
    @b_2("suggestions")
    WidgetSuggestions("suggestions"),
    @b_2("widget_video")
    WidgetVideo("widget_video"),
    @b_2("widget_file_upload")
    WidgetFileUpload("widget_file_upload"),
    @b_2("location")
    Location("location"),
    @b_2("skip")
    Skip("skip"),
    @b_2("reopen_question")
    ReopenQuestion("reopen_question"),
    @b_2("load_more")
    LoadMore("load_more"),
    @b_2("ignore")
    Ignore("ignore"),
    /**
     * MessageType.from maps "visitor_name" to WidgetInputName, so this constant never comes out of
     * from().
     */
    @b_2("visitor_name")
    VisitorName("visitor_name"),
    @b_2("visitor_email")
    VisitorEmail("visitor_email"),
    @b_2("visitor_phone")
    VisitorPhone("visitor_phone"),
    @b_2("campaign")
    Campaign("campaign");
    
    private static final to.a_2 entries;
    private static final List<MessageType> nonDeletableMessageTypes;
    private static final List<MessageType> nonEditableMessageTypes;
    private static final List<MessageType> visitorMessageTypes;
    private final String stringValue;
    public static final MessageTypeCompanion Companion = new MessageTypeCompanion();

    static {
        entries = com.bumptech.glide.c_2.l0(values());
        // Location counts as a visitor type even though from() never returns it.
        visitorMessageTypes = com.bumptech.glide.d_2.o0(new MessageType[]{Question, Text, Image, Audio, Video, File, Location});
        // Only these five report isEditable() false; Text and every widget type report true.
        nonEditableMessageTypes = com.bumptech.glide.d_2.o0(new MessageType[]{Question, Image, Audio, Video, File});
        // Only Question is non-deletable; every other constant, including Text from an unmatched
        // string, reports isDeletable() true.
        nonDeletableMessageTypes = com.bumptech.glide.d_2.n0(Question);
    }

    MessageType(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Same result as MessageTypeCompanion.fromStringValue; unmatched strings give Text.
     */
    public static final MessageType from(String str) {
        Companion.getClass();
        return MessageTypeCompanion.fromStringValue(str);
    }

    public static to.a_2 getEntries() {
        return entries;
    }

    /**
     * Membership test over the seven-entry visitorMessageTypes list.
     */
    public static final boolean isVisitorMessageType(MessageType messageType) {
        Companion.getClass();
        xo.a_2.p(messageType, "type");
        return visitorMessageTypes.contains(messageType);
    }

    public final String getStringValue() {
        return this.stringValue;
    }

    public final boolean isDeletable() {
        return !nonDeletableMessageTypes.contains(this);
    }

    public final boolean isEditable() {
        return !nonEditableMessageTypes.contains(this);
    }
}
