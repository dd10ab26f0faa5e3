package app.chat.ui;

import com.zoho.livechat.android.modules.common.domain.entities.Form;

import java.util.List;
import java.util.Objects;

import mo.f_2;

/**
 * Diffs two form item lists. Items match by their W alone, so two items with equal W count as the
 * same item whatever X holds.
 */
public final class FormItemDiffCallback extends n4.q_2 {
    public final List newItems;
    public final List oldItems;

    public FormItemDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int f() {
        return oldItems.size();
    }

    @Override
    public final int e() {
        return newItems.size();
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        f_2 oldItem = (f_2) oldItems.get(oldItemPosition);
        f_2 newItem = (f_2) newItems.get(newItemPosition);
        // W is compared by identity, which is exact for enum constants.
        return oldItem.W == newItem.W;
    }

    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        f_2 oldItem = (f_2) oldItems.get(oldItemPosition);
        f_2 newItem = (f_2) newItems.get(newItemPosition);
        // A different W always counts as changed content.
        if (oldItem.W == newItem.W) {
            // Equal skippability, max length, placeholder and text mean unchanged content. A null
            // X, meta or input card on either side skips this check and falls through to the type
            // rule below.
            if (oldItem.X != null && newItem.X != null) {
                if (((Form.Message) oldItem.X).getMeta() != null && ((Form.Message) newItem.X).getMeta() != null) {
                    if (((Form.Message) oldItem.X).getMeta().getInputCard() != null && ((Form.Message) newItem.X).getMeta().getInputCard() != null) {
                        if (((Form.Message) oldItem.X).getMeta().isSkippable() == ((Form.Message) newItem.X).getMeta().isSkippable()
                                && Objects.equals(((Form.Message) oldItem.X).getMeta().getInputCard().getMaxLength(), ((Form.Message) newItem.X).getMeta().getInputCard().getMaxLength())
                                && Objects.equals(((Form.Message) oldItem.X).getMeta().getInputCard().getPlaceholder(), ((Form.Message) newItem.X).getMeta().getInputCard().getPlaceholder())
                                && Objects.equals(((Form.Message) oldItem.X).getText(), ((Form.Message) newItem.X).getText())) {
                            return true;
                        }
                    }
                }
            }
            // Message and Department items are treated as unchanged content
            if (oldItem.W != FormFieldType.Message || newItem.W != FormFieldType.Message) {
                if (oldItem.W != FormFieldType.Department || newItem.W != FormFieldType.Department) {
                    // Any other W whose detailed check did not match counts as changed.
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
