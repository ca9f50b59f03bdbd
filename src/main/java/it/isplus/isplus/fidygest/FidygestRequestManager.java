/*
 * Builds XML-RPC requests for card, campaign, point and movement operations, sends each through
 * the private request helper, and turns the responses into model objects. request checks that the
 * endpoint is available, executes it, and shows errors and warnings as toasts on the activity's UI
 * thread. On failure it returns null, which each public method passes on as null, an empty list or
 * false. List calls can first clear the server cache and then fetch one page of ten rows.
 * newInstance binds the activity and the application's shared client.
 */
package it.isplus.isplus.fidygest;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.fidygest.models.Campaign;
import it.isplus.isplus.fidygest.models.Card;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.fidygest.models.ChangedValue;
import it.isplus.isplus.fidygest.models.Movement;
import it.isplus.isplus.fidygest.models.MovementDetail;
import it.isplus.isplus.fidygest.models.OperationValue;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class FidygestRequestManager {
    /**
     * Rows per page. The offset sent is page times this, so page 2 asks for rows 20 to 29.
     */
    private static final int CARD_PAGE_SIZE = 10;
    private static final int MOVEMENTS_PAGE_SIZE = 10;

    /**
     * Used for resource strings and to post toasts on its UI thread.
     */
    private Activity activity;
    private ClacXmlRpcAndroid cxr;


    public static FidygestRequestManager newInstance(Activity activity) {
        final FidygestRequestManager requestManager = new FidygestRequestManager();
        requestManager.activity = activity;
        requestManager.cxr = IsApplication.getInstance().getCXR();
        return requestManager;
    }


    public CardDefault getCardDefault() {
        final CXRRequest request = new CXRRequest();
        request.set("code_language", Util.getDeviceLanguage());

        final CXRResponse response = request("cxr.fg.card.getdefault", request);

        return CardDefault.fromCXRResponse(response);
    }

    public CardDefault getManagementCardDefault() {
        final CXRRequest request = new CXRRequest();
        request.set("code_language", Util.getDeviceLanguage());

        final CXRResponse response = request("cxr.fg.cardmanagement.getdefault", request);

        return CardDefault.fromCXRResponse(response);
    }

    /**
     * A null or empty search still sends a filter, but with no conditions. Otherwise the filter
     * gets one row with type main, operator contains and the search text as the field value.
     */
    public List<Card> searchCards(MyApplication mApplication, String searchValue, boolean refresh, int page) {
        final CGFiltro cGFiltro = new CGFiltro();
        if (!TextUtils.isEmpty(searchValue)) {
            final CXRDataTable CXRDataTable = new CXRDataTable();
            final CXRDataBlock CXRDataBlock = new CXRDataBlock();
            CXRDataBlock.set("type", "main");
            CXRDataBlock.set("operator", "contains");
            CXRDataBlock.set("field", searchValue);
            CXRDataTable.addRow(CXRDataBlock);
            cGFiltro.setTableConditions(CXRDataTable);
        }
        return getCardList(mApplication, cGFiltro, "cxr.fg.card.list", "card_list", refresh, page);
    }

    public List<Card> getMyCardsList(MyApplication mApplication, CGFiltro cGFiltro, boolean refresh, int page) {
        return getCardList(mApplication, cGFiltro, "cxr.fg.mycards.list", "mycards_list", refresh, page);
    }

    private List<Card> getCardList(MyApplication mApplication, CGFiltro cGFiltro, String endPoint, String cdtResultName, boolean refresh, int page) {
        final CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("code_language", Util.getDeviceLanguage());

        // The cache clear is sent first, with only the language set, because the filter and paging
        // are added afterwards. If it fails, no list is fetched and an empty list comes back.
        if(refresh) {
            CXRResponse cxrResponse = request("cxr.device.deletecache.list", cxrRequest);
            if(cxrResponse == null)
                return new ArrayList<>();
            else if(mApplication != null)
                mApplication.restartWaiterRefresh();
        }

        if (cGFiltro != null) {
            cxrRequest.set("filter", cGFiltro);
        }
        // Pages are zero-based: page 0 asks for the first ten rows of the named result table.
        cxrRequest.setTablePaging(cdtResultName, page * CARD_PAGE_SIZE, CARD_PAGE_SIZE);

        final CXRResponse cardListResponse = request(endPoint, cxrRequest);
        final List<Card> cardList = new ArrayList<>();
        // A failed call and a missing result table both give an empty list, never null.
        if (cardListResponse != null) {
            final CXRDataTable cXRDataTable = cardListResponse.getTable(cdtResultName);
            if (cXRDataTable != null)
                for (CXRDataBlock row : cXRDataTable.getRows())
                    cardList.add(Card.fromCXRDataBlock(row));
        }
        return cardList;
    }

    public CardDetail getCardDetail(@NonNull String cardCode) {
        return getCardDetail(cardCode, "cxr.fg.card.detail");
    }

    public CardDetail getMyCardDetail(@NonNull String cardCode) {
        return getCardDetail(cardCode, "cxr.fg.mycards.detail");
    }

    /**
     * A failed call passes null to CardDetail.fromCXRResponse, which then decides the result.
     */
    private CardDetail getCardDetail(String cardCode, String endPoint) {
        final CXRRequest cXRRequest = new CXRRequest();

        cXRRequest.set("code", cardCode);
        cXRRequest.set("code_language", Util.getDeviceLanguage());

        final CXRResponse cardDetailResponse = request(endPoint, cXRRequest);

        return CardDetail.fromCXRResponse(cardDetailResponse);
    }

    public Campaign getCampaignDetail(int id) {
        final CXRRequest cXRRequest = new CXRRequest();

        cXRRequest.set("id", id);
        cXRRequest.set("code_language", Util.getDeviceLanguage());

        final CXRResponse campaignResponse = request("cxr.fg.campaign.detail", cXRRequest);

        return Campaign.fromCXRResponse(campaignResponse);
    }

    /**
     * Returns the raw response, or null on failure. The presenter code and card name are sent only
     * when they are non-empty.
     */
    public CXRResponse createCard(int cardTypeId, boolean isRegulationAccepted, String cardName, String presenterCode) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("id_cardtype", cardTypeId);
        cxrRequest.set("fl_regulation_accepted", isRegulationAccepted);
        if (!SM.isEmpty(presenterCode))
            cxrRequest.set("presenter_code", presenterCode);
        if (!TextUtils.isEmpty(cardName))
            cxrRequest.set("card_name", cardName);

        CXRResponse cxrResponse = request("cxr.fg.mycards.create", cxrRequest);
        return cxrResponse;
    }

    /**
     * Every filter argument is optional and is left out of the request when null.
     */
    public List<Movement> getMovementList(MyApplication mApplication, boolean refresh, Integer filterCardId, String fimFilterCode, CGFiltro tempFilter, String unitCode, int loadablePage) {
        CXRRequest cxrRequest = new CXRRequest();

        if(filterCardId != null)
            cxrRequest.set("id", filterCardId);

        if(fimFilterCode != null)
            cxrRequest.set("code", fimFilterCode);

        if(tempFilter != null)
            cxrRequest.set("filter", tempFilter);

        if(unitCode != null)
            cxrRequest.set("unit_code", unitCode);

        // Unlike getCardList, the cache clear here reuses the same request, so it carries every
        // filter already set. A failure returns an empty list without fetching movements.
        if(refresh) {
            CXRResponse cxrResponse = request("cxr.device.deletecache.list", cxrRequest);
            if(cxrResponse == null)
                return new ArrayList<>();
            else if(mApplication != null)
                mApplication.restartWaiterRefresh();
        }

        cxrRequest.setTablePaging("movs_list", loadablePage * MOVEMENTS_PAGE_SIZE, MOVEMENTS_PAGE_SIZE);

        CXRResponse cxrResponse = request("cxr.fg.movs.list", cxrRequest);
        return Movement.fromCXRResponseList(cxrResponse);
    }

    /**
     * A null id sends the request with no id key at all.
     */
    public MovementDetail getMovementDetail(Integer id) {
        CXRRequest cxrRequest = new CXRRequest();

        if (id != null) {
            cxrRequest.set("id", id);
        }

        CXRResponse cxrResponse = request("cxr.fg.movs.detail", cxrRequest);
        return MovementDetail.fromCXRResponse(cxrResponse);
    }

    public boolean deleteMovement(int id, String code) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("id", id);
        if(!TextUtils.isEmpty(code))
            cxrRequest.set("code", code);
        CXRResponse cxrResponse = request("cxr.fg.movs.correction", cxrRequest);
        // True only when the call succeeded and the server reports fl_corrected; a failed call
        // gives false.
        return cxrResponse != null && cxrResponse.getBoolean("fl_corrected");
    }

    public List<ChangedValue> assignPoints(String cardCode, List<OperationValue> assignedValues) {
        CXRRequest cxrRequest = new CXRRequest();

        cxrRequest.set("code", cardCode);

        // Each operation value becomes one row of this table, which is then attached to the
        // request under the same name.
        CXRDataTable assignValuesTable = new CXRDataTable("main_values_list");
        for (OperationValue value : assignedValues) {
            CXRDataBlock block = value.toAssignCXRDataBlock();
            assignValuesTable.addRow(block);
        }
        cxrRequest.setTable("main_values_list", assignValuesTable);

        CXRResponse cxrResponse = request("cxr.fg.card.assign", cxrRequest);

        // A failed call gives null, so the caller can tell it from a success.
        if (cxrResponse == null)
            return null;
        return ChangedValue.fromCXRDataTable(cxrResponse.getCXRDataTable("assigned_values_list"));
    }

    public List<ChangedValue> dischargePoints(String cardCode, List<OperationValue> pointsValues) {
        CXRRequest cxrRequest = new CXRRequest();

        cxrRequest.set("code", cardCode);

        CXRDataTable pointsValuesTable = new CXRDataTable("values_list");
        for (OperationValue value : pointsValues) {
            CXRDataBlock block = value.toDischargeCXRDataBlock();
            pointsValuesTable.addRow(block);
        }
        cxrRequest.setTable("values_list", pointsValuesTable);

        CXRResponse cxrResponse = request("cxr.fg.card.discharge", cxrRequest);
        if (cxrResponse == null)
            return null;
        // Works like assignPoints, but with the discharge row format and different table names;
        // null again signals failure.
        return ChangedValue.fromCXRDataTable(cxrResponse.getCXRDataTable("discharged_values_list"));
    }

    // <---------------- Base request ------------------->
    private CXRResponse request(String endpoint, CXRRequest cxrRequest) {
        // An endpoint the client reports as unavailable is never called. The user sees the
        // not-allowed message and the caller gets null.
        if(!cxr.isFunctionAvailable(endpoint)) {
            showError(activity.getString(R.string.method_not_allowed));
            return null;
        }
        CXRResponse cxrResponse = cxr.execute(endpoint, cxrRequest);
        // A missing or expired session is treated like an error: the server message is shown and
        // null is returned.
        if(cxrResponse.isSessionNotFoundOrExpired() || cxrResponse.isError()) {
            showError(cxrResponse.getResultMessage());
            return null;
        }
        else if(cxrResponse.isWarning())
            showWarning(cxrResponse.getResultMessage());
        // Reaching here means success or a warning. A warning's message is shown, but the response
        // is still returned.
        return cxrResponse;
    }

    // <--------------- Toast -------------------->
    private void showWarning(final String errorMessage) {
        // runOnUiThread runs the toast at once on the UI thread and posts it otherwise, so
        // requests can be made from a background thread.
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ImageToast.makeAllertText(activity, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same as showWarning, but uses the error-style toast.
     */
    private void showError(final String errorMessage) {
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ImageToast.makeErrorText(activity, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
