/*
 * Shows a multi-select list of filters inside an AlertDialog and turns the chosen ones into a
 * request block. The CGDataForFilter passed through newInstance holds both the full filter table
 * and the selected subset. createLista and setAdapter render the full table with the selected ids
 * checked, and each row click adds or removes a row of the selected table. "Applica" stores the
 * selection count and the block built by getDataFromFilterSelected, which merges every selected
 * filter through gestioneTableConditionsFromFiltro, then notifies the host activity through
 * FilterResult. The data object survives recreation under the "filtri" key, and the host activity
 * must implement FilterResult or attaching fails.
 */
package it.isplus.isplus.utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.MultiselectListAdapter;
import it.isplus.isplus.data.CGDataForFilter;
import it.isplus.isplus.data.CGItemSelectedList;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterDialogFragment extends DialogFragment {
    /**
     * List the filters are shown in; it is reassigned in onStart to the list inside the shown
     * dialog, so later adapter resets from the clear button act on the visible list.
     */
    private ListView mListaFiltri;
    /**
     * Host activity, set in onAttach; called after applying and again on each dismissal.
     */
    private FilterResult mCallback;

    /**
     * Holds the full filter table, the selected filters, the selection count and the request
     * block; row clicks and both buttons mutate this one object, and it is what gets saved to
     * state.
     */
    private CGDataForFilter mDataForFilter;

    //-----------------------------------------------------------------------------------------
    // NEW INSTANCE
    //-----------------------------------------------------------------------------------------
    public static FilterDialogFragment newInstance(CGDataForFilter fd) {
        // The data goes into the arguments under "filtri", the same key onCreateDialog reads and
        // onSaveInstanceState writes, so a recreated fragment finds it either way.
        FilterDialogFragment f = new FilterDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("filtri", fd);
        f.setArguments(args);
        return f;
    }

    //-----------------------------------------------------------------------------------------
    // ON CREATE DIALOG
    //-----------------------------------------------------------------------------------------
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state wins over the arguments, so selections made before a configuration change
        // are kept rather than reset to the ones first passed in.
        if (savedInstanceState != null) {
            mDataForFilter = savedInstanceState.getParcelable("filtri");
        } else {
            mDataForFilter = getArguments().getParcelable("filtri");
        }


        // Falls back to a fresh CGDataForFilter so the methods below never work on a null data
        // object.
        if (mDataForFilter == null) {
            mDataForFilter = new CGDataForFilter();
        }

        //get AlertDialogBuilder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //get AlertDialog layout
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_filter_dialog, null);

        mListaFiltri = (ListView) view.findViewById(R.id.lista_filtri);
        setAdapter(createLista());

        builder.setView(view);
        builder.setTitle("Seleziona uno o più filtri");
        builder.setCancelable(true);

        // Both buttons get null listeners here and their real handlers are attached in onStart,
        // because a listener given to the builder dismisses the dialog after running, and clearing
        // filters must keep the dialog open.
        builder.setPositiveButton("Applica", null);
        builder.setNegativeButton("Pulisci filtri", null);

        // return al builder
        Dialog d = builder.create();
        return d;
    }

    //-----------------------------------------------------------------------------------------
    // ON START
    //-----------------------------------------------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();

        // getButton only returns the buttons once the dialog has been shown, which is why the
        // handlers are wired here rather than in onCreateDialog.
        final AlertDialog dialogFiltri = (AlertDialog) getDialog();
        if (dialogFiltri != null) {
            dialogFiltri.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count and the request block are stored before the callback runs, so the
                    // host reads the new selection; dismissal comes last and then reaches
                    // onDismiss, which refreshes the count and calls the callback as well.
                    mDataForFilter.setNumFiltriSelected(mDataForFilter.getFiltriSelezionati().getNumRows());
                    mDataForFilter.setFiltriPerRequest(getDataFromFilterSelected());
                    mCallback.filterSelected();
                    dialogFiltri.dismiss();
                }
            });


            mListaFiltri = (ListView) dialogFiltri.findViewById(R.id.lista_filtri);

            dialogFiltri.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing swaps in an empty selected table and rebuilds the request block
                    // from it, so every table in the block is empty with empty formulas. It then
                    // zeroes the count and redraws the list with nothing checked. The dialog stays
                    // open, and the host is not notified until dismissal.
                    mDataForFilter.setFiltriSelezionati(new CXRDataTable());
                    mDataForFilter.setFiltriPerRequest(getDataFromFilterSelected());

                    mDataForFilter.setNumFiltriSelected(0);
                    setAdapter(createLista());
                }
            });
        }
    }

    //-----------------------------------------------------------------------------------------
    // CREA LA LISTA
    //-----------------------------------------------------------------------------------------
    private ArrayList<CGItemSelectedList> createLista() {
        // Builds one item per row of the full filter table, in table order, copying id and title;
        // the selected flag is true when any selected row has the same id. For example, full ids
        // A, B, C with B selected give A false, B true, C false.
        ArrayList<CGItemSelectedList> lista = new ArrayList<>();

        for (int i = 0; i < mDataForFilter.getFiltri().getNumRows(); i++) {
            boolean uguale = false;
            for (int c = 0; c < mDataForFilter.getFiltriSelezionati().getNumRows(); c++) {
                if (mDataForFilter.getFiltri().getRow(i).getString("id").equals(mDataForFilter.getFiltriSelezionati().getRow(c).getString("id"))) {
                    Log.d("", "listaRuoli: " + mDataForFilter.getFiltri().getRow(i).getString("id"));
                    Log.d("", "listaRuoliSelezionati: " + mDataForFilter.getFiltriSelezionati().getRow(c).getString("id"));
                    uguale = true;
                }
            }
            lista.add(new CGItemSelectedList(mDataForFilter.getFiltri().getRow(i).getString("id"),
                    mDataForFilter.getFiltri().getRow(i).getString("title"),
                    uguale));
        }

        return lista;
    }

    //-----------------------------------------------------------------------------------------
    // SETTA L'ADAPTER
    //-----------------------------------------------------------------------------------------
    private void setAdapter(final ArrayList<CGItemSelectedList> listaFiltriVista) {
        // A new adapter is created on each call, so the rebuild from the clear button discards
        // earlier check state; checks are then restored from the selected table by matching ids to
        // list positions.
        final MultiselectListAdapter milAdapter = new MultiselectListAdapter(listaFiltriVista, getActivity());
        mListaFiltri.setAdapter(milAdapter);
        mListaFiltri.setItemsCanFocus(false);
        mListaFiltri.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (int p = 0; p < listaFiltriVista.size(); p++) {
            for (int c = 0; c < mDataForFilter.getFiltriSelezionati().getNumRows(); c++) {
                if (listaFiltriVista.get(p).getId().equals(mDataForFilter.getFiltriSelezionati().getRow(c).getString("id"))) {
                    mListaFiltri.setItemChecked(p, true);
                    break;
                }
            }
        }
        mListaFiltri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // In multiple-choice mode ListView toggles the row's checked state before calling
                // this listener, so isChecked here is the state after the click. Checked means the
                // filter was just picked, and its row is copied from the full table into the
                // selected one; unchecked means it was dropped, and the matching selected row is
                // removed.
                final CheckedTextView checkbox = (CheckedTextView) view;
                if (checkbox.isChecked()) {
                    for (int i = 0; i < mDataForFilter.getFiltri().getNumRows(); i++) {
                        if (listaFiltriVista.get(position).getId().equals(mDataForFilter.getFiltri().getRow(i).getString("id"))) {
                            mDataForFilter.getFiltriSelezionati().addRow(mDataForFilter.getFiltri().getRow(i));
                            break;
                        }
                    }

                } else {

                    for (int i = 0; i < mDataForFilter.getFiltri().getNumRows(); i++) {
                        if (listaFiltriVista.get(position).getId().equals(mDataForFilter.getFiltriSelezionati().getRow(i).getString("id"))) {
                            mDataForFilter.getFiltriSelezionati().removeRow(i);
                            Log.d("", "listaRuoliSelezionati: " + mDataForFilter.getFiltriSelezionati());
                            break;
                        }
                    }
                }
            }
        });
    }

    //-----------------------------------------------------------------------------------------
    // GESTIONE AND, OR, ...
    //-----------------------------------------------------------------------------------------
    public String gestioneTableConditionsFromFiltro(CXRDataTable conditions_tot, String formula_tot, CXRDataTable conditions, String filter_formula) {
        // Appends one filter's condition rows to conditions_tot and returns formula_tot extended
        // with that filter's formula, renumbered to point at the appended rows. An empty formula
        // is treated as AND_ALL. AND_ALL and OR_ALL expand to one {{ c_i }} term per row, joined
        // by AND or OR; any other formula is kept as written. Example: conditions_tot with 2 rows,
        // 3 new rows and AND_ALL give "({{ c_0 }}) AND ({{ c_1 }}) AND ({{ c_2 }})", which is
        // renumbered to c_2, c_3, c_4.
        String formula_lim = "";

        //Se trovo un filtro_formula vuoto imposto come default = AND_ALL
        if (SM.isEmpty(filter_formula))
            filter_formula = "AND_ALL";

        if (!SM.isEmpty(filter_formula)) {
            // una formula diversa da AND_ALL / OR_ALL viene usata così com'è
            formula_lim = filter_formula;

            //costruisco la formula in base alle conditions passate come parametro
            if (filter_formula.equalsIgnoreCase("AND_ALL")) {
                formula_lim = "";
                for (int i = 0; i < conditions.getNumRows(); i++) {
                    if (i == 0) {
                        formula_lim = "(" + "{{ c_" + i + " }}" + ")";
                    } else {
                        formula_lim += " AND (" + "{{ c_" + i + " }}" + ")";
                    }
                }
            }

            if (filter_formula.equalsIgnoreCase("OR_ALL")) {
                formula_lim = "";
                for (int i = 0; i < conditions.getNumRows(); i++) {
                    if (i == 0) {
                        formula_lim = "(" + "{{ c_" + i + " }}" + ")";
                    } else {
                        formula_lim += " OR (" + "{{ c_" + i + " }}" + ")";
                    }
                }
            }

            // Renumbering is done in one pass, so each c_i maps to the index its row gets once
            // appended.
            int base = conditions_tot.getNumRows();
            // Matches c_ followed by one to nine digits as a whole word; nine digits keep parseInt
            // within int range. Only indexes below this filter's row count are shifted by base, so
            // a token naming a row the filter does not have is left as written.
            Matcher matcher = Pattern.compile("\\bc_(\\d{1,9})\\b").matcher(formula_lim);
            StringBuffer renumbered = new StringBuffer();
            while (matcher.find()) {
                int n = Integer.parseInt(matcher.group(1));
                String token = n < conditions.getNumRows() ? "c_" + (base + n) : matcher.group();
                matcher.appendReplacement(renumbered, token);
            }
            matcher.appendTail(renumbered);
            // Rows are appended in order after the formula was renumbered against the row count
            // taken before the loop, so row i lands at index base + i, matching its token.
            for (int i = 0; i < conditions.getNumRows(); i++) {
                Log.d("", "***********************");
                Log.d("", "Vecchia formula = " + formula_lim);
                Log.d("", "c_" + i);
                Log.d("", "c_" + conditions_tot.getNumRows());
                // Every token is renumbered once, so tokens already renumbered are never touched
                // again.
                formula_lim = renumbered.toString();
                Log.d("", "Nuova formula = " + formula_lim);
                conditions_tot.addRow(conditions.getRow(i));
            }

            //Recupero la formula
            if (!SM.isEmpty(formula_lim)) {
                if (SM.isEmpty(formula_tot)) {
                    formula_tot = "(" + formula_lim + ")";
                } else {
                    formula_tot = formula_tot + " AND (" + formula_lim + ")";
                }
            }

            Log.d("", "ALLA FINE");
            Log.d("", "formula_lim = " + formula_lim);
            Log.d("", "formula_totale = " + formula_tot);
        }
        return formula_tot;
    }

    //-----------------------------------------------------------------------------------------
    // RITORNA IL BLOCK DA MANDARE NELLA REQUEST CON I FILTRI SELEZIONATI
    //-----------------------------------------------------------------------------------------
    public CXRDataBlock getDataFromFilterSelected() {
        // Walks the selected filters in table order and merges the five sub-tables of each one
        // into fresh tables. Statics and conditions go through gestioneTableConditionsFromFiltro,
        // so their formulas stay aligned with the merged row indexes, while havings, orders and
        // groups are only concatenated. The merged formulas are stored on their tables under
        // "formula", and the five tables are returned in one block under the same names.
        CXRDataBlock dataFromFilterSelected = new CXRDataBlock();
        CXRDataTable dtStatics = new CXRDataTable();
        CXRDataTable dtConditions = new CXRDataTable();
        CXRDataTable dtHavings = new CXRDataTable();
        CXRDataTable dtOrders = new CXRDataTable();
        CXRDataTable dtGroups = new CXRDataTable();

        // Statics and conditions keep separate running formulas because each numbers its c_ tokens
        // against its own merged table.
        String formula_tot = "";
        String staticsFormulaTot = "";

        for (int i = 0; i < mDataForFilter.getFiltriSelezionati().getNumRows(); i++) {

            //gestione statics
            CXRDataTable filterStatics = mDataForFilter.getFiltriSelezionati().getRow(i).getTable("statics");
            String staticsFilterFormula = filterStatics.getString("formula");
            staticsFormulaTot = gestioneTableConditionsFromFiltro(dtStatics, staticsFormulaTot, filterStatics, staticsFilterFormula);

            //gestione conditions (where)
            CXRDataTable filterConditions = mDataForFilter.getFiltriSelezionati().getRow(i).getTable("conditions");
            String conditionFilterFormula = filterConditions.getString("formula");
            formula_tot = gestioneTableConditionsFromFiltro(dtConditions, formula_tot, filterConditions, conditionFilterFormula);

            //gestione havings
            CXRDataTable filterHavings = mDataForFilter.getFiltriSelezionati().getRow(i).getTable("havings");
            for (int k = 0; k < filterHavings.getNumRows(); k++) {
                dtHavings.addRow(filterHavings.getRow(k));
            }

            //gestione orders
            CXRDataTable filterOrders = mDataForFilter.getFiltriSelezionati().getRow(i).getTable("orders");
            for (int k = 0; k < filterOrders.getNumRows(); k++) {
                dtOrders.addRow(filterOrders.getRow(k));
            }

            //gestione groups
            CXRDataTable filterGroups = mDataForFilter.getFiltriSelezionati().getRow(i).getTable("groups");
            for (int k = 0; k < filterGroups.getNumRows(); k++) {
                dtGroups.addRow(filterGroups.getRow(k));
            }
        }

        Log.d("", "FORMULA DOPO LISTA FILTRI = " + formula_tot);

        dtStatics.set("formula", staticsFormulaTot);
        dtConditions.set("formula", formula_tot);

        dataFromFilterSelected.set("statics", dtStatics);
        dataFromFilterSelected.set("conditions", dtConditions);
        dataFromFilterSelected.set("havings", dtHavings);
        dataFromFilterSelected.set("orders", dtOrders);
        dataFromFilterSelected.set("groups", dtGroups);

        return dataFromFilterSelected;
    }

    //-----------------------------------------------------------------------------------------
    // ON SAVE INSTANCE STATE
    //-----------------------------------------------------------------------------------------
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current data under the key onCreateDialog reads, so a recreated dialog
        // restores the live selection, not the original arguments.
        outState.putParcelable("filtri", mDataForFilter);
        super.onSaveInstanceState(outState);
    }

    //-----------------------------------------------------------------------------------------
    // INTERFACE
    //-----------------------------------------------------------------------------------------
    public interface FilterResult {
        void filterSelected();
    }

    //-----------------------------------------------------------------------------------------
    // ON ATTACH
    //-----------------------------------------------------------------------------------------
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (!(activity instanceof FilterResult)) {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
        mCallback = (FilterResult) activity;
    }

    //-----------------------------------------------------------------------------------------
    // ON DISMISS
    //-----------------------------------------------------------------------------------------
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal, including cancel and back, updates the count from the selected table and
        // notifies the host; the request block is left as it was last built.
        mDataForFilter.setNumFiltriSelected(mDataForFilter.getFiltriSelezionati().getNumRows());
        mCallback.filterSelected();
    }
}
