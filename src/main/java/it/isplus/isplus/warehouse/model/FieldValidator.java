package it.isplus.isplus.warehouse.model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.utility.CollapseView;

/**
 * Static checks on form fields, used to mark a missing value and bring it into view.
 */
public class FieldValidator {

    /**
     * Controlla che l'editText non sia vuoto; se lo è apre la sezione collassata,
     * dà il focus al campo e mostra il messaggio di errore.
     *
     * @param rootView  view corrente da cui effettuare i controlli.
     * @param id        id dell'editText.
     * @param idCollapse id dell'imageCollapse.
     * @param idImage   id del'ImageButton che contiene la freccia.
     * @param message_error messaggio di errore da mostrare sull'editText.
     * @return {@code true} se l'editText ha un errore {@code false} se non ha errori.
     */
    public static boolean errorEmptyField(View rootView, int id, int idCollapse, int idImage, String message_error) {
        Boolean ret;
        EditText ed = (EditText) rootView.findViewById(id);
        // The field is looked up by id, so a wrong id or a view that is not an EditText fails
        // here.
        if (SM.isEmpty(ed.getText().toString())) {
            // The section opens before focus is requested, so the field can be seen when it takes
            // focus and shows the error.
            CollapseView.openCollapseView(rootView.findViewById(idCollapse),
                    (ImageView) rootView.findViewById(idImage));
            rootView.findViewById(id).requestFocus();
            ((EditText) rootView.findViewById(id)).setError(message_error);
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }
}
