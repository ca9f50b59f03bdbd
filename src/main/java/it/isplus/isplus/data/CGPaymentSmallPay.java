/*
 * Adds nothing to CGPayment; it only gives SmallPay payments their own type.
 */
package it.isplus.isplus.data;

public class CGPaymentSmallPay extends CGPayment {
}
