/*
 * Shows one contact's stored details in a tab made of collapsible cards: company and personal
 * fields, phone/email/web entries, addresses, linked contacts, a category tree and attachments.
 * onCreate takes the ContactsData from the saved state or the arguments, and takes a block of
 * lookup tables from ContactsManager. onCreateView inflates the layout and hands it to
 * loadContatto, which fills the cards in a fixed order and hides each card that has no data. Codes
 * stored on the contact are turned into readable labels through the "code"/"descrizione" rows of
 * those lookup tables. Tapping an attachment asks for storage permissions, downloads the file on a
 * background thread, writes it to the public Downloads folder and offers to open it.
 */
package it.isplus.isplus.contacts;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.utility.SM;
import com.tedpark.tedpermission.rx1.TedRxPermission;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.utility.ArrowExpandibleTreeHolder;
import it.isplus.isplus.utility.CollapseView;
import it.isplus.isplus.utility.FileFetcher;
import it.isplus.isplus.utility.IconTreeItemHolder;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment reads getArguments() in onCreate without a null check, so it must be built through
 * newInstance, or be given the same "contact_data" argument some other way.
 */
public class TabContactDataFragment extends Fragment {

    /**
     * The contact being displayed. Every load method reads it through getContactScheda(), and
     * onSaveInstanceState stores it under the same key that onCreate reads back.
     */
    private ContactsData contactsData;
    /**
     * Lookup tables ("stato_civile", "label_recapiti", "label_indirizzi") whose rows pair a "code"
     * with a "descrizione". It is not saved with the instance state, so it is fetched again from
     * ContactsManager on every onCreate.
     */
    private CXRDataBlock respDefault;
    /**
     * A scratch list shared by visitaAlbero, which fills it, and loadAlberoCategorie, which links
     * it. loadCategorie replaces it with a new list before each branch is visited.
     */
    private ArrayList<TreeNode> albero;

    /**
     * The "contact_data" key is shared with onCreate, onSaveInstanceState and the bundle sent to
     * ContactSchedaActivity for linked contacts.
     */
    public static TabContactDataFragment newInstance(ContactsData contactsData) {
        TabContactDataFragment frag = new TabContactDataFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("contact_data", contactsData);
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes priority over the arguments, so after recreation the contact data
        // reflects any change made since.
        if(savedInstanceState!=null) {
            contactsData = savedInstanceState.getParcelable("contact_data");
        } else {
            contactsData = getArguments().getParcelable("contact_data");
        }
        // This depends on ContactsManager already holding the lookup block. Every load method that
        // translates a code reads this field.
        respDefault = ContactsManager.getInstance().getRespDefault();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_contatti_tab_daticontatto, container, false);
        // Filling the cards here rather than in onCreate means every recreation of the view is
        // rebuilt from contactsData.
        loadContatto(rootView);
        return rootView;
    }


    /**
     * loadDaticontatto has to run before loadDatiPersonali, because its result (true when all
     * company fields are empty) helps decide whether card_altri_dati is hidden. Each list loader
     * empties its container first, so calling this twice on the same view does not duplicate rows.
     */
    public void loadContatto(View view) {
        this.setExpandibleHandler(view);
        this.loadRecapiti(view);
        this.loadIndirizzi(view);
        this.loadDatiPersonali(view, this.loadDaticontatto(view));
        this.loadContattiCollegati(view);
        this.loadCategorie(view);
        this.loadAllegatiContatto(view);
    }

    /**
     * Each call passes a header layout, the body it shows or hides and the arrow image for that
     * section. The body ids are the same containers that the load methods below fill.
     */
    private void setExpandibleHandler(View view) {
        CollapseView.gestioneCollapseView(
                (LinearLayout) view.findViewById(R.id.expandible_altri_dati),
                (LinearLayout) view.findViewById(R.id.corpo_altri_dati_contatto),
                (ImageView) view.findViewById(R.id.img_list_expandible_altri_dati)
        );
        CollapseView.gestioneCollapseView(
                (LinearLayout) view.findViewById(R.id.expandible_recapiti),
                (LinearLayout) view.findViewById(R.id.corpo_recapiti),
                (ImageView) view.findViewById(R.id.img_list_expandible_recapiti)
        );
        CollapseView.gestioneCollapseView(
                (LinearLayout) view.findViewById(R.id.expandible_indirizzi),
                (LinearLayout) view.findViewById(R.id.corpo_indirizzi),
                (ImageView) view.findViewById(R.id.img_list_expandible_indirizzi)
        );
        CollapseView.gestioneCollapseView(
                (LinearLayout) view.findViewById(R.id.expandible_altri_indirizzi),
                (LinearLayout) view.findViewById(R.id.corpo_altri_indirizzi),
                (ImageView) view.findViewById(R.id.img_list_expandible_altri_indirizzi)
        );
        CollapseView.gestioneCollapseView(
                (LinearLayout) view.findViewById(R.id.expandible_collegati),
                (LinearLayout) view.findViewById(R.id.corpo_collegati),
                (ImageView) view.findViewById(R.id.img_list_expandible_collegati)
        );
        CollapseView.gestioneCollapseView(
                (LinearLayout) view.findViewById(R.id.expandible_categorie),
                (LinearLayout) view.findViewById(R.id.corpo_categorie),
                (ImageView) view.findViewById(R.id.img_list_expandible_categorie)
        );
        CollapseView.gestioneCollapseView(
                (LinearLayout) view.findViewById(R.id.expandible_allegati),
                (LinearLayout) view.findViewById(R.id.corpo_allegati),
                (ImageView) view.findViewById(R.id.img_list_expandible_allegati)
        );
    }


    /**
     * Returns true ("vuoto") only when all six company fields are empty; the return value is
     * inverted with respect to "has data". Each field is shown only when it has text and set to
     * GONE otherwise. For example, when only the firm name (ditta) is set, one field is visible
     * and the method returns false.
     */
    public boolean loadDaticontatto(View view) {
        boolean vuoto = true;

        TextInputEditText vInsegna = (TextInputEditText) view.findViewById(R.id.text_insegna);
        boolean insegna = false, ditta = false, attivita = false, piva = false, codfis = false, apertura = false;

        if(!SM.isEmpty(contactsData.getContactScheda().getInsegna())) {
            insegna = true;
            vInsegna.setText(contactsData.getContactScheda().getInsegna());
            vInsegna.setVisibility(View.VISIBLE);
        } else {
            vInsegna.setVisibility(View.GONE);
        }

        TextInputEditText vDitta = (TextInputEditText) view.findViewById(R.id.text_ditta);

        if(!SM.isEmpty(contactsData.getContactScheda().getDitta())) {
            ditta = true;
            vDitta.setText(contactsData.getContactScheda().getDitta());
            vDitta.setVisibility(View.VISIBLE);
        } else {
            vDitta.setVisibility(View.GONE);
        }

        TextInputEditText vAttivita = (TextInputEditText) view.findViewById(R.id.text_attivita);
        if(!SM.isEmpty(contactsData.getContactScheda().getAttivita())) {
            attivita = true;
            vAttivita.setText(contactsData.getContactScheda().getAttivita());
            vAttivita.setVisibility(View.VISIBLE);
        } else {
            vAttivita.setVisibility(View.GONE);
        }

        TextInputEditText vPIVA = (TextInputEditText) view.findViewById(R.id.text_piva);
        if(!SM.isEmpty(contactsData.getContactScheda().getPartitaIva())) {
            piva = true;
            vPIVA.setText(contactsData.getContactScheda().getPartitaIva());
            vPIVA.setVisibility(View.VISIBLE);
        } else {
            vPIVA.setVisibility(View.GONE);
        }


        TextInputEditText vCodFis = (TextInputEditText) view.findViewById(R.id.text_codfis);
        if(!SM.isEmpty(contactsData.getContactScheda().getCodiceFiscale())) {
            codfis = true;
            vCodFis.setText(contactsData.getContactScheda().getCodiceFiscale());
            vCodFis.setVisibility(View.VISIBLE);
        } else {
            vCodFis.setVisibility(View.GONE);
        }

        TextInputEditText vApertura = (TextInputEditText) view.findViewById(R.id.text_apertura);
        if(!SM.isEmpty(contactsData.getContactScheda().getApertura())) {
            apertura = true;
            vApertura.setText(contactsData.getContactScheda().getApertura());
            vApertura.setVisibility(View.VISIBLE);
        } else {
            vApertura.setVisibility(View.GONE);
        }

        // A single filled field is enough to mark the group as non-empty.
        if(insegna || ditta || attivita || piva || codfis || apertura) vuoto = false;

        return vuoto;
    }


    /**
     * datiContattoVuoti is the return value of loadDaticontatto. The card is hidden only when that
     * group and these six personal fields are all empty.
     */
    private void loadDatiPersonali(View view, boolean datiContattoVuoti) {
        boolean sesso = false, statocivile = false, lingua = false, datanascita = false, luogonascita = false, nazionenascita = false;

        TextInputEditText vSesso = (TextInputEditText) view.findViewById(R.id.text_sesso);
        if(!SM.isEmpty(contactsData.getContactScheda().getSesso())) {
            sesso = true;
            vSesso.setText(contactsData.getContactScheda().getSesso());
            vSesso.setVisibility(View.VISIBLE);
        } else {
            vSesso.setVisibility(View.GONE);
        }

        TextInputEditText vStatocivile = (TextInputEditText) view.findViewById(R.id.text_stato_civile);
        if(!SM.isEmpty(contactsData.getContactScheda().getcod_stato_civile())) {
            statocivile = true;
            // The marital status is stored as a code and shown as the matching "descrizione" from
            // the stato_civile table. If no row matches, the field is still made visible but keeps
            // the text the layout gave it.
            CXRDataTable cxrDataTable = respDefault.getCXRDataTable("stato_civile");
            // The loop does not stop at the first match, so if codes repeat, the last matching row
            // decides the label.
            for(int i = 0; i < cxrDataTable.getNumRows(); i++) {
                if(cxrDataTable.getRow(i).getString("code").equals(contactsData.getContactScheda().getcod_stato_civile())) {
                    vStatocivile.setText(cxrDataTable.getRow(i).getString("descrizione"));
                }
            }
            vStatocivile.setVisibility(View.VISIBLE);
        } else {
            vStatocivile.setVisibility(View.GONE);
        }

        TextInputEditText vLingua = (TextInputEditText) view.findViewById(R.id.text_lingua);
        if(!SM.isEmpty(contactsData.getContactScheda().getLingua())) {
            lingua = true;
            vLingua.setText(contactsData.getContactScheda().getLingua());
            vLingua.setVisibility(View.VISIBLE);
        } else {
            vLingua.setVisibility(View.GONE);
        }

        TextInputEditText vDataNascita = (TextInputEditText) view.findViewById(R.id.text_data_nascita);
        if(!SM.isEmpty(contactsData.getContactScheda().getdata_nascita_string())) {
            datanascita = true;
            vDataNascita.setText(contactsData.getContactScheda().getdata_nascita_string());
            vDataNascita.setVisibility(View.VISIBLE);
        } else {
            vDataNascita.setVisibility(View.GONE);
        }

        TextInputEditText vLuogoNascita = (TextInputEditText) view.findViewById(R.id.text_luogo_nascita);
        if(!SM.isEmpty(contactsData.getContactScheda().getLuogoNascita())) {
            luogonascita = true;
            vLuogoNascita.setText(contactsData.getContactScheda().getLuogoNascita());
            vLuogoNascita.setVisibility(View.VISIBLE);
        } else {
            vLuogoNascita.setVisibility(View.GONE);
        }

        TextInputEditText vNazioneNascita = (TextInputEditText) view.findViewById(R.id.text_nazione_nascita);
        if(!SM.isEmpty(contactsData.getContactScheda().getNazioneNascita())) {
            nazionenascita = true;
            vNazioneNascita.setText(contactsData.getContactScheda().getNazioneNascita());
            vNazioneNascita.setVisibility(View.VISIBLE);
        } else {
            vNazioneNascita.setVisibility(View.GONE);
        }

        CardView c = (CardView) view.findViewById(R.id.card_altri_dati);
        // Example: with no company data, only a birth date set and the other personal fields
        // empty, datanascita is true and the card stays visible. With all twelve fields empty, it
        // is hidden.
        if(datiContattoVuoti && sesso == false && statocivile == false && lingua == false && datanascita == false && luogonascita == false && nazionenascita == false){
            c.setVisibility(View.GONE);
        } else {
            c.setVisibility(View.VISIBLE);
        }
    }



    private void loadRecapiti(View view) {
        final LinearLayout corpo_recapiti = (LinearLayout) view.findViewById(R.id.corpo_recapiti);
        // The container is cleared first so that reloading into the same view replaces the rows
        // instead of appending to them.
        corpo_recapiti.removeAllViews();

        final CardView c = (CardView) view.findViewById(R.id.card_recapiti);
        if(contactsData.getContactScheda().getNumRecapiti() == 0) {
            c.setVisibility(View.GONE);
        } else {
            c.setVisibility(View.VISIBLE);

            // The label table is copied into a code-to-descrizione block, so each contact entry
            // finds its label with one lookup instead of scanning the rows.
            CXRDataBlock tabellaLabelRecapiti = new CXRDataBlock();
            for(int i = 0; i < respDefault.getCXRDataTable("label_recapiti").getNumRows(); i++) {
                CXRDataBlock temp = respDefault.getCXRDataTable("label_recapiti").getRow(i);
                tabellaLabelRecapiti.set(temp.getString("code"), temp.getString("descrizione"));
            }

            for(int cnt = 0; cnt < contactsData.getContactScheda().getNumRecapiti(); cnt++) {
                final CXRDataBlock recapito = contactsData.getContactScheda().getRecapito(cnt);
                // The entry's "code" is used twice: here to pick the label, and in the switch
                // below to pick the icon and the action.
                String name_field = tabellaLabelRecapiti.getString(recapito.getString("code"));

                View item = getActivity().getLayoutInflater().inflate(R.layout.layout_contatti_item_recapito, null);
                ((TextView) item.findViewById(R.id.hint_recapito)).setText(name_field);
                ((TextInputEditText) item.findViewById(R.id.text_recapito)).setText(recapito.getString("recapito"));
                // The value is shown in a disabled field, so the card is read-only; the only
                // interaction is the action button.
                item.findViewById(R.id.text_recapito).setEnabled(false);
                corpo_recapiti.addView(item);

                // A switch on a String throws NullPointerException when the value is null, so
                // every entry needs a code. TEL and CEL open the dialer, EML and EML_PEC open a
                // mail app, and WEB opens a browser. Any other code leaves the button with its
                // layout icon and no listener.
                switch (recapito.getString("code")) {
                    case "TEL":
                        ((ImageView) item.findViewById(R.id.btn_action)).setImageResource(R.drawable.android_ic_call_contact_color);
                        item.findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only pre-fills the dialer and places no call, so no
                                // call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + recapito.getString("recapito")));
                                startActivity(intent);
                            }
                        });

                        break;
                    case "CEL":
                        ((ImageView) item.findViewById(R.id.btn_action)).setImageResource(R.drawable.android_ic_call_contact_color);
                        item.findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + recapito.getString("recapito")));
                                startActivity(intent);
                            }
                        });
                        break;
                    case "EML":
                        ((ImageView) item.findViewById(R.id.btn_action)).setImageResource(R.drawable.android_ic_email_contact_color);
                        item.findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A mailto: URI with ACTION_VIEW lets the system pick an email app
                                // addressed to this entry.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("mailto:" + recapito.getString("recapito")));
                                startActivity(intent);
                            }
                        });
                        break;
                    case "EML_PEC":
                        ((ImageView) item.findViewById(R.id.btn_action)).setImageResource(R.drawable.android_ic_email_contact_color);
                        item.findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("mailto:" + recapito.getString("recapito")));
                                startActivity(intent);
                            }
                        });
                        break;
                    case "WEB":
                        ((ImageView) item.findViewById(R.id.btn_action)).setImageResource(R.drawable.android_ic_web_contact_color);
                        item.findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The stored address goes through Util.urlWithProtocol before it
                                // is parsed and viewed.
                                intent.setData(Uri.parse(Util.urlWithProtocol(recapito.getString("recapito"))));
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }
        }

    }



    /**
     * The address marked "main" fills the item that already exists inside indirizzo_main. Every
     * other address gets its own inflated item in corpo_altri_indirizzi. The fields of each item
     * are filled or hidden in the same way for both kinds.
     */
    private void loadIndirizzi(View view) {

        final CardView c = (CardView) view.findViewById(R.id.card_indirizzi);
        final LinearLayout corpo_altri_indirizzi = (LinearLayout) view.findViewById(R.id.corpo_altri_indirizzi);
        if(corpo_altri_indirizzi != null)
            corpo_altri_indirizzi.removeAllViews();
        if(contactsData.getContactScheda().getNumIndirizzi() == 0) {
            c.setVisibility(View.GONE);
        } else {
            c.setVisibility(View.VISIBLE);

            for (int cnt = 0; cnt < contactsData.getContactScheda().getNumIndirizzi(); cnt++) {
                View item = null;
                final CXRDataBlock indirizzo = contactsData.getContactScheda().getIndirizzo(cnt);
                // The string check comes before getBoolean, so an address with no "main" value is
                // treated as a secondary address.
                if(!SM.isEmpty(indirizzo.getString("main")) && indirizzo.getBoolean("main") ) {
                    // No new view is inflated here: the first child of indirizzo_main is reused.
                    // If two addresses were marked main, the second would overwrite the first in
                    // that same view.
                    item = ((LinearLayout) view.findViewById(R.id.indirizzo_main)).getChildAt(0);
                    item.findViewById(R.id.divider_indirizzo).setVisibility(View.GONE);
                    // When the only address is the main one, the "other addresses" header and its
                    // divider are hidden. A single address that is not main keeps the section,
                    // holding that one item.
                    if (contactsData.getContactScheda().getNumIndirizzi() == 1) {
                        view.findViewById(R.id.divider_indirizzi).setVisibility(View.GONE);
                        view.findViewById(R.id.expandible_altri_indirizzi).setVisibility(View.GONE);
                    }
                } else {
                    item = getActivity().getLayoutInflater().inflate(R.layout.layout_contatti_item_indirizzo, null);
                    corpo_altri_indirizzi.addView(item);
                }
                // The address type code is shown as its label_indirizzi description. An unmatched
                // code leaves the label view with its layout text; a missing code hides it.
                if(!SM.isEmpty(indirizzo.getString("code"))) {
                    CXRDataTable tableTipoIndirizzo = respDefault.getTable("label_indirizzi");
                    for (int cnt2 = 0; cnt2 < tableTipoIndirizzo.getNumRows(); cnt2++) {
                        if (tableTipoIndirizzo.getRow(cnt2).getString("code").equals(indirizzo.getString("code"))) {
                            ((TextView) item.findViewById(R.id.tipo_indirizzo)).setText(tableTipoIndirizzo.getRow(cnt2).getString("descrizione"));
                        }
                    }
                } else {
                    item.findViewById(R.id.tipo_indirizzo).setVisibility(View.GONE);
                }


                if(!SM.isEmpty(indirizzo.getString("indirizzo"))) {
                    ((TextView) item.findViewById(R.id.nome_indirizzo)).setText(indirizzo.getString("indirizzo"));
                } else {
                    item.findViewById(R.id.nome_indirizzo).setVisibility(View.GONE);
                }

                if(!SM.isEmpty(indirizzo.getString("cap"))) {
                    ((TextView) item.findViewById(R.id.cap)).setText(indirizzo.getString("cap"));
                } else {
                    item.findViewById(R.id.cap).setVisibility(View.GONE);
                }
                // The town and province are joined as "town (prov)", so comune "Roma" with prov
                // "RM" shows "Roma (RM)". Only comune decides whether the line is shown.
                if(!SM.isEmpty(indirizzo.getString("comune"))) {
                    ((TextView) item.findViewById(R.id.comune_provincia)).setText(indirizzo.getString("comune")+" ("+indirizzo.getString("prov")+")");
                } else {
                    item.findViewById(R.id.comune_provincia).setVisibility(View.GONE);
                }
                if(!SM.isEmpty(indirizzo.getString("nazione"))) {
                    ((TextView) item.findViewById(R.id.cod_nazione)).setText(indirizzo.getString("nazione"));
                } else {
                    item.findViewById(R.id.cod_nazione).setVisibility(View.GONE);
                }
                // The map button needs both coordinates. If either one is empty, the button is
                // hidden and gets no listener.
                if(!SM.isEmpty(indirizzo.getString("gps_latitude")) && !SM.isEmpty(indirizzo.getString("gps_longitude"))) {
                    item.findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The geo URI centres on the coordinates and places a pin labelled
                            // with the contact's surname and name, for example
                            // "geo:45.1,9.2?q=45.1,9.2(Surname Name)".
                            Intent intentMaps = new Intent(
                                    android.content.Intent.ACTION_VIEW,
                                    Uri.parse("geo:" + indirizzo.getString("gps_latitude") + "," + indirizzo.getString("gps_longitude") +
                                            "?q=" + indirizzo.getString("gps_latitude") + "," + indirizzo.getString("gps_longitude") +
                                            "(" + contactsData.getContactScheda().getCognome() + " " + contactsData.getContactScheda().getNome() + ")"
                                    )
                            );
                            // setClassName makes the intent explicit, naming one maps package and
                            // activity, so it resolves only when that package is on the device.
                            intentMaps.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            startActivity(intentMaps);
                        }
                    });
                } else {
                    item.findViewById(R.id.btn_map).setVisibility(View.GONE);
                }

            }


        }
    }



    /**
     * Each link becomes a row showing the linked contact's name and the link description. Its
     * button opens that contact in ContactSchedaActivity.
     */
    private void loadContattiCollegati(View view) {

        final CardView c = (CardView) view.findViewById(R.id.card_collegati);
        final LinearLayout corpo_contatti_collegati = (LinearLayout) view.findViewById(R.id.corpo_collegati);
        corpo_contatti_collegati.removeAllViews();
        if(contactsData.getContactScheda().getNumLegami() == 0) {
            c.setVisibility(View.GONE);
        } else {
            c.setVisibility(View.VISIBLE);

            for (int cnt = 0; cnt < contactsData.getContactScheda().getNumLegami(); cnt++) {
                View item = getActivity().getLayoutInflater().inflate(R.layout.layout_contatti_item_contatto_collegato, null);
                corpo_contatti_collegati.addView(item);

                final CXRDataBlock collegamento = contactsData.getContactScheda().getLegame(cnt);

                TextInputEditText vNome = (TextInputEditText) item.findViewById(R.id.nome_contatto_collegato);
                vNome.setText(collegamento.getString("nome"));
                vNome.setEnabled(false);

                ((TextView) item.findViewById(R.id.tipo_collegamento)).setText(collegamento.getString("lnk_descr"));

                item.findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The linked contact gets its own ContactsData, so the card shown here
                        // keeps its selected id.
                        ContactsData linkedContactData = new ContactsData();
                        linkedContactData.setActivityCalling(contactsData.getActivityCalling());
                        // Only the linked "id" and the calling-activity marker are passed on, so
                        // the new screen loads the linked contact's own data instead of this one.
                        linkedContactData.setIdContactSelected(collegamento.getString("id"));
                        Intent intent = new Intent(getContext(), ContactSchedaActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putParcelable("contact_data", linkedContactData);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Each attachment row shows its "name". Its button passes the attachment's "id" and "id_assoc"
     * to getAttachment, which handles permissions before downloading.
     */
    private void loadAllegatiContatto(View view) {
        final CardView c = (CardView) view.findViewById(R.id.card_allegati);
        final LinearLayout corpo_allegati = (LinearLayout) view.findViewById(R.id.corpo_allegati);
        corpo_allegati.removeAllViews();
        if(contactsData.getContactScheda().getNumAllegati() == 0) {
            c.setVisibility(View.GONE);
        } else {
            c.setVisibility(View.VISIBLE);

            for (int cnt = 0; cnt < contactsData.getContactScheda().getNumAllegati(); cnt++) {
                View item = getActivity().getLayoutInflater().inflate(R.layout.layout_contatti_item_allegato, null);
                corpo_allegati.addView(item);

                final CXRDataBlock allegato = contactsData.getContactScheda().getAllegato(cnt);

                ((TextView) item.findViewById(R.id.nome_allegato)).setText(allegato.getString("name"));

                item.findViewById(R.id.btn_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAttachment(allegato.getInteger("id"), allegato.getInteger("id_assoc"));
                    }
                });
            }
        }
    }



    /**
     * Both storage permissions must be granted before downloadFile runs. The library shows the
     * rationale and denied messages configured here, and a refusal simply ends the chain with no
     * download.
     */
    public void getAttachment(final Integer id, final Integer id_assoc) {

        TedRxPermission.with(getContext()).
                setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .setRationaleMessage(R.string.permission_rationale_write_read_external_storage)
                .setRationaleConfirmText(R.string.permission_rationale_confirm_text)
                .setDeniedMessage(R.string.permission_denied_read_write_external_storage)
                .request()
                .subscribe(tedPermissionResult -> {
                    if (tedPermissionResult.isGranted()) {
                        downloadFile(id, id_assoc);
                    }
                });
    }

    /**
     * Shows a blocking progress dialog and fetches the document on an IO thread. Back on the main
     * thread, it checks the response, writes the blob into the public Downloads folder and shows a
     * Snackbar with an "open" action. The success path and the error path both dismiss the dialog.
     */
    public void downloadFile(final Integer id, final Integer id_assoc) {
        final Context context = getContext();

        final ProgressDialog loading;  // ProgressDialog Object
        loading = new ProgressDialog(context);
        loading.setTitle(R.string.waiting_title);
        loading.setMessage(context.getString(R.string.loading));
        // The dialog cannot be cancelled, so the user waits until one of the two subscriber
        // callbacks closes it.
        loading.setCancelable(false);
        loading.setIndeterminate(true);
        loading.show();

        // subscribeOn(io) runs the network fetch for the entity type "contatto" off the main
        // thread. observeOn(mainThread) puts the callbacks back where dialogs, toasts and
        // Snackbars may be shown.
        Observable.fromCallable(() -> FileFetcher.newInstance(context).getDocumentale(id, id_assoc, "contatto"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachmentResponse -> {
                    loading.hide();
                    MyAppCompatActivity.dismissProgressDialog(loading);

                    // A response counts as a success only when it exists and its "loaded" value is
                    // present and true. Anything else ends with a generic error toast.
                    if(attachmentResponse == null || SM.isEmpty(attachmentResponse.getString("loaded")) || !attachmentResponse.getBoolean("loaded")) {
                        ImageToast.makeErrorText(context, context.getString(R.string.errore), Toast.LENGTH_LONG).show();

                    } else {
                        CXRDataBlob blob = attachmentResponse.getCXRDataBlob("blob");
                        if(blob == null) {
                            ImageToast.makeErrorText(context, context.getString(R.string.errore), Toast.LENGTH_LONG).show();

                        } else {

                            // The destination name comes from the blob itself, which is why the
                            // path is checked against the Downloads folder before anything is
                            // written.
                            String fileName = blob.getFilename();
                            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            File file = new File(downloadDir, fileName);
                            try {
                                // A name that resolves outside Downloads, such as "../x", is
                                // refused with an error toast, and nothing is written.
                                if (!isInsideDirectory(downloadDir, file)) {
                                    ImageToast.makeErrorText(context, context.getString(R.string.errore), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // An existing file with the same name in Downloads is overwritten.
                                FileOutputStream outputStream = new FileOutputStream(file);
                                outputStream.write(blob.getContent());
                                outputStream.close();

                                // The Snackbar is attached to the activity's card_categorie view
                                // and stays for 8000 ms. This cast needs the fragment's context to
                                // be an Activity.
                                Snackbar.make(((Activity) context).findViewById(R.id.card_categorie), R.string.ecommerce_attachment_downloaded, 8000)
                                        .setAction(R.string.apri, new View.OnClickListener() {
                                            @TargetApi(23)
                                            @Override
                                            public void onClick(View v) {
                                                // A FileProvider content URI is used instead of a
                                                // file path, so the receiving app can read the file
                                                // through the read grant added below. The authority
                                                // string has to match a provider declared by the
                                                // app.
                                                Uri photoURI = FileProvider.getUriForFile(context,
                                                        "it.isplus.sanvalentinoinapp.provider",
                                                        file);
                                                Intent i = new Intent();
                                                i.setAction(Intent.ACTION_VIEW);
                                                i.setDataAndType(photoURI, blob.getMimeType());
                                                // FLAG_ACTIVITY_NEW_TASK is required because the
                                                // intent is started from the Application context
                                                // rather than from an Activity.
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                PackageManager pm = context.getPackageManager();
                                                // queryIntentActivities checks that at least one
                                                // installed app handles this MIME type. This
                                                // prevents an ActivityNotFoundException and shows a
                                                // toast when no app is found.
                                                List<ResolveInfo> appsList = pm.queryIntentActivities(i, 0);
                                                boolean isIntentSafe = appsList.size() > 0;

                                                if (isIntentSafe) {
                                                    ((Activity)context).getApplication().startActivity(i);
                                                } else {
                                                    Toast.makeText(context, context.getResources().getString(R.string.no_app_available_for_file), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        })
                                        .show();
                            } catch(Exception e) {
                                // Errors from resolving the path or writing the file are only
                                // printed. The Snackbar is then not shown, and the dialog is
                                // already gone.
                                e.printStackTrace();
                            }
                        }

                    }
                }, throwable -> {
                    // A failure in the fetch itself, for example a network error, arrives here on
                    // the main thread, dismisses the dialog and shows the generic error.
                    MyAppCompatActivity.dismissProgressDialog(loading);
                    ImageToast.makeErrorText(context, context.getString(R.string.errore), Toast.LENGTH_LONG).show();
                });
    }


    /**
     * getCanonicalPath resolves "..", "." and symbolic links, so the comparison uses the real
     * location. A separator is appended to the base so that a sibling folder sharing its prefix
     * does not match: with base /sdcard/Download, /sdcard/Download/a.pdf passes, while
     * /sdcard/Download2/a.pdf and /sdcard/Download/../a.pdf (which resolves to /sdcard/a.pdf)
     * fail.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }


    /**
     * When the category root has zero or one children, a single chain starting at the root is
     * drawn. Otherwise, each child of the root gets its own chain and tree view, followed by a
     * divider.
     */
    private void loadCategorie(View view) {

        final CardView c = (CardView) view.findViewById(R.id.card_categorie);
        final LinearLayout corpo_categorie = (LinearLayout) view.findViewById(R.id.corpo_categorie);
        corpo_categorie.removeAllViews();
        if(!contactsData.getContactScheda().hasContCatTree()) {
            c.setVisibility(View.GONE);
        } else {


            // Example: a root with three children gives three separate tree views and three
            // dividers, with the last divider placed after the final tree.
            if(contactsData.getContactScheda().getCategorieTree().getSonsCount() == 0 || contactsData.getContactScheda().getCategorieTree().getSonsCount() == 1) {
                c.setVisibility(View.VISIBLE);
                albero = new ArrayList<TreeNode>();
                visitaAlbero(contactsData.getContactScheda().getCategorieTree());
                loadAlberoCategorie(albero, corpo_categorie);
            } else {
                c.setVisibility(View.VISIBLE);
                for (int i = 0; i < contactsData.getContactScheda().getCategorieTree().getSonsCount(); i++) {
                    albero = new ArrayList<TreeNode>();
                    visitaAlbero(contactsData.getContactScheda().getCategorieTree().getSon(i));
                    loadAlberoCategorie(albero, corpo_categorie);
                    getActivity().getLayoutInflater().inflate(R.layout.layout_divider, corpo_categorie);
                }

            }
        }
    }


    /**
     * Links the flat list into a single chain: each node becomes the only child of the node before
     * it, and the first node hangs under a new invisible root. [A, B, C] becomes root→A→B→C. The
     * loop runs from the end so each child is attached before its parent is attached higher up.
     */
    private void loadAlberoCategorie(ArrayList<TreeNode> albero, LinearLayout corpo_categorie) {
        LinearLayout treeContainer = corpo_categorie;
        TreeNode root = TreeNode.root();
        for(int i = albero.size() - 1; i >= 0; i--) {
            if(i == 0) {
                root.addChildren(albero.get(i));
            } else {
                albero.get(i - 1).addChildren(albero.get(i));
            }
        }
        AndroidTreeView tView = new AndroidTreeView(getContext(), root);

        tView.setDefaultAnimation(true);
        tView.setUse2dScroll(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(ArrowExpandibleTreeHolder.class);
        // Auto-toggle is off, so tapping a node does not collapse it, and expandAll below keeps
        // the whole chain open.
        tView.setUseAutoToggle(false);

        treeContainer.addView(tView.getView());
        // expandAll is called only after the tree's view has been added to the container.
        tView.expandAll();
    }


    // visita ricorsiva albero
    private void visitaAlbero(CXRDataTree nodo) {
        // Only the first child is followed at each level, so albero receives exactly one path from
        // the given node down to a leaf. Other children below this level are not drawn, and the
        // recursion depth equals the length of the path.
        Log.d("","add nodo: "+nodo.getString("descrizione"));
        // Each tree item holds the node's "descrizione" as its text and keeps the CXRDataTree node
        // itself, without an icon, drawn by ArrowExpandibleTreeHolder.
        TreeNode child = new TreeNode(new IconTreeItemHolder.IconTreeItem(null, nodo.getString("descrizione"), nodo)).setViewHolder(new ArrowExpandibleTreeHolder(getContext()));
        albero.add(child);
        if(nodo.getSonsCount() > 0) visitaAlbero(nodo.getSon(0));
    }


    /**
     * Only contactsData is saved. respDefault is fetched again in onCreate, and albero is rebuilt
     * when the view is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("contact_data", contactsData);
        super.onSaveInstanceState(outState);
    }
}
