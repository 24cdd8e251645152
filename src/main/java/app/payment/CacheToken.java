/*
 * Pairs a CardRecord6, handed to BaseFlag, with a map of request headers, and decides equality
 * only by type. equals returns true for the same object and for any other CacheToken, because
 * isCompatible only checks whether its argument is a CacheToken. The two static counters are
 * shared by every instance and are rewritten on each call. hashCode reads those counters rather
 * than any field of the token.
 */
package app.payment;

import java.util.Map;

public class CacheToken extends BaseFlag {
    public boolean isCompatible(Object value) {
        int latest = stateCounter;

        int other = (((latest & -4) | (~latest & 3)) + ((latest & 3) << 1));
        lastState10 = other % 128;
        int computed = (other % 2);

        // Only the runtime type counts, so null or any non-CacheToken gives false and every
        // CacheToken gives true.
        boolean sameType =  value instanceof CacheToken;

        int last = latest & 83;
        int bitOff = (latest | 83) & ~last;
        int bitShift = last << 1;
        int cur = ((bitOff | bitShift) << 1) - (bitOff ^ bitShift);
        lastState10 = cur % 128;
        int res = (cur % 2) ;

        return sameType;

    }

    /**
     * The headers (the trace context of the request) are kept for the command the token leads to
     * (WalletActionHandler); they are also passed to isCompatible and that result is discarded.
     */
    public CacheToken(CardRecord6 rb, Map<String,String> headers) {
        super(rb);
        this.headers = headers;
        isCompatible(headers);
    }

    /**
     * Holds the map reference passed to the constructor; getHeaders returns that same reference.
     */
    private Map<String, String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }



    @Override
    public boolean equals(Object value) {
        int latest = stateCounter ;

        int last = (((latest ^ 89) + ((latest & 89) << 1)));
        lastState10 = last % 128;
        int cur = (last % 2) ;

               if(value == this){
                   last = latest & 5;
                   last = ((latest | 5) & ~last) + (last << 1);
                   lastState10 = last % 128;
                   last = last % 2;
                   last = ((latest & 49) + (latest | 49));
                   lastState10 = last % 128;
                   int var = (last % 2);

                   if (var != 0){

                       throw null;
                   }

                   return true;
               }


             // Null or a non-CacheToken argument ends here with false after the counters move on.
             if(!(value instanceof CacheToken)){
                 last = latest + 83;
                 int other = last % 128;
                 lastState10 = other;
                 cur = (last % 2) ;
                 last = other + 83;
                 stateCounter = last % 128;
                 cur = (last % 2) ;

                 return false;
             }

             // The check runs on the other token with this one as argument, so any two CacheToken
             // objects compare equal whatever their records or headers hold.
             boolean compatible = ((CacheToken) value).isCompatible(this);
             if(compatible){
                 last = latest + 58 ;
                 last = last - 1 ;
                 lastState10 = last % 128;
                 cur = (last % 2) ;

                 return true;
             }

             last = latest + 62 ;
             last = last - 1 ;
             lastState10 = last % 128;
             last = last % 2;
             last = (((latest | 102) << 1) - (latest ^ 102));
             cur = ~last + ((last & ~0) << 1);
             lastState10 = cur % 128;
             cur = (cur % 2) ;



            return false;
    }



    @Override
    public int hashCode() {

        int last = lastState10 ;
        last = ((last & 112) + (last | 112));
        last = last - 1;
        stateCounter = last % 128;
        int cur = last % 2;


        // With cur = (lastState10 + 111) % 2, a cur of 0 gives 1 ^ 1 = 0 and a cur of 1 gives 0 ^
        // 1 = 1; for example, lastState10 = 0 gives 111, so cur is 1 and the hash is 1.
        return (cur == 0 ? 1 : 0) ^ 1;

    }

    /**
     * Static, so the counters are shared across all instances and threads without synchronization.
     */
    private static int stateCounter;
    private static int lastState10;

    static {
        stateCounter = 1;
        lastState10 = 0;

}

}
