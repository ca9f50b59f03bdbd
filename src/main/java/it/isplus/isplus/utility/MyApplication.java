/*
 * Application subclass that installs multidex support, registers an activity lifecycle handler and
 * exposes the application context statically. It keeps a refresh timer and two process-wide
 * CGFattura instances, one for idCli and one for idFor, created lazily and shared by every caller.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import it.isplus.isplus.data.CGFattura;

import java.io.Serializable;

public class MyApplication extends MultiDexApplication implements Serializable {

    /**
     * Null until onCreate runs, so getContext returns null before then.
     */
    private static Context sContext;
    private WaiterRefresh waiterRefresh;

    private static CGFattura cgFattura;
    private static CGFattura cgFatturaAcq;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        sContext = getApplicationContext();
        // The timer is built with 60 * 1000L = 60000 ms; the restart and expiry methods below
        // delegate to it.
        waiterRefresh = new WaiterRefresh(60 * 1000L);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex here, right after the base context attaches, comes before onCreate
        // and other application code.
        MultiDex.install(this);
    }

    //Uso statico esplicito di contesto per contesto applicazione, meglio usare contesto
    //di activity custom catturato con la libreria: "registerActivityLifecycleCallbacks"
    public static Context getContext() {
        return sContext;
    }

    public void restartWaiterRefresh() {
        waiterRefresh.restart();
    }

    public boolean isWaiterRefreshWaitingExpired() {
        return waiterRefresh.isWaitingExpired();
    }


    //CGFattura attivo

    public static CGFattura getCGFattura() {
        return getCGFattura(null);
    }

    /**
     * A non-null idCli is written into the shared instance, so it changes what every other holder
     * of that instance sees; null leaves it unchanged.
     */
    public static CGFattura getCGFattura(Integer idCli) {
        if (cgFattura == null) {
            cgFattura = new CGFattura();
        }
        if (idCli != null) {
            cgFattura.setIdCli(idCli);
        }
        return cgFattura;
    }

    public static void setCgFattura(CGFattura cgFattura) {
        MyApplication.cgFattura = cgFattura;
    }

    /**
     * Unlike setCgFattura(null), this leaves a fresh empty instance in place instead of null.
     */
    public static void clearCGFattura() {
        cgFattura = new CGFattura();
    }

    //CGFattura passivo

    public static CGFattura getCGFatturaAcq() {
        return getCGFatturaAcq(null);
    }

    public static CGFattura getCGFatturaAcq(Integer idFor) {
        if (cgFatturaAcq == null) {
            cgFatturaAcq = new CGFattura();
        }
        if (idFor != null) {
            cgFatturaAcq.setIdFor(idFor);
        }
        return cgFatturaAcq;
    }

    public static void setCgFatturaAcq(CGFattura cgFatturaAcq) {
        MyApplication.cgFatturaAcq = cgFatturaAcq;
    }

    public static void clearCGFatturaAcq() {
        cgFatturaAcq = new CGFattura();
    }
}
