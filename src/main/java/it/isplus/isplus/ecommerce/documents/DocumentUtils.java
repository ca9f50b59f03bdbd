/*
 * Maps a document type constant to the data table name and to the remote method names used to list
 * documents, open one and fetch its PDF. Each getter switches over the five TYPE_ constants and
 * returns the empty string for any other int. The adapter and view holder test getDetailMethod for
 * availability, and the PDF fragment calls getPdfMethod.
 */
package it.isplus.isplus.ecommerce.documents;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DocumentUtils {

    /**
     * Source-retained lint annotation only: it flags wrong constants at build time but nothing
     * checks them at runtime, hence the default branches.
     */
    @IntDef({TYPE_CART, TYPE_QUOTATIONS, TYPE_ORDER, TYPE_INVOICE, TYPE_ACQ_ORDER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocumentType {}

    /**
     * These ints travel through bundles and constructors and serve as switch case labels, so they
     * must stay distinct compile-time constants; TYPE_CART is 0, the value an unread int defaults
     * to.
     */
    public static final int TYPE_CART = 0;
    public static final int TYPE_QUOTATIONS = 1;
    public static final int TYPE_ORDER = 2;
    public static final int TYPE_INVOICE = 3;
    public static final int TYPE_ACQ_ORDER = 4;


    /**
     * The first four types share one table; only TYPE_ACQ_ORDER maps to the other one.
     */
    public static String getTableName(@DocumentType int docType) {
        switch (docType) {
            case TYPE_CART:
            case TYPE_QUOTATIONS:
            case TYPE_ORDER:
            case TYPE_INVOICE:
                return "lista_doc";
            case TYPE_ACQ_ORDER:
                return "lista_doc_acq";
            default:
                return "";
        }
    }

    /**
     * For a given type the list, detail and PDF names share a prefix and differ only in the last
     * segment: lista, getscheda, getpdf.
     */
    public static String getListMethod(@DocumentType int docType) {
        switch (docType) {
            case TYPE_CART:
                return "com.britevo.clacgest.ecommerce.carrello.lista";
            case TYPE_QUOTATIONS:
                return "com.britevo.clacgest.ecommerce.preventivo.lista";
            case TYPE_ORDER:
                return "com.britevo.clacgest.ecommerce.ordine.lista";
            case TYPE_INVOICE:
                return "com.britevo.clacgest.ecommerce.fattura.lista";
            case TYPE_ACQ_ORDER:
                return "com.britevo.clacgest.purchaseorder.ordine.lista";
            default:
                return "";
        }
    }

    /**
     * Besides naming the remote call, this name is passed to isFunctionAvailable to decide whether
     * list rows are clickable and show the next arrow.
     */
    public static String getDetailMethod(@DocumentType int docType) {
        switch (docType) {
            case TYPE_CART:
                return "com.britevo.clacgest.ecommerce.carrello.getscheda";
            case TYPE_QUOTATIONS:
                return "com.britevo.clacgest.ecommerce.preventivo.getscheda";
            case TYPE_ORDER:
                return "com.britevo.clacgest.ecommerce.ordine.getscheda";
            case TYPE_INVOICE:
                return "com.britevo.clacgest.ecommerce.fattura.getscheda";
            case TYPE_ACQ_ORDER:
                return "com.britevo.clacgest.purchaseorder.ordine.getscheda";
            default:
                return "";
        }
    }

    public static String getPdfMethod(@DocumentType int docType) {
        switch (docType) {
            case TYPE_CART:
                return "com.britevo.clacgest.ecommerce.carrello.getpdf";
            case TYPE_QUOTATIONS:
                return "com.britevo.clacgest.ecommerce.preventivo.getpdf";
            case TYPE_ORDER:
                return "com.britevo.clacgest.ecommerce.ordine.getpdf";
            case TYPE_INVOICE:
                return "com.britevo.clacgest.ecommerce.fattura.getpdf";
            case TYPE_ACQ_ORDER:
                return "com.britevo.clacgest.purchaseorder.ordine.getpdf";
            default:
                return "";
        }
    }

}
