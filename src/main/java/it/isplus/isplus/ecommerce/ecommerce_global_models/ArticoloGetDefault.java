/*
 * Loads the shop's article defaults from the server once and keeps them in one shared instance,
 * which is handed to a callback. When the ready flag is set, getArticoloGetDefault calls back at
 * once. Otherwise it runs GetDefaultFetcher on an IO thread, and on the main thread it stores the
 * response, copies each key into a field through the add methods, sets the flag and then calls
 * back. The shared instance is returned before the fetch ends, so its fields can still be null
 * until the callback runs. getIdContattoPrezzo and getVisuaPrezziEcommerce also check the login
 * state each time they are called.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.utility.IsApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticoloGetDefault {

    /**
     * Raw server response read by every add method, so setResponse must be called before any of
     * them.
     */
    private CXRDataBlock mResponse;
    private String
            mCodeListinoPrezzo,
            mIdContattoPrezzo,
            mVisuaPrezziEcommerce,
            mEcommerceCategoryStart,
            mSerieCarrello;
    private boolean mUsaPrezziIvati;
    /**
     * Static and shared by all callers. It is set true only after a non-null response has been
     * copied into the fields, so until then each call starts a new fetch.
     */
    private static boolean isReady;
    private ArticoloGetDefault() {
    }

    /**
     * Holder class: the JVM creates the single instance the first time SingletonHelper is used.
     */
    private static class SingletonHelper{
        private static final ArticoloGetDefault _articoloGetDefault = new ArticoloGetDefault();
    }

    public String getSerieCarrello(){
        return mSerieCarrello;
    }

    public String getEcommerceCategoryStart() {
        return mEcommerceCategoryStart;
    }

    /**
     * The callback runs on the caller's thread when the data is already cached, and on the main
     * thread after a fetch. The return value is the same shared instance in both cases, but it is
     * only filled once the callback has run.
     */
    public static ArticoloGetDefault getArticoloGetDefault(Context context, final OnArticoloDefaultReady articoloDefaultReady){

        if (isReady){
            articoloDefaultReady.onArticoloDefaultReady(SingletonHelper._articoloGetDefault);
        } else {
            // The blocking fetch runs on the IO scheduler, and the result is delivered to the main
            // thread where the fields are written.
            Observable.fromCallable(() -> GetDefaultFetcher.newInstance(context).articoloGetDefault())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(e -> {
                        // An exception thrown by the fetch is logged and turned into null, so it
                        // goes down the same path as a failed request.
                        e.printStackTrace();
                        return null;
                    })
                    .subscribe(response -> {
                        // A null response, from a failed request or from an exception, leaves
                        // isReady false and never calls the callback, so the next call retries the
                        // fetch.
                        if (response == null) {
                            return;
                        }
                        // The response is stored first because each add method below reads
                        // mResponse.
                        SingletonHelper._articoloGetDefault.setResponse(response);
                        SingletonHelper._articoloGetDefault.addCodeListinoPrezzo();
                        SingletonHelper._articoloGetDefault.addIdContattoPrezzo();
                        SingletonHelper._articoloGetDefault.addVisuaPrezziEcommerce();
                        SingletonHelper._articoloGetDefault.addUsaPrezziIvati();
                        SingletonHelper._articoloGetDefault.addSerieCarrello();
                        SingletonHelper._articoloGetDefault.addEcommerceCategoryStart();

                        // The flag is set only after all fields are copied, so later callers that
                        // take the immediate path get a filled instance.
                        ArticoloGetDefault.setIsReady(true);
                        articoloDefaultReady.onArticoloDefaultReady(SingletonHelper._articoloGetDefault);
                    });
        }

        return SingletonHelper._articoloGetDefault;
    }

    public ArticoloGetDefault setResponse(CXRDataBlock response){
        this.mResponse = response;
        return this;
    }

    public static void setIsReady(boolean isReady) {
        ArticoloGetDefault.isReady = isReady;
    }

    public ArticoloGetDefault addCodeListinoPrezzo(){
        this.mCodeListinoPrezzo = mResponse.getString("code_listino_ecommerce_default");
        return this;
    }

    public ArticoloGetDefault addIdContattoPrezzo(){
        this.mIdContattoPrezzo = mResponse.getString("id_contatto_anonimo_ecommerce_default");
        return this;
    }

    public ArticoloGetDefault addVisuaPrezziEcommerce(){
        this.mVisuaPrezziEcommerce = mResponse.getString("visua_prezzi_ecommerce");
        return this;
    }

    /**
     * If the flag string is empty, the result is false and getBoolean is not called. Only a
     * non-empty value that getBoolean reads as true sets the field to true.
     */
    public ArticoloGetDefault addUsaPrezziIvati(){
        this.mUsaPrezziIvati = !SM.isEmpty(mResponse.getString("fl_usa_prezzi_ivati_ecommerce")) && mResponse.getBoolean("fl_usa_prezzi_ivati_ecommerce");
        return this;
    }

    public ArticoloGetDefault addSerieCarrello(){
        this.mSerieCarrello = mResponse.getString("serie_carrello_ecommerce_default");
        return this;
    }

    public ArticoloGetDefault addEcommerceCategoryStart(){
        this.mEcommerceCategoryStart = mResponse.getString("ecommerce_id_category_start");
        return this;
    }

    public String getCodeListinoPrezzo() {
        return mCodeListinoPrezzo;
    }

    /**
     * A logged-in user gets the instance contact id from Utility, and the cached anonymous default
     * is ignored. This is checked on every call, so the result follows logins and logouts.
     */
    public String getIdContattoPrezzo() {
        if(IsApplication.getInstance().getCXR().isLoggedIn()){
            return Utility.getIdContattoIstanza();
        }else
            return mIdContattoPrezzo;
    }

    /**
     * Call this only after the ready callback, because switching on a null string throws
     * NullPointerException. "YES" gives true, "LOGGED_ONLY" gives the login state at call time,
     * and any other value gives false.
     */
    public boolean getVisuaPrezziEcommerce() {
        switch (mVisuaPrezziEcommerce){
            case "YES":
                return true;
            case "LOGGED_ONLY":
                return Utility.isLogged();
            default:
                return false;
        }
    }

    public boolean usaPrezziIvati() {
        return mUsaPrezziIvati;
    }

    /**
     * Receives the filled shared instance. It is never called when the fetch fails.
     */
    public interface OnArticoloDefaultReady{
        void onArticoloDefaultReady(ArticoloGetDefault articoloGetDefault);
    }

    /**
     * Lists four of the copied values. The cart series and the start category are not included.
     */
    @Override
    public String toString() {
        return "\n" +
                ArticoloGetDefault.class.getName() + "\n" +
                "code_listino_ecommerce_default: " + mCodeListinoPrezzo + "\n" +
                "id_contatto_anonimo_ecommerce_default: " + mIdContattoPrezzo + "\n" +
                "visua_prezzi_ecommerce: " + mVisuaPrezziEcommerce + "\n" +
                "fl_usa_prezzi_ivati_ecommerce: " + mUsaPrezziIvati + "\n\n";
    }
}
