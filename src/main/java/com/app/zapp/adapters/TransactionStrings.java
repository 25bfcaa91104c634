/*
 * String helpers TransactionTransactionAdapter uses to build amount text: plain concatenation, and
 * appending a DecimalFormat result to a builder.
 */
package com.app.zapp.adapters;

import java.text.DecimalFormat;

@SuppressWarnings("unused")
final class TransactionStrings {
    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String appendFormatted(DecimalFormat decimalFormat, double format, StringBuilder append) {
        append.append(decimalFormat.format(format));
        return append.toString();
    }


}
