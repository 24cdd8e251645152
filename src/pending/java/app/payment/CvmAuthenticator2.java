package app.payment;

import app.util.ArrayCopier;

import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.List;

public class CvmAuthenticator2 extends CardDatabase
{
    private static CvmAuthenticator2 sInstance;
    private static int sState = 1;

    private static int sSeed;

    private static int sCharOffset = 26;

    private CvmAuthenticator2()
    {
    }

    public static synchronized CvmAuthenticator2 getInstance5()
    {
        int i = sSeed;
        sState = ((i ^ 75) + ((i & 75) << 1)) % 128;
        if (sInstance == null) {
            sInstance = new CvmAuthenticator2();
            int i4 = sSeed;
            sState = ((i4 ^ 83) + ((i4 & 83) << 1)) % 128;
        }
        CvmAuthenticator2 instance = sInstance;
        int i6 = sSeed;
        int i7 = ((i6 | 46) << 1) - (i6 ^ 46) - 1;
        sState = i7 % 128;
        if (i7 % 2 != 0) {
            return instance;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return instance;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static String transformString(int i, int offset, String str, int i2, boolean normalize) {
        int i3 = sSeed + 79;
        sState = i3 % 128;
        int i4 = i3 % 2;
        char[] chars = str != null ? str.toCharArray() : null;
        char[] opt = new char[i];
        int i5 = 0;
        while ((i5 < i ? 21 : 3) == 21) {
            opt[i5] = (char) (chars[i5] + i2);
            opt[i5] = (char) (opt[i5] - sCharOffset);
            i5++;
            int i6 = sSeed + 11;
            sState = i6 % 128;
            int i7 = i6 % 2;
        }
        if (offset > 0) {
            char[] cArr2 = new char[i];
            ArrayCopier.copy(opt, 0, cArr2, 0, i, i, offset, cArr2, 0, opt, offset, cArr2, offset, opt, 0);
        }
        char[] cArr3 = opt;
        if (normalize) {
            // reverses the decoded characters
            cArr3 = new char[i];
            for (int i8 = 0; (i8 < i ? 5 : '-') == 5; i8++) {
                int i9 = sSeed + 13;
                sState = i9 % 128;
                int i10 = i9 % 2;
                cArr3[i8] = opt[(i - i8) - 1];
            }
        }
        return new String(cArr3);
    }

    @Override
    public boolean containsKey(String str, String str2) {
        int i = sSeed;
        sState = ((i ^ 51) + ((i & 51) << 1)) % 128;
        boolean z = (!listItems(str).isEmpty() ? (char) 1 : '/') == 1;
        if (!z) {
            int i4 = sSeed;
            sState = (((i4 | 4) << 1) - (i4 ^ 4) - 1) % 128;
            return false;
        }
        int i2 = sSeed;
        int i3 = ((i2 ^ 31) + ((i2 & 31) << 1)) % 128;
        sState = i3;
        int i5 = (i3 ^ 43) + ((i3 & 43) << 1);
        sSeed = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 48 / 0;
        }
        return true;
    }

    public boolean checkOldestCard(String str, List<StringPair> list) {
        int i = sSeed;
        int z = (i & 75) + (i | 75);
        sState = z % 128;
        boolean z2 = (z % 2 == 0 ? (char) 2 : 'U') == 'U' ? putWithName(str, transformString(26, 12, "", 131, true).intern(), (Object) list.toArray(new StringPair[0])) : putWithName(str, transformString(65, 122, "", 31042, true).intern(), (Object) list.toArray(new StringPair[0]));
        int i2 = sSeed;
        int z3 = (i2 ^ 29) + ((i2 & 29) << 1);
        sState = z3 % 128;
        int z4 = z3 % 2;
        return z2;
    }

    @Override
    public CvmCredential buildCvmResult(CvmType cvmType, String str, boolean z) {
        CvmCredential cvmCredential;
        synchronized (DbLock.LOCK) {
            List list = loadItems(str, transformString(7, 4, "", 132, false).intern());
            if (list.isEmpty()) {
                throw new DecodedException();
            }
            EntryList firstOf = (EntryList) ListWrapper.firstOf(list);
            EventBus2.getOrCreateDefaultBus().post(new CardSelectedEvent(str, firstOf));
            RemoteItem item = deriveKeys(ParsedResult.PRIMARY, firstOf);
            try {
                CardRecord6 baseRequest = ServiceLocator.getCardStore().getKey(str);
                EventBus2.getBus(str).post(new RequestLoadedEvent(baseRequest));
            } catch (ApiParseException e) {
            }
            if (z) {
                String value = cvmType.equals(CvmType.MOBILE_PIN) ? item.getName() : item.getCode();
                cvmCredential = new CvmCredential(value, firstOf.getDescription(), cvmType);
            } else {
                cvmCredential = new CvmCredential(item.getDescription(), firstOf.getLabel(), CvmType.NONE);
            }
        }
        return cvmCredential;
    }
}
