/*
 * Backs the registration screen through data binding: it holds the email check state, the personal
 * fields with their error texts, the role choices and the chosen language, and each setter stores
 * its value and then notifies the binding so the layout refreshes. The constructor builds the role
 * rows and the language list from a server response. The language list is static, so the static
 * spinner adapters below share it with every instance, and they do nothing until some response has
 * supplied a languages table. Role choices come back through setRolesList, which derives the
 * summary rows and whether that section is shown.
 */
package it.isplus.isplus.login.registration;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.login.model.Language;
import it.isplus.isplus.login.model.LanguageList;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleListAdapter;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;

import java.util.ArrayList;
import java.util.List;

public class RegistrationViewModel extends BaseObservable {
    //Android elements
    private Activity mActivity;
    private ViewGroup mContainer;
    //Model
    private String mErrorEmail;
    private String mEmail;
    private boolean mShowProgressBar;
    private boolean mShowBtnVerifyEmail;
    /**
     * Message shown beside the verify button; every email edit resets it to an empty string.
     */
    private String mTxtVerifyEmail;
    private boolean mShowOtherInfo;
    private boolean mEnabledField;

    private String mName;
    private String mSurname;
    private String mPassword1;
    private String mPassword2;
    private String mErrorName;

    private String mErrorSurname;
    private String mErrorPassword1;
    private String mErrorPassword2;

    /**
     * Kept in step with mRolesSelected: true exactly when that list has at least one row, once
     * setRolesSelected has run; it starts false alongside the empty list.
     */
    private boolean mShowSelectedRole;

    private boolean mShowBtnReturn;

    /**
     * One row per registrable role from the response, each starting unchecked.
     */
    private List<CheckedTextviewRowViewModel> mRolesList = new ArrayList<>();
    private List<TitleSubtitleRowViewModel> mRolesSelected = new ArrayList<>();

    /**
     * Static, so it outlives any one view model and is what setHolder reads; a later response
     * without a languages table leaves the earlier list in place.
     */
    private static LanguageList mLanguageList;

    private Language mLanguageSelected;
    /**
     * Holds a color resource id, not a color value; setFont resolves it through the activity's
     * resources.
     */
    private int mTxtVerifyEmailColor;

    /**
     * Reads tables from the response by name; a missing table leaves the roles list empty, or the
     * static language list as it was, instead of failing.
     */
    RegistrationViewModel(Activity activity, ViewGroup container, CXRResponse response) {
        mActivity = activity;
        mContainer = container;
        mShowOtherInfo = false;
        mEnabledField = true;
        mShowBtnReturn = false;
        mShowBtnVerifyEmail = true;
        mTxtVerifyEmailColor = R.color.dark_grey;
        if (response.getCXRDataTable("registrable_roles_list") != null) {
            CXRDataTable dataTable = response.getCXRDataTable("registrable_roles_list");
            for (int x = 0; x < dataTable.getNumRows(); x++) {
                // "id" and "name" are column keys, not values: each row looks them up in its data
                // block whenever its id or label is read.
                CheckedTextviewRowViewModel data = new CheckedTextviewRowViewModel(dataTable.getRow(x), "id", "name");
                mRolesList.add(data);
            }
        }
        if (response.getCXRDataTable("languages") != null) {
            LanguageList.Builder builder = new LanguageList.Builder();
            for (int x = 0; x < response.getCXRDataTable("languages").getNumRows(); x++) {
                builder.addLanguage(new Language(response.getCXRDataTable("languages").getRow(x).getString("code"), response.getCXRDataTable("languages").getRow(x).getString("name")));
            }
            // Replacing the shared list affects every spinner bound after this point, including
            // those of other instances.
            mLanguageList = builder.build();
        }
        // This loop reads mLanguageList, so it is skipped while no "languages" table has been
        // loaded by this or an earlier instance. When several codes match, the last one
        // wins.
        if (response.getString("code_language") != null && mLanguageList != null) {
            for (Language language : mLanguageList.getLanguageList()) {
                if (language.getCode().equals(response.getString("code_language"))) {
                    mLanguageSelected = language;
                }
            }
        }
    }

    @Bindable
    public boolean isShowOtherInfo() {
        return mShowOtherInfo;
    }

    @Bindable
    public boolean isEnabledField() {
        return mEnabledField;
    }

    @Bindable
    public String getEmail() {
        return mEmail;
    }

    @Bindable
    public String getErrorEmail() {
        return mErrorEmail;
    }

    @Bindable
    public boolean isShowProgressBar() {
        return mShowProgressBar;
    }

    @Bindable
    public boolean isShowBtnVerifyEmail() {
        return mShowBtnVerifyEmail;
    }

    @Bindable
    public String getTxtVerifyEmail() {
        return mTxtVerifyEmail;
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Bindable
    public String getSurname() {
        return mSurname;
    }

    @Bindable
    public String getPassword1() {
        return mPassword1;
    }

    @Bindable
    public String getPassword2() {
        return mPassword2;
    }

    @Bindable
    public String getErrorName() {
        return mErrorName;
    }

    @Bindable
    public String getErrorSurname() {
        return mErrorSurname;
    }

    @Bindable
    public String getErrorPassword1() {
        return mErrorPassword1;
    }

    @Bindable
    public String getErrorPassword2() {
        return mErrorPassword2;
    }

    @Bindable
    public Language getLanguageSelected() {
        return mLanguageSelected;
    }

    @Bindable
    public boolean isShowSelectedRole() {
        return mShowSelectedRole;
    }

    @Bindable
    public int getTxtVerifyEmailColor() {
        return mTxtVerifyEmailColor;
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    @Bindable
    public List<CheckedTextviewRowViewModel> getRolesList() {
        return mRolesList;
    }

    @Bindable
    public List<TitleSubtitleRowViewModel> getRolesSelected() {
        return mRolesSelected;
    }

    @Bindable
    public Activity getActivity() {
        return mActivity;
    }

    @Bindable
    public boolean isShowBtnReturn() {
        return mShowBtnReturn;
    }

    // The numbers passed to notifyPropertyChanged are the generated binding property ids
    void setShowOtherInfo(boolean showOtherInfo) {
        mShowOtherInfo = showOtherInfo;
        notifyPropertyChanged(66);
    }

    public void setEnabledField(boolean enabledField) {
        mEnabledField = enabledField;
        notifyPropertyChanged(188);
    }

    /**
     * Any edit to the address shows the verify button again, hides the further fields and clears
     * the verification message, each with its own notification, before the email itself is
     * notified.
     */
    public void setEmail(String email) {
        mEmail = email;
        setShowBtnVerifyEmail(true);
        setShowOtherInfo(false);
        setTxtVerifyEmail("");
        notifyPropertyChanged(38);
    }

    public void setErrorEmail(String errorEmail) {
        mErrorEmail = errorEmail;
        notifyPropertyChanged(40);
    }

    public void setShowProgressBar(boolean showProgressBar) {
        mShowProgressBar = showProgressBar;
        notifyPropertyChanged(151);
    }

    void setShowBtnVerifyEmail(boolean showBtnVerifyEmail) {
        mShowBtnVerifyEmail = showBtnVerifyEmail;
        notifyPropertyChanged(155);
    }

    public void setTxtVerifyEmail(String txtVerifyEmail) {
        mTxtVerifyEmail = txtVerifyEmail;
        notifyPropertyChanged(32);
    }

    public void setName(String name) {
        mName = name;
        notifyPropertyChanged(72);
    }

    public void setSurname(String surname) {
        mSurname = surname;
        notifyPropertyChanged(139);
    }

    public void setPassword1(String password1) {
        mPassword1 = password1;
        notifyPropertyChanged(37);
    }

    public void setPassword2(String password2) {
        mPassword2 = password2;
        notifyPropertyChanged(36);
    }

    void setErrorName(String errorName) {
        mErrorName = errorName;
        notifyPropertyChanged(106);
    }

    void setErrorSurname(String errorSurname) {
        mErrorSurname = errorSurname;
        notifyPropertyChanged(193);
    }

    void setErrorPassword1(String errorPassword1) {
        mErrorPassword1 = errorPassword1;
        notifyPropertyChanged(23);
    }

    void setErrorPassword2(String errorPassword2) {
        mErrorPassword2 = errorPassword2;
        notifyPropertyChanged(24);
    }

    public void setLanguageSelected(Language languageSelected) {
        mLanguageSelected = languageSelected;
        notifyPropertyChanged(191);
    }

    private void setShowSelectedRole(boolean showSelectedRole) {
        mShowSelectedRole = showSelectedRole;
        notifyPropertyChanged(173);
    }

    void setTxtVerifyEmailColor(int txtVerifyEmailColor) {
        mTxtVerifyEmailColor = txtVerifyEmailColor;
        notifyPropertyChanged(148);
    }

    /**
     * Stores the full list, then copies each checked row's data block into a summary row, in list
     * order. For example, three roles with the first and third checked give two summary rows and
     * the section is shown; with none checked the list is empty and the section is hidden.
     */
    public void setRolesList(List<CheckedTextviewRowViewModel> rolesList) {
        mRolesList = rolesList;
        notifyPropertyChanged(202);
        List<TitleSubtitleRowViewModel> rows = new ArrayList<>();
        for (CheckedTextviewRowViewModel row : rolesList) {
            if (row.isChecked()) {
                rows.add(new TitleSubtitleRowViewModel(row.getDataBlock()));
            }
        }
        setRolesSelected(rows);
    }

    /**
     * Updates the visibility flag first, so the flag is already current when the list change is
     * notified.
     */
    private void setRolesSelected(List<TitleSubtitleRowViewModel> rows) {
        mRolesSelected = rows;
        if (rows.size() > 0) {
            setShowSelectedRole(true);
        } else {
            setShowSelectedRole(false);
        }
        notifyPropertyChanged(102);
    }

    void setShowBtnReturn(boolean showBtnReturn) {
        mShowBtnReturn = showBtnReturn;
        notifyPropertyChanged(53);
    }


    //BINDING

    @BindingAdapter({"color", "activity"})
    public static void setFont(TextView textView, int color, Activity activity) {
        // On versions below M the text color is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(activity.getResources().getColor(color, null));
        }
    }

    @BindingAdapter("spinner_enabled")
    public static void setSpinnerEnabled(Spinner spinner, boolean enable) {
        spinner.setEnabled(enable);
    }

    /**
     * Two-way binding for the language spinner: returns early while no language list has been
     * loaded, otherwise fills the spinner from the shared list and reports every selection change
     * back to the binding.
     */
    @BindingAdapter(value = {"selection", "selectionAttrChanged"}, requireAll = false)
    public static void setHolder(final Spinner view, Language holder, final InverseBindingListener listener) {
        if (mLanguageList == null) {
            return;
        }
        // A new adapter is built on every binding pass, always over the current static list.
        ArrayAdapter<Language> locationAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, mLanguageList.getLanguageList());
        view.setAdapter(locationAdapter);
        view.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Both callbacks report a change, so the binding calls getHolder and
                        // copies the spinner's current item, or null, into the view model.
                        listener.onChange();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        listener.onChange();
                    }
                }
        );
        if (holder != null) {
            // getPosition finds the item through Language equality, so the bound language must
            // match an entry of the shared list.
            view.setSelection(locationAdapter.getPosition(holder));
        }
    }

    @InverseBindingAdapter(attribute = "selection", event = "selectionAttrChanged")
    public static Language getHolder(Spinner view) {
        // Reverse side of the selection binding; yields null when the spinner has no selected
        // item.
        return (Language) view.getSelectedItem();
    }

    @BindingAdapter({"adapter", "activity"})
    public static void setAdapter(RecyclerView recyclerView, List<TitleSubtitleRowViewModel> list, Activity activity) {
        // Each binding pass installs a new layout manager and a new adapter over the given list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new TitleSubtitleListAdapter(list));
    }

}
