package com.sithagi.countrycodepicker;

/** Replacement for the country code picker library: told the picked country. */
public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode);
}
