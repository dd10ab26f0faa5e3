/*
 * Maps a wire string to a MessageType by testing candidates one by one in a fixed nested chain. At
 * each step the candidate is first stored in messageType, then value is checked against its
 * stringValue with xo.a_2.g; a true result, called a match here, skips every deeper step, so
 * messageType still holds that candidate when control reaches the final return. When no step
 * matches, the innermost branch returns Text instead. The first match wins, and only 38 of the 47
 * types can ever come back.
 */
package app.message;

public final class MessageTypeCompanion {
    /**
     * Holds no state; each call reads only value and each candidate's fixed stringValue. A match
     * at step k costs k tests, one more once past the name step, and a value matching nothing runs
     * all 39.
     */
    public static MessageType fromStringValue(String value) {
        // value goes to xo.a_2.p together with its parameter name before the first candidate is
        // stored.
        xo.a_2.p(value, "value");
        // Question is tried first; each later candidate is reached only after every earlier one
        // fails, e.g. Audio needs Question, Text and Image to fail first.
        MessageType messageType = MessageType.Question;
        // A match leaves this whole if body unentered, so control jumps to the final return with
        // messageType still Question; e.g. a value matching question costs one test.
        if (!xo.a_2.g(value, messageType.getStringValue())) {
            // Text is a real candidate here as well as the fallback, so a Text result does not
            // tell whether value matched text or matched nothing.
            messageType = MessageType.Text;
            if (!xo.a_2.g(value, messageType.getStringValue())) {
                // Image, Audio, Video and File follow; with Question and Text they are the six
                // returnable types isVisitorMessageType accepts, because Location has no step.
                messageType = MessageType.Image;
                if (!xo.a_2.g(value, messageType.getStringValue())) {
                    messageType = MessageType.Audio;
                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                        // Video costs five tests and File six, counting from Question.
                        messageType = MessageType.Video;
                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                            messageType = MessageType.File;
                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                // From InfoMessage onward every returnable candidate is outside
                                // visitorMessageTypes and nonEditableMessageTypes, so
                                // isVisitorMessageType is false and isEditable is true for it.
                                messageType = MessageType.InfoMessage;
                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                    messageType = MessageType.Feedback;
                                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                                        // RequestLog's string is applogs, the same string
                                        // ContentType.AppLogs carries.
                                        messageType = MessageType.RequestLog;
                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                            messageType = MessageType.InlineForm;
                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                messageType = MessageType.Article;
                                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                    // WidgetCompany, declared between Article and
                                                    // WidgetSingleSelection in MessageType, gets no
                                                    // step, so it is never returned.
                                                    messageType = MessageType.WidgetSingleSelection;
                                                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                        messageType = MessageType.WidgetHappinessRating;
                                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                            messageType = MessageType.WidgetLikeRating;
                                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                messageType = MessageType.WidgetMultiSelect;
                                                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                    // Paired forms are tried plain first: WidgetCalendar
                                                                    // before WidgetRangeCalendar, WidgetTimeslots before
                                                                    // WidgetDateTimeslots, WidgetSlider before
                                                                    // WidgetRangeSlider.
                                                                    messageType = MessageType.WidgetCalendar;
                                                                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                        messageType = MessageType.WidgetStarRating;
                                                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                            messageType = MessageType.WidgetRangeCalendar;
                                                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                messageType = MessageType.WidgetTimeslots;
                                                                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                    messageType = MessageType.WidgetDateTimeslots;
                                                                                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                        // WidgetLocation is tested with widget_location; the
                                                                                        // plain Location constant has no step anywhere in
                                                                                        // the chain.
                                                                                        messageType = MessageType.WidgetLocation;
                                                                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                            messageType = MessageType.WidgetSlider;
                                                                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                messageType = MessageType.WidgetRangeSlider;
                                                                                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                    // The name step is the only one with two tests,
                                                                                                    // joined so the chain moves on only if both fail.
                                                                                                    messageType = MessageType.WidgetInputName;
                                                                                                    // The second test uses the literal visitor_name,
                                                                                                    // which is also VisitorName's stringValue, so a
                                                                                                    // value matching it yields WidgetInputName and
                                                                                                    // VisitorName is never returned. If the first test
                                                                                                    // matches, the literal is not checked.
                                                                                                    if (!xo.a_2.g(value, messageType.getStringValue()) && !xo.a_2.g(value, "visitor_name")) {
                                                                                                        // WidgetInputEmail and WidgetInputTelephone are the
                                                                                                        // only email and phone results; VisitorEmail and
                                                                                                        // VisitorPhone have no step.
                                                                                                        messageType = MessageType.WidgetInputEmail;
                                                                                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                            messageType = MessageType.WidgetInputTelephone;
                                                                                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                messageType = MessageType.WidgetInputUrl;
                                                                                                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                    messageType = MessageType.WidgetInputDropdown;
                                                                                                                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                        messageType = MessageType.WidgetInputPassword;
                                                                                                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                            // WidgetImage comes after Image, so if a value could
                                                                                                                            // match both, Image wins; the same holds for Article
                                                                                                                            // before WidgetArticles and Video before
                                                                                                                            // WidgetVideo.
                                                                                                                            messageType = MessageType.WidgetImage;
                                                                                                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                messageType = MessageType.WidgetLinks;
                                                                                                                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                    messageType = MessageType.WidgetArticles;
                                                                                                                                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                        // The product pair is tried single first:
                                                                                                                                        // WidgetSingleProduct, then WidgetMultipleProduct.
                                                                                                                                        messageType = MessageType.WidgetSingleProduct;
                                                                                                                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                            messageType = MessageType.WidgetMultipleProduct;
                                                                                                                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                                messageType = MessageType.WidgetSuggestions;
                                                                                                                                                if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                                    // WidgetVideo's string is widget_video, unlike
                                                                                                                                                    // Video's plain video tested near the top.
                                                                                                                                                    messageType = MessageType.WidgetVideo;
                                                                                                                                                    if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                                        // ReopenQuestion is tried before WidgetFileUpload,
                                                                                                                                                        // the reverse of their order in MessageType; only
                                                                                                                                                        // the order of testing changes.
                                                                                                                                                        messageType = MessageType.ReopenQuestion;
                                                                                                                                                        if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                                            // Last candidate; Skip, LoadMore, Ignore and
                                                                                                                                                            // Campaign, declared later in MessageType, have no
                                                                                                                                                            // step at all.
                                                                                                                                                            messageType = MessageType.WidgetFileUpload;
                                                                                                                                                            // Failing here means all 39 tests failed; the
                                                                                                                                                            // explicit return then gives Text rather than the
                                                                                                                                                            // WidgetFileUpload now held in messageType.
                                                                                                                                                            if (!xo.a_2.g(value, messageType.getStringValue())) {
                                                                                                                                                                // values that match no checked type fall back to Text
                                                                                                                                                                return MessageType.Text;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a match; e.g. for a value matching audio, four tests run, the Audio
        // step's if and every enclosing if are skipped, and Audio is returned.
        return messageType;
    }
}
