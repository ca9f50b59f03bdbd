/*
 * CXRDataBlob keeps binary content and its download rules on top of a data block map. The content
 * is either embedded in the map under "content" or held on a back end and reached through a
 * "handle". getWebUrl stores the blob in the HTTP session under its handle and returns a /GetFile
 * link. doDownload later finds the blob again by the request's handle parameter, checks the
 * enabled flag and the download limit, and streams the bytes from a saved file, from embedded
 * bytes or from a back end call. saveContent can first write the content to disk and set
 * savedFile, which getContent and doDownload then read from.
 */
package com.britevo.xmlrpc.data;

import com.britevo.xmlrpc.ClacXmlRpc;
import com.britevo.xmlrpc.utility.SM;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Import/Export blob object
 */

public class CXRDataBlob extends CXRDataBlock {
	
	private static final long serialVersionUID = 2859096822869437562L;

	private static final Logger LOGGER = LoggerFactory.getLogger(CXRDataBlob.class);

    /**
     * Kept as a field outside the map, so the clone helper must copy it by hand.
     */
    protected String name = null;
    /**
     * Path of the copy on disk that saveContent wrote; null means nothing is saved, and
     * deleteSavedContent sets it back to null.
     */
    protected String savedFile = null;
    /**
     * Picks an inline or an attachment Content-Disposition in doDownload.
     */
    protected Boolean downloadInline = false;
    /**
     * Counts the responses doDownload has sent for this instance; it is compared with downloadMax.
     */
    protected int downloadCount = 0;
	/**
	 * Null means there is no download limit.
	 */
	protected Integer downloadMax = null;
	/**
	 * Null means not set, and isDownloadEnabled treats that as allowed.
	 */
	protected Boolean downloadEnabled = null;
    
    public CXRDataBlob() {
    }
    
    /** 
     * Costruttore: inizializza il nome del blob
     */
    public CXRDataBlob(String name) {
		setName(name);
	}

    /** 
     * Costruttore: inizializza il nome del blob e il contenuto della struttura dati 
     */
	public CXRDataBlob(String name, HashMap<String, Object> data) {
		super(data);
		setName(name);
		// The three flags are copied out of the map once here, so later changes to the map's
		// download_* keys do not reach these fields.
		this.downloadInline = getBoolean("download_inline");
		this.downloadEnabled = getBoolean("download_enabled");
		this.downloadMax = getInteger("download_max");
	}

	public CXRDataBlob(String name, CXRDataBlock dataBlock) {
		this(name, dataBlock.getHashMap());
	}

	@Override
	public CXRDataBlob clone() {
		// The fields this class keeps outside the map are copied onto whatever the parent clone
		// returns.
		return setExtraFieldsToClonedBlock((CXRDataBlob) super.clone());
	}

	@Override
	public CXRDataBlob cloneLight() {
		return setExtraFieldsToClonedBlock((CXRDataBlob) super.cloneLight());
	}

	/**
	 * A null clone is passed through as it is; a null source wrapper leaves the clone's own value
	 * in place.
	 */
	private CXRDataBlob setExtraFieldsToClonedBlock(CXRDataBlob clonedBlock) {
		if (clonedBlock != null) {
			clonedBlock.name = this.name;
			clonedBlock.savedFile = this.savedFile;
			clonedBlock.downloadCount = this.downloadCount;
			if (this.downloadMax != null) {
				clonedBlock.downloadMax = new Integer(this.downloadMax
						.intValue());
			}
			if (this.downloadInline != null) {
				clonedBlock.downloadInline = new Boolean(this.downloadInline
						.booleanValue());
			}
			if (this.downloadEnabled != null) {
				clonedBlock.downloadEnabled = new Boolean(this.downloadEnabled
						.booleanValue());
			}
		}
		return clonedBlock;
	}
	
	/** Restituisce il valore di downloadEnabled inizializzato
	 *  (null = non impostato, true = abilitato, false = disabilitato)
	 */
	public Boolean getDownloadEnabled() {
		return downloadEnabled;
	}

	public void setDownloadEnabled(Boolean downloadEnabled) {
		this.downloadEnabled = downloadEnabled;
	}

	public boolean isDownloadMaxReached() {
		if (this.getDownloadMax() == null)
			return false;
		// For example, with a max of 3 and a count of 3 this returns true; with a null max it
		// never does.
		return this.getDownloadCount() >= this.getDownloadMax();
	}

	public boolean isDownloadEnabled() {
		if (this.downloadEnabled == null)
			return true;
		return (this.downloadEnabled);
	}

    public Boolean isDownloadInline() {
    	if (this.downloadInline == null)
    		return false;
		return downloadInline;
	}

	public void setDownloadInline(Boolean downloadInline) {
		// A null argument falls back to the map's download_inline value, or to false when there is
		// no map.
		if (downloadInline == null) {
			if (this.data != null) {
				downloadInline = this.getBoolean("download_inline");
			} else {
				downloadInline = false;
			}
		}
		this.downloadInline = downloadInline;
	}
	
	public int getDownloadCount() {
		return this.downloadCount;
	}
	
	protected void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public Integer getDownloadMax() {
		return this.downloadMax;
	}
	
	public void setDownloadMax(Integer downloadMax) {
		this.downloadMax = downloadMax;
	}
	
	public String getMimeType() {
		if (this.data == null)
			return null;
		return getString("mimetype");
	}

	public void setMimeType(String mimeType) {
		// A null value removes the key instead of storing null.
		if (mimeType == null)
			remove("mimetype");
		else
		set("mimetype", mimeType);
	}

	public String getFormat() {
		if (this.data == null)
			return null;
		return getString("format");
	}

	public void setFormat(String format) {
		if (format == null)
			remove("format");
		else
			set("format", format);
	}
	
    public Integer getSize() {
		if (this.data == null)
			return null;
    	return getInteger("size");
    }

	/** 
	 * Setta la size del blob. Parametro di input: intero size in bytes.
	 */
    protected void setSize(int size) {
		this.set("size", size);
	}
    
    /** 
     * Return true if blob content is on BE, identified by a handle
     */
	public boolean isHandle() {
		// Only a type equal to "handle", in any letter case, counts; any other value gives false.
		String type = this.getType(); 
		if (SM.isEmpty(type)) return false;
		if (type.equalsIgnoreCase("handle")) return true;
		return false;
	}

	/** 
	 * Return true if blob content is embedded in data block 
	 */
	public boolean isEmbedded() {
		String type = this.getType();
		if (SM.isEmpty(type))
			return false;
		if (type.equalsIgnoreCase("embedded"))
			return true;
		return false;
	}

	/** 
	 * Set data blob type as "embedded", true as input param
	 */
	public void setEmbedded(boolean embedded) {
		if (embedded) {
			this.setType("embedded");
		} else {
			// Passing false stores a null type, so isEmbedded no longer matches.
			this.setType(null);
		}
	}

	/** 
	 * Get blob type: 'embedded' or 'handle' 
	 */
	protected String getType() {
		if (this.data == null)
			return null;
		return getString("type");
	}
	
	/** 
	 * Set blob type: 'embedded' or 'handle' 
	 */
	protected void setType(String type) {
		this.set("type", type);
	}

	/** 
	 * Get blob handle   
	 */
	public String getHandle() {
		if (this.data == null)
			return null;
		return this.getString("handle");
	}

	/** 
	 * Get this web URL for the BE download   
	 */
	protected String getHandleWebUrl() {
		// The URL is the session's default get-handle base plus "?handle=" and the handle, plus
		// "&name=id" when both session values exist. For example, handle abc with session S=1
		// gives "<base>?handle=abc&S=1". With no cxr it returns null; with no session values it
		// returns the link without them.
		String h = getHandle();
		if (h == null)
			return null;
		
		ClacXmlRpc cxr = this.getCxr();
		String auth = "";
		if (cxr == null) {
			LOGGER.error("getHandleWebUrl() - cxr null. Impossible to add sessionID to HandleWebUrl()");
			return null;
		} else if (SM.isEmpty(cxr.getSessionName()) || SM.isEmpty(cxr.getSessionId())) {
			LOGGER.error("getHandleWebUrl() - sessionName or sessionId null. Impossible to add sessionID to HandleWebUrl()");
		} else {
			auth = "&" + cxr.getSessionName() + "=" + cxr.getSessionId();
		}
		String defaultServerGetHandle = cxr.getSessionData()
				.getDefaultServerGetHandle();
		String url = defaultServerGetHandle + "?handle=" + h + auth;
		return url;
	}

	/** 
	 * Ottiene il contenuto del blob come byte array    
	 */
	public byte[] getContent() {
		if (this.data == null)
			return null;
		// Embedded bytes win over a saved file. A handle blob that has not been saved returns
		// null, and so does a read failure after its stack trace is printed.
		if (this.isEmbedded()) {
			return this.getBinary("content");
		} else if (savedFile != null) {
			File file = new File(savedFile);

			// Create FileInputStream object that wraps the file object
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				// Create byte array of size long integer
				byte imageData[] = new byte[(int) file.length()];

				// Read all file contents into byte array
				fis.read(imageData);
				return imageData;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    	return null;
    }

	/** 
	 * Setta il contenuto del blob, in formato byte array   
	 */
	public void setContent(byte[] content) {
		// The size key is kept in step with the content: its length, or 0 for null.
		this.setBinary("content", content);
		if (content != null) {
			setSize(content.length);
			LOGGER.debug("CXRDataBlob.setContent() - size=" + content.length);
		} else {
			setSize(0);
			LOGGER.debug("CXRDataBlob.setContent() - size=0");
		}
	}
    
	/** 
	 * Setta il contenuto del blob da stringa in encoding standard   
	 */
	public void setContent(String content) {
		// getBytes() encodes with the platform's default charset.
		setContent(content != null ? content.getBytes() : null);
	}
	
	public void resetContent() {
		if (this.data == null)
			return;
		
		// Only embedded content is dropped; a saved file or a handle is left alone.
		if (this.isEmbedded()) {
			this.pullBinary("content");
			this.setSize(0);
		}
	}
	
	/**
	 * Downloads the requested resource and returns it via HTTP protocol
	 */
    public static void doDownload(HttpServletRequest request,  HttpServletResponse response) throws ServletException, IOException {
		// The handle parameter is the key under which getWebUrl stored the blob in this session.
		String handle = request.getParameter("handle");
		if (SM.isEmpty(handle)) {
	   		LOGGER.warn("Handle non specificato!");
	   		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
	   		return;
		}
		
		// The cast expects the session entry for this handle to be a CXRDataBlob.
		CXRDataBlob blob = (CXRDataBlob) CXRDataBlock.getDataBlockFromSession(request.getSession(), handle);
		if (blob == null) {
	   		LOGGER.error("Handle non trovato!");
	   		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		
		if (!blob.isDownloadEnabled()) {
	   		LOGGER.error("Filename '" + blob.getName() + "' download disabled!");
			// A disabled blob has its saved copy removed before the 403 is sent.
			blob.deleteSavedContent();
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		}

		// When the limit is reached the request is refused, but the saved copy is kept.
		if (blob.isDownloadMaxReached()) {
	   		LOGGER.error("Filename '" + blob.getName() + "' download max count (" + blob.getDownloadCount() + ") reached!");
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		}

		ServletOutputStream out = response.getOutputStream();

		DataInputStream in = null;
		// An empty mimetype is treated as missing, so the response falls back to
		// application/octet-stream.
		String mimeType = (!SM.isEmpty(blob.getMimeType()) ? blob.getMimeType() : null);
		
		String contentType = mimeType == null ? "application/octet-stream" : mimeType;
		response.setContentType(contentType);
		
		// The header filename comes from getFilename, which falls back to the handle.
		if (blob.isDownloadInline()) {
			response.setHeader("Content-Disposition", "inline; filename=\"" + blob.getFilename() + "\"");
		} else {
			response.setHeader("Content-Disposition", "attachment; filename=\"" + blob.getFilename() + "\"");
		}

		// A saved copy on disk wins over embedded bytes and over the back end.
		if (blob.isSaved()) {
			String filename = blob.getSavedFilename();
			if (SM.isEmpty(filename)) {
		   		LOGGER.error("Filename null non valido");
			}
	        File f = new File(filename);
	        if (!f.isFile()) {
		   		LOGGER.error("Filename non file");
				response.setStatus(HttpServletResponse.SC_FORBIDDEN);
	        	return;
	        }
	        if (!f.canRead()) {
		   		LOGGER.error("Filename '" + filename + "' non leggibile");
				response.setStatus(HttpServletResponse.SC_FORBIDDEN);
	        	return;
	        }
	        LOGGER.info("Stream from Saved Content.");
			in = new DataInputStream(new FileInputStream(f));
			// The length header is the file's length cast to int.
			response.setContentLength((int) f.length());
		} else {
			// Se il file non e' stato salvato chiedere al Back End
			LOGGER.warn("Content isNotSaved.");
			if (blob.isEmbedded()) {
				LOGGER.debug("Stream from Embedded Content.");
					in = new DataInputStream(new ByteArrayInputStream(blob.getContent()));
					response.setContentLength(blob.getContent().length);
			}  else {
					// This URL is only checked for null here; the bytes themselves come from the
					// RPC call below.
					if (blob.getHandleWebUrl() == null) {
						LOGGER.error("Handle BE URL null. Can't stream file!");
						response.setStatus(HttpServletResponse.SC_NOT_FOUND);
						return;
					}
					LOGGER.debug("Stream from remote BE Content.");

					if (blob.getCxr() != null) {
						// Invoca API BE
						CXRResponse getFileResponse = blob.getCxr().execute("com.britevo.xmlrpc.handle.get", new CXRRequest("handle", blob.getHandle()));
						if (getFileResponse != null) {
							LOGGER.debug("com.britevo.xmlrpc.handle.get: Response ok.");
							byte[] blobContent = getFileResponse.getBinary("blob");
							if (blobContent != null) {
								LOGGER.debug("blob not null");
								in = new DataInputStream(new ByteArrayInputStream(blobContent));
								response.setContentLength(blobContent.length);
							}
						}
					}
			}
		}

		int bytes;
		// Copies in chunks of 1000 bytes; a null stream writes nothing.
		byte[] bufferOut = new byte[1000];
		while ((in != null) && (bytes = in.read(bufferOut)) != -1) {
			out.write(bufferOut, 0, bytes);
		}

		if (in != null)
			in.close();
		out.flush();
		out.close();

		// The count goes up after every response that reaches this point, empty ones included.
		// Once the limit is hit the saved copy is deleted, and later requests stop at the limit
		// check.
		blob.setDownloadCount(blob.getDownloadCount() + 1);
		if (blob.isDownloadMaxReached())
			blob.deleteSavedContent();
    }

    /**
     * Parent folders are created first. Embedded bytes are written straight to the file; a handle
     * blob is fetched from getHandleWebUrl with the session sent as a cookie. Errors are logged
     * and not rethrown.
     */
    public boolean saveContent(String savedFile) {
    	if (savedFile == null)
    		return false;
    	File f = new File(savedFile);
    	File d = new File(f.getParent());
    	d.mkdirs();
    	if (isEmbedded()) {
    		byte[] b = getContent();
    		if (b == null)
    			return false;
    	    try {
    	    	FileOutputStream out = new FileOutputStream(f);
				out.write(b);
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				LOGGER.error("FileNotFoundException : " + e); 
			} catch (IOException e) {
				e.printStackTrace();
				LOGGER.error("IOException : " + e); 
			}
		} else if (isHandle()) {
	       	 URL url;
			try {
				url = new URL(getHandleWebUrl());
				URLConnection connection = url.openConnection();
	    		if (getCxr() == null ||
	    				SM.isEmpty(getCxr().getSessionName()) ||
	    				SM.isEmpty(getCxr().getSessionId())){
				} else {
					String basicAuth = getCxr().getSessionName() + "=" + getCxr().getSessionId();
					// The session goes as a Cookie header as well as in the URL query that
					// getHandleWebUrl builds.
					connection.setRequestProperty("Cookie", basicAuth);
		   			LOGGER.debug("Set cookies: " + getCxr().getSessionName() + "=***");
				}
				connection.connect();
	            InputStream in = connection.getInputStream();
	            connection.getContentLength();
	            FileOutputStream fout;
				try {
					fout = new FileOutputStream(f);
		            int read = 0;
		            byte[]  b = new byte[512];
		            // Copies in chunks of 512 bytes until read returns 0 or -1.
		            while( ( read = in.read( b) ) > 0 ) {
		                fout.write( b, 0, read) ;
		            } 
		            fout.close() ;
		            in.close();
				} catch (FileNotFoundException e) {
					LOGGER.error("FileNotFoundException : " + e); 
				} catch (IOException e) {
					LOGGER.error("IOException : " + e); 
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				LOGGER.error("FileNotFoundException for handle '" + getHandle() + "': " + e); 
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    	// The result depends on whether a file exists at the path afterwards, not on how the write
    	// went; otherwise savedFile is cleared.
    	if (new File(savedFile).exists()) {
    		this.savedFile = savedFile;
    		return true;
    	}
		this.savedFile = null;
    	return false;
    }
    
    public boolean isSaved() {
    	return (savedFile != null);
    }
    
    public boolean saveContent() {
    	// The target is /tmp/cxrj/<handle>/<filename>, with the filename falling back to the
    	// handle.
    	String savedPath = "/tmp/cxrj/" + getHandle() + "/" + getFilename();
    	try {
    		String basePath = new File("/tmp/cxrj").getCanonicalPath() + File.separator;
    		// The canonical form resolves ".." parts, so a filename of "../../etc/x" becomes
    		// /tmp/etc/x and is refused. The trailing separator on the base also refuses sibling
    		// folders such as /tmp/cxrjX.
    		if (!new File(savedPath).getCanonicalPath().startsWith(basePath)) {
    			LOGGER.error("saveContent() - path outside of base folder for handle '" + getHandle() + "'");
    			return false;
    		}
    	} catch (IOException e) {
    		LOGGER.error("IOException : " + e);
    		return false;
    	}
    	return saveContent(savedPath);
    }

    public boolean deleteSavedContent() {
    	// With no saved path this returns false. Otherwise the field is cleared and true is
    	// returned, whatever delete() reported.
    	if (SM.isEmpty(savedFile)) return false;
    	File f = new File(savedFile);
    	f.delete();
    	savedFile = null;
    	return true;
    }

	/** 
	 * Get the blob web URL.
	 */
    public String getWebUrl(HttpSession session) {
    	if (SM.isEmpty(getHandle()))
    		return null;
    	if (session == null)
    		return null;

    	// The blob must be in the session under its handle before doDownload can serve it. For
    	// example, handle abc with filename r.pdf gives "/GetFile?handle=abc&/r.pdf".
    	CXRDataBlock.saveDataBlockIntoSession(session, getHandle(), this);
    	String url = "/GetFile?handle=" + getHandle();
    	if (!SM.isEmpty(getFilename()))
        	url += "&/" + getFilename();
    	return url;
    }

	public String getSavedFilename() {
		return savedFile;
	}

    public String getFilename() {
		if (this.data == null)
			return null;
    	String v = getString("filename");
    	// An empty filename falls back to the handle.
    	if (!SM.isEmpty(v))
    		return v;
    	return this.getHandle();
    }

    public void setFilename(String filename) {
		this.set("filename", filename);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	} 

}
