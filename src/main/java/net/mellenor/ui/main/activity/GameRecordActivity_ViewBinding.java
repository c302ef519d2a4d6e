/*
 * Binds GameRecordActivity's back icon and record list through Butter Knife's Finder. Debounced
 * clicks on the back icon go to the activity's no-argument onViewClicked. The back-icon view is
 * kept in a field so unbind can remove its listener. unbind also clears both activity fields and
 * may run only once.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class GameRecordActivity_ViewBinding<T extends GameRecordActivity> implements Unbinder {
  protected T target;

  private View view2131820740;

  public GameRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131820740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvGameRecord = finder.findRequiredViewAsType(source, R.id.rv_game_record, "field 'rvGameRecord'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.rvGameRecord = null;

    view2131820740.setOnClickListener(null);
    view2131820740 = null;

    this.target = null;
  }
}
