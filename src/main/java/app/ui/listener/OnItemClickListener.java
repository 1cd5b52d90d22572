package app.ui.listener;

/**
 * Called with the index in the item list and the item itself when a list cell is tapped.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
