/*
 * Renders one editable row per unit of a card for an assign or discharge operation, and collects
 * the input in a list of OperationValue objects held at the same indexes as the units. The
 * constructor picks the causality and unit lists by operation type and creates one OperationValue
 * per unit. Each bound view holder points at its row's OperationValue, and its text and spinner
 * listeners write edits straight into it, so input survives view recycling. Callers then use
 * isAllDataValid and getModifiedValues to check and read the rows.
 */
package it.isplus.isplus.fidygest.adapters;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.fidygest.models.OperationValue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.OperationViewHolder> {

    private Activity activity;
    private CardDefault cardDefault;
    private CardDetail cardDetail;
    private List<CardDefault.Causality> causalities;
    private List<CardDetail.Unit> unitList;
    /**
     * Entry i holds the user's value, causality code and note for unit i; it is built once here,
     * so the number of rows is fixed at construction.
     */
    private List<OperationValue> operationValues;
    private int type;

    public OperationAdapter(Activity activity, CardDefault cardDefault, CardDetail cardDetail, int type) {
        this.activity = activity;
        this.cardDefault = cardDefault;
        this.cardDetail = cardDetail;
        this.type = type;

        // 0 = assign, 1 = discharge
        if (type == 0) {
            causalities = cardDefault.getCausalityListAssign();
            unitList = cardDetail.getUnitAssignList();
        } else if (type == 1) {
            causalities = cardDefault.getCausalityListDischarge();
            unitList = cardDetail.getUnitDischargeList();
        } else {
            // Any other type leaves both lists empty, so the list shows no rows and
            // getModifiedValues returns nothing.
            causalities = new ArrayList<>();
            unitList = new ArrayList<>();
        }

        operationValues = new ArrayList<>();
        for (int index = 0; index < unitList.size(); index++) {
            // Only the unit code and campaign id are set here; value, causality and note are left
            // for the user's edits in the row.
            OperationValue operationValue = new OperationValue();
                operationValue.setUnitCode(unitList.get(index).getCode());
                operationValue.setIdCampaign(unitList.get(index).getIdCampaign());
            operationValues.add(operationValue);
        }
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_operation_item, parent, false);
        return new OperationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OperationViewHolder holder, int position) {
        final CardDetail.Unit unit = unitList.get(position);
        // Unit settings are looked up by code; when none is found the row gets zero decimals, no
        // hint and no suffix.
        CardDefault.UnitCode unitCode = cardDefault.getUnitCode(unit.getCode());
        OperationValue operationValue = operationValues.get(position);

        // Detaching the model first stops the setText and setSelection calls below from firing the
        // listeners into this row's value, or into the value of the row this recycled holder
        // showed before.
        holder.setOperationValue(null);
        holder.setDecimalIn(unitCode != null ? unitCode.getDecimals_in() : 0);
        holder.valueLayout.setHint(unitCode != null ? unitCode.getFormattedLabel() : null);
        holder.unit.setText(unitCode != null ? unitCode.getFormattedPostValue() : null);
        // The Double is shown through String.valueOf, so a stored 5 reappears as "5.0".
        String value = (operationValue.getValue() == null ? "" : String.valueOf(operationValue.getValue()));
        holder.value.setText(value);

        // A new spinner adapter is made on each bind: the causality label shows in the closed
        // spinner and the selection prompt in the dropdown, both as the empty entry at position 0.
        holder.causality.setAdapter(new OperationSpinnerAdapter<>(
                causalities,
                activity.getString(R.string.label_fidygest_operations_causality),
                activity.getString(R.string.label_fidygest_operations_causality_selection))
        );
        // The empty entry sits at position 0, so list index i is spinner position i + 1. If no
        // code matches, the spinner stays at its default position.
        for (int index = 0; index < causalities.size(); index++) {
            if (causalities.get(index).getCode().equals(operationValue.getCausalityCode())) {
                holder.causality.setSelection(index + 1);
                break;
            }
        }
        holder.note.setText(operationValue.getNote());

        // Attached last, so that only edits made after binding reach the model.
        holder.setOperationValue(operationValue);
    }

    @Override
    public int getItemCount() {
        return unitList.size();
    }

    /**
     * Returns only rows that have both a value and a causality code, as the same objects the
     * adapter holds; a row with only a note is left out.
     */
    public List<OperationValue> getModifiedValues() {
        List<OperationValue> operationValues = new ArrayList<>();

        for (OperationValue operationValue : this.operationValues) {
            if ((operationValue.getValue() != null) && (!TextUtils.isEmpty(operationValue.getCausalityCode()))) {
                operationValues.add(operationValue);
            }
        }

        return operationValues;
    }

    /**
     * Returns false as soon as any row has a value without a causality or a causality without a
     * value; notes are not checked. For example value 5.0 with no causality fails, while a row
     * with neither passes.
     */
    public boolean isAllDataValid() {
        for (OperationValue operationValue : this.operationValues) {
            if (operationValue.getValue() != null && TextUtils.isEmpty(operationValue.getCausalityCode())) {
                return false;
            }

            if (operationValue.getValue() == null && !TextUtils.isEmpty(operationValue.getCausalityCode())) {
                return false;
            }
        }
        return true;
    }

    public static class OperationViewHolder extends RecyclerView.ViewHolder {

        TextInputLayout valueLayout;
        EditText        value;
        EditText        note;
        Spinner         causality;
        TextView        unit;

        /**
         * The row model this holder writes into; it is null while binding, which makes all three
         * listeners do nothing.
         */
        OperationValue  operationValue;
        int             decimalIn;

        public OperationViewHolder(View itemView) {
            super(itemView);

            this.valueLayout    = (TextInputLayout) itemView.findViewById(R.id.valueLayout);
            this.value          = (EditText) itemView.findViewById(R.id.value);
            this.note           = (EditText) itemView.findViewById(R.id.note);
            this.causality      = (Spinner) itemView.findViewById(R.id.causality);
            this.unit           = (TextView) itemView.findViewById(R.id.unit);

            this.value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text that is not a number yet, such as "1.", leaves the previous value
                    // unchanged.
                    if (operationValue != null) {
                        if (TextUtils.isEmpty(s.toString())) {
                            operationValue.setValue(null);
                        } else if (s.toString().matches("[0-9]+(\\.[0-9]+)?")) {
                            operationValue.setValue(Double.parseDouble(s.toString()));
                        }
                    }
                }
            });

            this.causality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (operationValue != null) {
                        // The empty entry at position 0 gives a null item, which clears the
                        // causality code.
                        if (causality.getSelectedItem() != null) {
                            operationValue.setCausalityCode(((CardDefault.Causality)causality.getSelectedItem()).getCode());

                        } else {
                            operationValue.setCausalityCode(null);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            this.note.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (operationValue != null) {
                        // The note is stored as typed, so clearing the field leaves an empty
                        // string, not null.
                        operationValue.setNote(s.toString());
                    }
                }
            });
        }

        /**
         * Above zero it allows a decimal point and installs a DecimalFilter; otherwise digits
         * only, and the filter list is emptied, which also removes a filter left on this recycled
         * holder by another row.
         */
        public void setDecimalIn(int decimalIn) {
            this.decimalIn = decimalIn;
            if (decimalIn > 0) {
                this.value.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                this.value.setFilters(new InputFilter[]{new DecimalFilter(this.decimalIn)});
            } else {
                this.value.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.value.setFilters(new InputFilter[]{});
            }
        }

        public void setOperationValue(OperationValue operationValue) {
            this.operationValue = operationValue;
        }
    }

    /**
     * Accepts or drops each edit to the value field, based on the decimal count passed in.
     */
    public static class DecimalFilter implements InputFilter {

        Pattern mPattern;

        public DecimalFilter(int i) {
            // For i = 2 this gives [0-9]{0,1} after the dot, so "12" and "12.3" match; the empty
            // middle alternative and the trailing (\.)? also let an empty string or a lone dot
            // match.
            mPattern = Pattern.compile("[0-9]+((\\.[0-9]{0," + (i - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The pattern is tested against dest, the field's text before this edit; returning ""
            // drops the incoming characters and null keeps them. With i = 2, text "12.3" matches,
            // so one more digit is accepted giving "12.34", after which new input is dropped.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;

        }
    }

}
