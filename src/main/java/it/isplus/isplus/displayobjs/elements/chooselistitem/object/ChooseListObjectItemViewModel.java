/*
 * Prepares the display state of one choose-list row whose picked object may be a contact,
 * supplier, article, product, hashtag, news item or comment. The constructor sets the label from
 * the field title, falling back to the selection label. It then picks a branch by field type. Each
 * branch shows a prompt in italics and, when a value object is present and yields a non-empty
 * text, replaces it with that text in non-italic. The isItalic adapter maps the flag to a
 * bold-italic or normal typeface, and getLabelFromKey resolves keys against the section's
 * key/label list.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem.object;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGArticolo;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGFNWCommento;
import it.isplus.isplus.data.CGHashtag;
import it.isplus.isplus.data.CGNews;
import it.isplus.isplus.data.CGPORProduct;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class ChooseListObjectItemViewModel extends DisplayObjsItemViewModel
{
    private static final String TAG = ChooseListObjectItemViewModel.class.getName();

    /**
     * Null section data leaves every bound field unset: null texts, a false flag and a null icon.
     */
    ChooseListObjectItemViewModel(Context context, DisplayObjsVMCallback dsoCallback, CGSectionData sectionData)
    {
        super(context, dsoCallback, sectionData);

        if (mSectionData != null)
        {
            try
            {
                // SET LABEL
                String selectionTitle = mSectionData.getFieldTitle();
                // Label precedence is field title, then selection label, then null. For example,
                // an empty title with the selection label "Supplier" shows "Supplier".
                if (SM.isEmpty(selectionTitle))
                {
                    selectionTitle = mSectionData.getFieldSelectionLabel();
                }

                if (!SM.isEmpty(selectionTitle))
                {
                    mLabel.set(selectionTitle);
                }
                else
                {
                    // Null is set explicitly, so an empty title and empty selection label leave no
                    // label text rather than an empty string.
                    mLabel.set(null);
                }

                // Types are compared ignoring case. A type matching no branch leaves the value
                // null and the italic flag false, so only the label and icon show.
                if ("chooselist_CXRContatto".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // SET DEFAULT LABEL
                    String defaultLabel = mSectionData.getFieldSelectionLabel();
                    // A non-empty selection label overrides the localized prompt as the
                    // placeholder text. The same rule holds in every branch below.
                    mValue.set(SM.isEmpty(defaultLabel) ? mContext.getString(R.string.select_contact) : defaultLabel);
                    setTextStileItalic(true);

                    // READ DATA
                    if (mSectionData.getValueObject() != null)
                    {
                        // The value object must be a HashMap. A cast or parse error jumps to the
                        // catch, and the italic prompt stays visible.
                        CGContatto object = new CGContatto(new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                        if (!SM.isEmpty(object.getDenominazione()))
                        {
                            mValue.set(object.getDenominazione());
                            setTextStileItalic(false);
                        }
                    }
                }
                else if ("chooselist_PORSupplier".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // SET DEFAULT LABEL
                    String defaultLabel = mSectionData.getFieldSelectionLabel();
                    // Supplier values are read through the contact model and shown by their
                    // denominazione, with the contact prompt as the default.
                    mValue.set(SM.isEmpty(defaultLabel) ? mContext.getString(R.string.select_contact) : defaultLabel);
                    setTextStileItalic(true);

                    // READ DATA
                    if (mSectionData.getValueObject() != null)
                    {
                        CGContatto object = new CGContatto(new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                        if (!SM.isEmpty(object.getDenominazione()))
                        {
                            mValue.set(object.getDenominazione());
                            setTextStileItalic(false);
                        }
                    }
                }
                else if ("chooselist_ARTArticolo".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // SET DEFAULT LABEL
                    String defaultLabel = mSectionData.getFieldSelectionLabel();
                    // Article rows use the select-article prompt and show the article's name once
                    // one is parsed.
                    mValue.set(SM.isEmpty(defaultLabel) ? mContext.getString(R.string.select_article) : defaultLabel);
                    setTextStileItalic(true);

                    // READ DATA
                    if (mSectionData.getValueObject() != null)
                    {
                        CGArticolo object = new CGArticolo(new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                        if (!SM.isEmpty(object.getNome()))
                        {
                            mValue.set(object.getNome());
                            setTextStileItalic(false);
                        }
                    }
                }
                else if ("chooselist_PORProduct".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // SET DEFAULT LABEL
                    String defaultLabel = mSectionData.getFieldSelectionLabel();
                    // Products share the article prompt but are parsed as CGPORProduct and shown
                    // by name.
                    mValue.set(SM.isEmpty(defaultLabel) ? mContext.getString(R.string.select_article) : defaultLabel);
                    setTextStileItalic(true);

                    // READ DATA
                    if (mSectionData.getValueObject() != null)
                    {
                        CGPORProduct object = new CGPORProduct(new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                        if (!SM.isEmpty(object.getNome()))
                        {
                            mValue.set(object.getNome());
                            setTextStileItalic(false);
                        }
                    }
                }
                else if ("chooselist_FNWHashtag".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // SET DEFAULT LABEL
                    String defaultLabel = mSectionData.getFieldSelectionLabel();
                    mValue.set(SM.isEmpty(defaultLabel) ? mContext.getString(R.string.select_hashtag) : defaultLabel);
                    setTextStileItalic(true);

                    // READ DATA
                    if (mSectionData.getValueObject() != null)
                    {
                        // The block is stored under the "hashtag" key before reading. The shown
                        // text falls back from full name to label to name, and the first non-empty
                        // one wins.
                        CGHashtag object = new CGHashtag();
                        object.set("hashtag", new CXRDataBlock((HashMap) mSectionData.getValueObject()));

                        String label = object.getFullname();
                        if (SM.isEmpty(label)) label = object.getLabel();
                        if (SM.isEmpty(label)) label = object.getName();

                        if (!SM.isEmpty(label))
                        {
                            mValue.set(label);
                            setTextStileItalic(false);
                        }
                    }
                }
                else if ("chooselist_FNWNews".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // SET DEFAULT LABEL
                    String defaultLabel = mSectionData.getFieldSelectionLabel();
                    mValue.set(SM.isEmpty(defaultLabel) ? mContext.getString(R.string.select_news) : defaultLabel);
                    setTextStileItalic(true);

                    // READ DATA
                    if (mSectionData.getValueObject() != null)
                    {
                        // Like the hashtag and comment models, the news model is created empty and
                        // filled through set with a type key. Only its title is shown, and an
                        // empty title keeps the italic prompt.
                        CGNews object = new CGNews();
                        object.set("news", new CXRDataBlock((HashMap) mSectionData.getValueObject()));

                        String label = object.getTitle();
                        if (!SM.isEmpty(label))
                        {
                            mValue.set(label);
                            setTextStileItalic(false);
                        }
                    }
                }
                else if ("chooselist_FNWComment".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // SET DEFAULT LABEL
                    String defaultLabel = mSectionData.getFieldSelectionLabel();
                    mValue.set(SM.isEmpty(defaultLabel) ? mContext.getString(R.string.select_comment) : defaultLabel);
                    setTextStileItalic(true);

                    // READ DATA
                    if (mSectionData.getValueObject() != null)
                    {
                        CGFNWCommento object = new CGFNWCommento();
                        object.set("commento", new CXRDataBlock((HashMap) mSectionData.getValueObject()));

                        // Comment text falls back from the label to the body text.
                        String label = object.getLabel();
                        if (SM.isEmpty(label)) label = object.getText();

                        if (!SM.isEmpty(label))
                        {
                            // Texts longer than 20 characters are cut to their first 19, trimmed,
                            // with " ..." appended. For example, a 25-character comment shows 19
                            // characters (fewer if trailing spaces are trimmed) followed by "
                            // ...". A text of exactly 20 characters is shown whole.
                            if (label.length() > 20)
                                mValue.set(label.substring(0, 19).trim() + " ...");
                            else
                                mValue.set(label);
                            setTextStileItalic(false);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any exception is only printed. Fields set before the failure, such as the label
                // and the prompt, are kept, and the icon is still assigned below because that step
                // is outside the try.
                e.printStackTrace();
            }

            // DEFAULT ICON
            mDrawableEnd = AppCompatResources.getDrawable(context, R.drawable.android_ic_chevron_right_black);
        }
    }

    private final ObservableField<String> mLabel = new ObservableField<>();

    @Bindable
    public ObservableField<String> getLabel()
    {
        return mLabel;
    }

    private final ObservableField<String> mValue = new ObservableField<>();

    @Bindable
    public ObservableField<String> getValue()
    {
        return mValue;
    }

    private Drawable mDrawableEnd;

    @Bindable
    public Drawable getDrawableEnd()
    {
        return mDrawableEnd;
    }

    private boolean mTextStileItalic;

    @Bindable
    public boolean isTextStileItalic()
    {
        return mTextStileItalic;
    }

    @BindingAdapter("isItalic")
    public static void setBold(TextView view, boolean italic)
    {
        // A null family keeps the view's default family: italic gives BOLD_ITALIC, otherwise
        // NORMAL.
        if (italic)
        {
            view.setTypeface(null, Typeface.BOLD_ITALIC);
        }
        else
        {
            view.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * In the constructor this is set true along with each prompt, and false once real text
     * replaces it.
     */
    public void setTextStileItalic(boolean textStileItalic)
    {
        mTextStileItalic = textStileItalic;
        notifyPropertyChanged(156);
    }

    /**
     * Scans the rows in order and returns the label of the first row whose non-empty key equals
     * key. Returns null when the list is absent, no row matches or key is null. Null rows and rows
     * without a key are skipped.
     */
    public String getLabelFromKey(String key)
    {
        String retValue = null;

        final CXRDataTable fieldListValue = mSectionData.getFieldListValue();
        if (fieldListValue != null)
        {
            for (CXRDataBlock fieldListItem : fieldListValue.getRows())
            {
                if (fieldListItem != null && SM.isEmpty(fieldListItem.getString("key")) == false
                        && fieldListItem.getString("key").equals(key))
                {
                    retValue = fieldListItem.getString("label");
                    break;
                }
            }
        }

        return retValue;
    }
}
