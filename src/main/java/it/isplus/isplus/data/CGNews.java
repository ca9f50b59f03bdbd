/*
 * Represents a news record whose fields all live in the inherited key-value block returned by
 * getDati(), read and written under fixed string keys. The timestamps ts, begin_date and end_date
 * are stored as "yyyy-MM-dd HH:mm:ss" strings through the shared formatter, and each has a setter
 * that merges a date with a time of day. Multi-language fields are CXRDataTable rows keyed by
 * code_language; they are created on first access and merged by aggiornaTableMl. Hashtags and
 * addresses sit in the inherited links table and are read or written through
 * getSpecificTableFromLinks and setSpecificTableFromLinks, and removals go through
 * removeBlockFromTableLinks. getHtmlFromLink downloads the page set by setHtmlLink and cuts it
 * down to its body without script blocks.
 */
package it.isplus.isplus.data;

import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataArray;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CGNews extends CGDataWithLinks {
	private static final String TAG = CGNews.class.getCanonicalName();
	private static final long serialVersionUID = 8755565610017551546L;

	/**
	 * One formatter per object, used to parse and format every ts, begin_date and end_date value
	 * with the default locale. SimpleDateFormat is not thread-safe, so one object should not
	 * convert timestamps from several threads at once.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Sets data_name to "news" and type to "NEWS" on the inherited state, so every instance starts
	 * as this record kind.
	 */
	public CGNews() {
		super();
		this.data_name = "news";
		this.setType("NEWS");
	}

	public CXRDataBlob getImage() {
		return this.getDati().getCXRDataBlob("image_datablob");
	}

	public void setImage(CXRDataBlob blob) {
		this.getDati().set("image_datablob", blob);
	}

	public CXRDataBlob getImageThumb() {
		return this.getDati().getCXRDataBlob("image_thumb_datablob");
	}

	public void setImageThumb(CXRDataBlob blob) {
		this.getDati().set("image_thumb_datablob", blob);
	}

	/**
	 * @return the titleMl
	 */
	public CXRDataTable getTitleMl() {
		// Creates and stores an empty table on first access, so callers always get a non-null
		// table and later calls return the same stored entry. The subtitle, html and web_*
		// multi-language getters follow the same pattern.
		if (this.getDati().getTable("title_ml") == null) {
			this.getDati().set("title_ml", new CXRDataTable());
		}
		return this.getDati().getTable("title_ml");
	}

	public String getTitle() {
		return this.getDati().getString("title");
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.getDati().set("title", title);
	}

	public CXRDataTable getSubtitleMl() {
		if (this.getDati().getTable("subtitle_ml") == null) {
			this.getDati().set("subtitle_ml", new CXRDataTable());
		}
		return this.getDati().getTable("subtitle_ml");
	}

	public String getSubtitle() {
		return this.getDati().getString("subtitle");
	}

	public void setSubtitle(String subtitle) {
		this.getDati().set("subtitle", subtitle);
	}

	public CXRDataTable getHtmlMl() {
		if (this.getDati().getTable("html_ml") == null) {
			this.getDati().set("html_ml", new CXRDataTable());
		}
		return this.getDati().getTable("html_ml");
	}

	public String getHtml() {
		return this.getDati().getString("html");
	}

	public String getUrl() {
		return this.getDati().getString("url");
	}

	/**
	 * @return the flUrlExternalOpen
	 */
	public boolean getFlUrlExternalOpen() {
		// A missing flag reads as false instead of causing a null unboxing.
		return this.getDati().getBoolean("fl_url_external_open") == null ? false : this.getDati().getBoolean("fl_url_external_open");
	}

	/**
	 * @param flUrlExternalOpen the external open flag to set
	 */
	public void setFlUrlExternalOpen(boolean flUrlExternalOpen) {
		this.getDati().set("fl_url_external_open", flUrlExternalOpen);
	}

	public String getSubtype() {
		// Returns null when the key is absent, without calling getString.
		if (this.getDati().get("subtype") != null) {
			return this.getDati().getString("subtype");
		}
		return null;
	}

	public void setHtml(String html) {
		this.getDati().set("html", html);
	}

	public String getOrderNumber() {
		return this.getDati().getString("order_number");
	}

	public void setOrderNumber(String order_number) {
		this.getDati().set("order_number", order_number);
	}

	/**
	 * Source address for getHtmlFromLink, set only through setHtmlLink. While it stays empty, new
	 * URL fails and getHtmlFromLink returns the empty wrapper div.
	 */
	private String link = "";

	public void setHtmlLink(String link) {
		this.link = link;
	}

	/**
	 * Reads the whole page line by line, keeps only the body content, strips script blocks and
	 * wraps what remains in a rootDivElement div.
	 */
	public String getHtmlFromLink() {
		String html = "";
		try {
			URL url = new URL(this.link);
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			String str;
			while ((str = in.readLine()) != null) {
				// Line breaks are dropped, so text split across lines is joined with no separator.
				html += str;
			}
			in.close();
			String startStr = "<body";
			String endStr = "</body";
			// Cuts from the opening body tag up to the closing one. If either tag is absent,
			// indexOf yields -1, substring throws, and the catch returns the empty wrapper.
			html = html.substring(html.indexOf(startStr), html.indexOf(endStr));
			int iniz = 0;
			int fine = html.length();
			// Iniziamo a ciclare fra i caratteri della stringa finche non
			// troviamo il carattere ">" che indica l'inizio del body
			while ((iniz < html.length()) && (html.charAt(iniz) != '>')) {
				iniz++;
			}
			// Steps past the '>' so the body tag's attributes are dropped; for example "<body
			// class='x'>Hi" becomes "Hi".
			iniz++;
			// Estraiamo la sottostringa dall'html iniziale contenente il BODY
			// dal primo carattere dopo il ">" iniziale fino alla fine
			html = html.substring(iniz, fine);

			// Each pass removes every copy of the first script block found, from "<script" through
			// the 9 characters of "</script>". The loop ends once no opening script tag remains.
			while (html.indexOf("<script") >= 0) {
				String iniz_script = html.substring(html.indexOf("<script"), (html.indexOf("</script") + 9));
				html = html.replace(iniz_script, "");
			}
			// Caps the body text at 0xFFFF (65535) characters before wrapping it, so the result is
			// longer than that only by the wrapper markup.
			html = "<div id='rootDivElement'> " + html.substring(0, Math.min(html.length(), 0xFFFF)) + "</div>";
			Log.d(TAG, "HTML FROM LINK : " + html);
		} catch (Exception ee) {
			ee.printStackTrace();
			html = "<div id='rootDivElement'></div>";
		}
		return html;
	}

	/**
	 * Parses ts with df and returns the current time, not null, when parsing fails. getDateNotizia
	 * returns the same value.
	 */
	public Date getTimeNotizia() {
		try {
			return df.parse(getTimestampNotizia());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}

	public Date getDateNotizia() {
		try {
			return df.parse(getTimestampNotizia());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}

	public String getTimestampNotizia() {
		return this.getDati().getString("ts");
	}

	public void setTimestampNotizia(String ts) {
		this.getDati().set("ts", ts);
	}

	/**
	 * Takes year, month and day from date and hour, minute and second from time, then stores the
	 * result in df's pattern. For example, a time of 14:30:05 gives a ts ending in "14:30:05".
	 * Milliseconds are not written because the pattern has no field for them.
	 */
	public void setTimestampNotizia(Date date, Date time) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(time);
		cal1.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY));
		cal1.set(Calendar.MINUTE, cal2.get(Calendar.MINUTE));
		cal1.set(Calendar.SECOND, cal2.get(Calendar.SECOND));
		this.getDati().set("ts", df.format(cal1.getTime()));
	}

	public String getPostedBy() {
		return this.getDati().getString("posted_by");
	}

	public void setPostedBy(String postedBy) {
		this.getDati().set("posted_by", postedBy);
	}

	public Double getGpsDistance() {
		// Returns null when the stored distance is empty, so callers must handle a missing value
		// rather than expect 0.
		if (!SM.isEmpty(getDati().getString("gps_distance"))) {
			return getDati().getDouble("gps_distance");
		} else {
			return null;
		}
	}

	/**
	 * Formats with 0 to 2 fraction digits. For example, 3.14159 gives "3.14" with Locale.US and
	 * "3,14" with Locale.ITALY, and 5.0 gives "5". A null locale falls back to the default locale.
	 */
	public String getGpsDistanceString(Locale locale) {
		if (!SM.isEmpty(getDati().getString("gps_distance"))) {
			NumberFormat nf;
			if (locale != null) {
				nf = DecimalFormat.getInstance(locale);
			} else {
				nf = DecimalFormat.getInstance();
			}
			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(2);
			return nf.format(getDati().getDouble("gps_distance"));
		} else {
			return null;
		}
	}

	public boolean isRead() {
		// Boolean.TRUE.equals treats a missing flag as false. isReadonly, isPrivate and isSystem
		// use the same rule.
		return Boolean.TRUE.equals(this.getDati().getBoolean("read"));
	}

	public String getFlag() {
		// A missing or empty flag gives "" instead of null.
		if (!SM.isEmpty(getDati().getString("flag"))) {
			return getDati().getString("flag");
		}
		return "";
	}

	public boolean isReadonly() {
		return Boolean.TRUE.equals(this.getDati().getBoolean("readonly"));
	}

	public void setReadonly(boolean readonly) {
		this.getDati().set("readonly", readonly);
	}

	public boolean isPrivate() {
		return Boolean.TRUE.equals(this.getDati().getBoolean("private"));
	}

	public void setPrivate(boolean p) {
		this.getDati().set("private", p);
	}

	public boolean isSystem() {
		return Boolean.TRUE.equals(this.getDati().getBoolean("system"));
	}

	public void setSystem(boolean s) {
		this.getDati().set("system", s);
	}

	public boolean hasCommentEnabled() {
		// Reads comment_enabled, which is a separate key from the comment string checked by
		// isCommentEnabled. An absent key gives false.
		if (this.getDati().get("comment_enabled") != null) {
			return this.getDati().getBoolean("comment_enabled");
		}
		return false;
	}

	public void setCommentEnabled(boolean b) {
		this.getDati().set("comment_enabled", b);
	}

	/**
	 * Unlike getTimeNotizia, a value that cannot be parsed gives null here. getDateBeginNotizia
	 * behaves the same way.
	 */
	public Date getTimeBeginNotizia() {
		try {
			return df.parse(getTimestampBeginNotizia());
		} catch (ParseException e) {
			return null;
		}
	}

	public Date getDateBeginNotizia() {
		try {
			return df.parse(getTimestampBeginNotizia());
		} catch (ParseException e) {
			return null;
		}
	}

	public String getTimestampBeginNotizia() {
		return this.getDati().getString("begin_date");
	}

	public void setTimestampBeginNotizia(String ts) {
		this.getDati().set("begin_date", ts);
	}

	/**
	 * Same date-and-time merge as setTimestampNotizia(Date, Date), stored under begin_date.
	 */
	public void setTimestampBeginNotizia(Date date, Date time) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(time);
		cal1.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY));
		cal1.set(Calendar.MINUTE, cal2.get(Calendar.MINUTE));
		cal1.set(Calendar.SECOND, cal2.get(Calendar.SECOND));
		this.getDati().set("begin_date", df.format(cal1.getTime()));
	}

	/**
	 * Returns null when end_date cannot be parsed, as does getDateEndNotizia.
	 */
	public Date getTimeEndNotizia() {
		try {
			return df.parse(getTimestampEndNotizia());
		} catch (ParseException e) {
			return null;
		}
	}

	public Date getDateEndNotizia() {
		try {
			return df.parse(getTimestampEndNotizia());
		} catch (ParseException e) {
			return null;
		}
	}

	public String getTimestampEndNotizia() {
		return this.getDati().getString("end_date");
	}

	public void setTimestampEndNotizia(String ts) {
		this.getDati().set("end_date", ts);
	}

	/**
	 * Same date-and-time merge as setTimestampNotizia(Date, Date), stored under end_date.
	 */
	public void setTimestampEndNotizia(Date date, Date time) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(time);
		cal1.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY));
		cal1.set(Calendar.MINUTE, cal2.get(Calendar.MINUTE));
		cal1.set(Calendar.SECOND, cal2.get(Calendar.SECOND));
		this.getDati().set("end_date", df.format(cal1.getTime()));
	}

	public String getCommentType() {
		return this.getDati().getString("comment");
	}

	public void setCommentType(String c) {
		this.getDati().set("comment", c);
	}

	public String getLayout() {
		return this.getDati().getString("layout");
	}

	public void setLayout(String c) {
		this.getDati().set("layout", c);
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getListStyleProperties() {
		// Returns the stored value only when it is a HashMap. Otherwise it returns a fresh empty
		// map that is not stored, so entries put into it are lost unless passed to
		// setListStyleProperties.
		if (this.getDati().get("list_style_properties") instanceof HashMap<?, ?>) {
			return (HashMap<String, Object>) this.getDati().get("list_style_properties");
		}
		return new HashMap<String, Object>();
	}

	public void setListStyleProperties(HashMap<String, Object> s) {
		this.getDati().set("list_style_properties", s);
	}

	public boolean getShowAuthorInList() {
		HashMap<String, Object> s = this.getListStyleProperties();
		// A missing key defaults to true. A non-Boolean value makes the cast throw, which is
		// logged and also falls back to true.
		if (s != null && s.get("mostraAutore") != null) {
			try {
				return (Boolean) s.get("mostraAutore");
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return true;
	}

	public boolean getShowDateInList() {
		HashMap<String, Object> s = this.getListStyleProperties();
		// Same default-true rule as getShowAuthorInList, keyed by mostraData.
		if (s != null && s.get("mostraData") != null) {
			try {
				return (Boolean) s.get("mostraData");
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return true;
	}

	public boolean getRssPublishEnabled() {
		// Publishing defaults to true when the key is absent, unlike comment_enabled, which
		// defaults to false. getWebPublishEnabled follows the same rule.
		if (this.getDati().get("rss_publish_enabled") != null) {
			return this.getDati().getBoolean("rss_publish_enabled");
		}
		return true;
	}

	public void setRssPublishEnabled(boolean b) {
		this.getDati().set("rss_publish_enabled", b);
	}

	public boolean getWebPublishEnabled() {
		if (this.getDati().get("web_publish_enabled") != null) {
			return this.getDati().getBoolean("web_publish_enabled");
		}
		return true;
	}

	public void setWebPublishEnabled(boolean b) {
		this.getDati().set("web_publish_enabled", b);
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getStyleProperties() {
		// As with the list map, a missing or non-HashMap value gives an unstored empty map.
		if (this.getDati().get("style_properties") instanceof HashMap<?, ?>) {
			return (HashMap<String, Object>) this.getDati().get("style_properties");
		}
		return new HashMap<String, Object>();
	}

	public void setStyleProperties(HashMap<String, Object> s) {
		this.getDati().set("style_properties", s);
	}

	public boolean getShowTitle() {
		HashMap<String, Object> s = this.getStyleProperties();
		// Defaults to true unless style_properties holds a Boolean under mostraTitolo.
		// getShowImage does the same with mostraImmagine.
		if (s != null && s.get("mostraTitolo") != null) {
			try {
				return (Boolean) s.get("mostraTitolo");
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return true;
	}

	public boolean getShowImage() {
		HashMap<String, Object> s = this.getStyleProperties();
		if (s != null && s.get("mostraImmagine") != null) {
			try {
				return (Boolean) s.get("mostraImmagine");
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return true;
	}

	public boolean isCommentEnabled() {
		// The three checks compare the comment string case-insensitively, so "enabled" counts as
		// ENABLED. A null or empty value makes only isCommentDisabled true, and any unrecognised
		// text makes all three false.
		return !SM.isEmpty(getCommentType()) && "ENABLED".equalsIgnoreCase(getCommentType()) ? true : false;
	}

	public boolean isCommentDisabled() {
		return SM.isEmpty(getCommentType()) || "DISABLED".equalsIgnoreCase(getCommentType()) ? true : false;
	}

	public boolean isCommentAutoapproved() {
		return !SM.isEmpty(getCommentType()) && "AUTO-APPROVED".equalsIgnoreCase(getCommentType()) ? true : false;
	}

	/**
	 * @return the webTitle
	 */
	public String getWebTitle() {
		return getDati().getString("web_title");
	}

	/**
	 * @param webTitle the webTitle to set
	 */
	public void setWebTitle(String webTitle) {
		getDati().set("web_title", webTitle);
	}

	public CXRDataTable getWebTitleMl() {
		if (getDati().getTable("web_title_ml") == null) {
			getDati().set("web_title_ml", new CXRDataTable());
		}
		return getDati().getTable("web_title_ml");
	}

	/**
	 * @return the webAlias
	 */
	public String getWebAlias() {
		return getDati().getString("web_alias");
	}

	/**
	 * @param webAlias the webAlias to set
	 */
	public void setWebAlias(String webAlias) {
		getDati().set("web_alias", webAlias);
	}

	public CXRDataTable getWebAliasMl() {
		if (getDati().getTable("web_alias_ml") == null) {
			getDati().set("web_alias_ml", new CXRDataTable());
		}
		return getDati().getTable("web_alias_ml");
	}

	/**
	 * @return the webDescription
	 */
	public String getWebDescription() {
		return getDati().getString("web_description");
	}

	/**
	 * @param webDescription the webDescription to set
	 */
	public void setWebDescription(String webDescription) {
		getDati().set("web_description", webDescription);
	}

	public CXRDataTable getWebDescriptionMl() {
		if (getDati().getTable("web_description_ml") == null) {
			getDati().set("web_description_ml", new CXRDataTable());
		}
		return getDati().getTable("web_description_ml");
	}

	/**
	 * @return the webKeywords
	 */
	public String getWebKeywords() {
		return getDati().getString("web_keywords");
	}

	/**
	 * @param webKeywords the webKeywords to set
	 */
	public void setWebKeywords(String webKeywords) {
		getDati().set("web_keywords", webKeywords);
	}

	public CXRDataTable getWebKeywordsMl() {
		if (getDati().getTable("web_keywords_ml") == null) {
			getDati().set("web_keywords_ml", new CXRDataTable());
		}
		return getDati().getTable("web_keywords_ml");
	}

	public String getCommentCount() {
		return getDati().getString("comments_count");
	}

	public void setCommentCount(String s) {
		getDati().set("comments_count", s);		
	}

	public String getCommentCountVisible() {
		return getDati().getString("comments_count_visible");
	}

	public void setCommentCountVisible(String s) {
		getDati().set("comments_count_visible", s);		
	}

	public String getImageUrl() {
		return getDati().getString("image_url");
	}

	public void setImageUrl(String s) {
		getDati().set("image_url", s);		
	}

	public String getImageThumbUrl() {
		return getDati().getString("image_thumb_url");
	}

	public void setImageThumbUrl(String s) {
		getDati().set("image_thumb_url", s);		
	}

	/**
	 * The hashtag rows are the links-table entries selected by the "hashtag" kind.
	 */
	public CXRDataTable getTableHashtags() {
		return getSpecificTableFromLinks("hashtag");
	}

	/**
	 * Keeps each non-null row whose lnk_keyval_array lacks a true "linkable" entry, including rows
	 * with no array at all. getTableHashtagsLinkable returns the other non-null rows, so the two
	 * results never overlap.
	 */
	public CXRDataTable getTableHashtagsNotLinkable() {
		CXRDataTable dt = new CXRDataTable();
		CXRDataTable dati = getTableHashtags();
		boolean addRow = true;
		if (dati != null) {
			for (int n = 0; n < dati.getNumRows(); n++) {
				CXRDataBlock row = dati.getRow(n);
				// Reset for each row so that one linkable row does not exclude the rows after it.
				addRow = true;
				if (row != null) {
					if (row.get("lnk_keyval_array") != null) {
						CXRDataArray a = row.getArray("lnk_keyval_array"); 
						if (a != null) {
							if (a.get("linkable") != null && a.getBoolean("linkable")) {
								addRow = false;
							}
						}
					}
					if (addRow) {
						dt.addRowUntouched(row);
					}
				}
			}
		}
		return dt;
	}

	public CXRDataTable getTableHashtagsLinkable() {
		CXRDataTable dt = new CXRDataTable();
		CXRDataTable dati = getTableHashtags();
		boolean addRow = false;
		if (dati != null) {
			for (int n = 0; n < dati.getNumRows(); n++) {
				CXRDataBlock row = dati.getRow(n);
				addRow = false;
				if (row != null) {
					if (row.get("lnk_keyval_array") != null) {
						CXRDataArray a = row.getArray("lnk_keyval_array"); 
						if (a != null) {
							if (a.get("linkable") != null && a.getBoolean("linkable")) {
								addRow = true;
							}
						}
					}
					if (addRow) {
						dt.addRowUntouched(row);
					}
				}
			}
		}
		return dt;
	}

	public void setTableHashtags(CXRDataTable dati) {
		setSpecificTableFromLinks(dati, "hashtag");
	}

	/**
	 * Update table of multi-language values
	 * 
	 * @param nomeCampoSelf
	 * @param newTable
	 */
	public void aggiornaTableMl(String nomeCampoSelf, CXRDataTable newTable) {
		Log.d(TAG, "newTable = " + newTable);
		if (newTable == null)
			return;
		CXRDataTable dati = getDati().getCXRDataTable(nomeCampoSelf);
		if (dati == null) {
			getDati().set(nomeCampoSelf, new CXRDataTable());
			dati = getDati().getCXRDataTable(nomeCampoSelf);
		}
		// Aggiorniamo ad uno ad uno i valori inseriti nella tabella
		boolean found = false;
		for (int j = 0; j < newTable.getNumRows(); j++) {
			CXRDataBlock newRow = newTable.getRow(j);
			if (newRow != null) {
				found = false;
				for (int x = 0; x < dati.getNumRows(); x++) {
					CXRDataBlock row = dati.getRow(x);
					if (row != null) {
						// Languages match case-insensitively, and only the value column of the
						// matched stored row is overwritten; its other columns stay.
						if (row.getString("code_language").equalsIgnoreCase(newRow.getString("code_language"))) {
							getDati().getCXRDataTable(nomeCampoSelf).getRow(x).set("value", newRow.getString("value"));
							found = true;
							break;
						}
					}
				}
				if (!found) {
					// No stored row has this language, so the new row is appended. A later new row
					// with the same language then updates that row instead of adding another.
					getDati().getCXRDataTable(nomeCampoSelf).addRow(newRow);
				}
			}
		}
	}

	@Override
	public void removeBlockFromTableLinks(CXRDataBlock objLink) {
		if (objLink != null) {
			if (!SM.isEmpty(objLink.getString("lnk_id"))) {
				String lnkId = objLink.getString("lnk_id");
				for (int n = 0; n < getTableLinks().getNumRows(); n++) {
					CXRDataBlock row = getTableLinks().getRow(n);
					if (row != null) {
						if (lnkId.equalsIgnoreCase(row.getString("lnk_id"))) {
							getTableLinks().removeRow(n);
						}
					}
				}
			} else if (!SM.isEmpty(objLink.getString("id"))) {
				String id = objLink.getString("id");
				String lnkType = objLink.getString("lnk_type");
				for (int n = 0; n < getTableLinks().getNumRows(); n++) {
					CXRDataBlock row = getTableLinks().getRow(n);
					if (row != null) {
						if (id.equalsIgnoreCase(row.getString("id")) && lnkType.equalsIgnoreCase(row.getString("lnk_type"))) {
							getTableLinks().removeRow(n);
						}
					}
				}
			}
		}
	}

	public CXRDataTable getTableIndirizzi() {
		return getSpecificTableFromLinks("address");
	}

	public void setTableIndirizzi(CXRDataTable dati) {
		setSpecificTableFromLinks(dati, "address");
	}

	/**
	 * Gives 0 when there is no address table.
	 */
	public int getNumIndirizzi() {
		CXRDataTable dati = getTableIndirizzi();
		if (dati == null)
			return 0;
		return dati.getNumRows();
	}

	/**
	 * Hands row n to removeBlockFromTableLinks, which ignores a null row.
	 */
	public void removeIndirizzo(int n) {
		CXRDataTable dati = getTableIndirizzi();
		if (dati == null) {
			return;
		}
		CXRDataBlock obj_indirizzo = dati.getRow(n);
		removeBlockFromTableLinks(obj_indirizzo);
	}

	/**
	 * Compares id with the id inside each row's obj_indirizzo, removes only the first match and
	 * reports whether one was found. id must be non-null because equals is called on it.
	 */
	public boolean removeIndirizzoById(String id) {
		CXRDataTable dati = getTableIndirizzi();
		if (dati == null) {
			return false;
		}
		boolean removed = false;
		for (int j = 0; j < dati.getNumRows(); j++) {
			if (id.equals(dati.getRow(j).getCXRDataBlock("obj_indirizzo").getString("id"))) {
				removeBlockFromTableLinks(dati.getRow(j));
				removed = true;
				break;
			}
		}
		return removed;
	}

	/**
	 * Wraps the fields in an obj_indirizzo block inside a one-row table and passes that table to
	 * setTableIndirizzi. This overload stores tipo under "tipo" and cap as an Integer.
	 */
	public void addIndirizzo(String id,
			String tipo,
			String descrizione,
			String indirizzo,
			Integer cap,
			String comune,
			String prov,
			String nazione,
			Double gps_latitude,
			Double gps_longitude,
			String main) {
		CXRDataTable newTable = new CXRDataTable();
		CXRDataBlock obj_indirizzo = new CXRDataBlock();
		obj_indirizzo.set("id", id);
		obj_indirizzo.set("tipo", tipo);
		obj_indirizzo.set("descrizione", descrizione);
		obj_indirizzo.set("indirizzo", indirizzo);
		obj_indirizzo.set("cap", cap);
		obj_indirizzo.set("comune", comune);
		obj_indirizzo.set("prov", prov);
		obj_indirizzo.set("nazione", nazione);
		obj_indirizzo.set("gps_latitude", gps_latitude);
		obj_indirizzo.set("gps_longitude", gps_longitude);
		obj_indirizzo.set("main", main);
		CXRDataBlock objToAdd = new CXRDataBlock();
		objToAdd.set("obj_indirizzo", obj_indirizzo);
		newTable.addRow(objToAdd);
		setTableIndirizzi(newTable);
	}

	/**
	 * Same wrapping as the Integer overload but with string values. Here tipo is stored under
	 * "code", the key modifyIndirizzo writes, and cap is stored as given, without padding.
	 */
	public void addIndirizzo(String id,
			String tipo,
			String descrizione,
			String indirizzo,
			String cap,
			String comune,
			String prov,
			String nazione,
			String gps_latitude,
			String gps_longitude,
			String main) {
		CXRDataTable newTable = new CXRDataTable();
		CXRDataBlock obj_indirizzo = new CXRDataBlock();
		obj_indirizzo.set("id", id);
		obj_indirizzo.set("code", tipo);
		obj_indirizzo.set("descrizione", descrizione);
		obj_indirizzo.set("indirizzo", indirizzo);
		obj_indirizzo.set("cap", cap);
		obj_indirizzo.set("comune", comune);
		obj_indirizzo.set("prov", prov);
		obj_indirizzo.set("nazione", nazione);
		obj_indirizzo.set("gps_latitude", gps_latitude);
		obj_indirizzo.set("gps_longitude", gps_longitude);
		obj_indirizzo.set("main", main);
		CXRDataBlock objToAdd = new CXRDataBlock();
		objToAdd.set("obj_indirizzo", obj_indirizzo);
		newTable.addRow(objToAdd);
		setTableIndirizzi(newTable);
	}

	/**
	 * Edits in place the first address whose obj_indirizzo id equals id. When nothing matches, or
	 * there is no address table, nothing is stored.
	 */
	public void modifyIndirizzo(String id, String tipo, String descrizione, String indirizzo, String cap, String comune, String prov, String nazione, String gps_latitude, String gps_longitude, String main) {
		CXRDataTable dati = getTableIndirizzi();

		if (dati == null) {
			dati = new CXRDataTable();
		}

		int delete = -1;

		for (int j = 0; j < dati.getNumRows(); j++) {
			if (id.equals(dati.getRow(j).getCXRDataBlock("obj_indirizzo").getString("id"))) {
				delete = j;
				break;
			}
		}
		// Pad the postal code with leading zeros up to five digits
		if (cap.length() != 0) {
			// For example, "123" becomes "00123". Values of five or more characters are kept as
			// they are, and cap must be non-null.
			switch (cap.length()) {
			case 1:
				cap = "0000" + cap;
				break;
			case 2:
				cap = "000" + cap;
				break;
			case 3:
				cap = "00" + cap;
				break;
			case 4:
				cap = "0" + cap;
				break;
			default:
				break;
			}
		}
		if (delete >= 0) {
			CXRDataBlock obj_indirizzo = dati.getRow(delete).getCXRDataBlock("obj_indirizzo");
			obj_indirizzo.set("id", id);
			obj_indirizzo.set("code", tipo);
			obj_indirizzo.set("descrizione", descrizione);
			obj_indirizzo.set("indirizzo", indirizzo);
			obj_indirizzo.set("cap", cap);
			obj_indirizzo.set("comune", comune);
			obj_indirizzo.set("prov", prov);
			obj_indirizzo.set("nazione", nazione);
			obj_indirizzo.set("gps_latitude", gps_latitude);
			obj_indirizzo.set("gps_longitude", gps_longitude);
			obj_indirizzo.set("main", main);
			// Puts the edited block back on its row after its fields have been changed.
			dati.getRow(delete).set("obj_indirizzo", obj_indirizzo);
		}
	}

	/**
	 * Returns an empty block instead of null when the table, row n or its obj_indirizzo is
	 * missing, so callers can read fields without null checks.
	 */
	public CXRDataBlock getIndirizzo(int n) {
		CXRDataTable dati = getTableIndirizzi();
		if (dati == null) {
			return new CXRDataBlock();
		}
		CXRDataBlock row = dati.getRow(n);
		if (row == null) {
			return new CXRDataBlock();
		}
		CXRDataBlock obj_indirizzo = row.getCXRDataBlock("obj_indirizzo");
		if (obj_indirizzo == null) {
			return new CXRDataBlock();
		}
		Log.d(TAG, "indirizzo = " + obj_indirizzo);
		return obj_indirizzo;
	}
}
