/*
 * Turns layout resource ids and view tags into generated binding objects, and holds the reverse
 * tables from tag strings to layout ids and from integer ids to property names. The static block
 * fills INTERNAL_LAYOUT_ID_LOOKUP once, mapping each R.layout value to a dense internal id from 1
 * to 75. getDataBinder reads that id, insists the root view carries a tag, then picks one of two
 * switch methods by id range; each switch compares the tag to the expected "layout/<name>_0"
 * string before building the matching binding class. getLayoutId and convertBrIdToString read
 * tables in two nested classes. collectDependencies hands back one further mapper from the
 * library's base adapters.
 */
package it.isplus.isplus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import it.isplus.isplus.databinding.ChangePasswordDialogFragmentBindingImpl;
import it.isplus.isplus.databinding.CheckedTextviewItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutArticoliItemListaArticoliBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutArticoloDetailBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutAziendaItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutButtonAddToCartBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutButtonItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutCameraReaderItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutChartsBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutCheckboxItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutChooseListContattoItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutChooseListItemAttrDistBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutChooseListItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutChooseListObjectItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutContattiItemListaContattiBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutDatetimeItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutEditableItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutFnwCommentoItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutFnwHashtagItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutFnwNewsItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutImagePickerItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutImageSliderItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutImagesItemCaroselloImmaginiBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutIndirizzoEditableItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutIndirizzoItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutKeyValueItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutMovimentiItemListaBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutPasswordItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutPaymentItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutPiechartSliderItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutPorproductDetailBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutPorproductItemListaPorproductBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutPorsupplierItemListaPorsupplierBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutRecapitoEditableItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutRequestItemListBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutSectionTitleBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutStringItemBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutTaskDetailBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutTaskItemListBindingImpl;
import it.isplus.isplus.databinding.DsoLayoutTextItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceCategoriesListBindingImpl;
import it.isplus.isplus.databinding.EcommerceCategoriesListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceHomeChipListBindingImpl;
import it.isplus.isplus.databinding.EcommerceHomeChipListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceHomeContainerBindingImpl;
import it.isplus.isplus.databinding.EcommerceHomeFiltersListBindingImpl;
import it.isplus.isplus.databinding.EcommerceHomeFiltersListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceHomeFiltersProductItemGridBindingImpl;
import it.isplus.isplus.databinding.EcommerceHomeHeaderListBindingImpl;
import it.isplus.isplus.databinding.EcommerceImageSliderItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductAttachmentsListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductAttributesListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductAttributiDistintiviListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductItemTypeListBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductItemTypeModuleBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductItemTypeStreamBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductSchedaFragmentBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductUrlsListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceProductsListContainerBindingImpl;
import it.isplus.isplus.databinding.EcommerceSubcategoriesChildrenListBindingImpl;
import it.isplus.isplus.databinding.EcommerceSubcategoriesChildrenListItemBindingImpl;
import it.isplus.isplus.databinding.EcommerceSubcategoriesContainerBindingImpl;
import it.isplus.isplus.databinding.EcommerceSubcategoriesParentListItemBindingImpl;
import it.isplus.isplus.databinding.FragmentWarehouseDetailedInternalHandlingAttributesInsertBindingImpl;
import it.isplus.isplus.databinding.FragmentWarehouseInhibitionBindingImpl;
import it.isplus.isplus.databinding.FragmentWarehouseReintegrateAttributesInsertBindingImpl;
import it.isplus.isplus.databinding.LayoutTextDrawableRightBindingImpl;
import it.isplus.isplus.databinding.LayoutTitleSubtitleBindingImpl;
import it.isplus.isplus.databinding.LoginFragmentBindingImpl;
import it.isplus.isplus.databinding.OtherReasonListDialogFragmentBindingImpl;
import it.isplus.isplus.databinding.RecoveryPasswordDialogFragmentBindingImpl;
import it.isplus.isplus.databinding.RegistrationFragmentBindingImpl;
import it.isplus.isplus.databinding.RegistrationSuccessFragmentBindingImpl;
import it.isplus.isplus.databinding.RolesListDialogFragmentBindingImpl;
import it.isplus.isplus.databinding.SuccessRolesListDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data-binding library's DataBinderMapper that answers four queries: binding from
 * one view, binding from a view array, layout id from tag, and name from id. It also reports one
 * dependent mapper. Every table it reads is static and is written only inside static initializers
 * in this class, so all instances share the same data and hold no per-instance state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids for the 75 layouts, starting at 1. The value 0 is kept free because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any id above
   * 0 as a known layout. The numbers also decide which switch method serves a layout: 1 through 50
   * go to internalGetViewDataBinding0 and 51 through 75 go to internalGetViewDataBinding1.
   * Renumbering a constant therefore moves its case between methods, and the matching case must
   * move with it.
   */
  private static final int LAYOUT_CHANGEPASSWORDDIALOGFRAGMENT = 1;

  private static final int LAYOUT_CHECKEDTEXTVIEWITEM = 2;

  private static final int LAYOUT_DSOLAYOUTARTICOLIITEMLISTAARTICOLI = 3;

  private static final int LAYOUT_DSOLAYOUTARTICOLODETAIL = 4;

  private static final int LAYOUT_DSOLAYOUTAZIENDAITEM = 5;

  private static final int LAYOUT_DSOLAYOUTBUTTONADDTOCART = 6;

  private static final int LAYOUT_DSOLAYOUTBUTTONITEM = 7;

  private static final int LAYOUT_DSOLAYOUTCAMERAREADERITEM = 8;

  private static final int LAYOUT_DSOLAYOUTCHARTS = 9;

  private static final int LAYOUT_DSOLAYOUTCHECKBOXITEM = 10;

  private static final int LAYOUT_DSOLAYOUTCHOOSELISTCONTATTOITEM = 11;

  private static final int LAYOUT_DSOLAYOUTCHOOSELISTITEM = 12;

  private static final int LAYOUT_DSOLAYOUTCHOOSELISTITEMATTRDIST = 13;

  private static final int LAYOUT_DSOLAYOUTCHOOSELISTOBJECTITEM = 14;

  private static final int LAYOUT_DSOLAYOUTCONTATTIITEMLISTACONTATTI = 15;

  private static final int LAYOUT_DSOLAYOUTDATETIMEITEM = 16;

  private static final int LAYOUT_DSOLAYOUTEDITABLEITEM = 17;

  private static final int LAYOUT_DSOLAYOUTFNWCOMMENTOITEM = 18;

  private static final int LAYOUT_DSOLAYOUTFNWHASHTAGITEM = 19;

  private static final int LAYOUT_DSOLAYOUTFNWNEWSITEM = 20;

  private static final int LAYOUT_DSOLAYOUTIMAGEPICKERITEM = 21;

  private static final int LAYOUT_DSOLAYOUTIMAGESLIDERITEM = 22;

  private static final int LAYOUT_DSOLAYOUTIMAGESITEMCAROSELLOIMMAGINI = 23;

  private static final int LAYOUT_DSOLAYOUTINDIRIZZOEDITABLEITEM = 24;

  private static final int LAYOUT_DSOLAYOUTINDIRIZZOITEM = 25;

  private static final int LAYOUT_DSOLAYOUTKEYVALUEITEM = 26;

  private static final int LAYOUT_DSOLAYOUTMOVIMENTIITEMLISTA = 27;

  private static final int LAYOUT_DSOLAYOUTPASSWORDITEM = 28;

  private static final int LAYOUT_DSOLAYOUTPAYMENTITEM = 29;

  private static final int LAYOUT_DSOLAYOUTPIECHARTSLIDERITEM = 30;

  private static final int LAYOUT_DSOLAYOUTPORPRODUCTDETAIL = 31;

  private static final int LAYOUT_DSOLAYOUTPORPRODUCTITEMLISTAPORPRODUCT = 32;

  private static final int LAYOUT_DSOLAYOUTPORSUPPLIERITEMLISTAPORSUPPLIER = 33;

  private static final int LAYOUT_DSOLAYOUTRECAPITOEDITABLEITEM = 34;

  private static final int LAYOUT_DSOLAYOUTREQUESTITEMLIST = 35;

  private static final int LAYOUT_DSOLAYOUTSECTIONTITLE = 36;

  private static final int LAYOUT_DSOLAYOUTSTRINGITEM = 37;

  private static final int LAYOUT_DSOLAYOUTTASKDETAIL = 38;

  private static final int LAYOUT_DSOLAYOUTTASKITEMLIST = 39;

  private static final int LAYOUT_DSOLAYOUTTEXTITEM = 40;

  private static final int LAYOUT_ECOMMERCECATEGORIESLIST = 41;

  private static final int LAYOUT_ECOMMERCECATEGORIESLISTITEM = 42;

  private static final int LAYOUT_ECOMMERCEHOMECHIPLIST = 43;

  private static final int LAYOUT_ECOMMERCEHOMECHIPLISTITEM = 44;

  private static final int LAYOUT_ECOMMERCEHOMECONTAINER = 45;

  private static final int LAYOUT_ECOMMERCEHOMEFILTERSLIST = 46;

  private static final int LAYOUT_ECOMMERCEHOMEFILTERSLISTITEM = 47;

  private static final int LAYOUT_ECOMMERCEHOMEFILTERSPRODUCTITEMGRID = 48;

  private static final int LAYOUT_ECOMMERCEHOMEHEADERLIST = 49;

  /**
   * Id 50 is the highest value that (50 - 1) / 50 = 0 sends to internalGetViewDataBinding0, so
   * this is the last case that method must hold.
   */
  private static final int LAYOUT_ECOMMERCEIMAGESLIDERITEM = 50;

  /**
   * Id 51 is the first value routed to internalGetViewDataBinding1, because (51 - 1) / 50 = 1; its
   * case has to live in that second method, not the first.
   */
  private static final int LAYOUT_ECOMMERCEPRODUCTATTACHMENTSLISTITEM = 51;

  private static final int LAYOUT_ECOMMERCEPRODUCTATTRIBUTESLISTITEM = 52;

  private static final int LAYOUT_ECOMMERCEPRODUCTATTRIBUTIDISTINTIVILISTITEM = 53;

  private static final int LAYOUT_ECOMMERCEPRODUCTITEMTYPELIST = 54;

  private static final int LAYOUT_ECOMMERCEPRODUCTITEMTYPEMODULE = 55;

  private static final int LAYOUT_ECOMMERCEPRODUCTITEMTYPESTREAM = 56;

  private static final int LAYOUT_ECOMMERCEPRODUCTSCHEDAFRAGMENT = 57;

  /**
   * This constant is declared before the urls constant but carries the larger number, 59. The
   * numbers follow the order of the puts in the static block below, where product_urls is
   * registered before products_list, and not the order of these declarations.
   */
  private static final int LAYOUT_ECOMMERCEPRODUCTSLISTCONTAINER = 59;

  /**
   * Holds 58, one below the products list container, matching its earlier put in the static block;
   * both ids fall in the 51 to 75 range handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ECOMMERCEPRODUCTURLSLISTITEM = 58;

  private static final int LAYOUT_ECOMMERCESUBCATEGORIESCHILDRENLIST = 60;

  private static final int LAYOUT_ECOMMERCESUBCATEGORIESCHILDRENLISTITEM = 61;

  private static final int LAYOUT_ECOMMERCESUBCATEGORIESCONTAINER = 62;

  private static final int LAYOUT_ECOMMERCESUBCATEGORIESPARENTLISTITEM = 63;

  private static final int LAYOUT_FRAGMENTWAREHOUSEDETAILEDINTERNALHANDLINGATTRIBUTESINSERT = 64;

  private static final int LAYOUT_FRAGMENTWAREHOUSEINHIBITION = 65;

  private static final int LAYOUT_FRAGMENTWAREHOUSEREINTEGRATEATTRIBUTESINSERT = 66;

  private static final int LAYOUT_LAYOUTTEXTDRAWABLERIGHT = 67;

  private static final int LAYOUT_LAYOUTTITLESUBTITLE = 68;

  private static final int LAYOUT_LOGINFRAGMENT = 69;

  private static final int LAYOUT_OTHERREASONLISTDIALOGFRAGMENT = 70;

  private static final int LAYOUT_RECOVERYPASSWORDDIALOGFRAGMENT = 71;

  private static final int LAYOUT_REGISTRATIONFRAGMENT = 72;

  private static final int LAYOUT_REGISTRATIONSUCCESSFRAGMENT = 73;

  private static final int LAYOUT_ROLESLISTDIALOGFRAGMENT = 74;

  /**
   * Highest internal id, 75. It matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to the tag table in InnerLayoutIdLookup, both of which receive exactly 75 entries. Adding
   * a layout means a new constant here, a put in the static block, a switch case in the method
   * that owns its range, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SUCCESSROLESLISTDIALOGFRAGMENT = 75;

  /**
   * Maps an R.layout resource id to the internal id declared above. Its capacity of 75 equals the
   * number of puts that follow, so the array is not grown while the static block runs. A lookup
   * for a layout not registered here yields 0, which callers read as "not handled by this mapper".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Runs once, when the class is initialized, before any method can read the table. Every layout
    // that getDataBinder should recognise must be put here; a layout with a case in a switch
    // method but no put here can never reach that case, because the lookup returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_dialog_fragment, LAYOUT_CHANGEPASSWORDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checked_textview_item, LAYOUT_CHECKEDTEXTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_articoli_item_lista_articoli, LAYOUT_DSOLAYOUTARTICOLIITEMLISTAARTICOLI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_articolo_detail, LAYOUT_DSOLAYOUTARTICOLODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_azienda_item, LAYOUT_DSOLAYOUTAZIENDAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_button_add_to_cart, LAYOUT_DSOLAYOUTBUTTONADDTOCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_button_item, LAYOUT_DSOLAYOUTBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_camera_reader_item, LAYOUT_DSOLAYOUTCAMERAREADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_charts, LAYOUT_DSOLAYOUTCHARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_checkbox_item, LAYOUT_DSOLAYOUTCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_choose_list_contatto_item, LAYOUT_DSOLAYOUTCHOOSELISTCONTATTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_choose_list_item, LAYOUT_DSOLAYOUTCHOOSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_choose_list_item_attr_dist, LAYOUT_DSOLAYOUTCHOOSELISTITEMATTRDIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_choose_list_object_item, LAYOUT_DSOLAYOUTCHOOSELISTOBJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_contatti_item_lista_contatti, LAYOUT_DSOLAYOUTCONTATTIITEMLISTACONTATTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_datetime_item, LAYOUT_DSOLAYOUTDATETIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_editable_item, LAYOUT_DSOLAYOUTEDITABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_fnw_commento_item, LAYOUT_DSOLAYOUTFNWCOMMENTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_fnw_hashtag_item, LAYOUT_DSOLAYOUTFNWHASHTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_fnw_news_item, LAYOUT_DSOLAYOUTFNWNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_image_picker_item, LAYOUT_DSOLAYOUTIMAGEPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_image_slider_item, LAYOUT_DSOLAYOUTIMAGESLIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_images_item_carosello_immagini, LAYOUT_DSOLAYOUTIMAGESITEMCAROSELLOIMMAGINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_indirizzo_editable_item, LAYOUT_DSOLAYOUTINDIRIZZOEDITABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_indirizzo_item, LAYOUT_DSOLAYOUTINDIRIZZOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_key_value_item, LAYOUT_DSOLAYOUTKEYVALUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_movimenti_item_lista, LAYOUT_DSOLAYOUTMOVIMENTIITEMLISTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_password_item, LAYOUT_DSOLAYOUTPASSWORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_payment_item, LAYOUT_DSOLAYOUTPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_piechart_slider_item, LAYOUT_DSOLAYOUTPIECHARTSLIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_porproduct_detail, LAYOUT_DSOLAYOUTPORPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_porproduct_item_lista_porproduct, LAYOUT_DSOLAYOUTPORPRODUCTITEMLISTAPORPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_porsupplier_item_lista_porsupplier, LAYOUT_DSOLAYOUTPORSUPPLIERITEMLISTAPORSUPPLIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_recapito_editable_item, LAYOUT_DSOLAYOUTRECAPITOEDITABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_request_item_list, LAYOUT_DSOLAYOUTREQUESTITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_section_title, LAYOUT_DSOLAYOUTSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_string_item, LAYOUT_DSOLAYOUTSTRINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_task_detail, LAYOUT_DSOLAYOUTTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_task_item_list, LAYOUT_DSOLAYOUTTASKITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dso_layout_text_item, LAYOUT_DSOLAYOUTTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_categories_list, LAYOUT_ECOMMERCECATEGORIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_categories_list_item, LAYOUT_ECOMMERCECATEGORIESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_home_chip_list, LAYOUT_ECOMMERCEHOMECHIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_home_chip_list_item, LAYOUT_ECOMMERCEHOMECHIPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_home_container, LAYOUT_ECOMMERCEHOMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_home_filters_list, LAYOUT_ECOMMERCEHOMEFILTERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_home_filters_list_item, LAYOUT_ECOMMERCEHOMEFILTERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_home_filters_product_item_grid, LAYOUT_ECOMMERCEHOMEFILTERSPRODUCTITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_home_header_list, LAYOUT_ECOMMERCEHOMEHEADERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_image_slider_item, LAYOUT_ECOMMERCEIMAGESLIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_attachments_list_item, LAYOUT_ECOMMERCEPRODUCTATTACHMENTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_attributes_list_item, LAYOUT_ECOMMERCEPRODUCTATTRIBUTESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_attributi_distintivi_list_item, LAYOUT_ECOMMERCEPRODUCTATTRIBUTIDISTINTIVILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_item_type_list, LAYOUT_ECOMMERCEPRODUCTITEMTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_item_type_module, LAYOUT_ECOMMERCEPRODUCTITEMTYPEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_item_type_stream, LAYOUT_ECOMMERCEPRODUCTITEMTYPESTREAM);
    // Registered as internal id 57, the last of the product item layouts before the urls and
    // products-list entries whose ids are 58 and 59.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_scheda_fragment, LAYOUT_ECOMMERCEPRODUCTSCHEDAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_product_urls_list_item, LAYOUT_ECOMMERCEPRODUCTURLSLISTITEM);
    // Paired with 59 while the line above is paired with 58, so this put and the previous one must
    // keep their ids consistent with the constant declarations, not with declaration order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_products_list_container, LAYOUT_ECOMMERCEPRODUCTSLISTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_subcategories_children_list, LAYOUT_ECOMMERCESUBCATEGORIESCHILDRENLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_subcategories_children_list_item, LAYOUT_ECOMMERCESUBCATEGORIESCHILDRENLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_subcategories_container, LAYOUT_ECOMMERCESUBCATEGORIESCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ecommerce_subcategories_parent_list_item, LAYOUT_ECOMMERCESUBCATEGORIESPARENTLISTITEM);
    // Warehouse layouts take ids 64 to 66, all above 50, so their bindings are built in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_warehouse_detailed_internal_handling_attributes_insert, LAYOUT_FRAGMENTWAREHOUSEDETAILEDINTERNALHANDLINGATTRIBUTESINSERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_warehouse_inhibition, LAYOUT_FRAGMENTWAREHOUSEINHIBITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_warehouse_reintegrate_attributes_insert, LAYOUT_FRAGMENTWAREHOUSEREINTEGRATEATTRIBUTESINSERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_drawable_right, LAYOUT_LAYOUTTEXTDRAWABLERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_subtitle, LAYOUT_LAYOUTTITLESUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_reason_list_dialog_fragment, LAYOUT_OTHERREASONLISTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recovery_password_dialog_fragment, LAYOUT_RECOVERYPASSWORDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_fragment, LAYOUT_REGISTRATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_success_fragment, LAYOUT_REGISTRATIONSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.roles_list_dialog_fragment, LAYOUT_ROLESLISTDIALOGFRAGMENT);
    // Final registration, internal id 75. After this block the table is only read, by both
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_roles_list_dialog_fragment, LAYOUT_SUCCESSROLESLISTDIALOGFRAGMENT);
  }

  /**
   * Builds the binding for internal ids 1 through 50. It is reached only from getDataBinder, which
   * has already checked that the tag is not null and that the id falls in this method's range. For
   * each id the tag must equal the exact string the layout is expected to carry, or an
   * IllegalArgumentException is thrown. An id with no case here falls through to the null at the
   * end.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switch on the dense internal id rather than on R.layout values, so the case labels are the
    // small constants declared above.
    switch(internalId) {
      // Each case follows the same three steps: compare the tag, construct the binding with the
      // given component and view when it matches, and otherwise throw. The braces give each case
      // its own scope and every path leaves through return or throw, so no case falls into the
      // next.
      case  LAYOUT_CHANGEPASSWORDDIALOGFRAGMENT: {
        // The string literal is the receiver of equals, so a tag that is not a String (or any
        // other object) just compares false and leads to the exception below rather than to a
        // ClassCastException. The suffix "_0" is part of the expected value; a tag such as
        // "layout/change_password_dialog_fragment" without it does not match.
        if ("layout/change_password_dialog_fragment_0".equals(tag)) {
          return new ChangePasswordDialogFragmentBindingImpl(component, view);
        }
        // The message names the layout and appends the received tag through string concatenation,
        // so a non-String tag appears through its toString output. Callers see this as an
        // IllegalArgumentException, distinct from the RuntimeException thrown for a missing tag.
        throw new IllegalArgumentException("The tag for change_password_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKEDTEXTVIEWITEM: {
        if ("layout/checked_textview_item_0".equals(tag)) {
          return new CheckedTextviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checked_textview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTARTICOLIITEMLISTAARTICOLI: {
        if ("layout/dso_layout_articoli_item_lista_articoli_0".equals(tag)) {
          return new DsoLayoutArticoliItemListaArticoliBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_articoli_item_lista_articoli is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTARTICOLODETAIL: {
        if ("layout/dso_layout_articolo_detail_0".equals(tag)) {
          return new DsoLayoutArticoloDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_articolo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTAZIENDAITEM: {
        if ("layout/dso_layout_azienda_item_0".equals(tag)) {
          return new DsoLayoutAziendaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_azienda_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTBUTTONADDTOCART: {
        if ("layout/dso_layout_button_add_to_cart_0".equals(tag)) {
          return new DsoLayoutButtonAddToCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_button_add_to_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTBUTTONITEM: {
        if ("layout/dso_layout_button_item_0".equals(tag)) {
          return new DsoLayoutButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCAMERAREADERITEM: {
        if ("layout/dso_layout_camera_reader_item_0".equals(tag)) {
          return new DsoLayoutCameraReaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_camera_reader_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCHARTS: {
        if ("layout/dso_layout_charts_0".equals(tag)) {
          return new DsoLayoutChartsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_charts is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCHECKBOXITEM: {
        if ("layout/dso_layout_checkbox_item_0".equals(tag)) {
          return new DsoLayoutCheckboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_checkbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCHOOSELISTCONTATTOITEM: {
        if ("layout/dso_layout_choose_list_contatto_item_0".equals(tag)) {
          return new DsoLayoutChooseListContattoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_choose_list_contatto_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCHOOSELISTITEM: {
        if ("layout/dso_layout_choose_list_item_0".equals(tag)) {
          return new DsoLayoutChooseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_choose_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCHOOSELISTITEMATTRDIST: {
        if ("layout/dso_layout_choose_list_item_attr_dist_0".equals(tag)) {
          return new DsoLayoutChooseListItemAttrDistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_choose_list_item_attr_dist is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCHOOSELISTOBJECTITEM: {
        if ("layout/dso_layout_choose_list_object_item_0".equals(tag)) {
          return new DsoLayoutChooseListObjectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_choose_list_object_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTCONTATTIITEMLISTACONTATTI: {
        if ("layout/dso_layout_contatti_item_lista_contatti_0".equals(tag)) {
          return new DsoLayoutContattiItemListaContattiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_contatti_item_lista_contatti is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTDATETIMEITEM: {
        if ("layout/dso_layout_datetime_item_0".equals(tag)) {
          return new DsoLayoutDatetimeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_datetime_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTEDITABLEITEM: {
        if ("layout/dso_layout_editable_item_0".equals(tag)) {
          return new DsoLayoutEditableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_editable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTFNWCOMMENTOITEM: {
        if ("layout/dso_layout_fnw_commento_item_0".equals(tag)) {
          return new DsoLayoutFnwCommentoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_fnw_commento_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTFNWHASHTAGITEM: {
        if ("layout/dso_layout_fnw_hashtag_item_0".equals(tag)) {
          return new DsoLayoutFnwHashtagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_fnw_hashtag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTFNWNEWSITEM: {
        if ("layout/dso_layout_fnw_news_item_0".equals(tag)) {
          return new DsoLayoutFnwNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_fnw_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTIMAGEPICKERITEM: {
        if ("layout/dso_layout_image_picker_item_0".equals(tag)) {
          return new DsoLayoutImagePickerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_image_picker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTIMAGESLIDERITEM: {
        if ("layout/dso_layout_image_slider_item_0".equals(tag)) {
          return new DsoLayoutImageSliderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_image_slider_item is invalid. Received: " + tag);
      }
      // Same pattern as the other cases: only the exact string
      // "layout/dso_layout_images_item_carosello_immagini_0" produces the binding; any other tag
      // value for this id throws.
      case  LAYOUT_DSOLAYOUTIMAGESITEMCAROSELLOIMMAGINI: {
        if ("layout/dso_layout_images_item_carosello_immagini_0".equals(tag)) {
          return new DsoLayoutImagesItemCaroselloImmaginiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_images_item_carosello_immagini is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTINDIRIZZOEDITABLEITEM: {
        if ("layout/dso_layout_indirizzo_editable_item_0".equals(tag)) {
          return new DsoLayoutIndirizzoEditableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_indirizzo_editable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTINDIRIZZOITEM: {
        if ("layout/dso_layout_indirizzo_item_0".equals(tag)) {
          return new DsoLayoutIndirizzoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_indirizzo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTKEYVALUEITEM: {
        if ("layout/dso_layout_key_value_item_0".equals(tag)) {
          return new DsoLayoutKeyValueItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_key_value_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTMOVIMENTIITEMLISTA: {
        if ("layout/dso_layout_movimenti_item_lista_0".equals(tag)) {
          return new DsoLayoutMovimentiItemListaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_movimenti_item_lista is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTPASSWORDITEM: {
        if ("layout/dso_layout_password_item_0".equals(tag)) {
          return new DsoLayoutPasswordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_password_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTPAYMENTITEM: {
        if ("layout/dso_layout_payment_item_0".equals(tag)) {
          return new DsoLayoutPaymentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTPIECHARTSLIDERITEM: {
        if ("layout/dso_layout_piechart_slider_item_0".equals(tag)) {
          return new DsoLayoutPiechartSliderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_piechart_slider_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTPORPRODUCTDETAIL: {
        if ("layout/dso_layout_porproduct_detail_0".equals(tag)) {
          return new DsoLayoutPorproductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_porproduct_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTPORPRODUCTITEMLISTAPORPRODUCT: {
        if ("layout/dso_layout_porproduct_item_lista_porproduct_0".equals(tag)) {
          return new DsoLayoutPorproductItemListaPorproductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_porproduct_item_lista_porproduct is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTPORSUPPLIERITEMLISTAPORSUPPLIER: {
        if ("layout/dso_layout_porsupplier_item_lista_porsupplier_0".equals(tag)) {
          return new DsoLayoutPorsupplierItemListaPorsupplierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_porsupplier_item_lista_porsupplier is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTRECAPITOEDITABLEITEM: {
        if ("layout/dso_layout_recapito_editable_item_0".equals(tag)) {
          return new DsoLayoutRecapitoEditableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_recapito_editable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTREQUESTITEMLIST: {
        if ("layout/dso_layout_request_item_list_0".equals(tag)) {
          return new DsoLayoutRequestItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_request_item_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTSECTIONTITLE: {
        if ("layout/dso_layout_section_title_0".equals(tag)) {
          return new DsoLayoutSectionTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTSTRINGITEM: {
        if ("layout/dso_layout_string_item_0".equals(tag)) {
          return new DsoLayoutStringItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_string_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTTASKDETAIL: {
        if ("layout/dso_layout_task_detail_0".equals(tag)) {
          return new DsoLayoutTaskDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_task_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTTASKITEMLIST: {
        if ("layout/dso_layout_task_item_list_0".equals(tag)) {
          return new DsoLayoutTaskItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_task_item_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DSOLAYOUTTEXTITEM: {
        if ("layout/dso_layout_text_item_0".equals(tag)) {
          return new DsoLayoutTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dso_layout_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCECATEGORIESLIST: {
        if ("layout/ecommerce_categories_list_0".equals(tag)) {
          return new EcommerceCategoriesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_categories_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCECATEGORIESLISTITEM: {
        if ("layout/ecommerce_categories_list_item_0".equals(tag)) {
          return new EcommerceCategoriesListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_categories_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEHOMECHIPLIST: {
        if ("layout/ecommerce_home_chip_list_0".equals(tag)) {
          return new EcommerceHomeChipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_home_chip_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEHOMECHIPLISTITEM: {
        if ("layout/ecommerce_home_chip_list_item_0".equals(tag)) {
          return new EcommerceHomeChipListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_home_chip_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEHOMECONTAINER: {
        if ("layout/ecommerce_home_container_0".equals(tag)) {
          return new EcommerceHomeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_home_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEHOMEFILTERSLIST: {
        if ("layout/ecommerce_home_filters_list_0".equals(tag)) {
          return new EcommerceHomeFiltersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_home_filters_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEHOMEFILTERSLISTITEM: {
        if ("layout/ecommerce_home_filters_list_item_0".equals(tag)) {
          return new EcommerceHomeFiltersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_home_filters_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEHOMEFILTERSPRODUCTITEMGRID: {
        if ("layout/ecommerce_home_filters_product_item_grid_0".equals(tag)) {
          return new EcommerceHomeFiltersProductItemGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_home_filters_product_item_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEHOMEHEADERLIST: {
        if ("layout/ecommerce_home_header_list_0".equals(tag)) {
          return new EcommerceHomeHeaderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_home_header_list is invalid. Received: " + tag);
      }
      // Internal id 50, the last case in this method. A new layout given id 50 or lower must add
      // its case here, not in internalGetViewDataBinding1.
      case  LAYOUT_ECOMMERCEIMAGESLIDERITEM: {
        if ("layout/ecommerce_image_slider_item_0".equals(tag)) {
          return new EcommerceImageSliderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_image_slider_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, which cannot happen through getDataBinder
    // because that caller passes only ids 1 to 50 from the lookup table, and every such id has a
    // case above.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 through 75, with the same tag rule as
   * internalGetViewDataBinding0. getDataBinder selects this method when (internalId - 1) / 50
   * equals 1. Each case either returns a new binding or throws IllegalArgumentException for a
   * mismatched tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels here are compared by value, so the order of cases does not have to match the
    // numeric order of the ids, as the urls (58) and products list (59) cases show.
    switch(internalId) {
      // Id 51, the lowest id this method serves.
      case  LAYOUT_ECOMMERCEPRODUCTATTACHMENTSLISTITEM: {
        if ("layout/ecommerce_product_attachments_list_item_0".equals(tag)) {
          return new EcommerceProductAttachmentsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_attachments_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEPRODUCTATTRIBUTESLISTITEM: {
        if ("layout/ecommerce_product_attributes_list_item_0".equals(tag)) {
          return new EcommerceProductAttributesListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_attributes_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEPRODUCTATTRIBUTIDISTINTIVILISTITEM: {
        if ("layout/ecommerce_product_attributi_distintivi_list_item_0".equals(tag)) {
          return new EcommerceProductAttributiDistintiviListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_attributi_distintivi_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEPRODUCTITEMTYPELIST: {
        if ("layout/ecommerce_product_item_type_list_0".equals(tag)) {
          return new EcommerceProductItemTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_item_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEPRODUCTITEMTYPEMODULE: {
        if ("layout/ecommerce_product_item_type_module_0".equals(tag)) {
          return new EcommerceProductItemTypeModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_item_type_module is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEPRODUCTITEMTYPESTREAM: {
        if ("layout/ecommerce_product_item_type_stream_0".equals(tag)) {
          return new EcommerceProductItemTypeStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_item_type_stream is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCEPRODUCTSCHEDAFRAGMENT: {
        if ("layout/ecommerce_product_scheda_fragment_0".equals(tag)) {
          return new EcommerceProductSchedaFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_scheda_fragment is invalid. Received: " + tag);
      }
      // Internal id 58. Its case comes before the id 59 case below, matching the numeric order
      // even though the constants were declared the other way round.
      case  LAYOUT_ECOMMERCEPRODUCTURLSLISTITEM: {
        if ("layout/ecommerce_product_urls_list_item_0".equals(tag)) {
          return new EcommerceProductUrlsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_product_urls_list_item is invalid. Received: " + tag);
      }
      // Internal id 59, reached when the tag equals "layout/ecommerce_products_list_container_0".
      case  LAYOUT_ECOMMERCEPRODUCTSLISTCONTAINER: {
        if ("layout/ecommerce_products_list_container_0".equals(tag)) {
          return new EcommerceProductsListContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_products_list_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCESUBCATEGORIESCHILDRENLIST: {
        if ("layout/ecommerce_subcategories_children_list_0".equals(tag)) {
          return new EcommerceSubcategoriesChildrenListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_subcategories_children_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCESUBCATEGORIESCHILDRENLISTITEM: {
        if ("layout/ecommerce_subcategories_children_list_item_0".equals(tag)) {
          return new EcommerceSubcategoriesChildrenListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_subcategories_children_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCESUBCATEGORIESCONTAINER: {
        if ("layout/ecommerce_subcategories_container_0".equals(tag)) {
          return new EcommerceSubcategoriesContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_subcategories_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ECOMMERCESUBCATEGORIESPARENTLISTITEM: {
        if ("layout/ecommerce_subcategories_parent_list_item_0".equals(tag)) {
          return new EcommerceSubcategoriesParentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ecommerce_subcategories_parent_list_item is invalid. Received: " + tag);
      }
      // The longest layout name in the table; the tag compared here must match the full name plus
      // "_0", character for character.
      case  LAYOUT_FRAGMENTWAREHOUSEDETAILEDINTERNALHANDLINGATTRIBUTESINSERT: {
        if ("layout/fragment_warehouse_detailed_internal_handling_attributes_insert_0".equals(tag)) {
          return new FragmentWarehouseDetailedInternalHandlingAttributesInsertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_warehouse_detailed_internal_handling_attributes_insert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAREHOUSEINHIBITION: {
        if ("layout/fragment_warehouse_inhibition_0".equals(tag)) {
          return new FragmentWarehouseInhibitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_warehouse_inhibition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAREHOUSEREINTEGRATEATTRIBUTESINSERT: {
        if ("layout/fragment_warehouse_reintegrate_attributes_insert_0".equals(tag)) {
          return new FragmentWarehouseReintegrateAttributesInsertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_warehouse_reintegrate_attributes_insert is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTEXTDRAWABLERIGHT: {
        if ("layout/layout_text_drawable_right_0".equals(tag)) {
          return new LayoutTextDrawableRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_drawable_right is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLESUBTITLE: {
        if ("layout/layout_title_subtitle_0".equals(tag)) {
          return new LayoutTitleSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_subtitle is invalid. Received: " + tag);
      }
      // Internal id 69. Like every other case, it needs the tag check to pass before a
      // LoginFragmentBindingImpl is created from the component and view.
      case  LAYOUT_LOGINFRAGMENT: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OTHERREASONLISTDIALOGFRAGMENT: {
        if ("layout/other_reason_list_dialog_fragment_0".equals(tag)) {
          return new OtherReasonListDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_reason_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOVERYPASSWORDDIALOGFRAGMENT: {
        if ("layout/recovery_password_dialog_fragment_0".equals(tag)) {
          return new RecoveryPasswordDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recovery_password_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRATIONFRAGMENT: {
        if ("layout/registration_fragment_0".equals(tag)) {
          return new RegistrationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for registration_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRATIONSUCCESSFRAGMENT: {
        if ("layout/registration_success_fragment_0".equals(tag)) {
          return new RegistrationSuccessFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for registration_success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLESLISTDIALOGFRAGMENT: {
        if ("layout/roles_list_dialog_fragment_0".equals(tag)) {
          return new RolesListDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for roles_list_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 75, the highest id and the last case the second method needs to cover.
      case  LAYOUT_SUCCESSROLESLISTDIALOGFRAGMENT: {
        if ("layout/success_roles_list_dialog_fragment_0".equals(tag)) {
          return new SuccessRolesListDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for success_roles_list_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // Returned for an id outside 51 to 75, which getDataBinder never passes here.
    return null;
  }

  /**
   * Entry point for a layout whose root is a single view. Returns null when the layout id is not
   * in INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException when the view has no tag, throws
   * IllegalArgumentException from the switch methods when the tag is present but wrong, and
   * otherwise returns a new binding instance on each call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unregistered key, so an unknown layoutId gives 0 here
    // without throwing.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids start at 1, so this test separates registered layouts from everything else; an unknown
    // layout skips straight to the final return of null without touching the view.
    if(internalId > 0) {
      // The tag is read only after the layout is known, so a view with an unknown layout id is
      // never inspected.
      Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to an expected string, and
      // this is reported as a plain RuntimeException rather than the IllegalArgumentException used
      // for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into groups of 50. For id 1, (1 - 1) / 50 = 0; for id 50,
      // 49 / 50 = 0; for id 51, 50 / 50 = 1; for id 75, 74 / 50 = 1. Ids 1 to 75 therefore always
      // land in case 0 or case 1, and the subtraction of 1 keeps id 50 in the first group.
      switch((internalId - 1) / 50) {
        // Group 0, ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Group 1, ids 51 to 75.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unregistered layout. It would also be reached for a registered id whose group
    // had no case, which with ids capped at 75 does not occur.
    return null;
  }

  /**
   * Overload for a layout whose binding would span several root views. Every path that returns
   * gives back null; the only other outcome is the RuntimeException raised when the layout is
   * registered here and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is read only when at least
    // one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not registered here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked, and only for registered layouts. Passing this check
      // does not lead to a binding; control still ends at the null below.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that does not throw above.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string such as "layout/login_fragment_0" back into the
   * R.layout value. Returns 0 both for a null tag and for a tag that is not in the table, so
   * callers cannot tell those two cases apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null test returns before InnerLayoutIdLookup is touched, so a null tag never triggers
    // that nested class's initialization.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup.sKeys loads and initializes that nested class, running
    // its static block once; later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check avoids unboxing a missing Integer, which would throw
    // NullPointerException. For a found key the Integer is unboxed to the int resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for an integer id in InnerBrLookup, for example 1 gives
   * "handler" and 0 gives "_all". An id with no entry, such as a negative number or anything above
   * 204, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so the method has no fallback value; the
    // first call also initializes InnerBrLookup and builds its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. A new ArrayList is built on every call,
   * so callers may change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the library's base-adapters mapper is created on each call; this class
    // keeps no reference to it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. As a static nested class it is
   * initialized only when sKeys is first read, so the table costs nothing until a name is asked
   * for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 206 for the 205 entries put below (ids 0 through 204), so the array is not grown
     * while filling.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(206);

    static {
      // Id 0 maps to "_all", the one name here that begins with an underscore; every other id maps
      // to a plain property name.
      sKeys.put(0, "_all");
      // Ids are consecutive from 0 with no gaps up to 204, so any id in that range resolves to a
      // name.
      sKeys.put(1, "handler");
      sKeys.put(2, "showQuantity");
      sKeys.put(3, "via");
      sKeys.put(4, "showDescription");
      sKeys.put(5, "password");
      sKeys.put(6, "recapito");
      sKeys.put(7, "showImageRight");
      sKeys.put(8, "descriptionOpened");
      sKeys.put(9, "showProvincia");
      sKeys.put(10, "isCheckMsgError");
      sKeys.put(11, "attachmentsOpened");
      sKeys.put(12, "showTipo");
      sKeys.put(13, "brand");
      sKeys.put(14, "drawable");
      sKeys.put(15, "showMap");
      sKeys.put(16, "scaleTypeImage");
      sKeys.put(17, "hasDescription");
      sKeys.put(18, "imageLoaded");
      sKeys.put(19, "completed");
      // Names are stored exactly as written; "buttonModule" here and "buttonStream" and
      // "buttonList" further down are three separate entries with their own ids.
      sKeys.put(20, "buttonModule");
      sKeys.put(21, "size");
      sKeys.put(22, "attributeListener");
      sKeys.put(23, "errorPassword1");
      sKeys.put(24, "errorPassword2");
      sKeys.put(25, "articleUrls");
      sKeys.put(26, "showComune");
      sKeys.put(27, "goneButtonAddToCart");
      sKeys.put(28, "activity");
      sKeys.put(29, "icon");
      sKeys.put(30, "primoPagemento");
      sKeys.put(31, "attributesOpened");
      sKeys.put(32, "txtVerifyEmail");
      sKeys.put(33, "hasAttributesDistintivi");
      sKeys.put(34, "articleAttachments");
      sKeys.put(35, "nazione");
      // The ids do not follow name order: "password2" gets 36 and "password1" gets 37, while
      // "password" itself is 5 and "errorPassword" is 160.
      sKeys.put(36, "password2");
      sKeys.put(37, "password1");
      sKeys.put(38, "email");
      sKeys.put(39, "key");
      sKeys.put(40, "errorEmail");
      sKeys.put(41, "insegna");
      sKeys.put(42, "hasSubcategories");
      sKeys.put(43, "imageBitmap");
      sKeys.put(44, "started");
      sKeys.put(45, "component");
      sKeys.put(46, "checkDrawableIcon");
      sKeys.put(47, "productsVisible");
      sKeys.put(48, "ts");
      sKeys.put(49, "charts");
      sKeys.put(50, "finishLoad");
      sKeys.put(51, "showGetPosition");
      sKeys.put(52, "align");
      sKeys.put(53, "showBtnReturn");
      sKeys.put(54, "chartData");
      sKeys.put(55, "canDeleteImage");
      sKeys.put(56, "movMagInsertData");
      sKeys.put(57, "changePasswordViewModel");
      sKeys.put(58, "drawableLeft");
      sKeys.put(59, "secondaryQuantity");
      sKeys.put(60, "titlesize");
      sKeys.put(61, "hideChildrenList");
      sKeys.put(62, "info");
      sKeys.put(63, "hasAttributiDistintivi");
      sKeys.put(64, "image");
      sKeys.put(65, "showCap");
      sKeys.put(66, "showOtherInfo");
      // "viewmodel" here (67) and "viewModel" below (73) are distinct keys differing only in case,
      // so a lookup of either id returns its own spelling.
      sKeys.put(67, "viewmodel");
      sKeys.put(68, "count");
      sKeys.put(69, "list");
      sKeys.put(70, "indicatorAttachments");
      sKeys.put(71, "buttonBackground");
      sKeys.put(72, "name");
      // Id 73 returns "viewModel" with a capital M, not the lowercase form stored at 67.
      sKeys.put(73, "viewModel");
      sKeys.put(74, "maxLines");
      sKeys.put(75, "hasDettaglioHtml");
      sKeys.put(76, "checkMsg");
      sKeys.put(77, "string");
      sKeys.put(78, "color");
      sKeys.put(79, "description");
      sKeys.put(80, "title");
      sKeys.put(81, "provincia");
      sKeys.put(82, "subCategories");
      sKeys.put(83, "button");
      sKeys.put(84, "dettaglio");
      sKeys.put(85, "hasAttributes");
      sKeys.put(86, "imageUrl");
      sKeys.put(87, "placeholder");
      sKeys.put(88, "attivita");
      sKeys.put(89, "registrationViewModel");
      sKeys.put(90, "attributeDistintiviOpened");
      sKeys.put(91, "showVia");
      sKeys.put(92, "label");
      sKeys.put(93, "canBuy");
      sKeys.put(94, "showImageLeft");
      sKeys.put(95, "flagTipo");
      sKeys.put(96, "descrizione");
      // "descrizione" (96) and "description" (79) and "descr" (169) are three separate names, each
      // with its own id.
      sKeys.put(97, "comune");
      sKeys.put(98, "time");
      sKeys.put(99, "loginViewModel");
      sKeys.put(100, "tipo");
      sKeys.put(101, "selectable");
      sKeys.put(102, "rolesSelected");
      sKeys.put(103, "showImage");
      sKeys.put(104, "type");
      sKeys.put(105, "priceListino");
      sKeys.put(106, "errorName");
      sKeys.put(107, "hasUrls");
      sKeys.put(108, "children");
      sKeys.put(109, "price");
      sKeys.put(110, "context");
      sKeys.put(111, "action");
      sKeys.put(112, "id");
      sKeys.put(113, "text");
      sKeys.put(114, "payed");
      sKeys.put(115, "timeVisible");
      sKeys.put(116, "images");
      sKeys.put(117, "successList");
      sKeys.put(118, "indicatorAttributes");
      sKeys.put(119, "showDescrizione");
      sKeys.put(120, "codice");
      sKeys.put(121, "numeroPagamento");
      sKeys.put(122, "loading");
      sKeys.put(123, "showPriceListino");
      sKeys.put(124, "showButton");
      sKeys.put(125, "odl");
      sKeys.put(126, "subtitle");
      sKeys.put(127, "textEditable");
      sKeys.put(128, "showNazione");
      sKeys.put(129, "signupClickable");
      sKeys.put(130, "viewEvidence");
      sKeys.put(131, "viewImageOnly");
      sKeys.put(132, "recoveryPasswordViewModel");
      sKeys.put(133, "flag");
      sKeys.put(134, "textVisible");
      sKeys.put(135, "enabled");
      sKeys.put(136, "products");
      sKeys.put(137, "singup");
      sKeys.put(138, "warehouseLabel");
      sKeys.put(139, "surname");
      sKeys.put(140, "attributiDistintivi");
      sKeys.put(141, "categories");
      sKeys.put(142, "hasAttachments");
      sKeys.put(143, "drawableEnd");
      sKeys.put(144, "filtersViewModel");
      sKeys.put(145, "descrizioneEcommerceConsegna");
      sKeys.put(146, "enableDescr");
      sKeys.put(147, "url");
      sKeys.put(148, "txtVerifyEmailColor");
      sKeys.put(149, "filter");
      sKeys.put(150, "attributes");
      sKeys.put(151, "showProgressBar");
      sKeys.put(152, "indicator");
      sKeys.put(153, "date");
      sKeys.put(154, "gpsLatitudine");
      sKeys.put(155, "showBtnVerifyEmail");
      sKeys.put(156, "textStileItalic");
      sKeys.put(157, "dettaglioHtml");
      sKeys.put(158, "checked");
      sKeys.put(159, "logo");
      sKeys.put(160, "errorPassword");
      sKeys.put(161, "inputType");
      sKeys.put(162, "showCapture");
      sKeys.put(163, "viewTitleSubtitle");
      sKeys.put(164, "visible");
      sKeys.put(165, "author");
      sKeys.put(166, "durata");
      sKeys.put(167, "buttonList");
      sKeys.put(168, "inhibitionReasonSelected");
      sKeys.put(169, "descr");
      sKeys.put(170, "unit");
      sKeys.put(171, "indicatorDescription");
      sKeys.put(172, "gpsLongitudine");
      sKeys.put(173, "showSelectedRole");
      sKeys.put(174, "showOther");
      sKeys.put(175, "visuaQuantSecondaria");
      sKeys.put(176, "note");
      sKeys.put(177, "titlealign");
      sKeys.put(178, "buttonStream");
      sKeys.put(179, "showFlag");
      sKeys.put(180, "total");
      sKeys.put(181, "cap");
      sKeys.put(182, "descrizioneEcommerceRitiro");
      sKeys.put(183, "ready");
      sKeys.put(184, "roleListViewModel");
      sKeys.put(185, "comuneprovincia");
      sKeys.put(186, "value");
      sKeys.put(187, "viewMinimal");
      sKeys.put(188, "enabledField");
      sKeys.put(189, "viewNormal");
      sKeys.put(190, "quantity");
      sKeys.put(191, "languageSelected");
      sKeys.put(192, "commento");
      sKeys.put(193, "errorSurname");
      sKeys.put(194, "dateVisible");
      sKeys.put(195, "follow");
      sKeys.put(196, "chipViewModel");
      sKeys.put(197, "indicatorUrls");
      sKeys.put(198, "showUnit");
      sKeys.put(199, "fragment");
      sKeys.put(200, "errorField");
      sKeys.put(201, "urlsOpened");
      sKeys.put(202, "rolesList");
      sKeys.put(203, "showPrice");
      // Id 204 is the last entry; convertBrIdToString returns null for 205 and above.
      sKeys.put(204, "visibleCheck");
    }
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId, the inverse of the tag strings that the
   * switch methods compare against. Like InnerBrLookup, it is initialized only on first access to
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap with initial capacity 75 rounds up to a 128-slot table whose default resize
     * threshold is 96, so the 75 puts below do not trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Each key is the same string that the matching switch case compares the view tag against,
      // and each value is the R.layout id also registered in INTERNAL_LAYOUT_ID_LOOKUP. Keeping
      // the three places in step lets a tag round-trip: getLayoutId returns a layout id that
      // getDataBinder then accepts with that same tag.
      sKeys.put("layout/change_password_dialog_fragment_0", R.layout.change_password_dialog_fragment);
      sKeys.put("layout/checked_textview_item_0", R.layout.checked_textview_item);
      sKeys.put("layout/dso_layout_articoli_item_lista_articoli_0", R.layout.dso_layout_articoli_item_lista_articoli);
      sKeys.put("layout/dso_layout_articolo_detail_0", R.layout.dso_layout_articolo_detail);
      sKeys.put("layout/dso_layout_azienda_item_0", R.layout.dso_layout_azienda_item);
      sKeys.put("layout/dso_layout_button_add_to_cart_0", R.layout.dso_layout_button_add_to_cart);
      sKeys.put("layout/dso_layout_button_item_0", R.layout.dso_layout_button_item);
      sKeys.put("layout/dso_layout_camera_reader_item_0", R.layout.dso_layout_camera_reader_item);
      sKeys.put("layout/dso_layout_charts_0", R.layout.dso_layout_charts);
      sKeys.put("layout/dso_layout_checkbox_item_0", R.layout.dso_layout_checkbox_item);
      sKeys.put("layout/dso_layout_choose_list_contatto_item_0", R.layout.dso_layout_choose_list_contatto_item);
      sKeys.put("layout/dso_layout_choose_list_item_0", R.layout.dso_layout_choose_list_item);
      sKeys.put("layout/dso_layout_choose_list_item_attr_dist_0", R.layout.dso_layout_choose_list_item_attr_dist);
      sKeys.put("layout/dso_layout_choose_list_object_item_0", R.layout.dso_layout_choose_list_object_item);
      sKeys.put("layout/dso_layout_contatti_item_lista_contatti_0", R.layout.dso_layout_contatti_item_lista_contatti);
      sKeys.put("layout/dso_layout_datetime_item_0", R.layout.dso_layout_datetime_item);
      sKeys.put("layout/dso_layout_editable_item_0", R.layout.dso_layout_editable_item);
      sKeys.put("layout/dso_layout_fnw_commento_item_0", R.layout.dso_layout_fnw_commento_item);
      sKeys.put("layout/dso_layout_fnw_hashtag_item_0", R.layout.dso_layout_fnw_hashtag_item);
      sKeys.put("layout/dso_layout_fnw_news_item_0", R.layout.dso_layout_fnw_news_item);
      sKeys.put("layout/dso_layout_image_picker_item_0", R.layout.dso_layout_image_picker_item);
      sKeys.put("layout/dso_layout_image_slider_item_0", R.layout.dso_layout_image_slider_item);
      sKeys.put("layout/dso_layout_images_item_carosello_immagini_0", R.layout.dso_layout_images_item_carosello_immagini);
      sKeys.put("layout/dso_layout_indirizzo_editable_item_0", R.layout.dso_layout_indirizzo_editable_item);
      sKeys.put("layout/dso_layout_indirizzo_item_0", R.layout.dso_layout_indirizzo_item);
      sKeys.put("layout/dso_layout_key_value_item_0", R.layout.dso_layout_key_value_item);
      sKeys.put("layout/dso_layout_movimenti_item_lista_0", R.layout.dso_layout_movimenti_item_lista);
      sKeys.put("layout/dso_layout_password_item_0", R.layout.dso_layout_password_item);
      sKeys.put("layout/dso_layout_payment_item_0", R.layout.dso_layout_payment_item);
      sKeys.put("layout/dso_layout_piechart_slider_item_0", R.layout.dso_layout_piechart_slider_item);
      sKeys.put("layout/dso_layout_porproduct_detail_0", R.layout.dso_layout_porproduct_detail);
      sKeys.put("layout/dso_layout_porproduct_item_lista_porproduct_0", R.layout.dso_layout_porproduct_item_lista_porproduct);
      sKeys.put("layout/dso_layout_porsupplier_item_lista_porsupplier_0", R.layout.dso_layout_porsupplier_item_lista_porsupplier);
      sKeys.put("layout/dso_layout_recapito_editable_item_0", R.layout.dso_layout_recapito_editable_item);
      sKeys.put("layout/dso_layout_request_item_list_0", R.layout.dso_layout_request_item_list);
      sKeys.put("layout/dso_layout_section_title_0", R.layout.dso_layout_section_title);
      sKeys.put("layout/dso_layout_string_item_0", R.layout.dso_layout_string_item);
      sKeys.put("layout/dso_layout_task_detail_0", R.layout.dso_layout_task_detail);
      sKeys.put("layout/dso_layout_task_item_list_0", R.layout.dso_layout_task_item_list);
      sKeys.put("layout/dso_layout_text_item_0", R.layout.dso_layout_text_item);
      sKeys.put("layout/ecommerce_categories_list_0", R.layout.ecommerce_categories_list);
      sKeys.put("layout/ecommerce_categories_list_item_0", R.layout.ecommerce_categories_list_item);
      sKeys.put("layout/ecommerce_home_chip_list_0", R.layout.ecommerce_home_chip_list);
      sKeys.put("layout/ecommerce_home_chip_list_item_0", R.layout.ecommerce_home_chip_list_item);
      sKeys.put("layout/ecommerce_home_container_0", R.layout.ecommerce_home_container);
      sKeys.put("layout/ecommerce_home_filters_list_0", R.layout.ecommerce_home_filters_list);
      sKeys.put("layout/ecommerce_home_filters_list_item_0", R.layout.ecommerce_home_filters_list_item);
      sKeys.put("layout/ecommerce_home_filters_product_item_grid_0", R.layout.ecommerce_home_filters_product_item_grid);
      sKeys.put("layout/ecommerce_home_header_list_0", R.layout.ecommerce_home_header_list);
      sKeys.put("layout/ecommerce_image_slider_item_0", R.layout.ecommerce_image_slider_item);
      sKeys.put("layout/ecommerce_product_attachments_list_item_0", R.layout.ecommerce_product_attachments_list_item);
      sKeys.put("layout/ecommerce_product_attributes_list_item_0", R.layout.ecommerce_product_attributes_list_item);
      sKeys.put("layout/ecommerce_product_attributi_distintivi_list_item_0", R.layout.ecommerce_product_attributi_distintivi_list_item);
      sKeys.put("layout/ecommerce_product_item_type_list_0", R.layout.ecommerce_product_item_type_list);
      sKeys.put("layout/ecommerce_product_item_type_module_0", R.layout.ecommerce_product_item_type_module);
      sKeys.put("layout/ecommerce_product_item_type_stream_0", R.layout.ecommerce_product_item_type_stream);
      sKeys.put("layout/ecommerce_product_scheda_fragment_0", R.layout.ecommerce_product_scheda_fragment);
      sKeys.put("layout/ecommerce_product_urls_list_item_0", R.layout.ecommerce_product_urls_list_item);
      sKeys.put("layout/ecommerce_products_list_container_0", R.layout.ecommerce_products_list_container);
      sKeys.put("layout/ecommerce_subcategories_children_list_0", R.layout.ecommerce_subcategories_children_list);
      sKeys.put("layout/ecommerce_subcategories_children_list_item_0", R.layout.ecommerce_subcategories_children_list_item);
      sKeys.put("layout/ecommerce_subcategories_container_0", R.layout.ecommerce_subcategories_container);
      sKeys.put("layout/ecommerce_subcategories_parent_list_item_0", R.layout.ecommerce_subcategories_parent_list_item);
      // The key must repeat the full layout name plus "_0"; a shortened key would make getLayoutId
      // return 0 for this layout's real tag.
      sKeys.put("layout/fragment_warehouse_detailed_internal_handling_attributes_insert_0", R.layout.fragment_warehouse_detailed_internal_handling_attributes_insert);
      sKeys.put("layout/fragment_warehouse_inhibition_0", R.layout.fragment_warehouse_inhibition);
      sKeys.put("layout/fragment_warehouse_reintegrate_attributes_insert_0", R.layout.fragment_warehouse_reintegrate_attributes_insert);
      sKeys.put("layout/layout_text_drawable_right_0", R.layout.layout_text_drawable_right);
      sKeys.put("layout/layout_title_subtitle_0", R.layout.layout_title_subtitle);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/other_reason_list_dialog_fragment_0", R.layout.other_reason_list_dialog_fragment);
      sKeys.put("layout/recovery_password_dialog_fragment_0", R.layout.recovery_password_dialog_fragment);
      sKeys.put("layout/registration_fragment_0", R.layout.registration_fragment);
      sKeys.put("layout/registration_success_fragment_0", R.layout.registration_success_fragment);
      sKeys.put("layout/roles_list_dialog_fragment_0", R.layout.roles_list_dialog_fragment);
      // Final entry, bringing the map to 75 keys, one for each internal layout id.
      sKeys.put("layout/success_roles_list_dialog_fragment_0", R.layout.success_roles_list_dialog_fragment);
    }
  }
}
