/*
 * Holds one inflated action row and connects it to the menu: its root layout gets an
 * OperationClickListener of kind 0 that carries the sheet, the adapter and this holder.
 */
package app.chat.actions;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import uc.s_2;

public final class OperationViewHolder extends RecyclerView.ViewHolder {
  public final s_2 binding;

  public OperationViewHolder(final OperationListAdapter OperationListAdapter, final s_2 itemBinding) {
    super((ConstraintLayout) itemBinding.a);

    this.binding = itemBinding;
    ((ConstraintLayout) itemBinding.a).setOnClickListener(new OperationClickListener(OperationListAdapter.host, OperationListAdapter, this, 0));
  }

  /**
   * Returns the position in the bound adapter at call time; RecyclerView gives NO_POSITION (-1)
   * while the row is being removed or before it is laid out.
   */
  public final int g() {
    return getBindingAdapterPosition();
  }
}
