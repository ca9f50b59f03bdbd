/*
 * Feeds a RecyclerView with rows built from a list of CGSectionData, choosing a layout and view
 * holder for each row from the row's type and style strings. getItemViewType joins fieldType,
 * fieldStyle and fieldStyleEditable into a SectionDataType name and looks it up in a map that each
 * constructor fills once. It yields -1 for anything it cannot resolve. onCreateViewHolder turns
 * that number into an inflated data-binding layout and holder, and onBindViewHolder recomputes the
 * same number to cast the holder back and call its bind with the shared DisplayObjsVMCallback. Two
 * optional listeners, one for distinctive-attribute choices and one for cart movements, go only to
 * the holders that take them. The add, replace and remove methods swap in a fresh list that leaves
 * out progress rows, then refresh the whole view.
 */
package it.isplus.isplus.displayobjs.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutArticoliItemListaArticoliBinding;
import it.isplus.isplus.databinding.DsoLayoutArticoloDetailBinding;
import it.isplus.isplus.databinding.DsoLayoutAziendaItemBinding;
import it.isplus.isplus.databinding.DsoLayoutButtonAddToCartBinding;
import it.isplus.isplus.databinding.DsoLayoutButtonItemBinding;
import it.isplus.isplus.databinding.DsoLayoutCameraReaderItemBinding;
import it.isplus.isplus.databinding.DsoLayoutChartsBinding;
import it.isplus.isplus.databinding.DsoLayoutCheckboxItemBinding;
import it.isplus.isplus.databinding.DsoLayoutChooseListItemAttrDistBinding;
import it.isplus.isplus.databinding.DsoLayoutChooseListItemBinding;
import it.isplus.isplus.databinding.DsoLayoutChooseListObjectItemBinding;
import it.isplus.isplus.databinding.DsoLayoutContattiItemListaContattiBinding;
import it.isplus.isplus.databinding.DsoLayoutDatetimeItemBinding;
import it.isplus.isplus.databinding.DsoLayoutEditableItemBinding;
import it.isplus.isplus.databinding.DsoLayoutFnwCommentoItemBinding;
import it.isplus.isplus.databinding.DsoLayoutFnwHashtagItemBinding;
import it.isplus.isplus.databinding.DsoLayoutFnwNewsItemBinding;
import it.isplus.isplus.databinding.DsoLayoutImagePickerItemBinding;
import it.isplus.isplus.databinding.DsoLayoutImagesItemCaroselloImmaginiBinding;
import it.isplus.isplus.databinding.DsoLayoutIndirizzoEditableItemBinding;
import it.isplus.isplus.databinding.DsoLayoutIndirizzoItemBinding;
import it.isplus.isplus.databinding.DsoLayoutKeyValueItemBinding;
import it.isplus.isplus.databinding.DsoLayoutMovimentiItemListaBinding;
import it.isplus.isplus.databinding.DsoLayoutPasswordItemBinding;
import it.isplus.isplus.databinding.DsoLayoutPaymentItemBinding;
import it.isplus.isplus.databinding.DsoLayoutPorproductDetailBinding;
import it.isplus.isplus.databinding.DsoLayoutPorproductItemListaPorproductBinding;
import it.isplus.isplus.databinding.DsoLayoutPorsupplierItemListaPorsupplierBinding;
import it.isplus.isplus.databinding.DsoLayoutRecapitoEditableItemBinding;
import it.isplus.isplus.databinding.DsoLayoutRequestItemListBinding;
import it.isplus.isplus.databinding.DsoLayoutStringItemBinding;
import it.isplus.isplus.databinding.DsoLayoutTaskDetailBinding;
import it.isplus.isplus.databinding.DsoLayoutTaskItemListBinding;
import it.isplus.isplus.databinding.DsoLayoutTextItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloFullItemViewHolder;
import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewHolder;
import it.isplus.isplus.displayobjs.elements.articoloitem.PORProductFullItemViewHolder;
import it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewHolder;
import it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewHolder;
import it.isplus.isplus.displayobjs.elements.buttonitem.ButtonItemViewHolder;
import it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewHolder;
import it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewHolder;
import it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewHolder;
import it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewHolder;
import it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewHolder;
import it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewHolder;
import it.isplus.isplus.displayobjs.elements.chooselistitem.object.ChooseListObjectItemViewHolder;
import it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewHolder;
import it.isplus.isplus.displayobjs.elements.contattoitem.ContattoItemViewHolder;
import it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewHolder;
import it.isplus.isplus.displayobjs.elements.datetimeitem.DatetimeItemViewHolder;
import it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewHolder;
import it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewHolder;
import it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewHolder;
import it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewHolder;
import it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewHolder;
import it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewHolder;
import it.isplus.isplus.displayobjs.elements.keyvalueitem.KeyValueItemViewHolder;
import it.isplus.isplus.displayobjs.elements.movimentoitem.MovimentoItemViewHolder;
import it.isplus.isplus.displayobjs.elements.movimentoitem.MovimentoItemViewModel;
import it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewHolder;
import it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewHolder;
import it.isplus.isplus.displayobjs.elements.paymentitem.PaymentItemViewHolder;
import it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewHolder;
import it.isplus.isplus.displayobjs.elements.requestitem.RequestItemViewHolder;
import it.isplus.isplus.displayobjs.elements.stringitem.StringItemViewHolder;
import it.isplus.isplus.displayobjs.elements.taskitem.TasktFullItemViewHolder;
import it.isplus.isplus.displayobjs.elements.taskitem.TasktItemViewHolder;
import it.isplus.isplus.displayobjs.elements.textitem.TextItemViewHolder;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SectionDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag, used by the debug line in getSectionDataListWithoutProvisional.
     */
    private static final String TAG = SectionDataAdapter.class.getCanonicalName();

    /**
     * View type numbers returned by getItemViewType and matched by both switch statements. They
     * are final ints set to constant values, so Java accepts them as case labels even though they
     * are instance fields. Each must stay distinct, since duplicate case labels do not compile,
     * and each must differ from -1, which is the fallback for unresolved rows.
     */
    private final int CONTATTO = 0;
    private final int URL_IMAGE = 1;
    private final int ARTICOLO = 2;
    private final int ARTICOLO_FULL = 3;
    private final int STRING = 4;
    private final int BUTTON_ADD_TO_CART = 5;
    private final int MOVIMENTO = 6;
    private final int STRING_TITLE = 7;
    private final int STRING_DEFAULT = 8;
    private final int CURRENCY_KEYVALUE = 9;
    private final int INDIRIZZO = 10;
    private final int BUTTON = 11;
    private final int CHOOSELIST = 12;
    private final int CHOOSELIST_ART_ATTR_DIST = 13;
    private final int MOVIMENTO_ACQ_LIGHT = 14;
    /**
     * Placeholder row type: it gets the dso_progress layout and no bind call, and the list-editing
     * methods below strip rows whose fieldType is Progress.
     */
    private final int PROGRESS = 15;
    private final int STRING_EDITABLE = 16;
    private final int TEXT_EDITABLE = 17;
    private final int CAMERA_READER_EDITABLE = 18;
    private final int TASK = 19;

    private final int TASK_FULL = 20;

    private final int TEXT = 21;
    private final int IMAGE_PICKER = 22;

    private final int REQUEST = 23;

    private final int PAYMENT = 24;
    private final int INDIRIZZO_EDITABLE = 25;
    private final int RECAPITO = 26;
    private final int RECAPITO_EDITABLE = 27;
    private final int DOUBLE_KEYVALUE = 28;
    private final int INTEGER_KEYVALUE = 29;
    private final int CHARTS = 30;
    private final int AZIENDA = 31;
    private final int DATETIME = 32;
    private final int CHOOSELIST_CONTATTO = 33;

    private final int PORPRODUCT = 34;
    private final int PORPRODUCT_FULL = 35;

    private final int CHOOSELIST_ARTICOLO = 36;
    private final int CHOOSELIST_PORPRODUCT = 37;
    private final int PORSUPPLIER = 38;

    private final int CHOOSELIST_PORSUPPLIER = 39;
    private final int FNWNEWS = 40;
    private final int CHOOSELIST_FNWNEWS = 41;
    private final int FNWCOMMENTO = 42;
    private final int CHOOSELIST_FNWCOMMENTO = 43;
    private final int FNWHASHTAG = 44;
    private final int CHOOSELIST_FNWHASHTAG = 45;
    private final int PASSWORD = 46;
    private final int CHECKBOX = 47;

    /**
     * Filled by setmItemViewType from every constructor and only read afterwards. Keys are enum
     * constants whose names are the joined type strings, and several keys point to the same
     * number: doubleeditable, integereditable and currencyeditable all give TEXT_EDITABLE (17).
     */
    private HashMap<CGSectionData.SectionDataType, Integer> mItemViewType = new HashMap<>();

    /**
     * The rows shown. The constructors keep the caller's list by reference, so the caller's own
     * changes to it are seen here, but the adapter itself only notifies RecyclerView in the edit
     * methods below. When it is null, getItemCount is 0 and getItemViewType returns -1.
     */
    private List<CGSectionData> sectionDataList;
    /**
     * Passed only to ChooseListItemAttrDistViewHolder.bind; it is null unless the first
     * constructor supplied it.
     */
    private AttributiDistintiviViewModel.OnAttributeSelectedListener attrListener;
    /**
     * Passed only to MovimentoItemViewHolder.bind, for MOVIMENTO and MOVIMENTO_ACQ_LIGHT rows; it
     * is null unless the second constructor supplied it.
     */
    private MovimentoItemViewModel.OnCartMovementListener cartMovListener;
    /**
     * Shared callback handed to every bind call in onBindViewHolder.
     */
    private DisplayObjsVMCallback dso;

    /**
     * Held for callers through its getter and setter. Nothing in this class reads it or keeps it
     * in step with the list, so it can differ from both getItemCount and getRealItemCount.
     */
    private int sectionDataTotalRows;

    /**
     * Constructor for screens with distinctive-attribute choose lists. cartMovListener keeps its
     * default null, so movement rows are bound with a null listener.
     */
    public SectionDataAdapter(DisplayObjsVMCallback dso,
                              AttributiDistintiviViewModel.OnAttributeSelectedListener attrListener,
                              List<CGSectionData> sectionDataList) {
        this.dso = dso;
        this.sectionDataList = sectionDataList;
        this.attrListener = attrListener;
        // Every constructor fills the map. Without this call each row would resolve to -1 and show
        // the default layout.
        setmItemViewType();
    }

    /**
     * Constructor for screens that show cart movements; attrListener keeps its default null.
     */
    public SectionDataAdapter(DisplayObjsVMCallback dso,
                              MovimentoItemViewModel.OnCartMovementListener cartMovListener,
                              List<CGSectionData> sectionDataList) {
        this.dso = dso;
        this.sectionDataList = sectionDataList;
        this.cartMovListener = cartMovListener;
        setmItemViewType();
    }

    /**
     * Constructor with neither listener. Both are set to null explicitly, which is the same as
     * their default.
     */
    public SectionDataAdapter(DisplayObjsVMCallback dso,
                              List<CGSectionData> sectionDataList) {
        this.dso = dso;
        this.sectionDataList = sectionDataList;
        this.attrListener = null;
        this.cartMovListener = null;
        setmItemViewType();
    }

    /**
     * Resolves the row's view type by name: the three strings are joined with no separator, passed
     * to SectionDataType.valueOf, and the constant found is looked up in mItemViewType. For
     * example, fieldType "string" with fieldStyle "title" and no editable style gives
     * "stringtitle", which maps to STRING_TITLE (7). fieldType "chooselist_CXRContatto" with
     * fieldStyleEditable "editable" gives "chooselist_CXRContattoeditable", which maps to
     * CHOOSELIST_CONTATTO (33). A null list, an empty fieldType, a name with no enum constant or a
     * constant with no map entry all give -1.
     */
    @Override
    public int getItemViewType(int position) {

        CGSectionData data;
        String fieldType;
        String fieldStyle;
        String fieldStyleEditable;

        if (sectionDataList != null) {
            // Assumes position is inside the list; RecyclerView only asks for positions below
            // getItemCount.
            data = sectionDataList.get(position);

            fieldType = data.getFieldType();
            fieldStyle = data.getFieldStyle();
            fieldStyleEditable = data.getFieldStyleEditable();

            // When SM.isEmpty reports the fieldType empty, the lookup is skipped and the method
            // falls through to -1. The style parts are swapped for an empty string under the same
            // check.
            if (!SM.isEmpty(fieldType)) {

                try {
                    // valueOf needs an exact, case-sensitive match of the whole joined name, so
                    // the parts must be joined in type, style, editable order. "stringtitle"
                    // resolves, while a style spelled in another case, or a combination the enum
                    // lacks, throws IllegalArgumentException.
                    Integer viewType =
                            mItemViewType.get(CGSectionData.SectionDataType.valueOf(fieldType +
                                    (SM.isEmpty(fieldStyle) ? "" : fieldStyle) +
                                    (SM.isEmpty(fieldStyleEditable) ? "" : fieldStyleEditable)));
                    // A type name with no entry in the map gets the default layout too.
                    if (viewType != null) return viewType;
                } catch (IllegalArgumentException iaex) {
                    // An unknown name is only printed as a stack trace, not rethrown, so a bad
                    // type string in the data shows the default layout instead of stopping the
                    // list.
                    iaex.printStackTrace();
                }
            }
        }

        // -1 matches no constant, so onCreateViewHolder uses the default layout and
        // onBindViewHolder binds nothing for it.
        return -1;
    }

    /**
     * Builds one holder per view type number. Most cases inflate a data-binding layout and wrap
     * the generated binding in the matching holder class. This pairing must agree with the casts
     * in onBindViewHolder, because a holder created here for a number is later cast by class for
     * that same number. Some numbers share a layout and holder; STRING, STRING_TITLE and
     * STRING_DEFAULT all use dso_layout_string_item. RecyclerView still keeps their recycled
     * holders in separate pools because their numbers differ.
     */
    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One inflater for all binding cases, taken from the parent's context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolderToReturn;

        // viewType is the number from getItemViewType, so a case here is reached only if the map
        // sends some enum name to it.
        switch (viewType) {
            case CONTATTO: {
                // attachToParent is false here and in every case below. RecyclerView adds the item
                // view itself, and parent is passed only so the layout root gets its layout params
                // from it.
                DsoLayoutContattiItemListaContattiBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_contatti_item_lista_contatti,
                                parent, false);
                viewHolderToReturn = new ContattoItemViewHolder(binding);
            }
            break;

            case URL_IMAGE: {
                DsoLayoutImagesItemCaroselloImmaginiBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_images_item_carosello_immagini,
                                parent, false);
                viewHolderToReturn = new CaroselloImmaginiViewHolder(binding);
            }
            break;

            case ARTICOLO: {
                DsoLayoutArticoliItemListaArticoliBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_articoli_item_lista_articoli,
                                parent, false);
                viewHolderToReturn = new ArticoloItemViewHolder(binding);
            }
            break;

            case ARTICOLO_FULL: {
                DsoLayoutArticoloDetailBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_articolo_detail,
                                parent, false);
                viewHolderToReturn = new ArticoloFullItemViewHolder(binding);
            }
            break;

            case STRING: {
                DsoLayoutStringItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_string_item,
                                parent, false);
                viewHolderToReturn = new StringItemViewHolder(binding);
            }
            break;

            case STRING_TITLE: {
                DsoLayoutStringItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_string_item,
                                parent, false);
                viewHolderToReturn = new StringItemViewHolder(binding);
            }
            break;

            case STRING_DEFAULT: {
                DsoLayoutStringItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_string_item,
                                parent, false);
                viewHolderToReturn = new StringItemViewHolder(binding);
            }
            break;

            case BUTTON_ADD_TO_CART: {
                DsoLayoutButtonAddToCartBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_button_add_to_cart,
                                parent, false);
                viewHolderToReturn = new ButtonAddToCartItemViewHolder(binding);
            }
            break;

            // Both movement row types share one layout and holder; they differ only in their type
            // number.
            case MOVIMENTO:
            case MOVIMENTO_ACQ_LIGHT: {
                DsoLayoutMovimentiItemListaBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_movimenti_item_lista,
                                parent, false);
                viewHolderToReturn = new MovimentoItemViewHolder(binding);
            }
            break;

            // Currency, double and integer key-value rows share one layout and holder and get the
            // same bind call, so any difference between them must come from the row data.
            case CURRENCY_KEYVALUE:
            case DOUBLE_KEYVALUE:
            case INTEGER_KEYVALUE: {
                DsoLayoutKeyValueItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_key_value_item,
                                parent, false);
                viewHolderToReturn = new KeyValueItemViewHolder(binding);
            }
            break;

            case INDIRIZZO: {
                DsoLayoutIndirizzoItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_indirizzo_item,
                                parent, false);
                viewHolderToReturn = new IndirizzoItemViewHolder(binding);
            }
            break;

            case BUTTON: {
                DsoLayoutButtonItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_button_item,
                                parent, false);
                viewHolderToReturn = new ButtonItemViewHolder(binding);
            }
            break;

            case CHOOSELIST: {
                DsoLayoutChooseListItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_choose_list_item,
                                parent, false);
                viewHolderToReturn = new ChooseListItemViewHolder(binding);
            }
            break;

            // All seven object choose lists share one generic layout and holder. The map sends
            // both the plain and the editable name of each to the same number, so editability does
            // not pick the layout.
            case CHOOSELIST_CONTATTO:
            case CHOOSELIST_ARTICOLO:
            case CHOOSELIST_PORPRODUCT:
            case CHOOSELIST_PORSUPPLIER:
            case CHOOSELIST_FNWNEWS:
            case CHOOSELIST_FNWCOMMENTO:
            case CHOOSELIST_FNWHASHTAG: {
                DsoLayoutChooseListObjectItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_choose_list_object_item,
                                parent, false);
                viewHolderToReturn = new ChooseListObjectItemViewHolder(binding);
            }
            break;

            // Distinctive-attribute choose lists get their own holder, because their bind call
            // also takes attrListener.
            case CHOOSELIST_ART_ATTR_DIST: {
                DsoLayoutChooseListItemAttrDistBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_choose_list_item_attr_dist,
                                parent, false);
                viewHolderToReturn = new ChooseListItemAttrDistViewHolder(binding);
            }
            break;

            // The progress row uses a plain inflate with no data binding and the bare
            // ViewHolderDefault, which has nothing to bind.
            case PROGRESS: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dso_progress, parent, false);
                viewHolderToReturn = new ViewHolderDefault(view);
            }
            break;

            // Editable strings and text share the editable item layout, and through the map so do
            // the double, integer and currency editable types.
            case STRING_EDITABLE:
            case TEXT_EDITABLE: {
                DsoLayoutEditableItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_editable_item,
                                parent, false);
                viewHolderToReturn = new EditableItemViewHolder(binding);
            }
            break;

            case CAMERA_READER_EDITABLE: {
                DsoLayoutCameraReaderItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_camera_reader_item,
                                parent, false);
                viewHolderToReturn = new CameraReaderItemViewHolder(binding);
            }
            break;

            // List and detail task rows use different layouts and holders, chosen by the "full"
            // suffix in the type name; articles and products below follow the same split.
            case TASK: {
                DsoLayoutTaskItemListBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_task_item_list,
                                parent, false);
                viewHolderToReturn = new TasktItemViewHolder(binding);
            }
            break;

            case TASK_FULL: {
                DsoLayoutTaskDetailBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_task_detail,
                                parent, false);
                viewHolderToReturn = new TasktFullItemViewHolder(binding);
            }
            break;

            case TEXT: {
                DsoLayoutTextItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_text_item,
                                parent, false);
                viewHolderToReturn = new TextItemViewHolder(binding);
            }
            break;

            case IMAGE_PICKER: {
                DsoLayoutImagePickerItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_image_picker_item,
                                parent, false);
                viewHolderToReturn = new ImagePickerItemViewHolder(binding);
            }
            break;

            case REQUEST: {
                DsoLayoutRequestItemListBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_request_item_list,
                                parent, false);
                viewHolderToReturn = new RequestItemViewHolder(binding);
            }
            break;

            case PAYMENT: {
                DsoLayoutPaymentItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_payment_item,
                                parent, false);
                viewHolderToReturn = new PaymentItemViewHolder(binding);
            }
            break;

            case INDIRIZZO_EDITABLE: {
                DsoLayoutIndirizzoEditableItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_indirizzo_editable_item,
                                parent, false);
                viewHolderToReturn = new IndirizzoEditableItemViewHolder(binding);
            }
            break;

            case RECAPITO_EDITABLE: {
                DsoLayoutRecapitoEditableItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_recapito_editable_item,
                                parent, false);
                viewHolderToReturn = new RecapitoEditableItemViewHolder(binding);
            }
            break;

            case CHARTS: {
                DsoLayoutChartsBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_charts,
                                parent, false);
                viewHolderToReturn = new ChartsViewHolder(binding);
            }
            break;

            case AZIENDA: {
                DsoLayoutAziendaItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_azienda_item,
                                parent, false);
                viewHolderToReturn = new AziendaItemViewHolder(binding);
            }
            break;

            case DATETIME: {
                DsoLayoutDatetimeItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_datetime_item,
                                parent, false);
                viewHolderToReturn = new DatetimeItemViewHolder(binding);
            }
            break;

            case PORPRODUCT: {
                DsoLayoutPorproductItemListaPorproductBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_porproduct_item_lista_porproduct,
                                parent, false);
                viewHolderToReturn = new PORProductItemViewHolder(binding);
            }
            break;

            case PORPRODUCT_FULL: {
                DsoLayoutPorproductDetailBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_porproduct_detail,
                                parent, false);
                viewHolderToReturn = new PORProductFullItemViewHolder(binding);
            }
            break;

            case PORSUPPLIER: {
                DsoLayoutPorsupplierItemListaPorsupplierBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_porsupplier_item_lista_porsupplier,
                                parent, false);
                viewHolderToReturn = new PORSupplierItemViewHolder(binding);
            }
            break;

            case FNWNEWS: {
                DsoLayoutFnwNewsItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_fnw_news_item,
                                parent, false);
                viewHolderToReturn = new NewsItemViewHolder(binding);
            }
            break;

            case FNWCOMMENTO: {
                DsoLayoutFnwCommentoItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_fnw_commento_item,
                                parent, false);
                viewHolderToReturn = new CommentoItemViewHolder(binding);
            }
            break;

            case FNWHASHTAG: {
                DsoLayoutFnwHashtagItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_fnw_hashtag_item,
                                parent, false);
                viewHolderToReturn = new HashtagItemViewHolder(binding);
            }
            break;

            case PASSWORD: {
                DsoLayoutPasswordItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_password_item,
                                parent, false);
                viewHolderToReturn = new PasswordItemViewHolder(binding);
            }
            break;

            case CHECKBOX: {
                DsoLayoutCheckboxItemBinding binding =
                        DataBindingUtil.inflate(inflater,
                                R.layout.dso_layout_checkbox_item,
                                parent, false);
                viewHolderToReturn = new CheckboxItemViewHolder(binding);
            }
            break;

            // Reached for -1 and for any number that has no case of its own above. The default
            // layout is shown, and onBindViewHolder has no case for it either, so the view keeps
            // whatever the layout itself shows.
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dso_layout_default, parent, false);
                viewHolderToReturn = new ViewHolderDefault(view);
            }
        }

        return viewHolderToReturn;
    }

    /**
     * Recomputes the view type from the row at position rather than reading it from the holder,
     * casts the holder to the class onCreateViewHolder made for that number, and calls bind with
     * dso and the row. The row must still resolve to the type it had when RecyclerView picked the
     * holder; otherwise the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // PROGRESS and -1 have no case here, so their holders are left as inflated.
        switch (viewType) {
            case CONTATTO: {
                ContattoItemViewHolder cHolder = (ContattoItemViewHolder) holder;
                cHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case URL_IMAGE: {
                CaroselloImmaginiViewHolder vHolder = (CaroselloImmaginiViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case ARTICOLO: {
                ArticoloItemViewHolder vHolder = (ArticoloItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case ARTICOLO_FULL: {
                ArticoloFullItemViewHolder mHolder = (ArticoloFullItemViewHolder) holder;
                mHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            // The three string types share one holder class, so one cast and one bind serve them
            // all.
            case STRING_DEFAULT:
            case STRING_TITLE:
            case STRING: {
                StringItemViewHolder vHolder = (StringItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case BUTTON_ADD_TO_CART: {
                ButtonAddToCartItemViewHolder vHolder = (ButtonAddToCartItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case MOVIMENTO:
            case MOVIMENTO_ACQ_LIGHT: {
                MovimentoItemViewHolder vHolder = (MovimentoItemViewHolder) holder;
                // cartMovListener is passed as it is, which is null unless the second constructor
                // was used.
                vHolder.bind(dso, sectionDataList.get(position), cartMovListener);
            }
            break;

            case DOUBLE_KEYVALUE:
            case INTEGER_KEYVALUE:
            case CURRENCY_KEYVALUE: {
                KeyValueItemViewHolder vHolder = (KeyValueItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case INDIRIZZO: {
                IndirizzoItemViewHolder vHolder = (IndirizzoItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case BUTTON: {
                ButtonItemViewHolder mHolder = (ButtonItemViewHolder) holder;
                mHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case CHOOSELIST: {
                ChooseListItemViewHolder vHolder = (ChooseListItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case CHOOSELIST_CONTATTO:
            case CHOOSELIST_ARTICOLO:
            case CHOOSELIST_PORPRODUCT:
            case CHOOSELIST_PORSUPPLIER:
            case CHOOSELIST_FNWNEWS:
            case CHOOSELIST_FNWCOMMENTO:
            case CHOOSELIST_FNWHASHTAG: {
                ChooseListObjectItemViewHolder vHolder = (ChooseListObjectItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case CHOOSELIST_ART_ATTR_DIST: {
                ChooseListItemAttrDistViewHolder vHolder = (ChooseListItemAttrDistViewHolder) holder;
                // attrListener is passed as well; it is null unless the first constructor set it.
                vHolder.bind(dso, sectionDataList.get(position), attrListener);
            }
            break;

            case TEXT_EDITABLE:
            // Every type that onCreateViewHolder sent to the editable layout lands here, the
            // number-editable types included.
            case STRING_EDITABLE: {
                EditableItemViewHolder vHolder = (EditableItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case CAMERA_READER_EDITABLE: {
                CameraReaderItemViewHolder vHolder = (CameraReaderItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case TASK: {
                TasktItemViewHolder vHolder = (TasktItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case TASK_FULL: {
                TasktFullItemViewHolder vHolder = (TasktFullItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case TEXT: {
                TextItemViewHolder vHolder = (TextItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case IMAGE_PICKER: {
                ImagePickerItemViewHolder vHolder = (ImagePickerItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case REQUEST: {
                RequestItemViewHolder vHolder = (RequestItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case PAYMENT: {
                PaymentItemViewHolder vHolder = (PaymentItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case INDIRIZZO_EDITABLE: {
                IndirizzoEditableItemViewHolder vHolder = (IndirizzoEditableItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case RECAPITO_EDITABLE: {
                RecapitoEditableItemViewHolder vHolder = (RecapitoEditableItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case CHARTS: {
                ChartsViewHolder vHolder = (ChartsViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case AZIENDA: {
                AziendaItemViewHolder vHolder = (AziendaItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case DATETIME: {
                DatetimeItemViewHolder vHolder = (DatetimeItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case PORPRODUCT: {
                PORProductItemViewHolder vHolder = (PORProductItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case PORPRODUCT_FULL: {
                PORProductFullItemViewHolder vHolder = (PORProductFullItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case PORSUPPLIER: {
                PORSupplierItemViewHolder vHolder = (PORSupplierItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case FNWNEWS: {
                NewsItemViewHolder vHolder = (NewsItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case FNWCOMMENTO: {
                CommentoItemViewHolder vHolder = (CommentoItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case FNWHASHTAG: {
                HashtagItemViewHolder vHolder = (HashtagItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case PASSWORD: {
                PasswordItemViewHolder vHolder = (PasswordItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;

            case CHECKBOX: {
                CheckboxItemViewHolder vHolder = (CheckboxItemViewHolder) holder;
                vHolder.bind(dso, sectionDataList.get(position));
            }
            break;
        }
    }

    /**
     * Counts every row, progress rows and rows that resolve to -1 included; getRealItemCount gives
     * the count without progress rows.
     */
    @Override
    public int getItemCount() {
        return sectionDataList == null ? 0 : sectionDataList.size();
    }

    /**
     * Maps each section data type (fieldType + fieldStyle + fieldStyleEditable) to its view type.
     */
    private void setmItemViewType() {

        // The map is the only link between enum names and view types. An enum constant left out
        // here resolves to -1 and the default layout, even if a layout exists for it.
        mItemViewType.put(CGSectionData.SectionDataType.CXRContatto, CONTATTO);

        mItemViewType.put(CGSectionData.SectionDataType.PORSupplier, PORSUPPLIER);

        mItemViewType.put(CGSectionData.SectionDataType.url_image, URL_IMAGE);
        mItemViewType.put(CGSectionData.SectionDataType.ARTArticolo, ARTICOLO);
        mItemViewType.put(CGSectionData.SectionDataType.ARTArticolofull, ARTICOLO_FULL);

        mItemViewType.put(CGSectionData.SectionDataType.PORProduct, PORPRODUCT);
        mItemViewType.put(CGSectionData.SectionDataType.PORProductfull, PORPRODUCT_FULL);

        mItemViewType.put(CGSectionData.SectionDataType.string, STRING);
        mItemViewType.put(CGSectionData.SectionDataType.stringtitle, STRING_TITLE);
        mItemViewType.put(CGSectionData.SectionDataType.stringdefault, STRING_DEFAULT);
        mItemViewType.put(CGSectionData.SectionDataType.stringeditable, STRING_EDITABLE);
        mItemViewType.put(CGSectionData.SectionDataType.text, TEXT);
        mItemViewType.put(CGSectionData.SectionDataType.texteditable, TEXT_EDITABLE);
        // Article and PORProduct add-to-cart buttons share one view type and holder.
        mItemViewType.put(CGSectionData.SectionDataType.button_ARTArticolo_AddToCart, BUTTON_ADD_TO_CART);
        mItemViewType.put(CGSectionData.SectionDataType.button_PORProduct_AddToCart, BUTTON_ADD_TO_CART);
        mItemViewType.put(CGSectionData.SectionDataType.MVVMovimento, MOVIMENTO);

        mItemViewType.put(CGSectionData.SectionDataType.MVVMovimentoAcqlight, MOVIMENTO_ACQ_LIGHT);

        // A bare currency field shows as a key-value row, the same as currencykeyvalue.
        mItemViewType.put(CGSectionData.SectionDataType.currency, CURRENCY_KEYVALUE);
        mItemViewType.put(CGSectionData.SectionDataType.currencykeyvalue, CURRENCY_KEYVALUE);
        mItemViewType.put(CGSectionData.SectionDataType.doublekeyvalue, DOUBLE_KEYVALUE);
        mItemViewType.put(CGSectionData.SectionDataType.integerkeyvalue, INTEGER_KEYVALUE);

        // Editable numbers of every kind use the generic text-editing row.
        mItemViewType.put(CGSectionData.SectionDataType.doubleeditable, TEXT_EDITABLE);
        mItemViewType.put(CGSectionData.SectionDataType.integereditable, TEXT_EDITABLE);
        mItemViewType.put(CGSectionData.SectionDataType.currencyeditable, TEXT_EDITABLE);

        mItemViewType.put(CGSectionData.SectionDataType.CCFIndirizzo, INDIRIZZO);
        mItemViewType.put(CGSectionData.SectionDataType.CCFIndirizzoeditable, INDIRIZZO_EDITABLE);
        mItemViewType.put(CGSectionData.SectionDataType.CCFRecapito, RECAPITO);
        mItemViewType.put(CGSectionData.SectionDataType.CCFRecapitoeditable, RECAPITO_EDITABLE);

        mItemViewType.put(CGSectionData.SectionDataType.button, BUTTON);

        mItemViewType.put(CGSectionData.SectionDataType.chooselist, CHOOSELIST);
        // Editable and plain chooselist rows share CHOOSELIST; the same holds for each object
        // choose list below.
        mItemViewType.put(CGSectionData.SectionDataType.chooselisteditable, CHOOSELIST);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_ARTArticolo_attribute_distinctive,
                CHOOSELIST_ART_ATTR_DIST);

        //PUO ESSERE editable O non cosi chiamo sempre lo stesso gestore dati
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_CXRContatto, CHOOSELIST_CONTATTO);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_CXRContattoeditable, CHOOSELIST_CONTATTO);

        mItemViewType.put(CGSectionData.SectionDataType.chooselist_ARTArticolo, CHOOSELIST_ARTICOLO);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_ARTArticoloeditable, CHOOSELIST_ARTICOLO);

        mItemViewType.put(CGSectionData.SectionDataType.chooselist_PORProduct, CHOOSELIST_PORPRODUCT);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_PORProducteditable, CHOOSELIST_PORPRODUCT);

        mItemViewType.put(CGSectionData.SectionDataType.chooselist_PORSupplier, CHOOSELIST_PORSUPPLIER);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_PORSuppliereditable, CHOOSELIST_PORSUPPLIER);

        mItemViewType.put(CGSectionData.SectionDataType.chooselist_FNWComment, CHOOSELIST_FNWCOMMENTO);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_FNWCommenteditable, CHOOSELIST_FNWCOMMENTO);

        mItemViewType.put(CGSectionData.SectionDataType.chooselist_FNWHashtag, CHOOSELIST_FNWHASHTAG);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_FNWHashtageditable, CHOOSELIST_FNWHASHTAG);

        mItemViewType.put(CGSectionData.SectionDataType.chooselist_FNWNews, CHOOSELIST_FNWNEWS);
        mItemViewType.put(CGSectionData.SectionDataType.chooselist_FNWNewseditable, CHOOSELIST_FNWNEWS);

        // Progress is the name that getSectionDataListWithoutProvisional compares fieldType
        // against when stripping rows.
        mItemViewType.put(CGSectionData.SectionDataType.Progress, PROGRESS);
        // The full supplier view reuses the list-row view type, unlike ARTArticolofull and
        // PORProductfull, which have their own.
        mItemViewType.put(CGSectionData.SectionDataType.PORSupplierfull, PORSUPPLIER);

        //DSO REQ LISTA RICHIESTE
        mItemViewType.put(CGSectionData.SectionDataType.REQReqType, REQUEST);
        // The full request view reuses REQUEST, and the send-request button is an ordinary BUTTON
        // row.
        mItemViewType.put(CGSectionData.SectionDataType.REQReqTypefull, REQUEST);
        mItemViewType.put(CGSectionData.SectionDataType.button_REQReqType_sendrequest, BUTTON);

        //DSO CAMERA READER
        mItemViewType.put(CGSectionData.SectionDataType.camerareadereditable, CAMERA_READER_EDITABLE);

        //DSO LISTA TASK
        mItemViewType.put(CGSectionData.SectionDataType.CXRTask, TASK);

        //DSO DETTAGLIO TASK
        mItemViewType.put(CGSectionData.SectionDataType.CXRTaskfull, TASK_FULL);

        //DSO IMAGE PICKER
        mItemViewType.put(CGSectionData.SectionDataType.imagepicker, IMAGE_PICKER);
        // The image picker uses one view type whether editable or not.
        mItemViewType.put(CGSectionData.SectionDataType.imagepickereditable, IMAGE_PICKER);

        //DSO PAYMENT
        mItemViewType.put(CGSectionData.SectionDataType.PAYPayPal, PAYMENT);
        // All three payment types map to the single PAYMENT view type and holder.
        mItemViewType.put(CGSectionData.SectionDataType.PAYSetefiMercury, PAYMENT);
        mItemViewType.put(CGSectionData.SectionDataType.PAYSmallPay, PAYMENT);

        mItemViewType.put(CGSectionData.SectionDataType.charts, CHARTS);

        //DSO AZIENDA
        mItemViewType.put(CGSectionData.SectionDataType.GENAzienda, AZIENDA);

        //DATE - TIME - DATE TIME
        mItemViewType.put(CGSectionData.SectionDataType.time, DATETIME);
        // Date, time and datetime, each plain or editable, share DATETIME, so one holder handles
        // all six names.
        mItemViewType.put(CGSectionData.SectionDataType.date, DATETIME);
        mItemViewType.put(CGSectionData.SectionDataType.datetime, DATETIME);
        mItemViewType.put(CGSectionData.SectionDataType.timeeditable, DATETIME);
        mItemViewType.put(CGSectionData.SectionDataType.dateeditable, DATETIME);
        mItemViewType.put(CGSectionData.SectionDataType.datetimeeditable, DATETIME);

        //FNW
        mItemViewType.put(CGSectionData.SectionDataType.FNWHashtag, FNWHASHTAG);
        mItemViewType.put(CGSectionData.SectionDataType.FNWComment, FNWCOMMENTO);
        mItemViewType.put(CGSectionData.SectionDataType.FNWNews, FNWNEWS);

        //PASSWORD
        mItemViewType.put(CGSectionData.SectionDataType.password, PASSWORD);
        // Plain and editable password rows share PASSWORD.
        mItemViewType.put(CGSectionData.SectionDataType.passwordeditable, PASSWORD);

        //BOOLEAN
        mItemViewType.put(CGSectionData.SectionDataType.booleaneditable, CHECKBOX);

    }

    /**
     * Classe ViewHolderDefault.
     */
    private class ViewHolderDefault extends RecyclerView.ViewHolder {

        /**
         * Only wraps the view. ViewHolderDefault is non-static, so each instance also keeps a
         * reference to this adapter.
         */
        ViewHolderDefault(View v) {
            super(v);
        }
    }

    /**
     * Removes progress rows first, then appends the new rows after the remaining ones. From this
     * call on the adapter owns a new list, not the caller's.
     */
    public void addItemsToSectionDataList(List<CGSectionData> sectionDataList) {
        // The fresh ArrayList from the filter replaces whatever list the adapter held. Later
        // additions therefore never write into the caller's original list, and addAll works even
        // if that list could not grow.
        this.sectionDataList = getSectionDataListWithoutProvisional();
        // Rows are appended as given, with no duplicate check, and a null argument makes addAll
        // throw NullPointerException. For example, rows A, B and a Progress row, plus a new batch
        // C, D, become A, B, C, D. A Progress row at the end of the new batch stays until the next
        // call strips it.
        this.sectionDataList.addAll(sectionDataList);
        // The progress row that was on screen is gone, so the whole list is rebound.
        notifyDataSetChanged();
    }

    /**
     * Drops every current row, including progress rows, then adds the new ones.
     */
    public void replaceItemsToSectionDataList(List<CGSectionData> sectionDataList) {
        // The filtered copy is cleared on the next line, so the filter's only effect is a fresh
        // ArrayList. The result holds exactly the new rows, including any Progress rows among
        // them.
        this.sectionDataList = getSectionDataListWithoutProvisional();
        this.sectionDataList.clear();
        this.sectionDataList.addAll(sectionDataList);
        // Every row is rebound, since no diff between the old and new rows is kept.
        notifyDataSetChanged();
    }

    /**
     * Empties the list, progress rows included.
     */
    public void removeItems() {
        // Swaps in a new empty list and leaves the caller's original list untouched.
        this.sectionDataList = getSectionDataListWithoutProvisional();
        this.sectionDataList.clear();
        // After this refresh getItemCount returns 0, so RecyclerView shows no rows.
        notifyDataSetChanged();
    }

    /**
     * Returns a new ArrayList with every row whose fieldType is non-null and not Progress. Rows
     * with a null fieldType are left out. A null source list gives an empty list.
     */
    private List<CGSectionData> getSectionDataListWithoutProvisional() {
        List<CGSectionData> sectionDataListAdapted = new ArrayList<>();
        if (this.sectionDataList == null) return sectionDataListAdapted;
        // Reads the field, not a parameter. Callers assign the result back to the field, so each
        // call filters the rows currently held.
        for (int i = 0; i < this.sectionDataList.size(); i++) {
            CGSectionData sectionDataItem = this.sectionDataList.get(i);
            String fieldType = sectionDataItem.getFieldType();

            // Logs each row's fieldType at debug level on every call, including the calls made by
            // getRealItemCount.
            Log.d(TAG, "1) fieldType : " + fieldType);

            // Only fieldType is compared, exactly and case-sensitively, with the enum constant's
            // name. A Progress row that also carries a style is still dropped here, even though
            // getItemViewType would look it up under a longer name.
            if (fieldType != null && !CGSectionData.SectionDataType.Progress.name().equals(fieldType))
                sectionDataListAdapted.add(sectionDataItem);
        }
        return sectionDataListAdapted;
    }

    /**
     * Returns the value last passed to setSectionDataTotalRows, or 0 if it was never set.
     */
    public int getSectionDataTotalRows() {
        return sectionDataTotalRows;
    }

    /**
     * Stores the value unchecked; nothing is notified and it is not compared with the list size.
     */
    public void setSectionDataTotalRows(int sectionDataTotalRows) {
        this.sectionDataTotalRows = sectionDataTotalRows;
    }

    /**
     * Builds a full filtered copy on every call, so its cost grows with the list and it logs every
     * row. For rows A, Progress, B it returns 2, while getItemCount returns 3.
     */
    public int getRealItemCount() {
        List<CGSectionData> sectionDataListAdapted = getSectionDataListWithoutProvisional();
        return sectionDataListAdapted.size();
    }
}
