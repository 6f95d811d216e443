// Stand-in for SpinnerDialog (galaxyofandroid, JitPack only, not served here): a dialog that lists the
// items under a search field; typing narrows the list (names that contain, or start with, the text) and
// a tap picks an item, tells the listener and closes the dialog.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import in.galaxyofandroid.spinerdialog.Model.SearchSpinnerModel;

public class SpinnerDialog {
    private final Activity activity;
    private final ArrayList<SearchSpinnerModel> items;
    private final String title;
    private final int animationStyle;
    private final String closeTitle;
    private boolean cancellable;
    private boolean showKeyboard;
    private boolean useContainsFilter;
    private OnSpinerItemClick listener;

    public SpinnerDialog(Activity activity, ArrayList<SearchSpinnerModel> items, String title, int animationStyle, String closeTitle) {
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.animationStyle = animationStyle;
        this.closeTitle = closeTitle;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void setUseContainsFilter(boolean useContainsFilter) {
        this.useContainsFilter = useContainsFilter;
    }

    public void bindOnSpinerListener(OnSpinerItemClick listener) {
        this.listener = listener;
    }

    public void showSpinerDialog() {
        EditText search = new EditText(activity);
        search.setHint(title);
        search.setSingleLine(true);
        ListView list = new ListView(activity);
        List<SearchSpinnerModel> shown = new ArrayList<>(items);
        ArrayAdapter<SearchSpinnerModel> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shown);
        list.setAdapter(adapter);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(search);
        column.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(column)
                .setCancelable(cancellable)
                .setNegativeButton(closeTitle == null || closeTitle.isEmpty() ? "Fermer" : closeTitle, null)
                .create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            SearchSpinnerModel item = adapter.getItem(position);
            dialog.dismiss();
            if (listener != null) listener.onClick(item, items.indexOf(item), item.id);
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
                String text = s.toString().toLowerCase(Locale.ROOT);
                adapter.clear();
                for (SearchSpinnerModel item : items) {
                    String name = String.valueOf(item.name).toLowerCase(Locale.ROOT);
                    if (useContainsFilter ? name.contains(text) : name.startsWith(text)) adapter.add(item);
                }
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = animationStyle;
            if (showKeyboard) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }
}
