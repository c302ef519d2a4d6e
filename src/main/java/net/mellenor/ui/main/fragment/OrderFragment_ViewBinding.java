/*
 * Binds OrderFragment's order list from source into target.rvOrder; unbind clears that field and
 * the target, and throws if called again.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  public OrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvOrder = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an unbind that has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOrder = null;

    this.target = null;
  }
}
