/*
 * Static helpers for an Android app: turning files and content URIs into bytes or paths, routing
 * push payloads to screens through one-shot PendingIntents, and filling a CXRClientProps with app
 * and device facts. Other helpers cover timestamp strings, locations, map icons, error dialogs and
 * input-validation patterns. The class keeps no per-call state; the only shared state is the
 * context captured at class load and the single DF_YYYY_MM_DD_TIME_FULL formatter.
 * getPendingIntentFromBundleData picks its branch through getTypeinfoNotificationFromData.
 * getClientProps falls back to getDeviceIdUnique, which falls back to getDeviceIdPseudo, and then
 * hashes the combined client code with getStringMD5. The timestamp helpers cut strings at fixed
 * positions: the first 10 characters are the date and everything from index 11 is the time.
 */
package it.isplus.isplus.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRClientProps;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.Gson;

import it.isplus.isplus.R;
import it.isplus.isplus.aziende.views.GenAziendeActivity;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.fidygest.view.CardScreenActivity;
import it.isplus.isplus.taskmanager.views.TMStartRequestHomeActivity;
import it.isplus.isplus.taskmanager.views.TMTaskHomeActivity;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import it.isplus.isplus.view.news_hashtag.ListNewsActivity;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;
import it.isplus.isplus.warehouse.home.WarehouseHomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Util {

	private static final String TAG = "Util";
	/**
	 * Read once, when Util is first initialised, so it holds whatever MyApplication.getContext()
	 * returned at that moment. getDeviceIdUnique and getBitmapDescriptorFromVector use it; methods
	 * with their own Context parameter shadow it.
	 */
	private static Context context = MyApplication.getContext();

	/**
	 * This single instance is shared by every caller. SimpleDateFormat keeps parse state, so
	 * concurrent use from several threads needs outside synchronisation. The fraction is in
	 * milliseconds: a server timestamp's six digits go through DM.toMillisFraction before parse.
	 */
	public final static SimpleDateFormat DF_YYYY_MM_DD_TIME_FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Reads the whole file into memory in 1 KB chunks. A missing file throws FileNotFoundException
	 * to the caller. An IOException while reading is only logged, and the method then returns the
	 * bytes gathered up to that point. An IOException from close still reaches the caller.
	 */
	public static byte[] getByteArrayFromImage(String pathString) throws FileNotFoundException, IOException {
		File file = new File(pathString);
		Log.d(TAG, file.exists() + "!!");
		FileInputStream fis = new FileInputStream(file);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		byte[] buf = new byte[1024];
		try {
			// read returns -1 at end of file, and each pass copies only the readNum bytes just
			// read. The last chunk is normally shorter than the 1024-byte buffer, so copying the
			// whole buffer would append stale bytes.
			for (int readNum; (readNum = fis.read(buf)) != -1; ) {
				bos.write(buf, 0, readNum);
				//Writes len bytes from the specified byte array starting at offset off to this byte array output stream.
				Log.d(TAG, "read " + readNum + " bytes,");

			}
		} catch (IOException ex) {
			Log.d("error", "error");
		}

		byte[] bytes = bos.toByteArray();
		fis.close();
		return bytes;
	}


	/**
	 * Queries the content resolver with all columns and returns the first row's MediaStore DATA
	 * column. Unlike getPath, it has no scheme check and no exception handling, so a URI the
	 * provider cannot resolve surfaces as an exception in the caller.
	 */
	public static String getRealPathFromURI(final Context context, final Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri,
				null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		return cursor.getString(idx);
	}


	/**
	 * Resolves a URI to a filesystem path by scheme. content URIs are looked up in the MediaStore
	 * DATA column, file URIs return their path part, and any other scheme gives null. For content
	 * URIs, an empty cursor gives null because moveToFirst fails. Any exception, including one
	 * from a null cursor or a missing DATA column, is swallowed and also gives null.
	 */
	public static String getPath(Context context, Uri uri) {

		String result = null;
		// Calling equalsIgnoreCase on the literal means a URI whose getScheme() is null matches
		// neither branch and returns null instead of throwing.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			final String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor;
			try {
				cursor = context.getContentResolver().query(uri, proj, null, null, null);
				final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					result = cursor.getString(column_index);
					return result;
				}

			} catch (final Exception ignored) {
			}

		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			final String filePath = uri.getPath();
			return filePath;
		}

		return result;
	}

	public static String urlWithProtocol(String url) {
		if (SM.isEmpty(url)) {
			return null;
		} else {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				return "http://" + url;
			} else {
				return url;
			}
		}
	}

	/**
	 * Maps a short code to a screen: "list_news" opens ListNewsActivity, while "home" and every
	 * other code open FollownewsHomeActivity. FLAG_ACTIVITY_NEW_TASK is needed because the start
	 * goes through the application context, not an activity. Any exception is printed and logged,
	 * so the caller gets no signal of failure.
	 */
	public static void startActivityByCode(Context ctx, String code, CXRDataBlock params) {
		try {
			// ctx only supplies the package for the Intent's component; the start itself always
			// goes through MyApplication.getContext().
			if (ctx == null) {
				ctx = MyApplication.getContext();
			}
			Intent intent = null;

			if ("list_news".equals(code)) {
				intent = new Intent(ctx, ListNewsActivity.class);
			} else if ("home".equals(code)) {
				intent = new Intent(ctx, FollownewsHomeActivity.class);
			} else {

				intent = new Intent(ctx, FollownewsHomeActivity.class);
			}

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (params != null) {
				// When params is null no "params" extra is added at all, rather than one holding
				// null.
				intent.putExtra("params", params);
			}

			MyApplication.getContext().startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("EX = ", e.getMessage());
		}
	}

	/**
	 * One router per follownews subtype key: it receives the news id and the subtype and returns
	 * the Intent for that notification.
	 */
	interface PendingIntentRouter {
		Intent pendingIntentRoute(String id_news, String subtype);
	}

	/**
	 * Turns a push payload map into a one-shot, immutable PendingIntent for the matching screen.
	 * The branch comes from the "typeinfo" inside the JSON in the "cxr" entry. Follownews items
	 * are then routed by their "subtype" through a table of PendingIntentRouter lambdas. Null data
	 * opens FollownewsHomeActivity under a random request code.
	 */
	public static PendingIntent getPendingIntentFromBundleData(Context context, Map _data) {
		if (context == null) {
			context = MyApplication.getContext();
		}
		// A copy that is never reassigned, because the anonymous class and lambdas can only
		// capture effectively final locals. The parameter itself stops being one when the null
		// fallback above assigns it.
		final Context routerContext = context;

		// The table is rebuilt on every call. A subtype that is not one of the keys put below
		// makes the follownews branch fall back to FollownewsHomeActivity.
		HashMap<String, PendingIntentRouter> _map_pendingIntently = new HashMap<>();

		_map_pendingIntently.put("news", new PendingIntentRouter() {
			@Override
			public Intent pendingIntentRoute(String _id_news, String _subtype) {
				CXRDataBlock params = new CXRDataBlock();
				params.set("id_news", _id_news);
				params.set("subtype", _subtype);
				params.set("activity_calling", "notification");
				Intent intent = new Intent(routerContext, NewsViewActivity.class);
				intent.putExtra("params", params);
				// CLEAR_TOP makes an existing NewsViewActivity in the task come to the front,
				// finishing the activities above it, instead of stacking another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				return intent;
			}
		});

		// A "url" subtype is routed exactly like "news": the lambda looks up the "news" router
		// when it runs and passes both values through. The resulting extras therefore carry
		// subtype "url".
		_map_pendingIntently.put("url", (String _id_news, String _subtype) -> _map_pendingIntently.get("news").pendingIntentRoute(_id_news, _subtype));

		_map_pendingIntently.put("internal_magazzino", (String _id_news, String _subtype) -> new Intent(routerContext, WarehouseHomeActivity.class));

		_map_pendingIntently.put("internal_ecommerce", (String _id_news, String _subtype) -> {
			Intent homeActivity = new Intent(routerContext, HomeActivity.class);
			homeActivity.putExtra("fragment", "");

			return homeActivity;
		});

		_map_pendingIntently.put("internal_request", (String _id_news, String _subtype) -> new Intent(routerContext, TMStartRequestHomeActivity.class));

		_map_pendingIntently.put("internal_attivita", (String _id_news, String _subtype) -> new Intent(routerContext, TMTaskHomeActivity.class));

		// These two Intents are built eagerly on every call, and each lambda returns that same
		// instance. They differ only in the skip_gps_position extra and, unlike the other routes,
		// use the application context.
		Intent intentNoGps = new Intent(context.getApplicationContext(), GenAziendeActivity.class);
		intentNoGps.putExtra("skip_gps_position", true);
		_map_pendingIntently.put("internal_cambia_azienda_no_gps", (String _id_news, String _subtype) -> intentNoGps);

		Intent intentWithGps = new Intent(context.getApplicationContext(), GenAziendeActivity.class);
		intentWithGps.putExtra("skip_gps_position", false);
		_map_pendingIntently.put("internal_cambia_azienda", (String _id_news, String _subtype) -> intentWithGps);

		Intent intent = null;
		// -1 is only a starting value: both the null and non-null branches below assign a request
		// code before PendingIntent.getActivity reads it.
		int id_msg_push = -1;


		Log.d(TAG, "data = " + _data);
		if (_data == null) {
			intent = new Intent(context, FollownewsHomeActivity.class);
			id_msg_push = new Random().nextInt();
		} else {

			String typeinfo = Util.getTypeinfoNotificationFromData(_data);

			// typeinfo is never null, since getTypeinfoNotificationFromData starts from "" and
			// only replaces it with a toString result. A string switch on null would throw; here
			// an empty or unknown value simply reaches default.
			switch (typeinfo) {
				case "cxr.follownews":
					String id_news = "";
					if (_data.get("id_news") != null) {
						id_news = _data.get("id_news").toString();
					}

					String subtype = "";

					if (_data.get("subtype") != null) {
						subtype = _data.get("subtype").toString();
					}

					Log.d(TAG, "idNews = " + id_news);
					Log.d(TAG, "subtype = " + subtype);

					// Example: id_news "42" with subtype "news" routes to NewsViewActivity. The
					// same id with a subtype that has no router key, or any subtype with an empty
					// id, falls back to the follownews home.
					if (SM.isEmpty(id_news) || SM.isEmpty(subtype) || !_map_pendingIntently.containsKey(subtype)) {
						intent = new Intent(context, FollownewsHomeActivity.class);
					} else {
						intent = _map_pendingIntently.get(subtype).pendingIntentRoute(id_news, subtype);
					}

					break;

				case "cxr.figygest.card":
					// A missing card code is passed on as an empty string instead of null.
					intent = CardScreenActivity.getStartIntentFromNotification(context, 1, _data.get("fidygest.card.code") != null ? _data.get("fidygest.card.code").toString() : "");
					break;

				case "cxr.task":
					// Task ids and request-type ids both travel in the "idObj" extra, each to its
					// own activity. A missing id is sent as "" rather than left out.
					String idTask = _data.get("id_task") != null ? _data.get("id_task").toString() : "";
					intent = new Intent(context, TMTaskHomeActivity.class);
					intent.putExtra("idObj", idTask);
					break;

				case "cxr.reqtype":
					String idReqType = _data.get("id_reqtype") != null ? _data.get("id_reqtype").toString() : "";
					intent = new Intent(context, TMStartRequestHomeActivity.class);
					intent.putExtra("idObj", idReqType);
					break;

				default:
					// Any other typeinfo, including "" for a payload without a usable "cxr" entry,
					// opens whatever home screen ApplicationHomeRouter chooses.
					intent = ApplicationHomeRouter.getHomeIntent(context, 1);
					break;
			}

			try {
				// Example: id_notification "1234" becomes request code 1234, while "12a" throws
				// NumberFormatException and goes to the catch below.
				id_msg_push = _data.get("id_notification") != null ? Integer.parseInt(_data.get("id_notification").toString()) : new Random().nextInt();
			} catch (NumberFormatException e) {
				id_msg_push = new Random().nextInt();
			}
		}
		// The request code keeps PendingIntents apart: the system treats intents that differ only
		// in extras as the same, so each notification needs its own code. It uses id_notification
		// when it is a number and a random int otherwise. FLAG_ONE_SHOT lets the PendingIntent fire
		// only once.
		final PendingIntent pending_intent = PendingIntent.getActivity(context, id_msg_push, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		return pending_intent;
	}

	/**
	 * Extracts the notification kind from the "cxr" entry, which holds a JSON object:
	 * {"typeinfo":"cxr.task"} yields "cxr.task". Null data, a cxr value for which SM.isEmpty
	 * holds, or JSON without a typeinfo key all give "", never null. Malformed JSON is not caught
	 * here, so Gson's parse exception reaches the caller.
	 */
	public static String getTypeinfoNotificationFromData(Map _data) {
		String typeinfo = "";
		if (_data != null) {
			String cxr_json = "";
			if (_data.get("cxr") != null) {
				cxr_json = _data.get("cxr").toString();
			}
			if (!SM.isEmpty(cxr_json)) {
				// Gson fills a raw HashMap, so a value may be a String, a Double or a nested map.
				// toString below turns each into text; for example a JSON number 3 becomes "3.0".
				HashMap<String, Object> cxr = new Gson().fromJson(cxr_json, HashMap.class);
				if (cxr != null && cxr.get("typeinfo") != null) {
					typeinfo = cxr.get("typeinfo").toString();
				}
			}
		}
		Log.d(TAG, "typeinfo = " + typeinfo);
		return typeinfo;
	}


	public static String getExtraFonts() {
		String format_extra_fonts = "";
		format_extra_fonts += "<style>";

		format_extra_fonts += "@font-face {" +
				"font-family: 'OpenSans-ExtraBold';" +
				"src: url('file:///android_asset/fonts/OpenSans-ExtraBold.ttf');" +
				"}";

		format_extra_fonts += "@font-face {" +
				"font-family: 'SourceSansPro-Black';" +
				"src: url('file:///android_asset/fonts/SourceSansPro-Black.otf');" +
				"}";

		format_extra_fonts += "@font-face {" +
				"font-family: 'OpenSans';" +
				"src: url('file:///android_asset/fonts/OpenSans-Regular.ttf');" +
				"}";

		format_extra_fonts += "</style>";

		return format_extra_fonts;
	}

	/**
	 * Picks a device identifier in priority order: the notification_token from the default
	 * SharedPreferences, then Settings.Secure.ANDROID_ID, then getDeviceIdPseudo. A token made
	 * only of zeros, such as "0000", is skipped because removing every "0" leaves it empty. Any
	 * exception, or all three candidates empty, gives "".
	 */
	public static String getDeviceIdUnique() {
		try {
			String notification_token = "";

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				notification_token = prefs.getString("notification_token", "");
			}

			String android_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

			String deviceIdPseudo = getDeviceIdPseudo();

			if (notification_token != null && notification_token.length() > 0 && notification_token.replace("0", "").length() > 0) {
				return notification_token;
			}

			// 9774d56d682e549c is a known non-unique ANDROID_ID value
			if (android_id != null && android_id.length() > 0 && !android_id.equals("9774d56d682e549c")) {
				return android_id;
			}

			if (deviceIdPseudo != null && deviceIdPseudo.length() > 0) {
				return deviceIdPseudo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Builds a fallback identifier from Build.SERIAL, then "::", then seven digits. Each digit is
	 * the length of one Build string modulo 10; for example a 12-character MODEL contributes the
	 * digit 2. On SDK 8 or lower it returns "", which getDeviceIdUnique treats as no identifier.
	 */
	public static String getDeviceIdPseudo() {
		String deviceId = "";

		if (Build.VERSION.SDK_INT > 8) {
			deviceId += Build.SERIAL;

			deviceId += "::" +
					(Build.PRODUCT.length() % 10) + (Build.BOARD.length() % 10) +
					(Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) +
					(Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) +
					(Build.MODEL.length() % 10);
		}

		return deviceId;
	}

	/**
	 * Fills a CXRClientProps with app settings from string resources and device facts from Build.
	 * The device uid is the application's notification token, or getDeviceIdUnique when that is
	 * empty. The client code is the MD5 hex of "deviceId:app_type:app_code", and the client name
	 * is Build.DEVICE. context must not be null: the getString calls below dereference it, even
	 * though the token lookup further down tolerates null.
	 */
	public static CXRClientProps getClientProps(Context context) {
		String deviceId = IsApplication.getInstance().getNotificationToken();
		if (SM.isEmpty(deviceId)) {
			deviceId = Util.getDeviceIdUnique();
		}

		String deviceBrand = Build.BRAND;
		String deviceType = Build.MODEL;
		String deviceName = Build.DEVICE;
		String deviceOsType = "";
		// the OS type is the name of the VERSION_CODES constant matching the running SDK
		for (Field field : Build.VERSION_CODES.class.getFields()) {
			String fieldName = field.getName();
			int fieldValue = -1;
			try {
				// The VERSION_CODES constants are static, so getInt ignores the object argument. A
				// field that is not an int throws IllegalArgumentException and keeps -1. If
				// several constants equal the running SDK, the one met last in getFields order
				// wins, and that order is unspecified.
				fieldValue = field.getInt(new Object());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			if (fieldValue == Build.VERSION.SDK_INT) {
				deviceOsType = fieldName;
			}
		}
		String deviceOsVersion = Build.VERSION.RELEASE;


		// Looked up separately from deviceId. Here an empty application token falls back to the
		// stored preference, not to a device identifier, so notification_token can stay empty
		// while deviceUid is filled.
		String notification_token = IsApplication.getInstance().getNotificationToken();
		Log.d("APPL notification_token", "" + notification_token);
		if (SM.isEmpty(notification_token) && context != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				notification_token = prefs.getString("notification_token", "");
			}
		}


		String app_type = context.getString(R.string.app_type);
		String app_code = context.getString(R.string.app_code);
		// Example: deviceId "abc", app_type "T" and app_code "C" give "abc:T:C". Only its MD5 hex
		// is set as the client code.
		String client_code = deviceId + ":" + app_type;
		client_code += ":" + app_code;
		String clientCodeHex = null;

		try {
			// If hashing fails, clientCodeHex stays null and null is set as the client code.
			clientCodeHex = getStringMD5(client_code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String clientCodeStr = clientCodeHex;
		String clientNameStr = deviceName;

		Log.d("deviceId_str", "" + deviceId);
		Log.d("deviceBrand_str", "" + deviceBrand);
		Log.d("deviceType_str", "" + deviceType);
		Log.d("deviceName_str", "" + deviceName);
		Log.d("deviceOsType_str", "" + deviceOsType);
		Log.d("deviceOsVersion_str", "" + deviceOsVersion);
		Log.d("notification_token", "" + notification_token);

		CXRClientProps clientProps = new CXRClientProps();

		clientProps.setAppType(context.getString(R.string.app_type));
		clientProps.setAppCode(context.getString(R.string.app_code));

		clientProps.setIstanzaCode(context.getString(R.string.app_istanza_code));
		clientProps.setIstanzaToken(context.getString(R.string.app_istanza_token));

		clientProps.setDeviceKind(context.getString(R.string.device_kind));
		clientProps.setDeviceUid(deviceId);
		clientProps.setDeviceBrand(deviceBrand);
		clientProps.setDeviceType(deviceType);
		clientProps.setDeviceName(deviceName);
		clientProps.setDeviceOsType(deviceOsType);
		clientProps.setDeviceOsVersion(deviceOsVersion);
		clientProps.setNotificationToken(notification_token);
		clientProps.setAppVersion("8.4.20");
		clientProps.setRemoteIPAddress("");
		clientProps.setRemotePort("");
		clientProps.setRemoteHTTPS("");
		clientProps.setClientCode(clientCodeStr);
		clientProps.setClientName(clientNameStr);

		return clientProps;
	}

	/**
	 * Returns the lowercase 32-character hex MD5 of s, encoded in the platform default charset, or
	 * null when SM.isEmpty(s) holds. Masking with 0xff keeps each byte in 0..255 and %02x pads it,
	 * so byte -1 gives "ff" and byte 5 gives "05".
	 */
	private static String getStringMD5(String s)
			throws NoSuchAlgorithmException {
		if (SM.isEmpty(s))
			return null;

		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.update(s.getBytes());
		byte[] messageDigestMD5 = messageDigest.digest();
		StringBuffer stringBuffer = new StringBuffer();
		for (byte bytes : messageDigestMD5) {
			stringBuffer.append(String.format("%02x", bytes & 0xff));
		}

		return stringBuffer.toString();
	}

	/**
	 * Any English locale gives "en_GB", whatever its country. Every other locale gives
	 * Locale.toString(), such as "it_IT", or just "fr" when no country is set. The initial "it_IT"
	 * is overwritten in both branches.
	 */
	public static String getDeviceLanguage() {
		String deviceLanguage = "it_IT";

		String localeLanguage = Locale.getDefault().getLanguage();
		if ("en".equals(localeLanguage)) {
			deviceLanguage = "en_GB";
		} else {
			deviceLanguage = Locale.getDefault().toString();
		}

		return deviceLanguage;
	}

	/**
	 * regex is matched as plain text through lastIndexOf, not as a pattern: replaceLast("a.b.c",
	 * ".", "-") gives "a.b-c". Text with no occurrence comes back unchanged, and text for which
	 * SM.isEmpty holds gives null.
	 */
	public static String replaceLast(String text, String regex, String replacement) {
		if (SM.isEmpty(text)) {
			return null;
		}

		int pos = text.lastIndexOf(regex);
		if (pos == -1) return text;
		return text.substring(0, pos) + replacement + text.substring(pos + regex.length());
	}

	/**
	 * A negative value leaves the badge untouched, 0 hides it, and any positive count shows that
	 * number. The view change runs through runOnUiThread, so callers on background threads can use
	 * it.
	 */
	public static void updateBadgeValue(int val, TextView badge, Activity ctx) {
		if (val < 0) {
			return;
		}
		ctx.runOnUiThread(() -> {
			if (val == 0) {
				badge.setVisibility(View.GONE);
			} else {
				badge.setVisibility(View.VISIBLE);
				badge.setText(Integer.toString(val));
			}
		});
	}

	/**
	 * Draws a vector drawable resource at its intrinsic size into an ARGB_8888 bitmap and wraps it
	 * as a map BitmapDescriptor. Below Lollipop it builds the descriptor from the resource
	 * directly. It uses the class-level context, not a caller's.
	 */
	public static BitmapDescriptor getBitmapDescriptorFromVector(int vectorDrawableResourceId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Drawable vectorDrawable = null;
			// From N the drawable is cast to the platform VectorDrawable, on Lollipop to
			// Marshmallow to VectorDrawableCompat. A resource that is not a vector drawable makes
			// the cast throw ClassCastException.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				vectorDrawable = (VectorDrawable) AppCompatResources.getDrawable(context, vectorDrawableResourceId);
			} else {
				vectorDrawable = (VectorDrawableCompat) AppCompatResources.getDrawable(context, vectorDrawableResourceId);
			}
			int h = vectorDrawable.getIntrinsicHeight();
			int w = vectorDrawable.getIntrinsicWidth();
			// A drawable's bounds start empty, so without setBounds the draw call below would
			// paint nothing onto the bitmap.
			vectorDrawable.setBounds(0, 0, w, h);
			Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);
			vectorDrawable.draw(canvas);
			return BitmapDescriptorFactory.fromBitmap(bm);
		} else {
			return BitmapDescriptorFactory.fromResource(vectorDrawableResourceId);
		}
	}

	/**
	 * Shows one AlertDialog per message, each parsed as HTML, and dismisses a running progress
	 * dialog. errorsList must not be null, since its size is read first. An empty list shows
	 * nothing and leaves the progress dialog as it is.
	 */
	public static void showErrors(ArrayList<String> errorsList, Context context, ProgressDialog progressDialog) {
		Log.w("*********************", "error num: " + errorsList.size());
		if (errorsList.size() > 0) {
			for (int i = 0; i < errorsList.size(); i++) {
				new AlertDialog.Builder(context).setTitle(R.string.warning)
						.setMessage(Html.fromHtml(errorsList.get(i)))
						.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss()).create().show();

				//close current progress_dialog if is running
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
			}
			// Clearing empties the caller's own list, so the same messages are not shown again on
			// a later call.
			errorsList.clear();
		}
	}

	/**
	 * Takes the time part of a "yyyy-MM-dd HH:mm:ss" style string: everything from index 11, after
	 * the 10-character date and its separator. With sdf_output, that text is parsed and formatted
	 * back with the same format. If the parse fails, format(null) throws and the outer catch
	 * returns null.
	 */
	public static String getStringTimeFromTimestamp(final String _timestamp, SimpleDateFormat sdf_output) {
		try {
			String stimestamp = null;

			if (SM.isEmpty(_timestamp)) {
				return stimestamp;
			}
			// A string of exactly 11 characters is a date plus separator with no time, so it
			// returns null like any shorter input.
			if (_timestamp.length() > 11) {
				stimestamp = _timestamp.substring(11);
			} else {
				return stimestamp;
			}

			if (sdf_output != null) {
				Date timestamp = null;
				try {
					timestamp = sdf_output.parse(stimestamp);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String stimestampout = sdf_output.format(timestamp);

				return stimestampout;
			} else {
				return stimestamp;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parses only the first 10 characters, from getStringDataFromTimestamp, so sdf_output must be
	 * a pattern that fits a date alone, such as yyyy-MM-dd. Empty input, a null format or a parse
	 * error all give null.
	 */
	public static Date getDataFromTimestamp(final String _timestamp, SimpleDateFormat sdf_output) {
		try {
			Date datatimestamp = null;

			if (SM.isEmpty(_timestamp) || sdf_output == null) {
				return datatimestamp;
			}

			String sdatatimestamp = getStringDataFromTimestamp(_timestamp);

			if (SM.isEmpty(sdatatimestamp)){
				return datatimestamp;
			}

			datatimestamp = sdf_output.parse(sdatatimestamp);
			return datatimestamp;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Date getTimeFromTimestamp(final String _timestamp) {
		return getTimeFromTimestamp(_timestamp, null);
	}

	/**
	 * Parses the text from index 11 with time_format, or with "HH:mm" when none is given.
	 * SimpleDateFormat.parse reads only the prefix it needs, so "13:45:00.000" parsed as HH:mm
	 * gives 13:45 on the epoch day in the default time zone.
	 */
	public static Date getTimeFromTimestamp(final String _timestamp, String time_format) {
		try {
			Date timestamptime = null;

			if (SM.isEmpty(_timestamp)) {
				return timestamptime;
			}

			String stimetimestamp = getStringTimeFromTimestamp(_timestamp);

			if (SM.isEmpty(stimetimestamp)) {
				return timestamptime;
			}

			SimpleDateFormat sdf_time = !SM.isEmpty(time_format) ? new SimpleDateFormat(time_format) : new SimpleDateFormat("HH:mm");
			timestamptime = sdf_time.parse(stimetimestamp);

			return timestamptime;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

    /**
     * Truncates to local midnight in the default time zone; null means now. The six-argument
     * Calendar.set leaves MILLISECOND alone, which is why a separate call clears it.
     */
    public static Date getDateWithTimeToMidnight(Date _date) {
        Date cur_date = _date;
        if (cur_date == null){
            cur_date = new Date();
        }

        Calendar year2000 = Calendar.getInstance();
        year2000.setTime(cur_date);

        year2000.set(year2000.get(Calendar.YEAR), year2000.get(Calendar.MONTH), year2000.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        year2000.set(Calendar.MILLISECOND, 0);

        return year2000.getTime();
    }


    /**
     * Keeps the time of day, milliseconds included, but moves the date to the epoch's first day in
     * local time. Two results can then be compared by clock time alone. null means now.
     */
    public static Date getDateWithDaysResetted(Date _date) {
        Date cur_date = _date;
        if (cur_date == null){
            cur_date = new Date();
        }

        Calendar year2000 = Calendar.getInstance();
        year2000.setTime(cur_date);
        year2000.set(Calendar.YEAR, 1970);
        year2000.set(Calendar.MONTH, 0);
        year2000.set(Calendar.DAY_OF_MONTH, 1);

        return year2000.getTime();
    }


    /**
     * Returns the first 10 characters, the yyyy-MM-dd part. Shorter input is returned whole, and
     * input for which SM.isEmpty holds gives null.
     */
    public static String getStringDataFromTimestamp(final String _timestamp) {
		try {
			String datatimestamp = null;
			if (SM.isEmpty(_timestamp)) {
				return datatimestamp;
			}
			if (_timestamp.length() > 10) {
				datatimestamp = _timestamp.substring(0, 10);
			} else {
				datatimestamp = _timestamp;
			}
			return datatimestamp;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the raw text from index 11 on, without parsing or reformatting it.
	 */
	public static String getStringTimeFromTimestamp(final String _timestamp) {
		return getStringTimeFromTimestamp(_timestamp, null);
	}

    /**
     * returns a Calendar object from a string date/time
     * @param _timestamp string datetime format
     * @return the calendar, or null if the string is empty or cannot be parsed
     */
    public static Calendar getCalendarFromTimestamp(final String _timestamp) {
        if (TextUtils.isEmpty(_timestamp)) {
            return null;
        } else {
            Calendar datatimestamp = Calendar.getInstance();
            try {
                // Parses with the shared formatter, so this method and toMovementTimestamp use one
                // pattern. Only a ParseException is turned into null; any other runtime exception
                // propagates.
                datatimestamp.setTimeInMillis(DF_YYYY_MM_DD_TIME_FULL.parse(DM.toMillisFraction(_timestamp, 19)).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            return datatimestamp;
        }
    }

    /**
     * returns a string datetime from a movement date/time
     * @param cal movement calendar
     * @return string date time
     */
    public static String toMovementTimestamp(Calendar cal) {
        // Produces exactly the pattern getCalendarFromTimestamp parses, with a three-digit
        // millisecond fraction. cal must not be null.
        return DF_YYYY_MM_DD_TIME_FULL.format(cal.getTime());
    }

    /**
     * returns a short format string string from a datetime
     * @param ctx context used to load the format string
     * @param movementDateForDetail movement calendar
     * @return string date time
     */
    public static String toShortDateTime(Context ctx, Calendar movementDateForDetail) {
        // The date uses the locale's SHORT style widened to a four-digit year; the time uses the
        // SHORT style. Both go into the format resource as its two arguments, date first.
        DateFormat dateFormat = Util.getFullYearDateFormat(DateFormat.getDateInstance(DateFormat.SHORT));
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        return ctx.getString(R.string.format_badgedetection_detection_detail_movement_date,
                dateFormat.format(movementDateForDetail.getTime()),
                timeFormat.format(movementDateForDetail.getTime()));
    }

    /**
     * returns a short format string string from a datetime with seconds
     * @param ctx context used to load the format string
     * @param movementDateForDetail movement calendar
     * @return string date time
     */
    public static String toShortDateTimeWithSeconds(Context ctx, Calendar movementDateForDetail) {
        DateFormat dateFormat = Util.getFullYearDateFormat(DateFormat.getDateInstance(DateFormat.SHORT));
        // The MEDIUM time style is what adds the seconds; the rest matches toShortDateTime.
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        return ctx.getString(R.string.format_badgedetection_detection_detail_movement_date,
                dateFormat.format(movementDateForDetail.getTime()),
                timeFormat.format(movementDateForDetail.getTime()));
    }

    /**
     * returns a short format string date from a calendar
     * @param movementDateForDetail movement calendar
     * @return string date time
     */
    public static String toShortDate(Calendar movementDateForDetail) {
        DateFormat dateFormat = Util.getFullYearDateFormat(DateFormat.getDateInstance(DateFormat.SHORT));
        return dateFormat.format(movementDateForDetail.getTime());
    }

    /**
     * returns a short format string time from a calendar
     * @param movementDateForDetail movement calendar
     * @return string date time
     */
    public static String toShortTime(Calendar movementDateForDetail) {
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        return timeFormat.format(movementDateForDetail.getTime());
    }

    /**
     * returns a medium format string time from a calendar
     * @param movementDateForDetail movement calendar
     * @return string date time
     */
    public static String toLongTime(Calendar movementDateForDetail) {
        // MEDIUM includes seconds, unlike the SHORT style in toShortTime.
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        return timeFormat.format(movementDateForDetail.getTime());
    }

    /**
     * returns a human string "x minuti fa" translated
     * @param ctx context used to load the resources
     * @param movementDate movement calendar
     * @return the elapsed time as text
     */
    public static String toSinceString(Context ctx, Calendar movementDate) {
        // Splits the elapsed time into whole hours, leftover minutes and leftover seconds, so days
        // fold into hours: 1 day, 2 h, 5 min and 7 s gives 26 hours, 5 minutes and 7 seconds. Zero
        // hours and zero minutes are left out. Seconds always appear, even when 0.
        Calendar now = Calendar.getInstance();

        //get the numerical difference in millis
        long millis = now.getTimeInMillis() - movementDate.getTimeInMillis();

        //calculate hours since there could be days to eat
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        //remove top level hours from computation
        millis -= TimeUnit.HOURS.toMillis(hours);
        //calculate minutes remaining
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        //remove top level minutes
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        //calculate seconds remaining
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        String hoursText = "";
        String minutesText = "";
        String secondsText = "";

        Resources res = ctx.getResources();
        if (hours > 0) {
            // The int cast only selects the plural category; the long value is what the plural
            // string formats.
            int hoursInt = (int) hours;
            String hoursQuantity = res.getQuantityString(R.plurals.plural_badgedetection_since_hours, hoursInt, hours);
            hoursText = hoursQuantity + " ";
        }

        int minutesInt = (int) minutes;
        if (minutes > 0) {
            String minutesQuantity = res.getQuantityString(R.plurals.plural_badgedetection_since_minutes, minutesInt, minutes);
            minutesText = hoursText + minutesQuantity + " ";
        } else {
            minutesText = hoursText;
        }

        int secondsInt = (int) seconds;
        String secondsQuantity = res.getQuantityString(R.plurals.plural_badgedetection_since_seconds, secondsInt, seconds);
        secondsText = minutesText + secondsQuantity;

        // The joined hours, minutes and seconds text fills the single argument of the time-ago
        // resource string.
        String out = res.getString(R.string.alert_badgedetection_time_ago, secondsText);
        return out;
    }

    /**
     * get the dateformat with full year
     *
     * @param pStyle the dateformat who know all of details style
     * @return a new dateformat instance with year with 4 characters.
     */
    public static DateFormat getFullYearDateFormat(DateFormat pStyle) {
        // Turns every run of y in the locale pattern into yyyy: "M/d/yy" becomes "M/d/yyyy". The
        // given instance is changed in place and returned. A DateFormat that is not a
        // SimpleDateFormat comes back untouched.
        if (pStyle instanceof SimpleDateFormat) {
            SimpleDateFormat sfmt = (SimpleDateFormat) pStyle;
            sfmt.applyPattern(sfmt.toPattern().replaceAll("y+", "yyyy"));
            return sfmt;
        } else {
            return pStyle;
        }
    }

    /**
     * get a file for main folder
     * @param pContext context used to resolve the app specific pictures folder
     * @return the images folder
     */
    public static File getFileMainFolder(Context pContext) {

        // Joins the app-specific external Pictures directory with the folder_img_name resource.
        // Nothing here creates that subfolder. getExternalFilesDir returns null when shared
        // storage is unavailable, and getAbsolutePath then throws NullPointerException.
        String absolutePath = pContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + pContext.getString(R.string.folder_img_name);
        File file = new File(absolutePath);
        return file;
    }


    /**
     * return last known location with best accuracy
     * @param context an android context
     * @return the location if available, null instead
     */
    public static Location getLastKnownLocation(@NonNull Context context) {

        int checkFine = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int checkCoarse = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either permission is enough. With neither, it returns null without touching
        // LocationManager.
        if (checkFine == PackageManager.PERMISSION_GRANTED || checkCoarse == PackageManager.PERMISSION_GRANTED) {
            //noinspection ResourceType
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            Location dummy = null;
            Location currentBestLocation = dummy;
            // Scans only enabled providers and keeps the location with the smallest accuracy
            // radius, whatever its age. A 5 m reading from yesterday beats a 50 m one from now.
            // When no enabled provider has a last location, the result stays null.
            for (String provider : locationManager.getProviders(true)) {

                Location l = locationManager.getLastKnownLocation(provider);

                if (l == null) {
                    continue;
                }

                if (currentBestLocation == null || l.getAccuracy() < currentBestLocation.getAccuracy()) {
                    currentBestLocation = l;
                }
            }
            return currentBestLocation;
        } else {
            return null;
        }
    }

    /**
     * check a string using a proper regular expression. An empty regular expression accepts every value.
     *
     * @param value the text to check
     * @param regex the regular expression the whole value has to match
     * @return true if the value matches or no regular expression is given
     */
    public static boolean checkRegex(String value, String regex) {
        if (SM.isEmpty(regex)) {
            return true;
        }

        // Pattern.matches requires the whole value to match, not a substring: "12a" fails
        // "[0-9]+". value must not be null once a non-empty regex is given.
        if (Pattern.matches(regex, value)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the validation pattern for a type name, for use with checkRegex. An unknown type, or
     * one for which SM.isEmpty holds, gives "", which checkRegex accepts for any value. Several
     * names share one pattern, such as number_dot and double_dot.
     */
    public static String getRegexByType(String pType) {
        String sReg = "";
        if (SM.isEmpty(pType)) return sReg;

        switch (pType) {
            case "email":
                sReg = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}";
                break;
            case "integer":
                // One optional sign and one optional space before the digits: "+ 12" and "-7"
                // match, while "1.5" and "+  12" do not.
                sReg = "[+-]{0,1}[ ]{0,1}[0-9]+";
                break;
            case "integer_positive":
                sReg = "[+]{0,1}[ ]{0,1}[0-9]+";
                break;
            case "integer_negative":
                sReg = "[-]{0,1}[ ]{0,1}[0-9]+";
                break;
            case "number":
                // Accepts either '.' or ',' as decimal separator and up to two spaces after the
                // sign. "- 3,50" and "4." both match, since the digits after the separator may be
                // absent.
                sReg = "[+-]{0,1}[ ]{0,1}[ ]{0,1}[0-9]+[.,]{0,1}[0-9]*";
                break;
            case "number_positive":
                sReg = "[+]{0,1}[ ]{0,1}[ ]{0,1}[0-9]+[.,]{0,1}[0-9]*";
                break;
            case "number_negative":
                sReg = "[-]{0,1}[ ]{0,1}[ ]{0,1}[0-9]+[.,]{0,1}[0-9]*";
                break;
            case "double":
                sReg = "[+-]{0,1}[ ]{0,1}[0-9]+[.,]{0,1}[0-9]*";
                break;
            case "double_positive":
                sReg = "[+]{0,1}[ ]{0,1}[0-9]+[.,]{0,1}[0-9]*";
                break;
            case "double_negative":
                sReg = "[-]{0,1}[ ]{0,1}[0-9]+[.,]{0,1}[0-9]*";
                break;
            case "number_dot":
                sReg = "[+-]{0,1}[ ]{0,1}[0-9]+[.]{0,1}[0-9]*";
                break;
            case "number_dot_positive":
                sReg = "[+]{0,1}[ ]{0,1}[0-9]+[.]{0,1}[0-9]*";
                break;
            case "number_dot_negative":
                sReg = "[-]{0,1}[ ]{0,1}[0-9]+[.]{0,1}[0-9]*";
                break;
            case "double_dot":
                sReg = "[+-]{0,1}[ ]{0,1}[0-9]+[.]{0,1}[0-9]*";
                break;
            case "double_dot_positive":
                sReg = "[+]{0,1}[ ]{0,1}[0-9]+[.]{0,1}[0-9]*";
                break;
            case "double_dot_negative":
                sReg = "[-]{0,1}[ ]{0,1}[0-9]+[.]{0,1}[0-9]*";
                break;
            case "number_comma":
                sReg = "[+-]{0,1}[ ]{0,1}[0-9]+[,]{0,1}[0-9]*";
                break;
            case "number_comma_positive":
                sReg = "[+]{0,1}[ ]{0,1}[0-9]+[,]{0,1}[0-9]*";
                break;
            case "number_comma_negative":
                sReg = "[-]{0,1}[ ]{0,1}[0-9]+[,]{0,1}[0-9]*";
                break;
            case "double_comma":
                sReg = "[+-]{0,1}[ ]{0,1}[0-9]+[,]{0,1}[0-9]*";
                break;
            case "double_comma_positive":
                sReg = "[+]{0,1}[ ]{0,1}[0-9]+[,]{0,1}[0-9]*";
                break;
            case "double_comma_negative":
                sReg = "[-]{0,1}[ ]{0,1}[0-9]+[,]{0,1}[0-9]*";
                break;
            case "codfis":
                // Checks only the layout: 6 letters, 2 digits, 1 letter, 2 digits, 1 letter, 3
                // digits and 1 letter, 16 characters in all, in either case.
                sReg = "[a-zA-Z]{6}[0-9]{2}[a-zA-Z][0-9]{2}[a-zA-Z][0-9]{3}[a-zA-Z]";
                break;
            case "piva":
                // Eleven digits, optionally preceded by uppercase "IT"; a lowercase "it" prefix
                // does not match.
                sReg = "(IT){0,1}[0-9]{11}";
                break;
            case "all_codfis":
                sReg = "[a-zA-Z]{6}[0-9]{2}[a-zA-Z][0-9]{2}[a-zA-Z][0-9]{3}[a-zA-Z]";
                break;
            case "all_piva":
                sReg = "(IT){0,1}[0-9]{11}";
                break;
            case "it_codfis":
                sReg = "[a-zA-Z]{6}[0-9]{2}[a-zA-Z][0-9]{2}[a-zA-Z][0-9]{3}[a-zA-Z]";
                break;
            case "it_piva":
                sReg = "(IT){0,1}[0-9]{11}";
                break;
        }
        return sReg;
}

    // checks whether the device is connected with the internet
    public static boolean isInternetAvailable() {
        try {
            // The lookup blocks while the host name resolves, so it belongs off the UI thread. A
            // lookup that throws for any reason makes the method return false.
            InetAddress ipAddr = InetAddress.getByName("google.com");
            return !ipAddr.equals("");

        } catch (Exception e) {
            return false;
        }

    }
}
