/*
 * Holds a list of Language entries built through Builder. Each addLanguage call appends in call
 * order and returns the builder for chaining, and build hands the builder's list to the new
 * LanguageList.
 */
package it.isplus.isplus.login.model;

import java.util.ArrayList;

public class LanguageList {
    private ArrayList<Language> mLanguageList = new ArrayList<>();

    private LanguageList(Builder builder) {
        // The field's initial empty list is replaced by the builder's own list, the same instance
        // rather than a copy.
        this.mLanguageList = builder.mLanguageList;
    }

    public ArrayList<Language> getLanguageList() {
        return mLanguageList;
    }

    public static class Builder {
        private ArrayList<Language> mLanguageList = new ArrayList<>();

        public Builder() { }

        public Builder addLanguage(final Language language) {
            mLanguageList.add(language);
            return this;
        }

        public LanguageList build() {
            return new LanguageList(this);
        }
    }
}
