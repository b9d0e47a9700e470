/*
 * The dialog's rows come from the lists that a(Activity) fills, so that call must come before the
 * view is made, or the dialog lists no countries.
 */
package com.sithagi.countrycodepicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Replacement for the country code picker library: a dialog listing the countries it is given
 * (ISO codes), each with its name from java.util.Locale and its dial code from libphonenumber.
 */
public class CountryPicker extends DialogFragment {
    private final List<String> names = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();
    private final List<String> dialCodes = new ArrayList<>();
    private CountryPickerListener listener;

    /** A picker with a title for the given country codes. */
    public static CountryPicker a(String title, List<String> countryCodes) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("countries", new ArrayList<>(countryCodes));
        picker.setArguments(args);
        return picker;
    }

    /** Names the countries in the activity's language. */
    public void a(Activity activity) {
        Locale language = activity.getResources().getConfiguration().locale;
        names.clear();
        codes.clear();
        dialCodes.clear();
        for (String code : getArguments().getStringArrayList("countries")) {
            codes.add(code);
            names.add(new Locale("", code).getDisplayCountry(language));
            dialCodes.add("+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(code));
        }
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getArguments().getString("title"));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            rows.add(names.get(i) + " (" + dialCodes.get(i) + ")");
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelectCountry(names.get(position), codes.get(position), dialCodes.get(position));
            }
        });
        return list;
    }
}
