// Stand-in for the search dialog library (ir.mirrajabi, JitPack only, not served here): the search dialog
// over a list of items; query is the search text it opens with (none when null).
package ir.mirrajabi.searchdialog;

import android.content.Context;

import java.util.ArrayList;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {
    public SimpleSearchDialogCompat(Context context, String title, String searchHint, String query, ArrayList<T> items, SearchResultListener<T> listener) {
        super(context, title, searchHint, query, items, listener);
    }
}
