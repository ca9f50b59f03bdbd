/*
 * Pairs a language code with the label shown for it. toString returns the label, so views that
 * render items through toString, such as an ArrayAdapter, display the label.
 */
package it.isplus.isplus.login.model;

public class Language {
    private String mCode;
    private String mLabel;

    public Language(String code, String label) {
        mCode = code;
        mLabel = label;
    }

    public String getCode() {
        return mCode;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public String toString() {
        return getLabel();
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setLabel(String label) {
        mLabel = label;
    }
}
