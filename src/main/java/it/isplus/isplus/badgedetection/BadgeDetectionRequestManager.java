package it.isplus.isplus.badgedetection;

import android.app.Activity;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.models.Badge;
import it.isplus.isplus.badgedetection.models.BadgeDefault;
import it.isplus.isplus.badgedetection.models.BadgeMovement;
import it.isplus.isplus.badgedetection.models.BadgeMovementDetail;
import it.isplus.isplus.badgedetection.models.StampingDefault;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wraps the CXR calls for badge detection. Every call goes through request(), which shows an error
 * toast and returns null on failure, so the public methods return null or an empty list instead of
 * throwing.
 */
public class BadgeDetectionRequestManager {

    private static final int MOVEMENTS_PAGE_SIZE = 10;
    private static final int BADGE_PAGE_SIZE = 10;

    private Activity activity;
    private ClacXmlRpcAndroid cxr; //client

    //**************** PUBLIC ****************//

    public static BadgeDetectionRequestManager newInstance(@NonNull Activity activity) {
        BadgeDetectionRequestManager instance = new BadgeDetectionRequestManager();

        instance.activity = activity;

        IsApplication app = IsApplication.getInstance();
        instance.cxr = app.getCXR();

        return instance;
    }

    @Nullable
    public BadgeDefault getBadgeDefault() {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("code_language", Util.getDeviceLanguage());

        return BadgeDefault.fromCXRResponse(request("cxr.bd.mybadge.getdefault", cxrRequest));
    }


    /**
     * Recupera la lista di badge posseduti
     *
     * @param app L'applicazione di cui riavviare il refresh dopo la cancellazione della cache
     * @param refresh Indica se cancellare la cache
     * @param pageCount Il numero di pagine già recuperate
     * @return La lista di badge
     */
    @NonNull
    public List<Badge> getMyBadgesList(@Nullable MyApplication app,
                                       boolean refresh,
                                       int pageCount) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("code_language", Util.getDeviceLanguage());

        // If the cache deletion fails, the list request is skipped entirely and an empty list is
        // returned.
        if (refresh) {
            CXRResponse cxrResponse = request("cxr.device.deletecache.list", cxrRequest);

            if (cxrResponse != null) {
                if (app != null)
                    app.restartWaiterRefresh();
            }
            else {
                return new ArrayList<>();
            }
        }

        // Paging is zero-based on page count. For example, pageCount 2 requests rows starting at
        // offset 20, up to 10 rows.
        cxrRequest.setTablePaging("mycards_list", pageCount * BADGE_PAGE_SIZE, BADGE_PAGE_SIZE);
        CXRResponse cxrResponse = request("cxr.bd.mybadge.list", cxrRequest);

        ArrayList<Badge> badges = new ArrayList<>();

        if (cxrResponse != null) {
            CXRDataTable badgeTable = cxrResponse.getTable("mycards_list");
            if (badgeTable != null) {
                for (CXRDataBlock block : badgeTable.getRows()) {
                    badges.add(Badge.fromCXRDataBlock(block));
                }
            }
        }

        return badges;
    }

    /**
     * Recupera il dettaglio di un codice posseduto
     *
     * @param code Il codice di cui recuperare il dettaglio
     * @return Il dettaglio del badge, oppure null in caso di errore
     */
    @Nullable
    public Badge getBadgeDetail(@NonNull String code) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("code", code);
        cxrRequest.set("code_language", Util.getDeviceLanguage());

        CXRResponse cxrResponse = request("cxr.bd.mybadge.detail", cxrRequest);

        return cxrResponse != null ? Badge.fromCXRDataBlock(cxrResponse.getCXRDataBlock("card")) : null;
    }

    /**
     * Recupera il dettaglio di un codice per la timbratura
     *
     * @param code Il codice di cui recuperare il dettaglio
     * @return Il dettaglio del badge, oppure null in caso di errore
     */
    @Nullable
    public Badge getStampingBadgeDetail(@NonNull String code) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("code", code);
        cxrRequest.set("code_language", Util.getDeviceLanguage());

        CXRResponse cxrResponse = request("cxr.bd.badge.detail", cxrRequest);

        return cxrResponse != null ? Badge.fromCXRDataBlock(cxrResponse.getCXRDataBlock("badge")) : null;
    }

    /**
     * Recupera la lista di tutti i movimenti relativi al badge specificato
     * @param app L'applicazione di cui riavviare il refresh dopo la cancellazione della cache
     * @param refresh Indica se cancellare la cache del badge
     * @param code Il codice di cui recuperare i movimenti
     * @param pageCount Il numero di pagine già recuperate
     * @return La lista dei movimenti
     */
    @NonNull
    public List<BadgeMovement> getMovementList(@Nullable MyApplication app,
                                               boolean refresh,
                                               @NonNull String code,
                                               int pageCount) {
        // Unlike the badge list, no code_language is sent here. The cache delete is sent before
        // code is set on the request.
        CXRRequest cxrRequest = new CXRRequest();

        if (refresh) {
            CXRResponse cxrResponse = request("cxr.device.deletecache.list", cxrRequest);

            if (cxrResponse != null) {
                if (app != null)
                    app.restartWaiterRefresh();
            }
            else {
                return new ArrayList<>();
            }
        }

        cxrRequest.set("code", code);
        cxrRequest.setTablePaging("movs_list", pageCount * MOVEMENTS_PAGE_SIZE, MOVEMENTS_PAGE_SIZE);
        CXRResponse cxrResponse = request("cxr.bd.movs.list", cxrRequest);

        return BadgeMovement.fromCXRResponseList(cxrResponse);
    }

    /**
     * Recupera il dettaglio del movimento specificato
     * @param id L'id del movimento del quale recuperare il dettaglio
     * @return Il dettaglio del movimento richiesto
     */
    @Nullable
    public BadgeMovementDetail getMovementDetail(@Nullable Integer id) {
        CXRRequest cxrRequest = new CXRRequest();
        // A null id sends a request with no id field, leaving the server to respond or fail.
        if (id != null)
            cxrRequest.set("id", id);

        return BadgeMovementDetail.fromCXRResponse(request("cxr.bd.movs.detail", cxrRequest));
    }

    @Nullable
    public StampingDefault getStampingDefault() {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("code_language", Util.getDeviceLanguage());

        return StampingDefault.fromCXRResponse(request("cxr.bd.stamping.getdefault", cxrRequest));
    }

    /**
     * Inserice un nuovo movimento per il dipendente specificato
     *
     * @param type        Il tipo di movimento da inserire
     * @param badge       Il badge del quale inserire il movimento
     * @param gpsPosition La posizione GPS del movimento, se disponibile
     * @return true se l'operazione è riuscita, altrimenti false
     */
    public boolean insertMovement(String type, Badge badge, Location gpsPosition) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("ts", BadgeDetectionConversionUtils.toMovementTimestamp(Calendar.getInstance()));

        // WKT-style point written latitude first, then longitude, separated by a space.
        String gpsPointString = gpsPosition != null
                ? "POINT(" + gpsPosition.getLatitude() + " " + gpsPosition.getLongitude() + ")"
                : null;

        CXRDataBlock blockMov = new CXRDataBlock();
        // This calls Calendar.getInstance() a second time, so it can differ slightly from the
        // request-level ts.
        blockMov.set("ts",  BadgeDetectionConversionUtils.toMovementTimestamp(Calendar.getInstance()));
        blockMov.set("id_azie", badge.getIdAzie());
        blockMov.set("type", type);
        blockMov.set("id_cardtype", badge.getIdCardType());
        blockMov.set("id_card", badge.getIdCard());
        blockMov.set("id_user", badge.getIdUser());
        blockMov.set("id_contatto", badge.getIdContatto());
        blockMov.set("id_risorsa", badge.getIdRisorsa());
        blockMov.set("causality_code", "AUTO_ENTRY");
        // gps_position is only set when a location exists. fl_gps_position always records whether
        // one was supplied.
        if (gpsPosition != null)
            blockMov.set("gps_position", gpsPointString);
        blockMov.set("fl_gps_position", gpsPosition != null);
        blockMov.set("fl_anomaly", badge.isAnomaly());
        cxrRequest.set("mov", blockMov);

        CXRResponse cxrResponse = request("cxr.bd.movs.insert", cxrRequest);

        // Success means only a non-error response. No response content is checked.
        return cxrResponse != null;
    }

    //**************** PRIVATE ****************//

    @Nullable
    private CXRResponse request(String method, @Nullable CXRRequest cxrRequest) {
        //controllo sulle funzioni abilitate
        if(!cxr.isFunctionAvailable(method)) {
            showError(activity.getString(R.string.method_not_allowed));
            return null;
        }

        //esecuzione della chiamata alla risorsa ClacXmlRpc
        CXRResponse cxrResponse = cxr.execute(method, cxrRequest);

        // Assumes execute never returns null. Session expiry is treated like any error: the
        // message is shown and null is returned.
        if (cxrResponse.isSessionNotFoundOrExpired()
                || cxrResponse.isError()) {
            showError(cxrResponse.getResultMessage());
            return null;
        }
        else {
            // A warning still counts as success: the message is shown and the response is
            // returned.
            if (cxrResponse.isWarning())
                showWarning(cxrResponse.getResultMessage());

            return cxrResponse;
        }
    }

    /**
     * Toasts are posted to the UI thread because request() may run on a background thread.
     */
    private void showWarning(String message) {
        activity.runOnUiThread(() -> ImageToast.makeAllertText(activity, message, Toast.LENGTH_LONG).show());
    }

    private void showError(String message) {
        activity.runOnUiThread(() -> ImageToast.makeErrorText(activity, message, Toast.LENGTH_LONG).show());
    }
}
