/*
 * Process-wide holder for the XML-RPC client object, its server handle and the notification token,
 * reached through getInstance. getCXR returns the client already in memory; failing that it
 * restores one from a serialized file in app-private storage, and failing that it builds a new one
 * pointed at the default server. On every call it reattaches the Android context and client
 * properties. saveCXR writes the client back to that file, cambiaAzienda changes the company and
 * saves, and resetCXR replaces the client while carrying over login data. Changes made through
 * getCXR reach the file only when saveCXR is called.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.britevo.xmlrpc.CXRSessionData;
import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRIstanzaInfo;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class IsApplication {
    private final String TAG = "IsApplication";

    private static IsApplication instance;
    public ClacXmlRpcAndroid mCxr;

    private Context context;
    /**
     * Read only when a new client is created, so it must be set before getCXR or resetCXR builds
     * one for that client to get it.
     */
    public String behostGetHandle;

    private String notificationToken;

    //Costruttore
    public IsApplication() {
        this.context = MyApplication.getContext();
        this.mCxr = null;
        this.behostGetHandle = null;
        this.notificationToken = null;
    }

    //Singleton
    public synchronized static IsApplication getInstance() {
        // Being synchronized, concurrent first calls still share a single instance.
        if (instance == null) {
            instance = new IsApplication();
        }

        return instance;
    }

    //Recupera l'oggetto Cxr
    public ClacXmlRpcAndroid getCXR() {
        Log.d(TAG, "cxr iniziale " + mCxr);
        Log.d(TAG, "CONTEXT GETCXR " + this.context);
        //Se l'oggetto Cxr non esiste
        if (this.mCxr == null) {
            try {
                // A missing file only logs a warning, and any other read or cast failure is
                // printed; both leave mCxr null, so a fresh client is built below.
                FileInputStream fis = context.openFileInput(context.getString(R.string.cxr_file));
                ObjectInputStream ois = new ObjectInputStream(fis);
                this.mCxr = (ClacXmlRpcAndroid) ois.readObject();
                ois.close();
                fis.close();
            } catch (FileNotFoundException e) {
                Log.w("FILE_NOT_FOUND", "File " + this.context.getString(R.string.cxr_file) + " non trovato");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            Log.d(TAG, "cxr dopo file " + this.mCxr);
            //Se l'oggetto CXR è null
            if (this.mCxr == null) {
                //Il file non esiste ancora nel sistema che crea un nuovo oggetto CXR
                createNewClacXmlRpcAndroid();

            Log.d(TAG, "cxr dopo new " + this.mCxr);
            }
        }

        // The context and client properties are set on every call, including on a client just read
        // from the file.
        if (this.mCxr != null) {
            this.mCxr.setAndroidContext(context);
            this.mCxr.setClientProps(Util.getClientProps(context));
        }

        Log.d(TAG,"CXR LOGGED "+this.mCxr.isLoggedIn());
        return this.mCxr;
    }

    //Reset dell'oggetto cxr
    public void resetCXR() {
        // These defaults mean a reset with no current client yields a logged-out client with no
        // user data.
        boolean loggedIn = false;
        String user = "";
        String pwd = "";
        CXRIstanzaInfo ii = null;
        //Recupera i dati necessari alla ricreazione di un nuovo oggetto cxr per i successivi accessi
        if (mCxr != null) {
            loggedIn = mCxr.isLoggedIn();
            user = mCxr.getUserName();
            pwd = mCxr.getPasswordCrypted();
            ii = mCxr.getIstanzaInfo();
        }
        //Creo nuovo CXR
        createNewClacXmlRpcAndroid();
        // Login state is copied as is; the user name, encrypted password and instance info are
        // carried over only when logged in and present. The new client is not saved here.
        mCxr.getSessionData().setLoggedIn(loggedIn);
        if (loggedIn) {
            if (!SM.isEmpty(user)) {
                mCxr.setUserName(user);
            }

            if (!SM.isEmpty(pwd)) {
                mCxr.setPasswordCrypted(pwd);
            }

            if (ii != null) {
                mCxr.getSessionData().setIstanzaInfo(ii);
            }
        }
    }

    //Creazione di un nuovo oggetto cxr inizializzato
    private void createNewClacXmlRpcAndroid() {
        mCxr = new ClacXmlRpcAndroid();
        CXRSessionData csd = mCxr.getSessionData();
        csd.setDefaultServer(this.context.getString(R.string.default_server));
        csd.setDefaultServerGetHandle(this.behostGetHandle);
    }

    //Salva oggetto cxr nella directory dell'applicazione
    public void saveCXR() {
        Log.d("saveCXR", "Procedo al salvataggio di cxr");
        // Going through getCXR means that saving with no client in memory first loads or creates
        // one and writes that.
        ClacXmlRpcAndroid cxr = getCXR();
        try {
            FileOutputStream fos = MyApplication.getContext().openFileOutput(MyApplication.getContext().getString(R.string.cxr_file), Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(cxr);
            oos.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }
    }

    //Controllo visibilità di una view dal nome del metodo
    public void setViewVisibilityFromMethod(View v, String methodName) {
        // The client is fetched before the argument checks, so even a rejected call may load or
        // create it.
        ClacXmlRpcAndroid cxr = getCXR();
        if (v == null) {
            Log.e("setViewVisibility", "View not found");
            return;
        }
        if (SM.isEmpty(methodName)) {
            Log.e("setViewVisibility", "Method not found");
            return;
        }
        // Views for functions the client reports as unavailable are set to GONE, so they also take
        // no space in the layout.
        if (cxr.isFunctionAvailable(methodName)) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    public String getNotificationToken() {
        return this.notificationToken;
    }

    public void setNotificationToken(String token) {
        this.notificationToken = token;
    }

    public void cambiaAzienda(String idazie, CXRDataTable aziendaList)
    {
        // Does nothing while no client is in memory or when the id is empty. The company list is
        // replaced only when it has rows, and the change is saved at once.
        if (mCxr != null && !SM.isEmpty(idazie)) {
            mCxr.setIdAzie(idazie);
            if(aziendaList != null && aziendaList.getNumRows() > 0)
            {
                mCxr.setAziendaList(aziendaList);
            }

            saveCXR();
        }
    }
}
