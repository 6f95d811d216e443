// Stand-in for the search dialog library (ir.mirrajabi, JitPack only, not served here): a dialog that lists
// items by title under a search field; typing narrows the list to the titles that contain the text, and a
// tap hands the item and its position in the whole list to the listener (which closes the dialog).
package ir.mirrajabi.searchdialog.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseSearchDialogCompat<T extends Searchable> extends Dialog {
    private final String title;
    private final String searchHint;
    private final String query;
    private final List<T> items;
    private final SearchResultListener<T> listener;
    private final List<T> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    protected BaseSearchDialogCompat(Context context, String title, String searchHint, String query, List<T> items, SearchResultListener<T> listener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.query = query;
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        EditText search = new EditText(getContext());
        search.setHint(searchHint);
        search.setSingleLine(true);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            T item = shown.get(position);
            listener.onSelected(this, item, items.indexOf(item));
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(search);
        column.addView(list);
        setContentView(column);
        search.setText(query);
        filter(search.getText().toString());
    }

    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (T item : items) {
            String itemTitle = String.valueOf(item.getTitle());
            if (itemTitle.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                shown.add(item);
                adapter.add(itemTitle);
            }
        }
    }
}
