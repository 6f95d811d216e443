/*
 * Plain holder for one language choice: a title, a language code, an English value and a selection
 * flag.
 */
package com.valdero.vtccustomer.model.Language;

public class LanguageModel {
    public String titleName;
    public String languageCode;
    public boolean isSelected;
    public String englishValue;

    public LanguageModel() {
    }

    /**
     * The three Strings are taken as title, code, English value, so swapped arguments still
     * compile.
     */
    public LanguageModel(String titleName, String languageCode, String englishValue, boolean isSelected) {
        this.titleName = titleName;
        this.languageCode = languageCode;
        this.englishValue = englishValue;
        this.isSelected = isSelected;
    }

}
