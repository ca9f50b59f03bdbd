package it.isplus.isplus.view;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;

/**
 * The app's settings, kept in the default shared preferences: how an internal move starts
 * (pref_startMovInt) and how many barcodes a label has (pref_numberOfBarcodes).
 */
public class SettingsActivity extends IsplusDrawerLayoutAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace, not add: when the activity is recreated the restored fragment is swapped out
        // instead of a second one being stacked.
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_for_settings, new SettingsFragment())
                .commit();
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_settings;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preference screen comes from R.xml.preferences; each change is stored as it is
            // made.
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
