/*
 * Android-side cache and token store for the XML-RPC client, backed by two SQLite tables reached
 * through one shared SQLiteHelper. Successful responses whose payload carries a client TTL are
 * saved as Base64 text. Each saved row is keyed by method name, the request serialized as JSON,
 * the user, the instance code and id_azie, plus expiry stamps in epoch seconds; lookups read the
 * same key back. Server-sent delete lists remove cached rows by method, context and key. Device
 * tokens are inserted per instance code, read back newest first, and later completed with an
 * installation token. The constructor builds the helper without a context, so setAndroidContext
 * must run before any call touches the database.
 */
package com.britevo.xmlrpc;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.Base64Coder;
import com.britevo.xmlrpc.utility.SM;
import com.britevo.xmlrpc.utility.SQLiteHelper;

import java.io.IOException;
import java.util.ArrayList;

public class ClacXmlRpcAndroid extends ClacXmlRpc {

	private static final String TAG = "ClacXmlRpcAndroid";
	
	@Override
	protected CXRResponse getCXRResponseFromCache(String method_name, CXRRequest request, boolean isStatus) {

		String jsonRequest;
		String base64Response;
		String username;
		String instance_code;
		String id_azie;
		CXRResponse response = null;
		
		if (SM.isEmpty(method_name)) {
			Log.e(TAG, "method_name NULL, exit");
			return null;
		}
		
		if (request == null) {
			Log.e(TAG, "CXRRequest NULL, exit");
			return null;
		}
		
		// The JSON text is the lookup key compared against the params column, so a hit needs the
		// request to serialize to exactly the string stored by setCXRResponseInCache.
		jsonRequest = CXRDataBlock.getBlockSerializedJson(request);
		if (SM.isEmpty(jsonRequest)) {
			Log.e(TAG, "jsonRequest NULL, exit");
			return null;
		}
	
		// These three values scope entries, so the same call made by another user, instance or
		// id_azie does not reuse this row.
		username = getUsernameForSQL();
		instance_code = getInstanceCodeForSQL();
		id_azie = getIdAzie();
		
		String[] columns = {"response", "expired_ts"};
		String[] params = {method_name, jsonRequest, username, instance_code, id_azie};
		/* SELECT "response","expired_ts" FROM "cxrresponsecache" WHERE (method_name = ? AND (params is null or params = ?) 
		 * 	AND (user is null or user = ?) AND instance_code = ? AND id_azie = ?) 
		 * 	ORDER BY expired_ts DESC */
		String where = "method_name = ?"
				+ " AND (params is null or params = ?)"
				+ " AND (user is null or user = ?)"
				+ " AND instance_code = ?"
				+ " AND id_azie = ?";
		// The five params fill the five placeholders in order. Rows with null params or null user
		// match any request or user. Ordering by expired_ts DESC puts the entry that expires
		// latest first, and getStringFromDB returns it only while it has not expired.
		base64Response = mSqLiteHelper.getStringFromDB("cxrresponsecache", columns, 
				where, params, null, null, "expired_ts DESC");
		
		if (!SM.isEmpty(base64Response)) {
			// Cache hit
			try {
				// Reverses the Base64 serialization done on save; any failure, including running
				// out of memory on a large entry, is printed and leaves response null, so the
				// caller sees a miss.
				response = (CXRResponse)Base64Coder.fromString(base64Response);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		
		return response;
	}
	
	@Override
	protected void setCXRResponseInCache(String method_name, CXRRequest request, CXRResponse response) {
		
		String jsonRequest;
		String base64Response;
		String username;
		String instance_code;
		String id_azie;
		Long expired_ts;
		Long expired_ts_after_expired;
		String key_method;
		String context_method;
		int context_method_order;
		
		if (SM.isEmpty(method_name)) {
			Log.e(TAG, "method_name NULL, exit");
			return;
		}
		
		if (request == null) {
			Log.e(TAG, "CXRRequest NULL, exit");
			return;
		}
		
		if (response == null) {
			Log.e(TAG, "CXRResponse NULL, exit");
			return;
		}
		
		// Controllo se è attivata la cache per questa funzione/ritorno
		if (response.get("xmlrpc_method_client_ttl") == null) {
			return;
		}
		// Error responses are never cached, even when the server sent a TTL.
		if (!response.isOk()) {
			return;
		}
		
		jsonRequest = CXRDataBlock.getBlockSerializedJson(request);
		if (SM.isEmpty(jsonRequest)) {
			Log.e(TAG, "jsonRequest NULL, exit");
			return;
		}
		
		// Stored as Base64 text in the response column; getCXRResponseFromCache decodes it with
		// Base64Coder.fromString.
		base64Response = CXRDataBlock.getBlockSerializedBase64(response);
		if (SM.isEmpty(base64Response)) {
			Log.e(TAG, "base64Response NULL, exit");
			return;
		}
	
		username = getUsernameForSQL();
		instance_code = getInstanceCodeForSQL();
		id_azie = getIdAzie();
		
		key_method = getKeyMethodFromResponse(response);
		context_method = getContextMethodFromResponse(response);
		context_method_order = getContextMethodOrderFromContextMethod(context_method);
		
		// Expiry is in epoch seconds: with now at 1,700,000,000 and a TTL of 300 the row gets
		// 1,700,000,300. If the TTL cannot be read as an integer the stamp stays at the current
		// time.
		expired_ts = System.currentTimeMillis()/1000;
		try {
			Integer ttl = response.getInteger("xmlrpc_method_client_ttl");
			if (ttl != null) {
				expired_ts += ttl;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Same rule for the second stamp, which stays at the current time when
		// xmlrpc_method_client_ttl_after_expired is absent or not an integer.
		expired_ts_after_expired = System.currentTimeMillis()/1000;
		if (response.get("xmlrpc_method_client_ttl_after_expired") != null) {
			try {
				Integer ttlAfterExpired = response.getInteger("xmlrpc_method_client_ttl_after_expired");
				if (ttlAfterExpired != null) {
					expired_ts_after_expired += ttlAfterExpired;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		ContentValues newContentValues = new ContentValues();
		newContentValues.put("method_name", method_name);
		newContentValues.put("params", jsonRequest);
		newContentValues.put("user", username);
		newContentValues.put("instance_code", instance_code);
		newContentValues.put("id_azie", id_azie);
		newContentValues.put("key_method", key_method);
		newContentValues.put("context_method", context_method);
		newContentValues.put("context_method_order", context_method_order);
		newContentValues.put("expired_ts", expired_ts);
		newContentValues.put("expired_ts_after_expired", expired_ts_after_expired);
		newContentValues.put("response", base64Response);
		// Every column of the key is filled, so the row matches a later lookup made with the same
		// method, request JSON, user, instance code and id_azie.
		mSqLiteHelper.saveInDB(newContentValues, "cxrresponsecache", null, null);
	}
	
	private static final String DB_NAME = "xmlrpc_support_db.db";
	/**
	 * Shared by every cache and token method; it is created without a context, so it can reach the
	 * database only after setAndroidContext.
	 */
	private SQLiteHelper mSqLiteHelper;
	
	public ClacXmlRpcAndroid() {
		super();
		
		mSqLiteHelper = new SQLiteHelper(DB_NAME);
	}
	
	/**
	 * Order matters: the context has to be set before openOrCreateDatabase, because table creation
	 * needs it.
	 */
	public void setAndroidContext(Context andContext) {
		// Setto il context e poi creo/apro il DB
		if (mSqLiteHelper != null) {
			mSqLiteHelper.setContext(andContext);
			openOrCreateDatabase();
		}
	}
	
	@Override
	public void openOrCreateDatabase() {
		// Tabella che conterrà i metodi chiamati con rispettive risposte (per cache)
		String query;
		query = "create table if not exists cxrresponsecache" 
				+ " ( " +
				"  id INTEGER primary key autoincrement, " +
				"   method_name TEXT not null, " +
				"   params TEXT not null, " +
				"   user TEXT, " +
				"   instance_code TEXT, " +
				"   id_azie TEXT, " +
				"   key_method TEXT, " +
				"   context_method TEXT default 'ALL', " +
				"   context_method_order INTEGER default 0, " +
				"   expired_ts INTEGER(4) not null default (strftime('%s','now')), " +
				"   expired_ts_after_expired INTEGER(4) not null default (strftime('%s','now')), " +
				"   response TEXT not null" +
				");";
		mSqLiteHelper.createTable(query);
		
		// Tabella dei token
		query = "create table if not exists cxrdevicetoken" 
				+ " ( " +
				"  id INTEGER primary key autoincrement, " +
				"   code TEXT not null, " +			// istanza_code
				"   token TEXT not null, " +			// istanza_token
				"   installation_token TEXT, " +		// installation_token
				"   'default' INTEGER not null default 0, " +
				"   exclusive INTEGER not null default 0, " +
				"   name TEXT, " +
				"   style_props TEXT, " +
				"   expired_ts INTEGER(4) not null default (strftime('%s','now')) " +
				");";
		mSqLiteHelper.createTable(query);
	}

	@Override
	protected void deleteCXRResponseExpiredInCache() {
	}
	
	@Override
	protected void deleteCXRResponseInCache(CXRResponse response) {
		if (response == null) {
			Log.e(TAG, "CXRResponse NULL, exit");
			return;
		}
		
		if (response.get("xmlrpc_method_client_delete_cache_list_all") == null
				&& response.get("xmlrpc_method_client_delete_cache_list") == null) {
			// Nessun metodo da eliminare
			Log.d(TAG, "Nothing to delete, exit");
			return;
		}
		
		try {
			String where;
			String[] params;
			int i;
			
			if (response.get("xmlrpc_method_client_delete_cache_list_all") != null) {
				if (response.getBoolean("xmlrpc_method_client_delete_cache_list_all")) {
					// Cancello TUTTA la cache
					mSqLiteHelper.deleteInDB("cxrresponsecache", "1 = 1", new String[0]);
				}
			}
			
			if (response.get("xmlrpc_method_client_delete_cache_list") != null) {
				//cancello tutti i record che contengono il metodo che ho nella cachedeletelist
				CXRDataTable tableDati = response.getCXRDataTable("xmlrpc_method_client_delete_cache_list");
				CXRDataBlock blockDati;
				String method;
				String context;
				String key;
				
				if (tableDati != null) {
					// Parametri della WHERE, nell'ordine dei segnaposto
					ArrayList<String> methodArray = new ArrayList<String>();
					where = "";
					
					// Each row with a method adds one OR group. Rows {method A, key k1} and
					// {method B, context C} give "(method_name = ? AND key_method = ?) OR
					// (method_name = ? AND cond)" with params [A, k1, B]. The method is added
					// before its key, so the list keeps the order of the placeholders. The context
					// condition is pasted in as text and adds no parameter.
					for (i = 0;i < tableDati.getNumRows(); i++) {
						blockDati = tableDati.getRow(i);
						if (blockDati != null) {
							method = blockDati.getString("method");
							context = blockDati.getString("context");
							key = blockDati.getString("key");
							
							if (!SM.isEmpty(method)) {
								methodArray.add(method);
								
								if (where.length() > 0) {
									where += " OR ";
								}
								where = where + "(method_name = ?";
								if (!SM.isEmpty(context)) {
									String condition = getSQLDeleteConditionFromContext(context);
									if (!SM.isEmpty(condition)) {
										where = where + " AND " + condition;
									}
								}
								if (!SM.isEmpty(key)) {
									where += " AND key_method = ?";
									methodArray.add(key);
								}
								where += ")";
							}
						}
					}
					
					// Both tests pass only if at least one row had a method; otherwise nothing is
					// deleted.
					if (!SM.isEmpty(where)) {
						if (methodArray.size() > 0) {
							params = new String[methodArray.size()];
							methodArray.toArray(params);
							
							mSqLiteHelper.deleteInDB("cxrresponsecache", where, params);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected CXRDataBlock getTokensIstanzaFromDBInternal(String istanza_code) {
		CXRDataBlock result = null;
		
		if (SM.isEmpty(istanza_code)) {
			Log.e(TAG, "Istanza code NULL, exit");
			return null;
		}
		
		// Costruisco la condizione WHERE
		String where = "code = ?";
		
		String[] column = {"token", "installation_token"};
		String[] params = {istanza_code};
		// SELECT "token","installation_token" FROM "cxrdevicetoken" WHERE code = ? ORDER BY id DESC
		CXRDataBlock blockDati = mSqLiteHelper.getCXRDataBlockFromDB("cxrdevicetoken", column, where, params, null, null, "id DESC");
		
		if (blockDati != null) {
			result = new CXRDataBlock();
			
			result.set("istanza_token", blockDati.get("token"));
			result.set("installation_token", blockDati.get("installation_token"));
		}
		
		return result;
	}

	@Override
	protected void insertIstanzaTokenToDBInternal(CXRDataTable tableDati) {
		String istanza_code;
		String istanza_token;
		String name;
		String style_props;
		Long ts;
		ContentValues newContentValues;
		
		int i;
		
		if (tableDati == null) { 
			Log.e(TAG, "tableDati NULL, esco");
			return;
		}
		
		for (i = 0; i < tableDati.getNumRows(); i++) {
			// Leggo i dati di ogni riga e li inserisco nel db
			CXRDataBlock blockDati = tableDati.getRow(i);
			if (blockDati != null) { //se blockDati è null vuol dire che non è presente l'elemento all'indice i della table

				istanza_code = "";
				if (!SM.isEmpty(blockDati.getString("code"))) {
					istanza_code = blockDati.getString("code");
				}
				
				istanza_token = "";
				if (!SM.isEmpty(blockDati.getString("token"))) {
					istanza_token = blockDati.getString("token");
				}
				
				name = "";
				if (!SM.isEmpty(blockDati.getString("name"))) {
					name = blockDati.getString("name");
				}
				
				style_props = "";
				if (!SM.isEmpty(blockDati.getString("style_props"))) {
					style_props = blockDati.getString("style_props");
				}
				

				// Same epoch-second rule as the response cache: now plus the row's ttl, or just
				// now when the ttl is missing or unreadable.
				ts = System.currentTimeMillis()/1000;
				try {
					Integer expired_ts = blockDati.getInteger("ttl");
					if (expired_ts != null) {
						ts += expired_ts;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				newContentValues = new ContentValues();
				newContentValues.put("code", istanza_code);
				newContentValues.put("token", istanza_token);
				newContentValues.put("name", name);
				newContentValues.put("style_props", style_props);
				newContentValues.put("expired_ts", ts);
				// installation_token is left unset here; updateIstallationTokenToDBInternal fills
				// it in later.
				mSqLiteHelper.insertInDB("cxrdevicetoken", null, newContentValues);
			}
		}
	}
	
	// Aggiorna il token di installazione appena preso relativo all'istanza code e token
	@Override
	protected void updateIstallationTokenToDBInternal(CXRDataBlock blockDati) {
		String istanza_code;
		String istanza_token;
		String installation_token;
		
		ContentValues newContentValues;
		
		if (blockDati == null) {
			Log.e(TAG, "blockDati NULL, esco");
			return;
		}
		
		istanza_code = "";
		if (!SM.isEmpty(blockDati.getString("istanza_code"))) {
			istanza_code = blockDati.getString("istanza_code");
		}
		
		istanza_token = "";
		if (!SM.isEmpty(blockDati.getString("istanza_token"))) {
			istanza_token = blockDati.getString("istanza_token");
		}
		
		installation_token = "";
		if (!SM.isEmpty(blockDati.getString("installation_token"))) {
			installation_token = blockDati.getString("installation_token");
		}
		
		// All three values must be non-empty, because code and token pick the rows and
		// installation_token is the value written.
		if ( (SM.isEmpty(istanza_code)) || (SM.isEmpty(istanza_token)) || (SM.isEmpty(installation_token)) ) { 
			// Se non ho tutti i parametri che mi servono per l'update,
			// non posso fare l'update
			return;
		}

		//abbiamo istanza code, istanza_token e installation_token non vuoti, aggiorno solo quella riga
		
		newContentValues = new ContentValues();
		newContentValues.put("installation_token", installation_token);
		
		String where = "code = ? AND token = ?";
		String[] params = {istanza_code, istanza_token};
		// Updates every row with this code and token, which may be more than one, since inserts
		// never remove older rows.
		mSqLiteHelper.updateInDB("cxrdevicetoken", newContentValues, where, params);
	}
	
}
