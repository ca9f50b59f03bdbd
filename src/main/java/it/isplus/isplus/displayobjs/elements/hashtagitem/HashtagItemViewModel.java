/*
 * Turns a section's value object, a map describing a hashtag, into display state: a name, a
 * news-count caption, a color string and a follow flag, each an observable the row layout reads.
 * The constructor fills these once by reading the map through CGHashtag. The loadColor adapter
 * then paints a view's GradientDrawable background with the color.
 */
package it.isplus.isplus.displayobjs.elements.hashtagitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGHashtag;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class HashtagItemViewModel extends DisplayObjsItemViewModel
{
    private static final String TAG = HashtagItemViewModel.class.getCanonicalName();

    private final ObservableField<String>	mName;
    private final ObservableField<String>	mCount;
    private final ObservableField<String>	mColor;
    private final ObservableField<Boolean>	mFollow;

    // ***************************************************************************
    HashtagItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData)
    {
        super(context, callback, sectionData);

        mName  = new ObservableField<>();
        mCount = new ObservableField<>();
        mColor = new ObservableField<>();
        mFollow = new ObservableField<>();

        if (mSectionData != null)
        {
            try {
                // Follow is true only for field type "chooselist_FNWHashtag", in any letter case.
                if ("chooselist_FNWHashtag".equalsIgnoreCase(mSectionData.getFieldType())) {
                    mFollow.set(true);
                } else {
                    mFollow.set(false);
                }

                CGHashtag hashtag = new CGHashtag();
                // The value object must be a HashMap; it is wrapped under the key "hashtag" so the
                // CGHashtag getters can read it. Any other type throws a ClassCastException, which
                // is caught below and leaves every field except mFollow unset.
                hashtag.set("hashtag", new CXRDataBlock((HashMap) mSectionData.getValueObject()));

                Log.d(TAG, "HASHTAG: " + hashtag.toString());

                String name;

                // The name falls back from full name to label to plain name. Example: an empty
                // full name and the label "News" give "News".
                name = hashtag.getFullname();
                if(SM.isEmpty(name)){
                    name = hashtag.getLabel();
                }
                if(SM.isEmpty(name)){
                    name = hashtag.getName();
                }

                mName.set(name);

                // The caption is the label_news_number text, a space, then the count, or "" when
                // the count is null.
                if (hashtag.getFollownewsNewsCount() != null) {
                    mCount.set(mContext.getString(R.string.label_news_number) + " " + hashtag.getFollownewsNewsCount().toString());
                } else {
                    mCount.set("");
                }

                mColor.set(hashtag.getColor());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ***************************************************************************
    @Bindable
    public ObservableField<String> getName()
    {
        return mName;
    }

    @Bindable
    public ObservableField<String> getCount()
    {
        return mCount;
    }

    @Bindable
    public ObservableField<String> getColor()
    {
        return mColor;
    }

    @Bindable
    public ObservableField<Boolean> getFollow()
    {
        return mFollow;
    }

    // ***************************************************************************
    @BindingAdapter("loadColor")
    public static void loadColor(View view, String color) {
        // mutate() gives this view its own drawable state, so changing the stroke and color does
        // not alter other views that share the background. The cast requires the background to be
        // a GradientDrawable.
        GradientDrawable bgShape = (GradientDrawable)view.getBackground().mutate();
        // A null or empty color falls back to white. White, in any letter case, gets a 1-pixel
        // black stroke; every other color gets stroke width 0.
        if(SM.isEmpty(color)){
            color = "#FFFFFF";
        }
        if("#FFFFFF".equalsIgnoreCase(color)){
            bgShape.setStroke(1,0xff000000);
        } else {
            bgShape.setStroke(0,0xff000000);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        bgShape.setColor(Color.parseColor(color));
    }
}
