package it.isplus.isplus.validator;

import it.isplus.isplus.utility.Util;

/**
 * Checks an email address with the app's email pattern.
 */
public class EmailValidator {

    public boolean validate(String email) {
        // matches needs the whole string to fit the pattern; null is invalid.
        return email != null && email.matches(Util.getRegexByType("email"));
    }
}
