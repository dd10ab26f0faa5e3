package app.chat.ui;

/**
 * The inline pre-chat form: the pre-chat form screen (SendFileTask) shown in the chat over the
 * messages, for the chat named in its arguments ("chid", "acknowledgement_key", "is_inline_form").
 */
public class ArticlesFragment extends SendFileTask {
}
