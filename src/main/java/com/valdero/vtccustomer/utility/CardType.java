package com.valdero.vtccustomer.utility;

import java.util.regex.Pattern;

/**
 * Card brands, told from the leading digits (IIN ranges) of a card number as it is typed. The card
 * screens compare the name (toString) to pick the brand's icon and the CVV length; EMPTY is a blank
 * number and UNKNOWN a number of no known brand.
 */
public enum CardType {

    VISA("^4\\d*", 16, 3),
    MASTERCARD("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)\\d*", 16, 3),
    DISCOVER("^(6011|65|64[4-9]|622)\\d*", 16, 3),
    AMEX("^3[47]\\d*", 15, 4),
    DINERS_CLUB("^(36|38|30[0-5])\\d*", 14, 3),
    JCB("^35\\d*", 16, 3),
    MAESTRO("^(5018|5020|5038|5[6-9]|6020|6304|6703|6759|676[1-3])\\d*", 19, 3),
    UNIONPAY("^62\\d*", 19, 3),
    HIPER("^637(095|568|599|609|612)\\d*", 16, 3),
    HIPERCARD("^606282\\d*", 16, 3),
    UNKNOWN("\\d+", 19, 3),
    EMPTY("^$", 16, 3);

    private final Pattern pattern;
    private final int maxCardLength;
    private final int securityCodeLength;

    CardType(String regex, int maxCardLength, int securityCodeLength) {
        this.pattern = Pattern.compile(regex);
        this.maxCardLength = maxCardLength;
        this.securityCodeLength = securityCodeLength;
    }

    /** The brand of a (possibly partial) card number; spaces and dashes are ignored. */
    public static CardType forCardNumber(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[\\s-]", "");
        if (digits.isEmpty()) {
            return EMPTY;
        }
        // the narrower ranges first: a Hiper or Hipercard number also starts like a Maestro one
        CardType[] order = {HIPER, HIPERCARD, VISA, MASTERCARD, DISCOVER, AMEX, DINERS_CLUB, JCB, MAESTRO, UNIONPAY};
        for (CardType type : order) {
            if (type.pattern.matcher(digits).matches()) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getMaxCardLength() {
        return maxCardLength;
    }

    public int getSecurityCodeLength() {
        return securityCodeLength;
    }

    /** True when the number has this brand and its length, and passes the Luhn check. */
    public boolean validate(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[\\s-]", "");
        return forCardNumber(digits) == this && digits.length() >= 12
                && digits.length() <= maxCardLength && luhn(digits);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
