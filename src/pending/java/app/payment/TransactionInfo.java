package app.payment;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class TransactionInfo extends JsonModel {
    private String accountId;
    private String reference;
    private String terminalId;
    private String cardNumber;
    private String merchantId;

    public TransactionInfo(String accountId, String reference, String terminalId, String cardNumber) {
        this(accountId, reference, terminalId, cardNumber, decodeString((byte) 121, "", 7).intern());
    }

    public TransactionInfo(String accountId, String reference, String terminalId) {
        this(accountId, reference, terminalId, "", decodeString((byte) 55, "", 7).intern());
    }

    public TransactionInfo(String accountId, String reference, String terminalId, String cardNumber, String merchantId) {
        this.accountId = accountId;
        this.reference = reference;
        this.terminalId = terminalId;
        this.cardNumber = cardNumber;
        this.merchantId = merchantId;
    }

    public String getReference() {
        return reference;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    @SneakyThrows
    public JSONObject toJson() {
        return
                super.toJson()
                        .put(decodeString((byte) 6, "", 4).intern(), accountId)
                        .put(decodeString((byte) 103, "", 3).intern(), reference)
                        .put(decodeString((byte) 43, "", 2).intern(), String.valueOf(Integer.parseInt(terminalId, 16)))
                        .put(decodeString((byte) 62, "", 6).intern(), merchantId)
                        .put(decodeString((byte) 3, "", 7).intern(), cardNumber);
    }

    private static final String sharedKeyE = null;
    private static final String sharedKeyC = null;
    private static final String sharedKeyD = null;
    private static final String sharedKeyB = null;
    private static final String sharedKeyA = null;
    private static final char separatorChar = 5;
    private static final char[] charTable = {};

    // Decodes character pairs through a lookup table that is separatorChar wide; equal pairs are only shifted by ks
    private static String decodeString(byte ks, String input, int len) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] values = charTable;
        char primarySeparator = separatorChar;
        char[] chars1 = new char[len];
        if (len % 2 != 0) {
            len--;
            chars1[len] = (char) (chars[len] - ks);
        }
        if (len > 1) {
            for (int i = 0; i < len; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first == second) {
                    chars1[i] = (char) (first - ks);
                    chars1[next] = (char) (second - ks);
                } else {
                    int row = IntArithmetic.divide(first, primarySeparator);
                    int column = IntArithmetic.remainder(first, primarySeparator);
                    int nextRow = IntArithmetic.divide(second, primarySeparator);
                    int nextColumn = IntArithmetic.remainder(second, primarySeparator);
                    if (column == nextColumn) {
                        int shiftedRow = IntArithmetic.wrapIndex(row, primarySeparator);
                        int shiftedNextRow = IntArithmetic.wrapIndex(nextRow, primarySeparator);
                        chars1[i] = values[IntArithmetic.scaleAndAdd(shiftedRow, column, primarySeparator)];
                        chars1[next] = values[IntArithmetic.scaleAndAdd(shiftedNextRow, nextColumn, primarySeparator)];
                    } else if (row == nextRow) {
                        int shiftedColumn = IntArithmetic.wrapIndex(column, primarySeparator);
                        int shiftedNextColumn = IntArithmetic.wrapIndex(nextColumn, primarySeparator);
                        chars1[i] = values[IntArithmetic.scaleAndAdd(row, shiftedColumn, primarySeparator)];
                        chars1[next] = values[IntArithmetic.scaleAndAdd(nextRow, shiftedNextColumn, primarySeparator)];
                    } else {
                        chars1[i] = values[IntArithmetic.scaleAndAdd(row, nextColumn, primarySeparator)];
                        chars1[next] = values[IntArithmetic.scaleAndAdd(nextRow, column, primarySeparator)];
                    }
                }
            }
        }
        return new String(chars1);
    }
}
