/*
 * Loads the contact defaults with GetDefaultFetcher on an IO thread and keeps the raw response in
 * one static instance, which is handed to a listener on the main thread. Once a non-null response
 * is cached, later calls return it at once without a fetch.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;

import com.britevo.xmlrpc.data.CXRDataBlock;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactGetDefault {

    /**
     * Unlike ArticoloGetDefault, the listener is called even after a failed fetch, and the
     * instance it gets then holds a null response.
     */
    public interface OnContactsDefaultListener{
        void onContactDefaultReady(ContactGetDefault mResponse);
    }

    private CXRDataBlock mResponse;
    private static final ContactGetDefault instance = new ContactGetDefault();
    /**
     * Static flag shared by all callers. It starts false, so the first call always fetches.
     */
    private static boolean isReady;

    private ContactGetDefault() {
    }

    public static void getContactDefault(Context context, final OnContactsDefaultListener onContactsDefaultListener){
        if (isReady){
            onContactsDefaultListener.onContactDefaultReady(instance);
        } else {
            Observable.fromCallable(() -> GetDefaultFetcher.newInstance(context).contattoGetDefault())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( response -> {
                        // The ready flag is set only when the response is not null, so a failed fetch
                        // is retried on the next call.
                        isReady = response != null;
                        // Overwritten on every fetch, including with null after a failure.
                        instance.mResponse = response;
                        onContactsDefaultListener.onContactDefaultReady(instance);
                    });
        }
    }

    @Override
    public String toString() {
        // Prints the raw response block, which shows "null" before a successful fetch.
        return ContactGetDefault.class.getName() + ": " + mResponse;
    }
}
