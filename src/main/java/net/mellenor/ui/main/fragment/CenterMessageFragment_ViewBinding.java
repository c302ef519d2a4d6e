/*
 * Links a CenterMessageFragment to its layout. The constructor fills srv from the view with id
 * R.id.srv and requires it to be a SwipeRecyclerView. unbind clears it.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class CenterMessageFragment_ViewBinding<T extends CenterMessageFragment> implements Unbinder {
  protected T target;

  public CenterMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.srv = finder.findRequiredViewAsType(source, R.id.srv, "field 'srv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srv = null;

    this.target = null;
  }
}
