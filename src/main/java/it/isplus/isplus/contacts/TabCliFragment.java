/*
 * Shows the customer section of a contact card as read-only fields. newInstance packs a
 * ContactsData into the fragment arguments, and onCreate unpacks it and fetches the shared default
 * response from ContactsManager. onCreateView inflates the layout, fixes the number format to two
 * decimals and calls loadCliente. loadCliente writes each field's value when present and otherwise
 * hides that field's wrapper. The price-list label is looked up in the default response's
 * "listino" table, and the letter-of-intent fields sit in a collapsible block.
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

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.utility.CollapseView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TabCliFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TabCliFragment extends Fragment {

    /**
     * Filled from the "contact_data" argument and stays null if the fragment has no arguments.
     * loadCliente reads it for every field, so instances need to come from newInstance.
     */
    private ContactsData contactsData;
    /**
     * Default response as stored in ContactsManager when onCreate ran; it is used for the
     * "listino" lookup.
     */
    private CXRDataBlock respDefault;
    /**
     * Locale-dependent format shared by every amount on the page. onCreateView fixes it to exactly
     * two decimals before loadCliente runs, so 1234.5 becomes "1.234,50" in an Italian locale and
     * "1,234.50" in an English one.
     */
    private NumberFormat nf = DecimalFormat.getInstance(Locale.getDefault());


    /**
     * The system recreates fragments through this no-argument constructor, which is why the data
     * travels in the arguments bundle.
     */
    public TabCliFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TabCliFragment.
     */
    public static TabCliFragment newInstance(ContactsData datiContatto) {
        TabCliFragment fragment = new TabCliFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the contact data is restored along with the fragment when the
        // system recreates it.
        args.putParcelable( "contact_data", datiContatto );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contactsData = getArguments().getParcelable("contact_data");
        }

        // Only the reference held at this moment is kept. A later setRespDefault call replaces the
        // manager's block but not this fragment's copy of the reference.
        respDefault = ContactsManager.getInstance().getRespDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View inflateView = inflater.inflate( R.layout.fragment_contatti_tab_cliente, container, false );


        // Minimum and maximum are both 2, so every amount shows exactly two decimals with the
        // locale's separator. For example, 5 is padded to "5.00" and 3.456 is rounded to "3.46".
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        // If loadCliente throws, the stack trace is printed and the rest of loadCliente is
        // skipped. Fields after the failing one keep their layout defaults, but the inflated view
        // is still returned.
        try {
            loadCliente(inflateView);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return inflateView;
    }



    /**
     * Fills the inflated layout from contactsData.getContactScheda(). Each field pairs a widget
     * with a wrapper: the value is written when present, otherwise the wrapper is set GONE so it
     * takes no space. Strings are tested with SM.isEmpty, numbers and Booleans against null. Needs
     * a non-null contactsData, and a non-null respDefault when the client has a price-list id.
     */
    public void loadCliente(View inflateView) throws ParseException {

        Log.e( "loadCliente", "cliente" );

        final TextInputEditText text_listino_applicato = (TextInputEditText)inflateView.findViewById( R.id.text_listino_applicato );
        final TextInputLayout title_listino_applicato = (TextInputLayout)inflateView.findViewById( R.id.title_listino_applicato );



        // Scans every row of the "listino" table for an "id" equal to the client's id_listino and
        // shows that row's "descrizione". There is no break, so with duplicate ids the last match
        // wins; with no match the field stays visible but empty. Example: id_listino "7" with rows
        // "3" and "7" shows the second row's description.
        if(!SM.isEmpty(contactsData.getContactScheda().getCliente().getString("id_listino"))) {
            for (int i = 0; i < respDefault.getCXRDataTable("listino").getNumRows(); i++) {
                if (respDefault.getCXRDataTable("listino").getRow(i).getString("id").equals(contactsData.getContactScheda().getCliente().getString("id_listino"))) {
                    text_listino_applicato.setText(respDefault.getCXRDataTable("listino").getRow(i).getString("descrizione"));
                }
            }
        }else {
            // A client without a price-list id gets no price-list field at all.
            title_listino_applicato.setVisibility(View.GONE);
        }

        Log.e( "loadCliente", "sconto:" + contactsData.getContactScheda().getClienteSconto() );

        final LinearLayout title_sconto = (LinearLayout) inflateView.findViewById( R.id.title_sconto );
        // The discount header is hidden only when all three discounts are null. If any one is set,
        // all three fields show.
        if(contactsData.getContactScheda().getClienteSconto() == null && contactsData.getContactScheda().getClienteSconto2() == null && contactsData.getContactScheda().getClienteSconto3() == null){
            title_sconto.setVisibility( View.GONE );
        }

        TextInputEditText text_sconto = (TextInputEditText) inflateView.findViewById( R.id.text_sconto );
        // A null discount is shown as a formatted zero, such as "0,00" in an Italian locale,
        // rather than left empty.
        if(contactsData.getContactScheda().getClienteSconto() != null){
            text_sconto.setText(nf.format(contactsData.getContactScheda().getClienteSconto()));
        }else{
            text_sconto.setText(nf.format(0));
        }

        // Note the index shift: text_sconto1 shows the second discount and text_sconto2 the third.
        TextInputEditText text_sconto1 = (TextInputEditText) inflateView.findViewById( R.id.text_sconto1 );
        if(contactsData.getContactScheda().getClienteSconto2() != null){
            text_sconto1.setText(nf.format(contactsData.getContactScheda().getClienteSconto2()));
        }else{
            text_sconto1.setText(nf.format(0));
        }

        TextInputEditText text_sconto2 = (TextInputEditText) inflateView.findViewById( R.id.text_sconto2 );
        if(contactsData.getContactScheda().getClienteSconto3() != null){
            text_sconto2.setText(nf.format(contactsData.getContactScheda().getClienteSconto3()));

        }else{
            text_sconto2.setText(nf.format(0));
        }

        TextInputEditText text_tipo_pagamento = (TextInputEditText) inflateView.findViewById( R.id.text_tipo_pagamento );
        final TextInputLayout title_tipo_pagamento = (TextInputLayout)inflateView.findViewById( R.id.title_tipo_pagamento );
        // Payment and bank descriptions are plain strings, shown as they are or hidden when
        // SM.isEmpty reports them empty.
        if(!SM.isEmpty(contactsData.getContactScheda().getDescrizionePagamento())) {
            text_tipo_pagamento.setText(contactsData.getContactScheda().getDescrizionePagamento());

        }else{
            title_tipo_pagamento.setVisibility( View.GONE );
        }

        TextInputEditText text_banca_appoggio = (TextInputEditText) inflateView.findViewById( R.id.text_banca_appoggio );
        final TextInputLayout title_banca_appoggio = (TextInputLayout)inflateView.findViewById( R.id.title_banca_appoggio );
        if(!SM.isEmpty(contactsData.getContactScheda().getDescrizioneBanca())) {
            text_banca_appoggio.setText(contactsData.getContactScheda().getDescrizioneBanca());

        }else{
            title_banca_appoggio.setVisibility( View.GONE );
        }

        final TextInputLayout title_rating = (TextInputLayout)inflateView.findViewById( R.id.title_rating );
        final ImageView img_rating = (ImageView) inflateView.findViewById( R.id.img_rating );
        final TextView text_rating = (TextView) inflateView.findViewById( R.id.text_rating );
        // Rating 0 shows the inactive icon and the "not operative customer" text, 1 to 5 pick the
        // matching icon with no text, and -1 hides the whole rating field. Any other value, for
        // example 7, keeps the layout's default image and shows only the generic inactive text.
        switch (contactsData.getContactScheda().getRating()){
            case 0:
                img_rating.setImageResource(R.drawable.isplus_ic_rating_inattivo);
                text_rating.setText( getString(R.string.rating_non_operativo_cliente) );
                break;
            case 1:
                img_rating.setImageResource(R.drawable.isplus_ic_rating_1);
                break;
            case 2:
                img_rating.setImageResource(R.drawable.isplus_ic_rating_2);
                break;
            case 3:
                img_rating.setImageResource(R.drawable.isplus_ic_rating_3);
                break;
            case 4:
                img_rating.setImageResource(R.drawable.isplus_ic_rating_4);
                break;
            case 5:
                img_rating.setImageResource(R.drawable.isplus_ic_rating_5);
                break;
            case -1:
                title_rating.setVisibility( View.GONE );
                break;
            default:
                text_rating.setText( getString(R.string.rating_inattivo) );
                break;
        }


        final CheckBox ck_insolvente = (CheckBox)inflateView.findViewById( R.id.ck_insolvente );
        final TextInputLayout title_insolvente = (TextInputLayout)inflateView.findViewById( R.id.title_insolvente );
        // The insolvent, withholding and condominium flags are three-state. Null hides the row,
        // while true or false sets the checkbox.
        if(contactsData.getContactScheda().isClienteInsolvente() != null) {
            ck_insolvente.setChecked(contactsData.getContactScheda().isClienteInsolvente());
        }else{
            title_insolvente.setVisibility( View.GONE );
        }

        final CheckBox ck_ritenuta_acconto = (CheckBox)inflateView.findViewById( R.id.ck_ritenuta_acconto );
        final TextInputLayout title_rit_acconto = (TextInputLayout)inflateView.findViewById( R.id.title_rit_acconto );
        if(contactsData.getContactScheda().isClienteRitenuta() != null) {
            ck_ritenuta_acconto.setChecked(contactsData.getContactScheda().isClienteRitenuta());
        }else{
            title_rit_acconto.setVisibility( View.GONE );
        }

        final CheckBox ck_condominio = (CheckBox)inflateView.findViewById( R.id.ck_condominio );
        final TextInputLayout title_condominio = (TextInputLayout)inflateView.findViewById( R.id.title_condominio );
        if(contactsData.getContactScheda().isClienteCondominio() != null) {
            ck_condominio.setChecked(contactsData.getContactScheda().isClienteCondominio());
        }else{
            title_condominio.setVisibility( View.GONE );
        }

        final TextInputEditText text_spesa_trasporto = (TextInputEditText) inflateView.findViewById( R.id.text_spesa_trasporto );
        final TextInputLayout title_spesa_trasporto = (TextInputLayout)inflateView.findViewById( R.id.title_spesa_trasporto );
        // Amounts are prefixed with the euro sign and a space, so a transport charge of 25 shows
        // as "€ 25,00" in an Italian locale. Only null hides the field; zero is still shown, as "€
        // 0,00".
        if(contactsData.getContactScheda().getClienteSpesaTrasporto() != null) {
            text_spesa_trasporto.setText( "\u20AC "+nf.format(contactsData.getContactScheda().getClienteSpesaTrasporto()) );
        }else{
            title_spesa_trasporto.setVisibility( View.GONE );
        }

        final TextInputEditText text_spesa_incasso = (TextInputEditText) inflateView.findViewById( R.id.text_spesa_incasso );
        final TextInputLayout title_spesa_incasso = (TextInputLayout)inflateView.findViewById( R.id.title_spesa_incasso );
        if(contactsData.getContactScheda().getClienteSpesaIncasso() != null) {
            text_spesa_incasso.setText( "\u20AC "+nf.format(contactsData.getContactScheda().getClienteSpesaIncasso()) );
        }else{
            title_spesa_incasso.setVisibility( View.GONE );
        }

        final TextInputEditText text_fido = (TextInputEditText) inflateView.findViewById( R.id.text_fido );
        final TextInputLayout title_fido = (TextInputLayout)inflateView.findViewById( R.id.title_fido );
        // Credit limit, collection and packaging charges follow the same null-hides,
        // euro-prefixed, two-decimal rule as the transport charge.
        if(contactsData.getContactScheda().getClienteFido() != null) {
            text_fido.setText( "\u20AC "+nf.format(contactsData.getContactScheda().getClienteFido()) );
        }else{
            title_fido.setVisibility( View.GONE );
        }

        final TextInputEditText text_spesa_imballo = (TextInputEditText) inflateView.findViewById( R.id.text_spesa_imballo );
        final TextInputLayout title_spesa_imballo = (TextInputLayout)inflateView.findViewById( R.id.title_spesa_imballo );
        if(contactsData.getContactScheda().getClienteSpesaImballo() != null) {
            text_spesa_imballo.setText( "\u20AC "+nf.format(contactsData.getContactScheda().getClienteSpesaImballo()) );
        }else{
            title_spesa_imballo.setVisibility( View.GONE );
        }

        final CheckBox ck_fattura_email = (CheckBox)inflateView.findViewById( R.id.ck_fattura_email );
        final TextInputLayout title_fattura_email = (TextInputLayout)inflateView.findViewById( R.id.title_fattura_email );
        // The e-mail invoice flag is three-state too: null hides the row, otherwise it drives the
        // checkbox.
        if(contactsData.getContactScheda().isClienteFatEmail() != null) {
            ck_fattura_email.setChecked(contactsData.getContactScheda().isClienteFatEmail());
        }else{
            title_fattura_email.setVisibility( View.GONE );
        }

        final TextInputEditText text_data_inizio_rapporto = (TextInputEditText) inflateView.findViewById( R.id.text_data_inizio_rapporto );
        final TextInputLayout title_data_inizio_rapporto = (TextInputLayout)inflateView.findViewById( R.id.title_data_inizio_rapporto );
        // Relationship start and end dates are shown as received, with no format conversion,
        // unlike the letter-of-intent dates below.
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteDataInizioRapporto())) {
            text_data_inizio_rapporto.setText(contactsData.getContactScheda().getClienteDataInizioRapporto());
        }else{
            title_data_inizio_rapporto.setVisibility( View.GONE );
        }

        final TextInputEditText text_data_fine_rapporto = (TextInputEditText) inflateView.findViewById( R.id.text_data_fine_rapporto );
        final TextInputLayout title_data_fine_rapporto = (TextInputLayout)inflateView.findViewById( R.id.title_data_fine_rapporto );
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteDataFineRapporto())) {
            text_data_fine_rapporto.setText(contactsData.getContactScheda().getClienteDataFineRapporto());
        }else{
            title_data_fine_rapporto.setVisibility( View.GONE );
        }

        final TextInputEditText text_codice_contabile = (TextInputEditText) inflateView.findViewById( R.id.text_codice_contabile );
        final TextInputLayout title_codice_contabile = (TextInputLayout)inflateView.findViewById( R.id.title_codice_contabile );
        // Accounting code and client code are shown as plain text when SM.isEmpty reports them
        // non-empty.
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteCodiceContabile())) {
            text_codice_contabile.setText(contactsData.getContactScheda().getClienteCodiceContabile());
        }else{
            title_codice_contabile.setVisibility( View.GONE );
        }

        final TextInputEditText text_codice = (TextInputEditText) inflateView.findViewById( R.id.text_codice );
        final TextInputLayout title_codice = (TextInputLayout)inflateView.findViewById( R.id.title_codice );
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteCodice())) {
            text_codice.setText(contactsData.getContactScheda().getClienteCodice());
        }else{
            title_codice.setVisibility( View.GONE );
        }

        final TextInputEditText text_iva_cliente = (TextInputEditText) inflateView.findViewById( R.id.text_iva_cliente );
        final TextInputLayout title_iva_cliente = (TextInputLayout)inflateView.findViewById( R.id.title_iva_cliente );
        // The default VAT description and the VAT treatment description both come already
        // described from the record, so no lookup in respDefault is needed here.
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteDescrizioneIvaDefault())) {
            text_iva_cliente.setText(contactsData.getContactScheda().getClienteDescrizioneIvaDefault());
        }else{
            title_iva_cliente.setVisibility( View.GONE );
        }

        final TextInputEditText text_tipo_trattamento_iva = (TextInputEditText) inflateView.findViewById( R.id.text_tipo_trattamento_iva );
        final TextInputLayout title_tipo_trattamento_iva = (TextInputLayout)inflateView.findViewById( R.id.title_tipo_trattamento_iva );
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteDescrizioneTrattamentoIva())) {
            text_tipo_trattamento_iva.setText(contactsData.getContactScheda().getClienteDescrizioneTrattamentoIva());
        }else{
            title_tipo_trattamento_iva.setVisibility( View.GONE );
        }

        final TextInputEditText text_tipo_spedizione = (TextInputEditText) inflateView.findViewById( R.id.text_tipo_spedizione );
        final TextInputLayout title_tipo_spedizione = (TextInputLayout)inflateView.findViewById( R.id.title_tipo_spedizione );
        // The shipping-type field shows the client's porto type, and the carrier field shows the
        // carrier's name.
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteTipoPorto())) {
            text_tipo_spedizione.setText(contactsData.getContactScheda().getClienteTipoPorto());
        }else{
            title_tipo_spedizione.setVisibility( View.GONE );
        }

        final TextInputEditText text_vettore = (TextInputEditText) inflateView.findViewById( R.id.text_vettore );
        final TextInputLayout title_vettore = (TextInputLayout)inflateView.findViewById( R.id.title_vettore );
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteDenominazioneVettore())) {
            text_vettore.setText(contactsData.getContactScheda().getClienteDenominazioneVettore());
        }else{
            title_vettore.setVisibility( View.GONE );
        }

        //Lettera di intento..
        LinearLayout expandible_lettera_intento = (LinearLayout)inflateView.findViewById( R.id.expandible_lettera_intento );
        LinearLayout dati_lettera_intento = (LinearLayout)inflateView.findViewById( R.id.dati_lettera_intento );
        ImageView img_list_expandible_lettera_intento = (ImageView) inflateView.findViewById( R.id.img_list_expandible_lettera_intento );
        // The header layout, the data container and the arrow image are handed to
        // CollapseView.gestioneCollapseView to form the collapsible letter-of-intent block. The
        // fields below are filled without reference to it.
        CollapseView.gestioneCollapseView( expandible_lettera_intento, dati_lettera_intento, img_list_expandible_lettera_intento );

        final TextInputEditText text_tipo_lettera_intento = (TextInputEditText) inflateView.findViewById( R.id.text_tipo_lettera_intento );
        final TextInputLayout title_tipo_lettera_intento = (TextInputLayout)inflateView.findViewById( R.id.title_tipo_lettera_intento );
        // The type description and the last-letter details depend only on their own value being
        // non-empty.
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteIntentoTipoDescrizione())) {
            text_tipo_lettera_intento.setText(contactsData.getContactScheda().getClienteIntentoTipoDescrizione());
        }else{
            title_tipo_lettera_intento.setVisibility( View.GONE );
        }

        final TextInputEditText text_estremi_lettera_intento = (TextInputEditText) inflateView.findViewById( R.id.text_estremi_lettera_intento );
        final TextInputLayout title_estremi_lettera_intento = (TextInputLayout)inflateView.findViewById( R.id.title_estremi_lettera_intento );
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteIntentoUltimaLettera())) {
            text_estremi_lettera_intento.setText(contactsData.getContactScheda().getClienteIntentoUltimaLettera());
        }else{
            title_estremi_lettera_intento.setVisibility( View.GONE );
        }

        final TextInputEditText text_iva_lettera_intento = (TextInputEditText) inflateView.findViewById( R.id.text_iva_lettera_intento );
        final TextInputLayout title_iva_lettera_intento = (TextInputLayout)inflateView.findViewById( R.id.title_iva_lettera_intento );
        // The VAT, date and amount fields also need getClienteIntentoTipo to be non-empty. Without
        // a type they stay hidden even when their own value is set.
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteIntentoDescrizioneIva()) && !SM.isEmpty(contactsData.getContactScheda().getClienteIntentoTipo())) {
            text_iva_lettera_intento.setText(contactsData.getContactScheda().getClienteIntentoDescrizioneIva());
        }else{
            title_iva_lettera_intento.setVisibility( View.GONE );
        }

        final TextInputEditText text_data_inizio_lettera_intento = (TextInputEditText) inflateView.findViewById( R.id.text_data_inizio_lettera_intento );
        final TextInputLayout title_data_inizio_lettera_intento = (TextInputLayout)inflateView.findViewById( R.id.title_data_inizio_lettera_intento );
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteIntentoInizioValDry()) && !SM.isEmpty(contactsData.getContactScheda().getClienteIntentoTipo())) {

            // DM.convert reformats the stored date string from the first pattern to the second. If
            // it throws a ParseException, loadCliente stops here and onCreateView catches the
            // exception, leaving the later fields unfilled.
            text_data_inizio_lettera_intento.setText(DM.convert(contactsData.getContactScheda().getClienteIntentoInizioValDry(), "yyyy-mm-dd", "dd-mm-yyyy"));
        }else{
            title_data_inizio_lettera_intento.setVisibility( View.GONE );
        }

        final TextInputEditText text_data_fine_lettera_intento = (TextInputEditText) inflateView.findViewById( R.id.text_data_fine_lettera_intento );
        final TextInputLayout title_data_fine_lettera_intento = (TextInputLayout)inflateView.findViewById( R.id.title_data_fine_lettera_intento );
        if(!SM.isEmpty(contactsData.getContactScheda().getClienteIntentoFineValDry()) && !SM.isEmpty(contactsData.getContactScheda().getClienteIntentoTipo())) {
            // The end date is converted with the same patterns as the start date. A failure here
            // leaves only the limit field below unfilled.
            text_data_fine_lettera_intento.setText(DM.convert(contactsData.getContactScheda().getClienteIntentoFineValDry(), "yyyy-mm-dd", "dd-mm-yyyy"));
        }else{
            title_data_fine_lettera_intento.setVisibility( View.GONE );
        }

        final TextInputEditText text_decorrenza_importo_lettera_intento = (TextInputEditText) inflateView.findViewById( R.id.text_decorrenza_importo_lettera_intento );
        final TextInputLayout title_decorrenza_importo_lettera_intento = (TextInputLayout)inflateView.findViewById( R.id.title_decorrenza_importo_lettera_intento );
        // The limit is numeric, so it is checked against null rather than SM.isEmpty. It is
        // formatted like the other amounts, as "€ " plus two decimals.
        if(contactsData.getContactScheda().getClienteIntentoLimite() != null && !SM.isEmpty(contactsData.getContactScheda().getClienteIntentoTipo())) {
            text_decorrenza_importo_lettera_intento.setText( "\u20AC "+nf.format(contactsData.getContactScheda().getClienteIntentoLimite()) );
        }else{
            title_decorrenza_importo_lettera_intento.setVisibility( View.GONE );
        }

    }


}
