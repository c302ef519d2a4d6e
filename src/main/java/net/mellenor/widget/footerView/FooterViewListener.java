/*
 * Callbacks a footer receives as loading more starts, the network changes, data runs out or
 * loading fails.
 */
package net.mellenor.widget.footerView;

public interface FooterViewListener {

    public void onLoadingMore();

    public void onNetChange(boolean isNetUsable);

    public void onNoMore(CharSequence errorMsg);

    public void onError(CharSequence errorMsg);

}
