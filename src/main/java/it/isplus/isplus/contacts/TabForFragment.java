/*
 * Shows one supplier's detail fields from a ContactsData as a read-only tab. newInstance puts the
 * data into the fragment's arguments, and onCreate reads it back into contactsData. onCreateView
 * then inflates the layout, sets nf to two decimals and calls loadFornitore to fill the views.
 * loadFornitore reads each value from getContactScheda() and either writes it into its view or
 * hides the enclosing layout when the value is missing. Because the fragment lifecycle runs
 * onCreate before onCreateView, contactsData is set by the time the views are filled, as long as
 * arguments were supplied.
 */
package it.isplus.isplus.contacts;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.model.ContactsData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class TabForFragment extends Fragment {

    /**
     * Set only in onCreate from the arguments bundle. It stays null when the fragment is built
     * with the constructor and no arguments instead of through newInstance.
     */
    private ContactsData contactsData;

    /**
     * Locale-aware formatter shared by every discount and amount field. It uses the device's
     * default grouping and decimal separators, so once onCreateView fixes two fraction digits,
     * 1234.5 becomes 1.234,50 under an Italian default locale.
     */
    private NumberFormat nf = DecimalFormat.getInstance(Locale.getDefault());

    /**
     * Use this factory instead of the constructor. The data travels in the arguments Bundle under
     * "contact_data", which the system keeps when it recreates the fragment, and onCreate reads it
     * back with the same key, so the two keys must stay identical.
     */
    public static TabForFragment newInstance(ContactsData data) {
        TabForFragment fragment = new TabForFragment();
        Bundle args = new Bundle();
        args.putParcelable("contact_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards fragments created without arguments; in that case contactsData remains null.
        if (getArguments() != null) {
            contactsData = getArguments().getParcelable("contact_data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contatti_tab_fornitore, container, false);
        // Both limits are set so every number shows exactly two decimals. For example, 7 formats
        // as 7,00 and 3.456 rounds to 3,46 under an Italian locale. This must happen before
        // loadFornitore, which uses nf.
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        // A ParseException from loadFornitore is only printed. The view is still returned, holding
        // whatever fields were filled before the exception.
        try {
            loadFornitore(view);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Takes the root view as a parameter and fills the fragment_contatti_tab_fornitore views found
     * under it. It needs contactsData set and nf already configured.
     */
    public void loadFornitore(View rootView) throws ParseException {

        Log.e("", "cliente");

        TextInputEditText tipoTrattamentoText = (TextInputEditText) rootView.findViewById(R.id.text_tipo_trattamento);
        TextInputLayout tipoTrattamentoLayout = (TextInputLayout) rootView.findViewById(R.id.title_tipo_trattamento);
        // Text fields follow one pattern. When SM.isEmpty returns true, the whole TextInputLayout,
        // label included, is set to GONE so it takes no space. Otherwise the value goes into the
        // edit field.
        if (!SM.isEmpty(contactsData.getContactScheda().getDescrizioneTrattamentoFornitore())) {
            tipoTrattamentoText.setText(contactsData.getContactScheda().getDescrizioneTrattamentoFornitore());
        } else {
            tipoTrattamentoLayout.setVisibility(View.GONE);
        }

        LinearLayout scontoLayout = (LinearLayout) rootView.findViewById(R.id.title_sconto);
        // The discount row is hidden only when all three discounts are null. If any one is present
        // the row stays and each missing value shows as zero, so 10, null, null displays as 10,00,
        // 0,00 and 0,00.
        if (contactsData.getContactScheda().getFornitoreSconto() == null &&
                contactsData.getContactScheda().getFornitoreSconto2() == null &&
                contactsData.getContactScheda().getFornitoreSconto3() == null)
            scontoLayout.setVisibility(View.GONE);

        TextInputEditText fornitoreScontoText = (TextInputEditText) rootView.findViewById(R.id.text_sconto);
        if (contactsData.getContactScheda().getFornitoreSconto() != null) {
            fornitoreScontoText.setText(nf.format(contactsData.getContactScheda().getFornitoreSconto()));
        } else {
            fornitoreScontoText.setText(nf.format(0));
        }

        // The second discount is written to text_sconto1 and the third to text_sconto2, so the
        // view ids run one behind the getter numbers.
        TextInputEditText fornitoreSconto2Text = (TextInputEditText) rootView.findViewById(R.id.text_sconto1);
        if (contactsData.getContactScheda().getFornitoreSconto2() != null) {
            fornitoreSconto2Text.setText(nf.format(contactsData.getContactScheda().getFornitoreSconto2()));
        } else {
            fornitoreSconto2Text.setText(nf.format(0));
        }

        TextInputEditText fornitoreSconto3Text = (TextInputEditText) rootView.findViewById(R.id.text_sconto2);
        if (contactsData.getContactScheda().getFornitoreSconto3() != null) {
            fornitoreSconto3Text.setText(nf.format(contactsData.getContactScheda().getFornitoreSconto3()));
        } else {
            fornitoreSconto3Text.setText(nf.format(0));
        }

        TextInputEditText tipoPagamentoText = (TextInputEditText) rootView.findViewById(R.id.text_tipo_pagamento);
        TextInputLayout tipoPagamentoLayout = (TextInputLayout) rootView.findViewById(R.id.title_tipo_pagamento);
        if (!SM.isEmpty(contactsData.getContactScheda().getDescrizionePagamentoFornitore())) {
            tipoPagamentoText.setText(contactsData.getContactScheda().getDescrizionePagamentoFornitore());
        } else {
            tipoPagamentoLayout.setVisibility(View.GONE);
        }

        TextInputEditText bancaAppoggioText = (TextInputEditText) rootView.findViewById(R.id.text_banca_appoggio);
        TextInputLayout bancaAppoggioLayout = (TextInputLayout) rootView.findViewById(R.id.title_banca_appoggio);
        if (!SM.isEmpty(contactsData.getContactScheda().getDescrizioneBancaFornitore())) {
            bancaAppoggioText.setText(contactsData.getContactScheda().getDescrizioneBancaFornitore());
        } else {
            bancaAppoggioLayout.setVisibility(View.GONE);
        }

        TextInputEditText ibanText = (TextInputEditText) rootView.findViewById(R.id.text_iban);
        TextInputLayout ibanLayout = (TextInputLayout) rootView.findViewById(R.id.title_iban);
        if (!SM.isEmpty(contactsData.getContactScheda().getIbanFornitore())) {
            ibanText.setText(contactsData.getContactScheda().getIbanFornitore());
        } else {
            ibanLayout.setVisibility(View.GONE);
        }

        TextInputEditText bicSwiftText = (TextInputEditText) rootView.findViewById(R.id.text_bic_swift);
        TextInputLayout bicSwiftLayout = (TextInputLayout) rootView.findViewById(R.id.title_bic_swift);
        if (!SM.isEmpty(contactsData.getContactScheda().getBicFornitore())) {
            bicSwiftText.setText(contactsData.getContactScheda().getBicFornitore());
        } else {
            bicSwiftLayout.setVisibility(View.GONE);
        }

        TextInputLayout ratingLayout = (TextInputLayout) rootView.findViewById(R.id.title_rating);
        ImageView ratingImage = (ImageView) rootView.findViewById(R.id.img_rating);
        TextView ratingText = (TextView) rootView.findViewById(R.id.text_rating);
        // Rating -1 (or none) hides the row; 0 shows the inactive icon and its own label; 1 to 5
        // only swap the icon and keep the layout's label; any other value keeps the layout's icon
        // and shows the inactive label.
        Integer ratingFornitore = contactsData.getContactScheda().getRatingFornitore();
        switch (ratingFornitore != null ? ratingFornitore : -1) {
            case -1:
                ratingLayout.setVisibility(View.GONE);
                break;
            case 0:
                ratingImage.setImageResource(R.drawable.isplus_ic_rating_inattivo);
                ratingText.setText(getString(R.string.rating_non_operativo_fornitore));
                break;
            case 1:
                ratingImage.setImageResource(R.drawable.isplus_ic_rating_1);
                break;
            case 2:
                ratingImage.setImageResource(R.drawable.isplus_ic_rating_2);
                break;
            case 3:
                ratingImage.setImageResource(R.drawable.isplus_ic_rating_3);
                break;
            case 4:
                ratingImage.setImageResource(R.drawable.isplus_ic_rating_4);
                break;
            case 5:
                ratingImage.setImageResource(R.drawable.isplus_ic_rating_5);
                break;
            default:
                ratingText.setText(getString(R.string.rating_inattivo));
                break;
        }

        TextInputEditText spesaTrasportoText = (TextInputEditText) rootView.findViewById(R.id.text_spesa_trasporto);
        TextInputLayout spesaTrasportoLayout = (TextInputLayout) rootView.findViewById(R.id.title_spesa_trasporto);
        // Money fields hide only when the value is null, not when it is zero, so a zero transport
        // cost shows as € 0,00. The euro sign is added by string concatenation because nf is a
        // plain number format, not a currency format.
        if (contactsData.getContactScheda().getFornitoreSpesaTrasporto() != null) {
            spesaTrasportoText.setText("€ " + nf.format(contactsData.getContactScheda().getFornitoreSpesaTrasporto()));
        } else {
            spesaTrasportoLayout.setVisibility(View.GONE);
        }

        TextInputEditText spesaIncassoText = (TextInputEditText) rootView.findViewById(R.id.text_spesa_incasso);
        TextInputLayout spesaIncassoLayout = (TextInputLayout) rootView.findViewById(R.id.title_spesa_incasso);
        if (contactsData.getContactScheda().getFornitoreSpesaIncasso() != null) {
            spesaIncassoText.setText("€ " + nf.format(contactsData.getContactScheda().getFornitoreSpesaIncasso()));
        } else {
            spesaIncassoLayout.setVisibility(View.GONE);
        }

        TextInputEditText fidoText = (TextInputEditText) rootView.findViewById(R.id.text_fido);
        TextInputLayout fidoLayout = (TextInputLayout) rootView.findViewById(R.id.title_fido);
        if (contactsData.getContactScheda().getFornitoreFido() != null) {
            fidoText.setText("€ " + nf.format(contactsData.getContactScheda().getFornitoreFido()));
        } else {
            fidoLayout.setVisibility(View.GONE);
        }

        TextInputEditText spesaImballoText = (TextInputEditText) rootView.findViewById(R.id.text_spesa_imballo);
        TextInputLayout spesaImballoLayout = (TextInputLayout) rootView.findViewById(R.id.title_spesa_imballo);
        if (contactsData.getContactScheda().getFornitoreSpesaImballo() != null) {
            spesaImballoText.setText("€ " + nf.format(contactsData.getContactScheda().getFornitoreSpesaImballo()));
        } else {
            spesaImballoLayout.setVisibility(View.GONE);
        }

        CheckBox ordiniEmailBox = (CheckBox) rootView.findViewById(R.id.ck_ordini_email);
        TextInputLayout ordiniEmailLayout = (TextInputLayout) rootView.findViewById(R.id.title_ordini_email);
        // The Boolean is checked for null before setChecked unboxes it. Null hides the row, while
        // false shows an unticked box.
        if (contactsData.getContactScheda().isFornitoreFatEmail() != null) {
            ordiniEmailBox.setChecked(contactsData.getContactScheda().isFornitoreFatEmail());
        } else {
            ordiniEmailLayout.setVisibility(View.GONE);
        }

        TextInputEditText dataInizioText = (TextInputEditText) rootView.findViewById(R.id.text_data_inizio_rapporto);
        TextInputLayout dataInizioLayout = (TextInputLayout) rootView.findViewById(R.id.title_data_inizio_rapporto);
        // Dates are shown exactly as the strings the model holds, with no parsing or reformatting
        // here.
        if (!SM.isEmpty(contactsData.getContactScheda().getFornitoreDataInizioRapporto())) {
            dataInizioText.setText(contactsData.getContactScheda().getFornitoreDataInizioRapporto());
        } else {
            dataInizioLayout.setVisibility(View.GONE);
        }

        TextInputEditText dataFineText = (TextInputEditText) rootView.findViewById(R.id.text_data_fine_rapporto);
        TextInputLayout dataFineLayout = (TextInputLayout) rootView.findViewById(R.id.title_data_fine_rapporto);
        if (!SM.isEmpty(contactsData.getContactScheda().getFornitoreDataFineRapporto())) {
            dataFineText.setText(contactsData.getContactScheda().getFornitoreDataFineRapporto());
        } else {
            dataFineLayout.setVisibility(View.GONE);
        }

        TextInputEditText codiceContabileText = (TextInputEditText) rootView.findViewById(R.id.text_codice_contabile);
        TextInputLayout codiceContabileLayout = (TextInputLayout) rootView.findViewById(R.id.title_codice_contabile);
        if (!SM.isEmpty(contactsData.getContactScheda().getFornitoreCodiceContabile())) {
            codiceContabileText.setText(contactsData.getContactScheda().getFornitoreCodiceContabile());
        } else {
            codiceContabileLayout.setVisibility(View.GONE);
        }

        TextInputEditText codiceText = (TextInputEditText) rootView.findViewById(R.id.text_codice);
        TextInputLayout codiceLayout = (TextInputLayout) rootView.findViewById(R.id.title_codice);
        if (!SM.isEmpty(contactsData.getContactScheda().getFornitoreCodice())) {
            codiceText.setText(contactsData.getContactScheda().getFornitoreCodice());
        } else {
            codiceLayout.setVisibility(View.GONE);
        }

        TextInputEditText ivaText = (TextInputEditText) rootView.findViewById(R.id.text_iva_fornitore);
        TextInputLayout ivaLayout = (TextInputLayout) rootView.findViewById(R.id.title_iva_fornitore);
        if (!SM.isEmpty(contactsData.getContactScheda().getFornitoreDescrizioneIvaDefault())) {
            ivaText.setText(contactsData.getContactScheda().getFornitoreDescrizioneIvaDefault());
        } else {
            ivaLayout.setVisibility(View.GONE);
        }

        TextInputEditText tipoSpedizioneText = (TextInputEditText) rootView.findViewById(R.id.text_tipo_spedizione);
        TextInputLayout tipoSpedizioneLayout = (TextInputLayout) rootView.findViewById(R.id.title_tipo_spedizione);
        if (!SM.isEmpty(contactsData.getContactScheda().getFornitoreTipoPorto())) {
            tipoSpedizioneText.setText(contactsData.getContactScheda().getFornitoreTipoPorto());
        } else {
            tipoSpedizioneLayout.setVisibility(View.GONE);
        }

        TextInputEditText vettoreText = (TextInputEditText) rootView.findViewById(R.id.text_vettore);
        TextInputLayout vettoreLayout = (TextInputLayout) rootView.findViewById(R.id.title_vettore);
        if (!SM.isEmpty(contactsData.getContactScheda().getFornitoreDenominazioneVettore())) {
            vettoreText.setText(contactsData.getContactScheda().getFornitoreDenominazioneVettore());
        } else {
            vettoreLayout.setVisibility(View.GONE);
        }
    }
}
