/*
 * Declares a header type for the home screen that has no members.
 */
package it.isplus.isplus.ecommerce.home.header;

public class HeaderHome {


}
