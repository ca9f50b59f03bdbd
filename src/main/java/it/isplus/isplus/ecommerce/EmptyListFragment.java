/*
 * Fragment that shows a placeholder image and text for an empty list. onCreate reads the two
 * resource ids from the arguments "image_placeholder" and "text_placeholder", and onCreateView
 * applies them to the inflated layout. Callers must put both ids in the arguments before the
 * fragment is created; otherwise both stay 0.
 */
package it.isplus.isplus.ecommerce;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.isplus.isplus.R;

public class EmptyListFragment extends Fragment {
    /**
     * Drawable and string resource ids taken from the arguments.
     */
    private int mImagePlaceholder;
    private int mTextPlaceholder;

    public static EmptyListFragment newInstance() {
        return new EmptyListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a bundle lacking one key still leaves that
        // id at 0.
        if (args != null) {
            mImagePlaceholder = args.getInt("image_placeholder");
            mTextPlaceholder = args.getInt("text_placeholder");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_empty_list, container, false);
        ((ImageView) view.findViewById(R.id.empty_placeholder_image_view)).setImageDrawable(AppCompatResources.getDrawable(getActivity(), mImagePlaceholder));
        ((TextView) view.findViewById(R.id.empty_placeholder_text_view)).setText(mTextPlaceholder);

        return view;
    }
}
