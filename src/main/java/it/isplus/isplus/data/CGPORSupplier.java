/*
 * Supplier record that inherits all behaviour from CGContatto, built from a data block.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class CGPORSupplier extends CGContatto{
	
	public CGPORSupplier(CXRDataBlock blocco) {
		super(blocco);
	}
}
