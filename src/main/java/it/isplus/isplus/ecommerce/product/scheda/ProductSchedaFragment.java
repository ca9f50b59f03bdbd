/*
 * Shows one product's sheet and lets the user add it to the cart or share its attached article
 * sheet. The product id comes from saved state or from the arguments. Each fetch first waits for
 * the default article settings, then runs on an io thread, and its result is pushed into the bound
 * view model on the main thread. Choosing distinctive attributes triggers a price recalculation,
 * but only once every attribute has a value. Sharing downloads the sheet file into the external
 * cache and offers it through a send intent.
 */
package it.isplus.isplus.ecommerce.product.scheda;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.databinding.EcommerceProductSchedaFragmentBinding;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ProductFetcher;
import it.isplus.isplus.ecommerce.product.model.AttributoDistintivo;
import it.isplus.isplus.ecommerce.product.model.ProductScheda;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel;
import it.isplus.isplus.ecommerce.product_components.ProductComponentsFragment;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductSchedaFragment extends BaseEcommerceFragment implements AttributiDistintiviViewModel.OnAttributeSelectedListener {
    /**
     * Bundle key for the product id, read from both the saved instance state and the fragment
     * arguments.
     */
    private static final String ID = "id";
    /**
     * Set by every loadScheda and updatePrice callback; addToCart does nothing while it is still
     * null.
     */
    private ArticoloGetDefault articoloGetDefault;

    private ProductScheda productScheda;
    private EcommerceProductSchedaFragmentBinding mBinding;
    private String mId;
    private Menu mMenu;

    /**
     * Stores the id in the arguments under ID, which is where onCreate reads it back.
     */
    public static ProductSchedaFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString(ID, id);
        ProductSchedaFragment fragment = new ProductSchedaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Saved state wins only when it holds a non-null id; otherwise the arguments are used, and
        // if both are absent mId stays null.
        if (savedInstanceState != null && savedInstanceState.getString(ID) != null) {
            mId = savedInstanceState.getString(ID);
        } else if (getArguments() != null) {
            mId = getArguments().getString(ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is blanked here and replaced with the product name once the sheet has loaded.
        Utility.setTitle(getActivity(), "");
        mBinding = DataBindingUtil.inflate(inflater, R.layout.ecommerce_product_scheda_fragment, container, false);
        // The view model must be bound before loadScheda runs, because loadScheda reads it through
        // mBinding to set the loading flag.
        mBinding.setViewModel(new ProductSchedaViewModel(getActivity(), mId, this));
        loadScheda(mId);
        return mBinding.getRoot();
    }

    private void loadScheda(String id) {
        // Only the error branch below turns loading off directly; the success branch hands the new
        // sheet to the view model instead.
        mBinding.getViewModel().setLoading(true);
        final ProductSchedaFragment fragment = this;
        // This is a two-step chain: the default article settings arrive through a callback, and
        // only then is the sheet fetched, off the main thread, with those settings and the id.
        ArticoloGetDefault.getArticoloGetDefault(getActivity(), articolo -> {
            fragment.articoloGetDefault = articolo;
            Observable.fromCallable(() -> ProductFetcher.newInstance(fragment.getActivity()).getScheda(articolo, id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(block -> {
                        fragment.productScheda = new ProductScheda(fragment.getActivity(), block);
                        Utility.setTitle(fragment.getActivity(), fragment.productScheda.getName());
                        fragment.mBinding.getViewModel().setProductScheda(articolo, fragment.productScheda);
                        // The share item is visible only when the sharing function is available
                        // and the article sheet is non-empty. This relies on onCreateOptionsMenu
                        // having already stored mMenu before this callback runs.
                        fragment.mMenu.findItem(R.id.menu_share_item).setVisible(IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.sharing") && !SM.isEmpty(fragment.productScheda.getArticleSheet()));
                    }, throwable -> {
                        Log.e("Error: ", "Scheda load failed", throwable);
                        fragment.mBinding.getViewModel().setLoading(false);
                    });
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so that loadScheda can change the share item's visibility after the sheet arrives.
        mMenu = menu;
        menu.findItem(R.id.menu_customers).setVisible(false);
        mMenu.findItem(R.id.menu_search_item).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share_item) {
            downloadFileAndShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void downloadFileAndShare() {
        // Does nothing until a sheet with an article sheet URL has loaded.
        if (productScheda != null && productScheda.getArticleSheet() != null) {
            String article_sheet = productScheda.getArticleSheet();
            CXRDataBlock sheetBlock = productScheda.getArticleSheetBlock();
            // The three parameters are URL, file name and mime type, in the order that
            // doInBackground reads them.
            new DownloadFromURL().execute(article_sheet, sheetBlock.getString("url_name"), sheetBlock.getString("url_mimetype"));
        }
    }

    @Override
    public void onAttributeSelected(AttributoDistintivo distintivo) {
        Log.d("TEST", "Attribute changed");
        if (productScheda == null) return;
        // A price request is sent only when every attribute has a current value. For example, with
        // three attributes and two of them chosen, the loop returns on the third and nothing is
        // requested.
        for (AttributoDistintivo attributoDistintivo : productScheda.getAttributiDistintivi().getAttributiDistintivi()) {
            if (attributoDistintivo.getCurrentValue() == null) return;
        }
        updatePrice();
    }

    private void updatePrice() {
        if (productScheda == null) return;
        mBinding.getViewModel().setLoading(true);
        final ProductSchedaFragment fragment = this;
        ArticoloGetDefault.getArticoloGetDefault(getActivity(), articolo -> {
            fragment.articoloGetDefault = articolo;
            // Sends the product id together with the attribute list, which carries the values the
            // user has chosen.
            Observable.fromCallable(() -> ProductFetcher.newInstance(fragment.getActivity()).calcolaPrezzo(articolo, mId, productScheda.getAttributiDistintivi().getAttributiDistintivi()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The combined object and the price from the response are written into the
                        // existing sheet, which is then rebound so the view shows them.
                        fragment.productScheda.setObjCombinato(response.getCXRDataBlock("obj_combinato"));
                        fragment.productScheda.setPriceCalcolato(response);
                        fragment.mBinding.getViewModel().setProductScheda(articolo, fragment.productScheda);
                    }, throwable -> {
                        Log.e("Error: ", "Price calculation failed", throwable);
                        fragment.mBinding.getViewModel().setLoading(false);
                    });
        });
    }

    public void addToCart(final ProductScheda productScheda) {
        // A missing visua_quant flag counts as false.
        boolean adding = (productScheda.getProduct().getBoolean("visua_quant") != null) ? productScheda.getProduct().getBoolean("visua_quant") : false;
        // The quantity dialog appears only when both the product flag and the server function
        // allow it; otherwise exactly one unit is added.
        if (adding && IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.addtocart.setquantity.before")) {
            OnDecimalInputDialogListener listener = new OnDecimalInputDialogListener(
                    getString(R.string.add_to_cart), getString(R.string.cancel)
            ) {
                @Override
                public void onValueConfirmed(double value) {
                    ProductSchedaFragment.this.addToCart(productScheda, value);
                }
            };
            showDecimalInputDialog(getString(R.string.select_quantity), productScheda.getDecimalIn(), listener);
        } else {
            addToCart(productScheda, 1.0);
        }
    }

    public void addToCart(ProductScheda productScheda, double value) {
        if (articoloGetDefault == null) return;

        CGFattura cgFattura = MyApplication.getCGFattura();

        // Uses the customer on the current invoice if one is set, and otherwise falls back to the
        // default price contact id.
        Integer clienteId = cgFattura.getIdCli() != null ? cgFattura.getIdCli() : Integer.valueOf(articoloGetDefault.getIdContattoPrezzo());

        CXRDataBlock mPrdtDb = productScheda.getProduct();

        CXRDataBlock movimento = new CXRDataBlock();
        movimento.set("fl_ecommerce", true);
        movimento.set("code_combinato", productScheda.getCodiceCombinato());
        movimento.set("obj_combinato", mPrdtDb.getCXRDataBlock("obj_combinato"));
        movimento.set("cod_articolo", productScheda.getCodice());
        movimento.set("id_art", productScheda.getId());
        movimento.set("id_cli", clienteId);
        movimento.set("fittizio", productScheda.isFittizio());
        // Products with an ordering unit send the value as quantita_ordinata alongside that unit;
        // all other products send it as plain quantita.
        if (!TextUtils.isEmpty(mPrdtDb.getString("unita_ordinabile"))) {
            movimento.set("unita_ordinabile", mPrdtDb.get("unita_ordinabile"));
            movimento.set("quantita_ordinata", value);
        } else {
            movimento.set("quantita", value);
        }

        // The duplicate check runs only when the invoice has a movements table.
        if (MyApplication.getCGFattura().getTableMovimenti() != null) {
            boolean toast = false;
            // When quantities are shown (visua_quant true), the same combined code may be added
            // again. Otherwise a row with an equal code_combinato blocks the add and shows an
            // alert. TextUtils.equals also treats two null codes as equal.
            if (productScheda.getProduct().getBoolean("visua_quant") == null || !productScheda.getProduct().getBoolean("visua_quant")) {
                for (CXRDataBlock row : MyApplication.getCGFattura().getTableMovimenti().getRows()) {
                    if (TextUtils.equals(row.getString("code_combinato"), movimento.getString("code_combinato"))) {
                        ImageToast.makeAllertText(getActivity(), R.string.item_already_in_cart, Toast.LENGTH_SHORT).show();
                        toast = true;
                        break;
                    }
                }
                if (toast) return;
            }
        }

        // Only reached when no duplicate was found; the cart count is refreshed after the movement
        // is added.
        MyApplication.getCGFattura().addMovimentoEcommerce(movimento);
        ImageToast.makeSuccessText(getActivity(), R.string.item_added_to_cart, Toast.LENGTH_SHORT).show();
        updateCartCount();
    }

    /**
     * Expects three string parameters: URL, file name and mime type. The result string is always
     * null, so success or failure reaches onPostExecute through the file field instead.
     */
    class DownloadFromURL extends AsyncTask<String, String, String> {
        ProgressDialog pd;
        File file;
        private String url_mimetype;
        private String url_name;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable dialog stays up until onPostExecute dismisses it.
            pd = new ProgressDialog(getActivity());
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(getActivity().getString(R.string.loading));
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                url_name = f_url[1];
                url_mimetype = f_url[2];

                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                File cacheDir = getActivity().getExternalCacheDir();
                // The server-supplied name is resolved against the cache directory and rejected if
                // it lands outside it. For example, with a cache of /c, the name ../x resolves to
                // /x, which does not start with /c/, so an IOException is thrown and caught below.
                File target = new File(cacheDir, url_name);
                if (!isInsideDirectory(cacheDir, target)) {
                    throw new IOException("Invalid file name: " + url_name);
                }
                file = target;
                // Output stream
                OutputStream output = new FileOutputStream(file);

                byte data[] = new byte[1024];

                // Copies the stream in chunks of up to 1024 bytes until read returns -1 at end of
                // stream.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", "Download failed", e);
                // A null file tells onPostExecute to share nothing.
                file = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String resultat) {
            // dismiss the dialog after the file was downloaded
            pd.hide();
            MyAppCompatActivity.dismissProgressDialog(pd);
            // The authority string must match a provider declared for the app, or getUriForFile
            // throws. file is null here if the download failed, and then nothing is shared.
            if (file == null) return;
            Uri fileUri = FileProvider.getUriForFile(
                    getActivity(),
                    "it.isplus.sanvalentinoinapp.provider",
                    file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setType(url_mimetype);
            // A new-task flag is required because the intent is started from the application
            // context, not from the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Checks for an app that can handle the send intent before starting it; if none is
            // found, a toast is shown instead.
            if (getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                getActivity().getApplication().startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_app_available_for_file), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the comparison. A trailing
     * separator is added to the base so that a sibling such as /cache2 is not accepted for the
     * base /cache. A null base falls back to the canonical path of an empty File, which is the
     * current working directory.
     */
    private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
        String base = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.getCanonicalPath().startsWith(prefix);
    }

    public void openComponents(ProductScheda scheda) {
        // Replaces the content of layout_ecommerce with the components screen, passing the sheet's
        // combined code, name, unit and distinta base.
        Utility.runNewFragment(getActivity(), R.id.layout_ecommerce, ProductComponentsFragment.newInstance(scheda.getCodiceCombinato(), scheda.getName(), scheda.getUnit(), scheda.getDistintaBase()), null);
    }
}
