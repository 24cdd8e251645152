package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

import util.ArrayCopier;
import app.util.StringUtil;

public class CardInfo2 extends BaseRequest2{

    private int index;

    public CardInfo2(String transactionId, String appInstanceId, String btServerKey, int index)
    {
        super(transactionId, appInstanceId, ComponentIdentifier.CARD.getValue(), btServerKey);
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardInfo2)) return false;
        CardInfo2 that = (CardInfo2) o;
        return that.isTokenInstance(this) && super.equals(o) && (getIndex() == that.getIndex());
    }

    @Override
    public int hashCode() {
        return 59 * super.hashCode() + getIndex();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append( decode(47, 31, "",153,false).intern()).append(getIndex());
        return StringUtil.finish(decode(1, 1, "", 94, true), b);
    }

    public void setIndex(int index) {this.index = index;}

    @Override
    public JSONObject toJson() {
        try {
            return super.toJson().put( decode(2, 2, "", 157, false).intern(), index);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public int getIndex() {return index;}

    @Override
    public boolean isTokenInstance(Object o) {return o instanceof CardInfo2;}
public CardInfo2 ()
{
super() ;
}
public CardInfo2(int index)
{
this.index = index;
}
private static int offset = 53 ;
// Decodes an obfuscated string: shifts every char, optionally reorders blocks and reverses the result
private static String decode (int length, int split, String source, int delta, boolean reverse)
{
char[] src = source != null ? source.toCharArray() : null;
char[] dest = new char[length];
for (int i = 0; i < length; i++) {
dest[i] = (char) ((char) (src[i] + delta) - offset);
}
if (split > 0) {
char[] swap = new char[length];
ArrayCopier.copyBlocks(dest, 0, swap, 0, length, length, split, swap, 0, dest, split, swap, split, dest, 0);
}
char[] result;
if (reverse) {
result = new char[length];
for (int i = 0; i < length; i++) {
result[i] = dest[length - i - 1];
}
} else {
result = dest;
}
return new String(result);
}
// Rethrows any throwable without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
throw (T) thrown;
}
}
