/*
 * Turns one section's title and string value into observable fields for a data-bound text row. All
 * work happens once, in the constructor: the title is kept only when not empty, and line breaks in
 * the value become <br>. When the style props ask for HTML, each anchor tag is rewritten as plain
 * "text ( link )" before Html.fromHtml parses the string. Selectability comes from the style
 * props. With null section data every field stays null, and any exception is printed, leaving the
 * fields as far as they had been set.
 */
package it.isplus.isplus.displayobjs.elements.textitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe per la gestione del view model
 */
public class TextItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = TextItemViewModel.class.getCanonicalName();

    private final ObservableField<String> mTitle;
    private final ObservableField<Spanned> mText;
    private final ObservableField<Boolean> mSelectable;

    TextItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionDatas) {
        super(context, callback, sectionDatas);

        mTitle = new ObservableField<>();
        mText = new ObservableField<>();
        mSelectable = new ObservableField<>();
        try {

            // setting del titolo
            if (mSectionData != null) {
                if (!SM.isEmpty(mSectionData.getFieldTitle()))
                    mTitle.set(mSectionData.getFieldTitle());
                else mTitle.set(null);

                if (!SM.isEmpty(((String) mSectionData.getValueObject()))) {
                    // Html.fromHtml folds raw newlines into spaces, so they are turned into <br>
                    // first to keep the line breaks; a value object that is not a String throws
                    // here and is caught by the outer handler.
                    String stringa = ((String) mSectionData.getValueObject()).replace("\n", "<br>");

                    if (mSectionData.getFieldStyleProps() != null && mSectionData.getFieldStyleProps().getTextInHtml()) {
                        try { // Scorrendo il Pattern, se non ha trovato ancora nulla, significa che la stringa non contiene link
                            // Spaced variants of the closing tag are normalised first, because the
                            // anchor pattern below only matches the exact text "/a>".
                            stringa = stringa.replace("</ a>","</a>");
                            stringa = stringa.replace("</a >","</a>");
                            stringa = stringa.replace("< /a >","</a>");

                            // Trace: for <a href="u">Go</a>, group 1 is href="u">Go<, the text
                            // pattern yields Go, the quote pattern yields u, and the tag becomes
                            // "Go ( u )".
                            Pattern pattern_all_a = Pattern.compile("<a (.*?)/a>");
                            Matcher matcher_all_a = pattern_all_a.matcher(stringa);

                            Pattern pattern_text = Pattern.compile(">(.*?)<");
                            Pattern pattern_link = Pattern.compile("\"(.*?)\"");

                            while (matcher_all_a.find()) {
                                Matcher matcher_text;
                                String tag_intero = matcher_all_a.group(1);
                                String tag_testo = "";
                                String tag_link = "";
                                String stringa_rimpiazzo;

                                matcher_text = pattern_text.matcher(tag_intero);
                                // Only the first match of each pattern is used; an anchor with no
                                // quoted attribute gives an empty link, as in "Go (  )".
                                if (matcher_text.find())
                                    tag_testo = matcher_text.group(1);

                                Matcher matcher_link = pattern_link.matcher(tag_intero);
                                if (matcher_link.find())
                                    tag_link = matcher_link.group(1);

                                stringa_rimpiazzo = tag_testo + " ( " + tag_link + " )";
                                // The matcher keeps scanning the string it was created on, so
                                // reassigning stringa does not disturb the loop; replace swaps
                                // every identical anchor at once, so a later identical match finds
                                // nothing left to change.
                                stringa = stringa.replace("<a " + tag_intero + "/a>" , stringa_rimpiazzo);
                            }

                            // If the rewriting leaves nothing, the raw value object is used
                            // instead, without the <br> conversion.
                            if (SM.isEmpty(stringa))
                                stringa = ((String) mSectionData.getValueObject());

                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                    }

                    // The flagged overload exists from API 24; older devices use the deprecated
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mText.set(Html.fromHtml(stringa, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        //noinspection deprecation
                        mText.set(Html.fromHtml(stringa));
                    }
                } else
                    mText.set(null);

                // False whenever style props are absent.
                mSelectable.set((mSectionData.getFieldStyleProps() != null && mSectionData.getFieldStyleProps().getTextSelectable()));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The getters hand out the same field instances on every call, so the binding observes fields
     * that are set only in the constructor.
     */
    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }

    @Bindable
    public ObservableField<Spanned> getText() {
        return mText;
    }

    @Bindable
    public ObservableField<Boolean> getSelectable() {
        return mSelectable;
    }

}
