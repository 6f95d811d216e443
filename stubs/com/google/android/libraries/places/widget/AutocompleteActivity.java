// Stand-in for the Places SDK for Android (its search is Google's Places server): a search screen that
// looks places up by name with Android's Geocoder and returns the one tapped, with the fields asked for.
// A failed lookup returns RESULT_ERROR with its Status; leaving the screen returns RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each edit of the query clears the list and reruns the lookup, for at most five matches shown by
 * their address text; fewer than two characters lists nothing.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    private final List<Address> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setHint("Rechercher un lieu");
        query.setSingleLine(true);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(found.get(position)));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(query);
        column.addView(list);
        setContentView(column);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        found.clear();
        adapter.clear();
        if (text.length() < 2) return;
        try {
            List<Address> addresses = new Geocoder(this).getFromLocationName(text, 5);
            if (addresses != null) found.addAll(addresses);
        } catch (IOException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
            finish();
            return;
        }
        for (Address address : found) adapter.add(addressText(address));
    }

    private void pick(Address address) {
        // A missing field list returns all three fields set here; ID, PHONE_NUMBER and WEBSITE_URI
        // are never filled, unlike the Places SDK, which returns any asked field it has.
        List<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        Intent result = new Intent();
        if (fields == null || fields.contains("NAME")) {
            result.putExtra(Autocomplete.EXTRA_NAME, address.getFeatureName() != null ? address.getFeatureName() : addressText(address));
        }
        if (fields == null || fields.contains("ADDRESS")) result.putExtra(Autocomplete.EXTRA_ADDRESS, addressText(address));
        if ((fields == null || fields.contains("LAT_LNG")) && address.hasLatitude() && address.hasLongitude()) {
            result.putExtra(Autocomplete.EXTRA_LAT_LNG, new double[]{address.getLatitude(), address.getLongitude()});
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private static String addressText(Address address) {
        if (address.getMaxAddressLineIndex() >= 0) return address.getAddressLine(0);
        return address.getLocality() != null ? address.getLocality() : address.getFeatureName();
    }
}
