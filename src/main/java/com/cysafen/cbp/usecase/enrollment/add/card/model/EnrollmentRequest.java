/*
 * Holds an enrollment payload (a CardOperation) together with a token string, both set by the
 * constructor and exposed only through getters. The getters also rewrite the static
 * previousCounter and currentCounter modulo 128.
 */
package com.cysafen.cbp.usecase.enrollment.add.card.model;

import app.payment.CardOperation;

public class EnrollmentRequest {
private static int previousCounter;
private static int currentCounter = 1;

    private CardOperation payload;

    private String token;

    /**
     * Instantiates a new Enrollment request.
     *
     * @param payload the payload
     * @param token   the token
     */
    public EnrollmentRequest(CardOperation payload, String token) {
        this.payload = payload;
        this.token = token;
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public String getToken() {

        // Both currentCounter stores use the previousCounter read here: the first is counter + 49,
        // replaced by counter + 107, so from 0 it ends at 107.
        int counter = previousCounter;
        int x = (counter ^ 0x31 | counter & 0x31) << 1;
        int y = -(counter & ~0x31 | ~counter & 0x31);
        int sum = (x & y) + (x | y);
        currentCounter = sum % 128;
        String theRet = token;

        x = counter & ~0x6b | ~counter & 0x6b;
        y = (counter & 0x6b) << 1;
        sum = ((x | y) << 1) - (y ^ x);
        currentCounter = (sum % 128);
        if (sum % 2 != 0) {
            return theRet;
        } else {
            throw null;
        }
    }

    /**
     * Gets payload.
     *
     * @return the payload
     */
    public CardOperation getPayload() {
        int counter = currentCounter;
        // y equals counter + 113 here, but previousCounter is overwritten below with counter + 35;
        // from currentCounter 1 it ends at 36.
        int x = counter + 115 - 1;
        int y = ((x | 0xffffffff) << 1) - ~x;
        previousCounter = y % 128;
        CardOperation theRet = payload;
        y = ((counter | 0x23) << 1) - (counter ^ 0x23);
        previousCounter = (y % 128);
        if (y % 2 != 0) {
            throw null;
        }
        return theRet;
    }

}
