/*
 * Lets a list adapter choose a view type for each item and a layout for each type.
 */
package net.mellenor.ui;

public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
