/*
 * Product record that inherits all behaviour from CGArticolo, built from a data block.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class CGPORProduct extends CGArticolo {

	public CGPORProduct(CXRDataBlock blocco) {
		super(blocco);
	}
}
