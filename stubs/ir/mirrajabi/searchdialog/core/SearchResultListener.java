// Stand-in for the search dialog library (ir.mirrajabi, JitPack only, not served here): hears the item
// picked in a search dialog.
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
