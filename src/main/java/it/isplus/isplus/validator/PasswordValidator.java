package it.isplus.isplus.validator;

/**
 * A password must have at least MIN_LENGTH characters.
 */
public class PasswordValidator {

    private static final int MIN_LENGTH = 6;

    public boolean validate(String password) {
        // Counts UTF-16 chars; null fails.
        return password != null && password.length() >= MIN_LENGTH;
    }
}
