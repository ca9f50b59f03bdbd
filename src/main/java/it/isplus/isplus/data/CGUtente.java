/*
 * Wraps a user record stored in the CGData key/value store and exposes typed getters and setters
 * over named keys such as username, mEmail and the role tables. Date fields are held as yyyy-MM-dd
 * strings. The plain setters convert dd-MM-yyyy input into that form, the FromDb setters run
 * yyyy-MM-dd input through DM.convert with the same pattern on both sides, and the Dry accessors
 * read or write the raw string. Roles live in two CXRDataTable entries, roles and roletype_access,
 * which are fetched, edited and written back with setTable. Several boolean readers return false
 * for a missing key or a failed read instead of throwing.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.DM;

import java.text.ParseException;
import java.util.Date;

/**
 * Each accessor maps to one fixed key in the inherited store, so renaming a key string changes
 * which stored field is read or written.
 */
public class CGUtente extends CGData {

	public String getNomeContattoAssociato() {
		return getString( "contatto_link_denominazione" );
	}

	public void setNomeContattoAssociato( String nomeContatto ) {
		set( "contatto_link_denominazione", nomeContatto );
	}

	public Boolean isContattoLinkActive() {
		return getBoolean( "contatto_link_active" );
	}

	public void setContattoLinkActive( Boolean contattoLinkActive ) {
		set( "contatto_link_active", contattoLinkActive );
	}

	public Integer getIdContattoAssociato() {
		return getInteger( "id_contatto" );
	}

	public void setIdContattoAssociato( Integer idContattoAssociato ) {
		set( "id_contatto", idContattoAssociato );
	}

	public String getUsername() {
		return getString( "username" );
	}

	public void setUsername( String username ) {
		set("username", username);
	}

	/**
	 * Any exception thrown while reading can_update_roles is swallowed and the method returns
	 * false, so a caller cannot tell an absent flag from a false one.
	 */
	public Boolean getCan_update_roles() {
		try {
			return this.getBoolean( "can_update_roles" );
		} catch ( Exception e ) {
			return false;
		}
	}

	public void setCan_update_roles( Boolean can_update_roles ) {
		set( "can_update_roles", can_update_roles );
	}

	/**
	 * Uses the same fallback as getCan_update_roles: any exception thrown while reading
	 * can_read_roles makes the method return false.
	 */
	public Boolean getCan_read_roles() {
		try {
			return this.getBoolean( "can_read_roles" );
		} catch ( Exception e ) {
			return false;
		}
	}

	public void setCan_read_roles( Boolean can_read_roles ) {
		set( "can_read_roles", can_read_roles );
	}

	/**
	 * Any exception thrown while reading can_modify_password gives false; the matching setter is
	 * setModifyPassword.
	 */
	public Boolean canModifyPassword() {
		try {
			return getBoolean( "can_modify_password" );
		} catch ( Exception e ) {
			return false;
		}
	}

	public void setModifyPassword( Boolean canModifyPassword ) {
		set( "can_modify_password", canModifyPassword );
	}

	public String getEmail() {
		return getString( "mEmail" );
	}

	public void setEmail( String email ) {
		set( "mEmail", email );
	}

	public String getNome() {
		return getString( "nome" );
	}

	public void setNome( String nome ) {
		set( "nome", nome );
	}

	public String getCognome() {
		return getString( "cognome" );
	}

	public void setCognome( String cognome ) {
		set( "cognome", cognome );
	}

	public String getPassword() {
		return getString( "mPassword" );
	}

	public void setPassword( String password ) {
		this.set( "mPassword", password );
	}

	public String getCodeLanguage() {
		return getString( "code_language" );
	}

	public void setCodeLanguage( String codeLanguage ) {
		this.set( "code_language", codeLanguage );
	}

	public String getNameLanguage() {
		return getString( "name_language" );
	}

	public void setNameLanguage( String nameLanguage ) {
		this.set( "name_language", nameLanguage );
	}

	/**
	 * When login_count is absent, the method also writes 0 into the record, so a read can change
	 * the stored data.
	 */
	public int getLoginCount() {
		if ( getInteger( "login_count" ) != null )
			return getInteger( "login_count" );
		else {
			set( "login_count", 0 );
			return 0;
		}
	}

	/**
	 * Returns the raw stored value without any numeric conversion; setLoginCount stores its String
	 * argument unchanged under the same key.
	 */
	public String getLoginCount2String() {
		return getString( "login_count" );
	}

	public void setLoginCount( String loginCount ) {
		set( "login_count", loginCount );
	}

	/**
	 * Only the Integer 1 counts as verified; null, 0 or any other number gives false.
	 */
	public boolean isMailVerified() {
		try {
			Integer mMail_verified = getInteger( "email_verified" );
			if ( mMail_verified != null && (mMail_verified == 1) ) {
				return true;
			} else
				return false;
		} catch ( NullPointerException e ) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A NullPointerException thrown while reading or converting accepted is printed and turned
	 * into false; other exceptions still propagate.
	 */
	public boolean isAccepted() {
		try {
			return getBoolean( "accepted" );
		} catch ( NullPointerException e ) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isNewForIstanza() {
		try {
			// The raw get is checked first, so an absent new_for_istanza returns false without
			// calling getBoolean.
			if ( (get( "new_for_istanza" ) != null) )
				return getBoolean( "new_for_istanza" );
			else
				return false;

		} catch ( Exception e ) {
			e.printStackTrace();
			return false;
		}
	}

	public String getFirstAccessDry() {
		return getString( "first_access" );
	}

	public void setFirstAccessDry( String firstAccessDry ) {
		set( "first_access", firstAccessDry );
	}

	/**
	 * The stored yyyy-MM-dd text is reordered into dd-MM-yyyy for display; if parsing fails the
	 * trace is printed and null is returned.
	 */
	public String getFirstAccess() {
		try {
			return DM.convert( getString( "first_access" ), "yyyy-MM-dd",
					"dd-MM-yyyy" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This reads the stored value as yyyy-MM-dd, the pattern written by both first_access setters;
	 * a value that cannot be parsed takes the ParseException path and returns null.
	 */
	public String getFirstAccessToDB() {
		try {
			return DM.convert( getString( "first_access" ), "yyyy-MM-dd",
					"yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public Date getFirstAccessDate() {
		return getDate( "first_access" );
	}

	/**
	 * Expects dd-MM-yyyy input and stores it as yyyy-MM-dd. Input that cannot be parsed is stored
	 * as the literal 0000-00-00 instead of being rejected.
	 */
	public void setFirstAccess( String firstAccess ) {
		try {
			firstAccess = DM
					.convert( firstAccess, "dd-MM-yyyy", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			firstAccess = "0000-00-00";
		}
		set( "first_access", firstAccess );
	}

	/**
	 * Unlike setFirstAccess, this takes a yyyy-MM-dd value from the database and stores it as
	 * yyyy-MM-dd, the pattern getFirstAccess expects.
	 */
	public void setFistAccessFromDb( String firstAccess ) {
		try {
			firstAccess = DM
					.convert( firstAccess, "yyyy-MM-dd", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			firstAccess = "0000-00-00";
		}
		set( "first_access", firstAccess );
	}

	/**
	 * Raw string access that bypasses the date conversion done by getLastAccess and setLastAccess.
	 */
	public String getLastAccessDry() {
		return getString( "last_access" );
	}

	public void setLastAccessDry( String lastAccessDry ) {
		set( "last_access", lastAccessDry );
	}

	/**
	 * Uses the same conversion as getFirstAccess, but reads last_access: stored yyyy-MM-dd becomes
	 * dd-MM-yyyy, and a parse failure returns null.
	 */
	public String getLastAccess() {
		try {
			return DM.convert( getString( "last_access" ), "yyyy-MM-dd",
					"dd-MM-yyyy" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Uses the same pattern on both sides, so valid stored text keeps its yyyy-MM-dd layout;
	 * unparseable text yields null.
	 */
	public String getLastAccessToDB() {
		try {
			return DM.convert( getString( "last_access" ), "yyyy-MM-dd",
					"yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public Date getLastAccessDate() {
		return getDate( "last_access" );
	}

	/**
	 * dd-MM-yyyy input is rewritten to yyyy-MM-dd before it is stored; a ParseException stores
	 * 0000-00-00.
	 */
	public void setLastAccess( String lastAccess ) {
		try {
			lastAccess = DM.convert( lastAccess, "dd-MM-yyyy", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			lastAccess = "0000-00-00";
		}
		set( "last_access", lastAccess );
	}

	/**
	 * Accepts database-format input only; a dd-MM-yyyy value would go down the ParseException path
	 * here and end up stored as 0000-00-00.
	 */
	public void setLastAccessFromDb( String lastAccess ) {
		try {
			lastAccess = DM.convert( lastAccess, "yyyy-MM-dd", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			lastAccess = "0000-00-00";
		}
		set( "last_access", lastAccess );
	}

	public String getScadenzaPasswordDry() {
		return getString( "scadenza_password" );
	}

	public void setScadenzaPasswordDry( String scadenzaPasswordDry ) {
		set( "scadenza_password", scadenzaPasswordDry );
	}

	/**
	 * Display form of scadenza_password, built the same way as the other dd-MM-yyyy getters.
	 */
	public String getScadenzaPassword() {
		try {
			return DM.convert( getString( "scadenza_password" ), "yyyy-MM-dd",
					"dd-MM-yyyy" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public String getScadenzaPasswordToDB() {
		try {
			return DM.convert( getString( "scadenza_password" ), "yyyy-MM-dd",
					"yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public Date getScadenzaPasswordDate() {
		return getDate( "scadenza_password" );
	}

	/**
	 * As with the other user-facing date setters, input is dd-MM-yyyy and unparseable text is
	 * stored as 0000-00-00.
	 */
	public void setScadenzaPassword( String scadenzaPassword ) {
		try {
			scadenzaPassword = DM.convert( scadenzaPassword, "dd-MM-yyyy",
					"yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			scadenzaPassword = "0000-00-00";
		}
		set( "scadenza_password", scadenzaPassword );
	}

	public void setScadenzaPasswordFromDb( String scadenzaPassword ) {
		try {
			scadenzaPassword = DM.convert( scadenzaPassword, "yyyy-MM-dd",
					"yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			scadenzaPassword = "0000-00-00";
		}
		set( "scadenza_password", scadenzaPassword );
	}

	public String getBeginDry() {
		return getString( "begin_date" );
	}

	public void setBeginDry( String beginDry ) {
		set( "begin_date", beginDry );
	}

	/**
	 * begin_date follows the same yyyy-MM-dd storage rule as first_access and last_access.
	 */
	public String getBegin() {
		try {
			return DM.convert( getString( "begin_date" ), "yyyy-MM-dd",
					"dd-MM-yyyy" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public String getBeginToDB() {
		try {
			return DM.convert( getString( "begin_date" ), "yyyy-MM-dd",
					"yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public Date getBeginDate() {
		return getDate( "begin_date" );
	}

	/**
	 * dd-MM-yyyy input is stored as yyyy-MM-dd, with the 0000-00-00 fallback on a parse failure.
	 */
	public void setBegin( String begin ) {
		try {
			begin = DM.convert( begin, "dd-MM-yyyy", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			begin = "0000-00-00";
		}
		set( "begin_date", begin );
	}

	public void setBeginFromDb( String begin ) {
		try {
			begin = DM.convert( begin, "yyyy-MM-dd", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			begin = "0000-00-00";
		}
		set( "begin_date", begin );
	}

	public String getEndDry() {
		return getString( "end_date" );
	}

	public void setEndDry( String endDry ) {
		set( "end_date", endDry );
	}

	/**
	 * end_date uses the same display conversion: stored yyyy-MM-dd becomes dd-MM-yyyy, and a parse
	 * failure returns null.
	 */
	public String getEnd() {
		try {
			return DM.convert( getString( "end_date" ), "yyyy-MM-dd",
					"dd-MM-yyyy" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public String getEndToDB() {
		try {
			return DM.convert( getString( "end_date" ), "yyyy-MM-dd",
					"yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}

	public Date getEndDate() {
		return getDate( "end_date" );
	}

	/**
	 * dd-MM-yyyy input is converted to yyyy-MM-dd before storing, with the same 0000-00-00
	 * fallback.
	 */
	public void setEnd( String end ) {
		try {
			end = DM.convert( end, "dd-MM-yyyy", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			end = "0000-00-00";
		}
		set( "end_date", end );
	}

	public void setEndFromDb( String end ) {
		try {
			end = DM.convert( end, "yyyy-MM-dd", "yyyy-MM-dd" );
		} catch ( ParseException e ) {
			e.printStackTrace();
			end = "0000-00-00";
		}
		set( "end_date", end );
	}

	public boolean isLogged() {
		return getBoolean( "logged" );
	}

	/**
	 * Stored as an Integer flag; only the value 1 makes this true.
	 */
	public boolean amI() {
		return (getInteger( "me" ) == 1);
	}

	public boolean isReadonly() {
		return getBoolean( "readonly" );
	}

	public boolean isAdmin() {
		return getBoolean( "id_admin" );
	}

	/**
	 * An absent deletable key gives false before getBoolean is reached.
	 */
	public boolean isDeletable() {
		if ( get( "deletable" ) == null )
			return false;
		return getBoolean( "deletable" );
	}

	/**
	 * Uses the same null guard as isDeletable, for the updatable key.
	 */
	public boolean isUpdatable() {
		if ( get( "updatable" ) == null )
			return false;
		return getBoolean( "updatable" );
	}

	/**
	 * A missing roletype_access table counts as zero rows.
	 */
	public int getNumRolesAccess() {
		CXRDataTable tmpTable = getTable( "roletype_access" );
		if ( tmpTable == null )
			return 0;
		else
			return tmpTable.getNumRows();
	}

	public int getNumRoles() {
		CXRDataTable tmpTable = getTable( "roles" );
		if ( tmpTable == null )
			return 0;
		else
			return tmpTable.getNumRows();
	}

	/**
	 * Returns false when no roletype_access table exists; otherwise the result of removeRow is
	 * passed back.
	 */
	public boolean removeRoleAccess( int numRow ) {
		CXRDataTable tmpTable = getTable( "roletype_access" );
		if ( tmpTable == null )
			return false;
		else
			return tmpTable.removeRow( numRow );
	}

	public boolean removeRole( int numRow ) {

		CXRDataTable tmpTable = getTable( "roles" );
		if ( tmpTable == null )
			return false;
		else
			return tmpTable.removeRow( numRow );
	}

	/**
	 * Rows are matched on the string form of id_role. Each match is removed through removeRole,
	 * which looks the roles table up again by name, and the table is then written back.
	 */
	public void removeRoleByItem( CXRDataBlock row ) {
		CXRDataTable tmpTable = getTable( "roles" );
		if ( tmpTable == null )
			return;
		else {
			for ( int i = 0; i < tmpTable.getNumRows(); i++ ) {
				if ( tmpTable.getRow( i ).getString( "id_role" ).equals(
						row.getString( "id_role" ) ) ) {
					removeRole( i );
				}
			}
			this.setTable( "roles", tmpTable );
		}
	}

	/**
	 * Clears the rows in place and stores the same table again under roles; if no table is
	 * present, nothing is created.
	 */
	public void removeAllRoles() {
		CXRDataTable tmpTable = getTable( "roles" );
		if ( tmpTable == null )
			return;
		else {
			tmpTable.removeAllRows();
			this.setTable( "roles", tmpTable );
		}
	}

	public void removeAllRolesAccess() {
		CXRDataTable tmpTable = getTable( "roletype_access" );
		if ( tmpTable == null )
			return;
		else {
			tmpTable.removeAllRows();
			this.setTable( "roletype_access", tmpTable );
		}
	}

	/**
	 * A roles table is created when none exists, so the setTable call at the end is what attaches
	 * a new table to the record.
	 */
	public void addRole( CXRDataBlock row ) {

		CXRDataTable oldTable = this.getTable( "roles" );
		if ( oldTable == null ) {
			oldTable = new CXRDataTable();
		}
		// skip roles already present
		for ( int i = 0; i < oldTable.getNumRows(); i++ ) {
			if ( oldTable.getRow( i )
					.getString( "id_role" )
					.equals( row.getString( "id_role" ) ) ) {
				return;
			}
		}
		oldTable.addRow( row );
		this.setTable( "roles", oldTable );
	}

	/**
	 * Unlike the block overload, this one builds the row from the four values and appends it
	 * without checking whether the id_role is already present.
	 */
	public void addRole( int idRoletype, int idRole, String role,
			String roletype ) {
		CXRDataTable oldTable = this.getTable( "roles" );
		if ( oldTable == null ) {
			oldTable = new CXRDataTable();
		}
		CXRDataBlock row = new CXRDataBlock();
		row.set( "id_roletype", idRoletype );
		row.set( "id_role", idRole );
		row.set( "role", role );
		row.set( "roletype", roletype );
		oldTable.addRow( row );
		this.setTable( "roles", oldTable );
	}

	/**
	 * The result is never null: a missing table or a null row both return a new empty
	 * CXRDataBlock.
	 */
	public CXRDataBlock getRole( int numRow ) {
		CXRDataTable tmpTable = getTable( "roles" );
		if ( tmpTable == null )
			return new CXRDataBlock();
		else {
			CXRDataBlock row = tmpTable.getRow( numRow );
			if ( row == null )
				return new CXRDataBlock();
			else
				return row;
		}
	}

	/**
	 * Uses the same empty-block fallback as getRole, but reads the roletype_access table.
	 */
	public CXRDataBlock getRoleAccess( int numRow ) {
		CXRDataTable tmpTable = getTable( "roletype_access" );
		if ( tmpTable == null )
			return new CXRDataBlock();
		else {
			CXRDataBlock row = tmpTable.getRow( numRow );
			if ( row == null )
				return new CXRDataBlock();
			else
				return row;
		}
	}

	/**
	 * Replaces the whole roles table with the given one; existing rows are not merged.
	 */
	public void addTableRoles( CXRDataTable table ) {
		this.setTable( "roles", table );
	}
	/**
	 * Replaces the roletype_access table wholesale, the same way addTableRoles replaces roles.
	 */
	public void addTableRolesAccess( CXRDataTable table ){
		this.setTable( "roletype_access", table );		
	}
}
