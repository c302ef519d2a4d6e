/*
 * Binds a CenterMessageThirdFragment to its layout. The constructor finds the required
 * SwipeRecyclerView with id R.id.srv and stores it in srv. unbind clears that field and the
 * target.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class CenterMessageThirdFragment_ViewBinding<T extends CenterMessageThirdFragment> implements Unbinder {
  protected T target;

  public CenterMessageThirdFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.srv = finder.findRequiredViewAsType(source, R.id.srv, "field 'srv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srv = null;

    this.target = null;
  }
}
