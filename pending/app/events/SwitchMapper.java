/*
 * A mapper whose apply picks one of fourteen conversions by kind, and whose invoke only checks
 * that its argument is a Target. Most kinds pull one value from the argument: a formatted pair, a
 * wrapped handle, a selection item, a component's simple class name, a tag label, or a segment's
 * time or data. Kinds 3 and 6 map parameter entries to tag labels through a nested kind-7 mapper.
 * Kinds 11 and 12 form an inverse pair: one rebuilds a Caption from a Bundle and the other
 * flattens a Caption into a Bundle, including its styled spans and bitmap.
 */
package app.events;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Pattern;

import collection.RichLinkSpan;

import source.BaseMessageHolder;
import source.Params;

import model.Tag;

public final class SwitchMapper implements util.LauncherListener, function.Transformer {
    public final int kind;

    /**
     * The owner, the string and the two longs are accepted, but only kind is kept.
     */
    public SwitchMapper(ChatConstants chatConstants, String str, long first, long second, int kind) {
        this.kind = kind;
    }

    @Override // function.Transformer
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                model.Pair pair = (model.Pair) obj;
                // For example, a pair of "a" and 1 gives "a: 1".
                return pair.first + ": " + pair.second;
            case 1:
                return new HandleAdapter((util.Handle) obj);
            case 2:
                tracks.Selection selection = (tracks.Selection) obj;
                Pattern pattern = parser.TextParser.PATTERN;
                return RichLinkSpan.of(selection.item);
            case 3:
                engine.PlaybackEngine playbackEngine = (engine.PlaybackEngine) obj;
                playbackEngine.ensureReady();
                Params params = playbackEngine.params;
                // ensureReady runs before params is read. Each entry is cast to a Tag by a new
                // kind-7 mapper, which returns its label, and the labels are copied into a
                // RichLinkSpan.
                return RichLinkSpan.copyOf(sequences.Sequences.map(new SwitchMapper(7), params.entries));
            case 4:
                return RichLinkSpan.of(((tracks.Selection) obj).item);
            case 5:
                return ((components.Component) obj).getClass().getSimpleName();
            case 6:
                Params groupParams = ((BaseMessageHolder) obj).getParams();
                // Same label mapping as kind 3, but the params come from the message holder and no
                // ensureReady step runs.
                return RichLinkSpan.copyOf(sequences.Sequences.map(new SwitchMapper(7), groupParams.entries));
            case 7:
                Tag tag = (Tag) obj;
                Params defaultParams = Params.DEFAULT;
                return tag.label;
            case 8:
                timeline.Segment segment = (timeline.Segment) obj;
                collection.Ranking ranking = sorting.SegmentSorter.RANKING;
                return segment.time;
            case 9:
                timeline.Segment dataSegment = (timeline.Segment) obj;
                collection.Ranking dataRanking = sorting.SegmentSorter.RANKING;
                return dataSegment.data;
            case 10:
                views.Widget widget = (views.Widget) obj;
                int hostFlags = views.WidgetHost.DEFAULT_FLAGS;
                return widget;
            case 11:
                Bundle bundle = (Bundle) obj;
                // Kind 11 rebuilds a Caption from a Bundle in the layout kind 12 writes. If the
                // text is absent, the spans list is never read.
                CharSequence charSequence = bundle.getCharSequence(captions.Caption.TEXT_KEY);
                if (charSequence != null) {
                    ArrayList arrayList = bundle.getParcelableArrayList(captions.Caption.SPANS_KEY);
                    if (arrayList != null) {
                        // The spans are applied to a spannable copy of the text. If the spans list
                        // is missing, the text is used unchanged.
                        SpannableString valueOf = SpannableString.valueOf(charSequence);
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Bundle spanBundle = (Bundle) it.next();
                            int start = spanBundle.getInt(captions.SpanUtil.START);
                            int end = spanBundle.getInt(captions.SpanUtil.END);
                            int flags = spanBundle.getInt(captions.SpanUtil.FLAGS);
                            // A span bundle without a type reads as -1, matches no branch, and is
                            // dropped, as is any type other than 1 to 4.
                            int type = spanBundle.getInt(captions.SpanUtil.TYPE, -1);
                            Bundle extras = spanBundle.getBundle(captions.SpanUtil.BUNDLE);
                            if (type == 1) {
                                // Ruby, size and url spans require their extras bundle and throw
                                // NullPointerException without it. Bold spans need no extras.
                                Objects.requireNonNull(extras);
                                valueOf.setSpan(new captions.RubySpan(Objects.requireNonNull(extras.getString(captions.RubySpan.TEXT_KEY)), extras.getInt(captions.RubySpan.POSITION_KEY)), start, end, flags);
                            } else if (type == 2) {
                                Objects.requireNonNull(extras);
                                valueOf.setSpan(new captions.SizeSpan(extras.getInt(captions.SizeSpan.VALUE_KEY), extras.getInt(captions.SizeSpan.UNIT_KEY), extras.getInt(captions.SizeSpan.FLAGS_KEY)), start, end, flags);
                            } else if (type == 3) {
                                valueOf.setSpan(new captions.BoldSpan(), start, end, flags);
                            } else if (type == 4) {
                                Objects.requireNonNull(extras);
                                valueOf.setSpan(new captions.UrlSpan(Objects.requireNonNull(extras.getString(captions.UrlSpan.URL_KEY))), start, end, flags);
                            }
                        }
                        charSequence = valueOf;
                    }
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(captions.Caption.TEXT_ALIGNMENT_KEY);
                Layout.Alignment alignment2 = alignment != null ? alignment : null;
                Layout.Alignment alignment3 = (Layout.Alignment) bundle.getSerializable(captions.Caption.MULTI_ROW_ALIGNMENT_KEY);
                Layout.Alignment alignment4 = alignment3 != null ? alignment3 : null;
                // A parcelled bitmap is tried first. Otherwise the PNG bytes written by kind 12
                // are decoded, and if neither is present the bitmap stays null.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(captions.Caption.BITMAP_KEY);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(captions.Caption.BITMAP_BYTES_KEY);
                    bitmap = byteArray != null ? BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length) : null;
                }
                // Line and line type are only read together.
                float line;
                int lineType;
                if (bundle.containsKey(captions.Caption.LINE_KEY) && bundle.containsKey(captions.Caption.LINE_TYPE_KEY)) {
                    line = bundle.getFloat(captions.Caption.LINE_KEY);
                    lineType = bundle.getInt(captions.Caption.LINE_TYPE_KEY);
                } else {
                    // Unset floats use -Float.MAX_VALUE and unset ints use Integer.MIN_VALUE. So a
                    // bundle that has a line but no line type leaves both unset.
                    line = -3.4028235E38F;
                    lineType = Integer.MIN_VALUE;
                }
                int lineAnchor = bundle.containsKey(captions.Caption.LINE_ANCHOR_KEY) ? bundle.getInt(captions.Caption.LINE_ANCHOR_KEY) : Integer.MIN_VALUE;
                float position = bundle.containsKey(captions.Caption.POSITION_KEY) ? bundle.getFloat(captions.Caption.POSITION_KEY) : -3.4028235E38F;
                int positionAnchor = bundle.containsKey(captions.Caption.POSITION_ANCHOR_KEY) ? bundle.getInt(captions.Caption.POSITION_ANCHOR_KEY) : Integer.MIN_VALUE;
                // Text size and its type are only read together.
                float textSize;
                int textSizeType;
                if (bundle.containsKey(captions.Caption.TEXT_SIZE_KEY) && bundle.containsKey(captions.Caption.TEXT_SIZE_TYPE_KEY)) {
                    textSize = bundle.getFloat(captions.Caption.TEXT_SIZE_KEY);
                    textSizeType = bundle.getInt(captions.Caption.TEXT_SIZE_TYPE_KEY);
                } else {
                    textSize = -3.4028235E38F;
                    textSizeType = Integer.MIN_VALUE;
                }
                // Width and height fall back to the same float value when their keys are absent.
                float width = bundle.containsKey(captions.Caption.WIDTH_KEY) ? bundle.getFloat(captions.Caption.WIDTH_KEY) : -3.4028235E38F;
                float height = -3.4028235E38F;
                if (bundle.containsKey(captions.Caption.HEIGHT_KEY)) {
                    height = bundle.getFloat(captions.Caption.HEIGHT_KEY);
                }
                int backgroundColor;
                boolean windowColorSet;
                // The background colour defaults to -16777216 when its key is absent.
                if (bundle.containsKey(captions.Caption.BACKGROUND_COLOR_KEY)) {
                    backgroundColor = bundle.getInt(captions.Caption.BACKGROUND_COLOR_KEY);
                    windowColorSet = true;
                } else {
                    backgroundColor = -16777216;
                    windowColorSet = false;
                }
                // windowColorSet ends true only when both the background colour key exists and the
                // set flag is true. For example, a colour with the flag missing gives false.
                if (!bundle.getBoolean(captions.Caption.WINDOW_COLOR_SET_KEY, false)) {
                    windowColorSet = false;
                }
                // The constructor takes textSizeType before textSize. When absent, window colour
                // defaults to Integer.MIN_VALUE and shear degrees to 0.
                return new captions.Caption(charSequence, alignment2, alignment4, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, width, height, windowColorSet, backgroundColor, bundle.containsKey(captions.Caption.WINDOW_COLOR_KEY) ? bundle.getInt(captions.Caption.WINDOW_COLOR_KEY) : Integer.MIN_VALUE, bundle.containsKey(captions.Caption.SHEAR_DEGREES_KEY) ? bundle.getFloat(captions.Caption.SHEAR_DEGREES_KEY) : 0.0f);
            case 12:
                captions.Caption caption = (captions.Caption) obj;
                // Kind 12 flattens a Caption into a Bundle that kind 11 reads back. Every scalar
                // field is written unconditionally, so unset values survive a round trip
                // unchanged.
                Bundle bundle4 = new Bundle();
                CharSequence charSequence2 = caption.text;
                if (charSequence2 != null) {
                    bundle4.putCharSequence(captions.Caption.TEXT_KEY, charSequence2);
                    // Spans are exported only when the text is Spanned; plain text is stored by
                    // itself.
                    if (charSequence2 instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence2;
                        String startKey = captions.SpanUtil.START;
                        ArrayList arrayList2 = new ArrayList();
                        // Spans are collected by class in the order ruby, size, bold, url. Each is
                        // tagged with the type number that kind 11 switches on: 1, 2, 3 or 4.
                        // Spans of any other class are not exported.
                        for (captions.RubySpan rubySpan : spanned.getSpans(0, spanned.length(), captions.RubySpan.class)) {
                            Objects.requireNonNull(rubySpan);
                            Bundle bundle5 = new Bundle();
                            bundle5.putString(captions.RubySpan.TEXT_KEY, rubySpan.text);
                            bundle5.putInt(captions.RubySpan.POSITION_KEY, rubySpan.position);
                            arrayList2.add(captions.SpanUtil.toBundle(spanned, rubySpan, 1, bundle5));
                        }
                        for (captions.SizeSpan sizeSpan : spanned.getSpans(0, spanned.length(), captions.SizeSpan.class)) {
                            Objects.requireNonNull(sizeSpan);
                            Bundle bundle6 = new Bundle();
                            bundle6.putInt(captions.SizeSpan.VALUE_KEY, sizeSpan.value);
                            bundle6.putInt(captions.SizeSpan.UNIT_KEY, sizeSpan.unit);
                            bundle6.putInt(captions.SizeSpan.FLAGS_KEY, sizeSpan.flags);
                            arrayList2.add(captions.SpanUtil.toBundle(spanned, sizeSpan, 2, bundle6));
                        }
                        for (captions.BoldSpan boldSpan : spanned.getSpans(0, spanned.length(), captions.BoldSpan.class)) {
                            arrayList2.add(captions.SpanUtil.toBundle(spanned, boldSpan, 3, null));
                        }
                        for (captions.UrlSpan urlSpan : spanned.getSpans(0, spanned.length(), captions.UrlSpan.class)) {
                            Objects.requireNonNull(urlSpan);
                            Bundle bundle7 = new Bundle();
                            bundle7.putString(captions.UrlSpan.URL_KEY, urlSpan.url);
                            arrayList2.add(captions.SpanUtil.toBundle(spanned, urlSpan, 4, bundle7));
                        }
                        // The list is written only when at least one span was found. Without it,
                        // kind 11 keeps the text as stored.
                        if (!arrayList2.isEmpty()) {
                            bundle4.putParcelableArrayList(captions.Caption.SPANS_KEY, arrayList2);
                        }
                    }
                }
                // The alignments are written as serializables, and kind 11 casts them back to
                // Layout.Alignment.
                bundle4.putSerializable(captions.Caption.TEXT_ALIGNMENT_KEY, caption.textAlignment);
                bundle4.putSerializable(captions.Caption.MULTI_ROW_ALIGNMENT_KEY, caption.multiRowAlignment);
                bundle4.putFloat(captions.Caption.LINE_KEY, caption.line);
                bundle4.putInt(captions.Caption.LINE_TYPE_KEY, caption.lineType);
                bundle4.putInt(captions.Caption.LINE_ANCHOR_KEY, caption.lineAnchor);
                bundle4.putFloat(captions.Caption.POSITION_KEY, caption.position);
                bundle4.putInt(captions.Caption.POSITION_ANCHOR_KEY, caption.positionAnchor);
                bundle4.putFloat(captions.Caption.TEXT_SIZE_KEY, caption.textSize);
                bundle4.putInt(captions.Caption.TEXT_SIZE_TYPE_KEY, caption.textSizeType);
                bundle4.putFloat(captions.Caption.WIDTH_KEY, caption.width);
                bundle4.putFloat(captions.Caption.HEIGHT_KEY, caption.height);
                bundle4.putBoolean(captions.Caption.WINDOW_COLOR_SET_KEY, caption.windowColorSet);
                bundle4.putInt(captions.Caption.BACKGROUND_COLOR_KEY, caption.backgroundColor);
                bundle4.putInt(captions.Caption.WINDOW_COLOR_KEY, caption.windowColor);
                bundle4.putFloat(captions.Caption.SHEAR_DEGREES_KEY, caption.shearDegrees);
                Bitmap bitmap2 = caption.bitmap;
                if (bitmap2 != null) {
                    // The bitmap is stored as PNG bytes rather than parcelled, and kind 11 decodes
                    // them from BITMAP_BYTES_KEY. PNG is lossless, so the quality argument of 0
                    // has no effect on it.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    com.bumptech.glide.c_2.A(bitmap2.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle4.putByteArray(captions.Caption.BITMAP_BYTES_KEY, byteArrayOutputStream.toByteArray());
                }
                return bundle4;
            default:
                timeline.Segment timedSegment = (timeline.Segment) obj;
                collection.Sorter sorter = timeline.SegmentList.ORDER;
                long time = timedSegment.time;
                // Default kind returns the segment time, except that Long.MIN_VALUE + 1 maps to 0.
                // For example, 5000 stays 5000.
                return time == -9223372036854775807L ? 0L : time;
        }
    }

    @Override // util.LauncherListener
    public void invoke(Object obj) {
        // Both branches only check that the argument is a Target.
        switch (this.kind) {
            case 0:
                ((Target) obj).getClass();
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }

    /**
     * This constructor builds mapper-only instances, such as the kind-7 label mapper used by kinds
     * 3 and 6.
     */
    public SwitchMapper(int kind) {
        this.kind = kind;
    }
}
