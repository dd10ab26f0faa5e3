/*
 * Tells RecyclerView's DiffUtil how two lists of form rows differ. Each row is a kotlin Pair whose
 * first element is compared against FormFieldType constants and whose second, when checked, is
 * cast to Form.Message. Rows count as the same item when their field types are identical, and
 * their contents are then compared through a fast path on message fields, followed by a fallback
 * by type.
 */
package app.chat.ui;

import com.zoho.livechat.android.modules.common.domain.entities.Form;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import androidx.recyclerview.widget.DiffUtil;

public final class FormItemDiffCallback extends DiffUtil.Callback {
    public final List newItems;
    public final List oldItems;

    public FormItemDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Pair oldItem = (Pair) oldItems.get(oldItemPosition);
        Pair newItem = (Pair) newItems.get(newItemPosition);
        // Compared by reference, which for enum constants means the same type; a list holding two
        // rows of one type therefore gives DiffUtil more than one matching row.
        return oldItem.getFirst() == newItem.getFirst();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Pair oldItem = (Pair) oldItems.get(oldItemPosition);
        Pair newItem = (Pair) newItems.get(newItemPosition);
        if (oldItem.getFirst() == newItem.getFirst()) {
            // Fast path: when both messages carry meta and an input card, equal skippable flag,
            // max length, placeholder and text mean unchanged content. A null at any step skips to
            // the type check below instead of failing.
            if (oldItem.getSecond() != null && newItem.getSecond() != null) {
                if (((Form.Message) oldItem.getSecond()).getMeta() != null && ((Form.Message) newItem.getSecond()).getMeta() != null) {
                    if (((Form.Message) oldItem.getSecond()).getMeta().getInputCard() != null && ((Form.Message) newItem.getSecond()).getMeta().getInputCard() != null) {
                        if (((Form.Message) oldItem.getSecond()).getMeta().isSkippable() == ((Form.Message) newItem.getSecond()).getMeta().isSkippable()
                                && Objects.equals(((Form.Message) oldItem.getSecond()).getMeta().getInputCard().getMaxLength(), ((Form.Message) newItem.getSecond()).getMeta().getInputCard().getMaxLength())
                                && Objects.equals(((Form.Message) oldItem.getSecond()).getMeta().getInputCard().getPlaceholder(), ((Form.Message) newItem.getSecond()).getMeta().getInputCard().getPlaceholder())
                                && Objects.equals(((Form.Message) oldItem.getSecond()).getText(), ((Form.Message) newItem.getSecond()).getText())) {
                            return true;
                        }
                    }
                }
            }
            // Message and Department items are treated as unchanged content
            if (oldItem.getFirst() != FormFieldType.Message || newItem.getFirst() != FormFieldType.Message) {
                // Example: two Name rows whose placeholders differ miss the fast path and return
                // false here, so the row is rebound; two Department rows return true even if their
                // text changed.
                if (oldItem.getFirst() != FormFieldType.Department || newItem.getFirst() != FormFieldType.Department) {
                    return false;
                }
            }
            return true;
        }
        // Rows of different field types never have equal contents.
        return false;
    }
}
