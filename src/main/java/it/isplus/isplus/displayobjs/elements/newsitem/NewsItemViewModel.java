/*
 * Turns one section entry holding a news record into display state for a list row. The constructor
 * wraps the section's value map in a data block and loads it into a CGNews. It then copies the
 * title, subtitle, image URL, an author/time line and a set of layout flags into fields. All the
 * work happens once, at construction. The getters expose the results to data binding, and the
 * image URL, being a plain field, reaches the layout through an explicit change notification.
 */
package it.isplus.isplus.displayobjs.elements.newsitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.data.CGNews;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.text.ParseException;
import java.util.HashMap;

public class NewsItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = NewsItemViewModel.class.getCanonicalName();

    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mSubtitle = new ObservableField<>();
    private final ObservableField<String> mAuthor = new ObservableField<>();
    private final ObservableField<Boolean> mFollow = new ObservableField<>();
    private final ObservableField<Boolean> mViewEvidence = new ObservableField<>();
    private final ObservableField<Boolean> mViewImageOnly = new ObservableField<>();
    private final ObservableField<Boolean> mViewMinimal = new ObservableField<>();
    private final ObservableField<Boolean> mViewNormal = new ObservableField<>();
    private final ObservableField<Boolean> mViewTitleSubtitle = new ObservableField<>();

    /**
     * Plain String, not observable, so any change must go through setImageUrl to reach the layout.
     */
    private String mImageUrl;

    NewsItemViewModel(final Context context, final DisplayObjsVMCallback callback,
                      final CGSectionData sectionData) {
        super(context, callback, sectionData);

        // With no section data every field stays null, so the layout receives null for all texts
        // and flags.
        if (mSectionData == null) {
            return;
        }

        // Any failure below, for example a value object that is not a HashMap failing the cast,
        // lands in the final catch. Fields already set are kept and the rest stay null.
        try {
            if ("chooselist_FNWNews".equalsIgnoreCase(mSectionData.getFieldType())) {
                // Follow abilitato
                mFollow.set(true);
            } else {
                mFollow.set(false);
            }

            CGNews news = new CGNews();
            CXRDataBlock dataBlock = new CXRDataBlock((HashMap) mSectionData.getValueObject());
            news.set("news", dataBlock);

            // A known layout name, matched case-insensitively, makes exactly one flag true. An
            // empty layout counts as NORMAL, while an unrecognised name such as "GRID" leaves all
            // five flags false.
            mViewEvidence.set("EVIDENCE".equalsIgnoreCase(news.getLayout()));
            mViewImageOnly.set("IMAGE_ONLY".equalsIgnoreCase(news.getLayout()));
            mViewMinimal.set("MINIMAL".equalsIgnoreCase(news.getLayout()));
            mViewNormal.set(SM.isEmpty(news.getLayout()) || "NORMAL".equalsIgnoreCase(news.getLayout()));
            mViewTitleSubtitle.set("TITLE_AND_SUBTITLE".equalsIgnoreCase(news.getLayout()));

            setImageUrl(news.getImageUrl());
            mTitle.set(news.getTitle());
            mSubtitle.set(news.getSubtitle());

            // Stays empty when the timestamp is missing, hidden for lists, or fails to parse.
            String stringReadTime = "";
            if (!SM.isEmpty(news.getTimestampNotizia()) && news.getShowDateInList()) {
                try {
                    stringReadTime = DM.convertToTimestampString(news.getTimestampNotizia(), "dd-MM-yyyy HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Example: a shown author "Desk" with a parsed time gives "Desk - " followed by the
            // time in dd-MM-yyyy HH:mm form. With no time it gives "Desk - " with a trailing
            // separator. With the author empty or hidden, the line holds only the time text, which
            // may be empty.
            if (!SM.isEmpty(news.getPostedBy()) && news.getShowAuthorInList()) {
                mAuthor.set(news.getPostedBy() + " - " + stringReadTime);
            } else {
                mAuthor.set(stringReadTime);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }

    @Bindable
    public ObservableField<String> getSubtitle() {
        return mSubtitle;
    }

    @Bindable
    public ObservableField<String> getAuthor() {
        return mAuthor;
    }

    @Bindable
    public ObservableField<Boolean> getFollow() {
        return mFollow;
    }

    @Bindable
    public ObservableField<Boolean> getViewEvidence() {
        return mViewEvidence;
    }

    @Bindable
    public ObservableField<Boolean> getViewImageOnly() {
        return mViewImageOnly;
    }

    @Bindable
    public ObservableField<Boolean> getViewMinimal() {
        return mViewMinimal;
    }

    @Bindable
    public ObservableField<Boolean> getViewNormal() {
        return mViewNormal;
    }

    @Bindable
    public ObservableField<Boolean> getViewTitleSubtitle() {
        return mViewTitleSubtitle;
    }


    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Called only from the constructor; the notification lets a binding already observing this
     * model re-read getImageUrl.
     */
    private void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        // notify the image url binding
        notifyPropertyChanged(86);
    }
}
