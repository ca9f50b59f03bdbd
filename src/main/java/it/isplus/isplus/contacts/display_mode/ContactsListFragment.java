/*
 * Inflates fragment_contacts_list without attaching it to the container and returns it. It extends
 * the framework android.app.Fragment, keeps no state and binds no data.
 */
package it.isplus.isplus.contacts.display_mode;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;

public class ContactsListFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_list, container, false);
    }
}
