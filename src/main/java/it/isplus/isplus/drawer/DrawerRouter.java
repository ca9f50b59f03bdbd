/*
 * Turns drawer menu selections, keyed by string resource id, into the screen changes they stand
 * for, all started from one host Activity. The constructor fills a HashMap with one action per id,
 * and goToRoute looks an id up and runs its action. Most actions build an Intent, add extras such
 * as a CXRDataBlock under "params", a parcelable or a "fragment" tab name, and start an activity.
 * The loyalty-card and badge actions first fetch a default object on an IO thread behind a
 * blocking progress dialog and pick the screen from the result, while logout runs an AsyncTask.
 * All actions read the shared mActivity field at the moment they run, not when they are
 * registered.
 */
package it.isplus.isplus.drawer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.aziende.views.GenAziendeActivity;
import it.isplus.isplus.badgedetection.BadgeDetectionRequestManager;
import it.isplus.isplus.badgedetection.models.BadgeDefault;
import it.isplus.isplus.badgedetection.models.StampingDefault;
import it.isplus.isplus.badgedetection.view.BadgeListActivity;
import it.isplus.isplus.badgedetection.view.BadgeScreenActivity;
import it.isplus.isplus.badgedetection.view.BadgeStampingActivity;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import it.isplus.isplus.domain.SearchDomainActivity;
import it.isplus.isplus.domain.model.data.DataManager;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.view.CardListActivity;
import it.isplus.isplus.fidygest.view.CardScreenActivity;
import it.isplus.isplus.fidygest.view.CardSearchActivity;
import it.isplus.isplus.fidygest.view.NewCardActivity;
import it.isplus.isplus.model.UserLogout;
import it.isplus.isplus.purchaseorder.views.PurchaseOrderHomeActivity;
import it.isplus.isplus.taskmanager.views.TMStartRequestHomeActivity;
import it.isplus.isplus.taskmanager.views.TMTaskHomeActivity;
import it.isplus.isplus.utility.ApplicationHomeRouter;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.view.FeedbackActivity;
import it.isplus.isplus.view.SettingsActivity;
import it.isplus.isplus.view.magazzino.ListMovmagActivity;
import it.isplus.isplus.view.magazzino.ListaMovmagTraceActivity;
import it.isplus.isplus.view.magazzino.MovmagBarcodeScannerActivity;
import it.isplus.isplus.view.magazzino.MovmagCaricoActivity;
import it.isplus.isplus.view.magazzino.MovmagMuoviActivity;
import it.isplus.isplus.view.magazzino.MovmagMuoviDaCaricoActivity;
import it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingActivity;
import it.isplus.isplus.warehouse.inventory_management.load_from_barcode.InventoryManagementLoadActivity;
import it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.InventoryManagementReintegrateActivity;
import it.isplus.isplus.warehouse.inventory_management.unload_from_barcode.InventoryManagementUnloadActivity;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrawerRouter {

	/**
	 * A single no-argument action; each map entry is a lambda implementing it, and the interface
	 * is package-private, so only this package can name the type.
	 */
	interface DrawerRoute {
		void route();
	}

	/**
	 * Keys are string resource ids, the same ids used as drawer labels. A second put with an id
	 * already present would replace the earlier action.
	 */
	private HashMap<Integer, DrawerRoute> mRouter = new HashMap<>();
	/**
	 * Not final and package-private: the lambdas read this field each time they run, so
	 * reassigning it changes the activity that every later route starts from.
	 */
	Activity mActivity;

	public DrawerRouter(Activity activity) {
		this.mActivity = activity;

		// A named reference to this router, used where this would mean something else, such as
		// inside the anonymous logout callback; router.mActivity and mActivity read the same
		// field.
		final DrawerRouter router = this;

		// Home does not pick a screen itself; ApplicationHomeRouter decides it from the host
		// activity.
		mRouter.put(R.string.label_home_drawer, () -> ApplicationHomeRouter.exec(router.mActivity));

		// Marks the contacts data with "drawer" as its caller and passes it as the parcelable
		// "contact_data", so the contacts list can tell where it was opened from.
		mRouter.put(R.string.label_contact_drawer, () -> {
			Bundle bundle = new Bundle();
			ContactsData contactsData = new ContactsData();
			contactsData.setActivityCalling("drawer");
			bundle.putParcelable("contact_data", contactsData);
			Intent intent = new Intent(mActivity.getApplicationContext(), ListaContattiActivity.class);
			intent.putExtras(bundle);
			mActivity.startActivity(intent);
		});

		// The five trace routes differ only in the ModTracciamento constant stored under
		// "mod_tracciamento"; each sends it to ListaMovmagTraceActivity inside the "params" block.
		mRouter.put(R.string.label_trace_in_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("mod_tracciamento", ListaMovmagTraceActivity.ModTracciamento.ENTRATA);
			Intent intent = new Intent(mActivity.getApplicationContext(), ListaMovmagTraceActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_trace_picking_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("mod_tracciamento", ListaMovmagTraceActivity.ModTracciamento.PRELIEVO);
			Intent intent = new Intent(mActivity.getApplicationContext(), ListaMovmagTraceActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_trace_deposit_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("mod_tracciamento", ListaMovmagTraceActivity.ModTracciamento.VERSAMENTO);
			Intent intent = new Intent(mActivity.getApplicationContext(), ListaMovmagTraceActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_trace_out_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("mod_tracciamento", ListaMovmagTraceActivity.ModTracciamento.USCITA);
			Intent intent = new Intent(mActivity.getApplicationContext(), ListaMovmagTraceActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_trace_int_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("mod_tracciamento", ListaMovmagTraceActivity.ModTracciamento.INTERNA);
			Intent intent = new Intent(mActivity.getApplicationContext(), ListaMovmagTraceActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		// Load and unload open the same MovmagCaricoActivity and differ only by "tipo_movimento"
		// ("carico" here, "scarico" below); both report "home" as the caller even though they come
		// from the drawer.
		mRouter.put(R.string.label_load_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("tipo_movimento", "carico");
			params.set("activity_calling", "home");
			Intent intent = new Intent(mActivity.getApplicationContext(), MovmagCaricoActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_unload_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("tipo_movimento", "scarico");
			params.set("activity_calling", "home");
			Intent intent = new Intent(mActivity.getApplicationContext(), MovmagCaricoActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_mov_internal_drawer, () -> {
			// The default "" means an unset preference behaves like any value other than
			// "manuale": only that exact string opens the manual screen, and everything else,
			// empty included, opens the barcode scanner.
			String tipoBarcode = PreferenceManager.getDefaultSharedPreferences(mActivity).getString("pref_startMovInt", "");
			if (tipoBarcode.equals("manuale")) {
				mActivity.startActivity(
						new Intent(
								mActivity.getApplicationContext(), MovmagMuoviActivity.class
						)
				);
			} else {
				CXRDataBlock params = new CXRDataBlock();
				// fromMuovi tells the scanner it was started for an internal move rather than for
				// another flow.
				params.set("fromMuovi", true);
				Intent intent = new Intent(mActivity.getApplicationContext(), MovmagBarcodeScannerActivity.class);
				intent.putExtra("params", params);
				mActivity.startActivity(intent);
			}
		});

		mRouter.put(R.string.label_mov_int_from_load_drawer, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), MovmagMuoviDaCaricoActivity.class
					)
			);
		});

		mRouter.put(R.string.label_mov_mag_list_drawer, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), ListMovmagActivity.class
					)
			);
		});

		// Feedback and settings both receive a "params" block that holds only the caller name
		// "home".
		mRouter.put(R.string.label_feedback_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("activity_calling", "home");
			Intent intent = new Intent(mActivity.getApplicationContext(), FeedbackActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_settings_drawer, () -> {
			CXRDataBlock params = new CXRDataBlock();
			params.set("activity_calling", "home");
			Intent intent = new Intent(mActivity.getApplicationContext(), SettingsActivity.class);
			intent.putExtra("params", params);
			mActivity.startActivity(intent);
		});

		// Logout runs UserLogout on THREAD_POOL_EXECUTOR, so it can run alongside other AsyncTasks
		// instead of queueing behind them on the default serial executor.
		mRouter.put(R.string.label_logout_drawer, () -> {
			new UserLogout(mActivity, new UserLogout.UserLogutAsyncTask() {
				@Override
				public void onResultLogout(SharedPreferences pref) {
					// Clears the cached invoice data before going home, so the next session does
					// not see the previous user's state.
					MyApplication.clearCGFattura();
					MyApplication.clearCGFatturaAcq();

					ApplicationHomeRouter.exec(router.mActivity);

					SharedPreferences.Editor editor = pref.edit();
					// Writes logged_in from the client's current login state after logout rather
					// than a fixed false, and putString with null removes the stored "psw" key;
					// apply saves the change in the background.
					editor.putBoolean("logged_in", IsApplication.getInstance().getCXR().isLoggedIn());
					editor.putString("psw", null);
					editor.apply();
				}
			}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		});

		// Domain search and "my domains" open the same SearchDomainActivity; the DataManager type,
		// "search" here and "list" below, picks the mode.
		mRouter.put(R.string.label_domain_search_drawer, () -> {
			DataManager registerDomainData = new DataManager();
			registerDomainData.setType("search");
			Intent intent = new Intent(mActivity.getApplicationContext(), SearchDomainActivity.class);
			intent.putExtra("data_manager", registerDomainData);
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_my_domain_drawer, () -> {
			DataManager registerDomainData = new DataManager();
			registerDomainData.setType("list");
			Intent intent = new Intent(mActivity.getApplicationContext(), SearchDomainActivity.class);
			intent.putExtra("data_manager", registerDomainData);
			mActivity.startActivity(intent);
		});

		// The inventory and detailed-handling screens below start with no extras, so they gather
		// their own input.
		mRouter.put(R.string.load_from_udm, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), InventoryManagementLoadActivity.class
					)
			);
		});

		mRouter.put(R.string.unload_from_udm, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), InventoryManagementUnloadActivity.class
					)
			);
		});

		mRouter.put(R.string.reload_from_production, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), InventoryManagementReintegrateActivity.class
					)
			);
		});

		mRouter.put(R.string.detail_internal_handling, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), DetailedInternalHandlingActivity.class
					)
			);
		});

		// ECOMMERCE //
		mRouter.put(R.string.label_ecommerce_home_drawer, () -> {
			// Without a "fragment" extra HomeActivity opens on its default view; the routes below
			// reuse it and name the tab to show.
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), HomeActivity.class
					)
			);
		});

		mRouter.put(R.string.label_ecommerce_my_carts_drawer, () -> {
			Intent intent = new Intent(mActivity.getApplicationContext(), HomeActivity.class);
			intent.putExtra("fragment", "mycarts");
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_ecommerce_my_quotations_drawer, () -> {
			Intent intent = new Intent(mActivity.getApplicationContext(), HomeActivity.class);
			intent.putExtra("fragment", "myquotations");
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_ecommerce_my_orders_drawer, () -> {
			Intent intent = new Intent(mActivity.getApplicationContext(), HomeActivity.class);
			intent.putExtra("fragment", "myorders");
			mActivity.startActivity(intent);
		});

		mRouter.put(R.string.label_ecommerce_my_invoices_drawer, () -> {
			Intent intent = new Intent(mActivity.getApplicationContext(), HomeActivity.class);
			intent.putExtra("fragment", "myinvoices");
			mActivity.startActivity(intent);
		});

		// FIDYGEST //
		mRouter.put(R.string.label_fidygest_my_card_drawer, () -> {
			// The dialog cannot be cancelled, so the user is blocked until the callback below
			// dismisses it; it is shown on the calling thread before the request starts.
			final ProgressDialog loading = new ProgressDialog(mActivity);
			loading.setTitle(R.string.waiting_title);
			loading.setMessage(mActivity.getString(R.string.loading));
			loading.setCancelable(false);
			loading.setIndeterminate(true);
			loading.show();

			// fromCallable runs the request on an IO thread and observeOn brings the result back
			// to the main thread, where the dialog and activities can be handled.
			Observable.fromCallable(() -> FidygestRequestManager.newInstance(mActivity).getCardDefault())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							(CardDefault cd) -> {
								// The dialog is not cancelable, so it goes before a null result
								// (a failed request, already reported) returns.
								MyAppCompatActivity.dismissProgressDialog(loading);
								if (cd == null) return;

								// One card opens the list and the card screen together, with the
								// list beneath it, so pressing back from the card returns to the
								// list. With zero cards, the creation function available,
								// registration enabled and at least one registered entry, the
								// new-card screen opens; any other case, such as 0 cards with
								// registration disabled or 3 cards, opens the list.
								if (cd.getTotalCards() == 1)
									mActivity.startActivities(new Intent[]{CardListActivity.getStartIntent(mActivity, cd), CardScreenActivity.getStartIntent(mActivity, 1, cd.getCardCode(), cd)});
								else if (
										IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.fg.mycards.create") &&
												cd.getTotalCards() == 0 &&
												cd.isCardRegistrationEnabled() &&
												cd.getCardRegisteredMap().size() > 0
								)
									mActivity.startActivity(NewCardActivity.getStartIntent(mActivity, cd, false));
								else
									mActivity.startActivity(CardListActivity.getStartIntent(mActivity, cd));
							}
					);
		});

		// Same flow as My Card but with the management defaults; a non-null result always opens
		// the card search screen.
		mRouter.put(R.string.label_fidygest_point_management_drawer, () -> {
			final ProgressDialog loading = new ProgressDialog(mActivity);
			loading.setTitle(R.string.waiting_title);
			loading.setMessage(mActivity.getString(R.string.loading));
			loading.setCancelable(false);
			loading.setIndeterminate(true);
			loading.show();

			Observable.fromCallable(() -> FidygestRequestManager.newInstance(mActivity).getManagementCardDefault())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							(CardDefault cd) -> {
								// As with My Card, the dialog goes before a null default returns.
								MyAppCompatActivity.dismissProgressDialog(loading);
								if (cd == null) return;
								mActivity.startActivity(CardSearchActivity.getStartIntent(mActivity, cd));
							}
					);
		});

		// BADGE DETECTION //
		mRouter.put(R.string.label_badgedetection_drawer, () -> {
			// Badge detection follows the same dialog and background-fetch pattern, using the
			// badge default.
			final ProgressDialog loading = new ProgressDialog(mActivity);
			loading.setTitle(R.string.waiting_title);
			loading.setMessage(mActivity.getString(R.string.loading));
			loading.setCancelable(false);
			loading.setIndeterminate(true);
			loading.show();

			Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(mActivity).getBadgeDefault())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							(BadgeDefault bd) -> {
								MyAppCompatActivity.dismissProgressDialog(loading);
								// Only a non-null default with exactly one card opens that badge
								// directly; a null result or any other count, such as 0 or 2,
								// opens the badge list with bd as received.
								if (bd != null && bd.getTotalCards() == 1)
									mActivity.startActivity(BadgeScreenActivity.getStartIntent(mActivity, bd.getCardCode(), bd));
								else
									mActivity.startActivity(BadgeListActivity.getStartIntent(mActivity, bd));
							}
					);
		});

		// BADGE STAMPING //
		mRouter.put(R.string.label_badgestamping_drawer, () -> {
			// Stamping uses the same dialog and background-fetch pattern.
			final ProgressDialog loading = new ProgressDialog(mActivity);
			loading.setTitle(R.string.waiting_title);
			loading.setMessage(mActivity.getString(R.string.loading));
			loading.setCancelable(false);
			loading.setIndeterminate(true);
			loading.show();

			Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(mActivity).getStampingDefault())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							(StampingDefault sd) -> {
								MyAppCompatActivity.dismissProgressDialog(loading);
								// The stamping screen always opens, with whatever default the
								// request returned.
								mActivity.startActivity(BadgeStampingActivity.getStartIntent(mActivity, sd));
							}
					);
		});

		// PURCHASE ORDER //
		mRouter.put(R.string.label_home_purchaseorder_drawer, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), PurchaseOrderHomeActivity.class
					)
			);
		});

		// "My purchase orders" reuses the ecommerce HomeActivity, selecting the "myacqorders" tab.
		mRouter.put(R.string.label_my_purchaseorder_drawer, () -> {
			Intent intent = new Intent(mActivity.getApplicationContext(), HomeActivity.class);
			intent.putExtra("fragment", "myacqorders");
			mActivity.startActivity(intent);
		});

		// TASK MANAGER //
		mRouter.put(R.string.label_start_request_drawer, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), TMStartRequestHomeActivity.class
					)
			);
		});

		mRouter.put(R.string.label_task_drawer, () -> {
			mActivity.startActivity(
					new Intent(
							mActivity.getApplicationContext(), TMTaskHomeActivity.class
					)
			);
		});

		// The company picker is started for a result with request code 9999, so the host
		// activity's onActivityResult gets the choice under that code; this route and the next
		// differ only in skip_gps_position, false here and true for "all".
		mRouter.put(R.string.label_change_company_around_you_drawer, () -> {
			Intent intent = new Intent(mActivity.getApplicationContext(), GenAziendeActivity.class);
			intent.putExtra("skip_gps_position", false);
			mActivity.startActivityForResult(intent, 9999);
		});

		mRouter.put(R.string.label_change_company_all_drawer, () -> {
			Intent intent = new Intent(mActivity.getApplicationContext(), GenAziendeActivity.class);
			intent.putExtra("skip_gps_position", true);
			mActivity.startActivityForResult(intent, 9999);
		});
	}

	/**
	 * An id with no entry makes get return null and route() then throws a NullPointerException, so
	 * callers must pass only ids registered in the constructor.
	 */
	public void goToRoute(int route) {
		mRouter.get(route).route();
	}

}
