package app.payment;

import app.util.ArrayCopier;
import app.util.BitOps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class EntryList extends BaseModel implements JsonRecord2 {
    private static final long serialVersionUID = 8439631455972065427L;
    private static char[] keyChars = {};
    private static final String unusedStringA = null;
    private static final String unusedStringB = null;
    private static final String unusedStringC = null;
    private static int savedState = 0;
    private static int state = 1;
    private String description;
    private List<RemoteItem> entries;
    private String label;

    public void setDescription(String str) {
        int i = state;
        int i1 = i & 45;
        int i2 = i1 - ~-(-(i ^ 45 | i1)) - 1;
        savedState = i2 % 128;
        int i3 = i2 % 2;
        this.description = str;
        int i4 = i & 105;
        int i5 = -(-(i ^ 105 | i4));
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        savedState = i6 % 128;
        int i7 = i6 % 2;
    }

    public void setEntries(List<RemoteItem> list) {
        int saved = savedState;
        int i = saved & 27;
        int i1 = i - ~-(-(saved ^ 27 | i)) - 1;
        state = i1 % 128;
        int i2 = i1 % 2 != 0 ? 0 : 1;
        this.entries = list;
        if (i2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject put = new JSONObject().put(decryptString(true, new int[]{}, "").intern(), this.description).put(decryptString(true, new int[]{}, "").intern(), this.label).put(decryptString(false, new int[]{}, "").intern(), this.entries);
            int saved = savedState;
            int i = (saved ^ 7 | saved & 7) << 1;
            int i1 = -(~saved & 7 | saved & ~7);
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            state = i2 % 128;
            int i3 = i2 % 2;
            return put;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public EntryList parseFields(JSONObject jSONObject) {
        int i = state;
        int i1 = i & 125;
        int i2 = i ^ 125 | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        savedState = i3 % 128;
        int i4 = i3 % 2;
        super.wrap(jSONObject);
        this.description = getString(decryptString(true, new int[]{}, "").intern());
        this.label = getString(decryptString(true, new int[]{}, "").intern());
        this.entries = getList(decryptString(false, new int[]{}, "").intern(), true, RemoteItem.class);
        int saved = savedState;
        int i5 = (saved & 20) + (saved | 20) - 1;
        state = i5 % 128;
        if ((i5 % 2 == 0 ? 69 : 41) != 41) {
            try {
                int i6 = 97 / 0;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public void setLabel(String str) {
        int i = state + 44;
        int i1 = ((i | -1) << 1) - ~i;
        int i2 = i1 % 128;
        savedState = i2;
        int i3 = i1 % 2 != 0 ? 1 : 0;
        this.label = str;
        if (i3 != 1) {
            int i4 = i2 | 115;
            int i5 = i4 << 1;
            int i6 = -(i4 & ~(i2 & 115));
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            state = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int saved = savedState;
            int i = saved & 79;
            int i1 = (saved ^ 79 | i) << 1;
            int i2 = -(~i & (saved | 79));
            int i3 = (i1 & i2) + (i1 | i2);
            int i4 = i3 % 128;
            state = i4;
            int i5 = i3 % 2;
            boolean z = false;
            if ((obj == this ? 0 : 1) != 0) {
                if (!(obj instanceof EntryList)) {
                    int i6 = (i4 | 71) << 1;
                    int i7 = -(i4 ^ 71);
                    int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
                    int i9 = savedState = i8 % 128;
                    int i10 = i8 % 2;
                    int i11 = i9 + 19;
                    state = i11 % 128;
                    int i12 = i11 % 2;
                    return false;
                }
                EntryList other = (EntryList) obj;
                if ((!other.isInstance(this) ? 20 : 55) != 20) {
                    String label2 = getLabel();
                    String label3 = other.getLabel();
                    labelCheck: {
                        if ((label2 == null ? 17 : 10) != 17) {
                            int i6 = state;
                            int i7 = i6 & ~45 | ~i6 & 45;
                            int i8 = -(-((i6 & 45) << 1));
                            int i9 = (i7 & i8) + (i8 | i7);
                            savedState = i9 % 128;
                            int i10 = i9 % 2;
                            boolean booleanValue;
                            try {
                                Object[] args = {label3};
                                booleanValue = (Boolean) Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), Object.class).invoke(label2, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (booleanValue) {
                                break labelCheck;
                            }
                        } else {
                            int saved1 = savedState;
                            int b1 = BitOps.mix(saved1, 79, 1, 1);
                            state = b1 % 128;
                            int i6 = b1 % 2;
                            if (label3 == null) {
                                break labelCheck;
                            }
                            int i7 = saved1 & ~33 | ~saved1 & 33;
                            int i8 = (saved1 & 33) << 1;
                            int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
                            state = i9 % 128;
                            int i10 = i9 % 2;
                        }
                        int i6 = state;
                        int i7 = (i6 ^ 107) + ((i6 & 107) << 1);
                        savedState = i7 % 128;
                        int i8 = i7 % 2;
                        return false;
                    }
                    String description2 = getDescription();
                    String description3 = other.getDescription();
                    int i6;
                    if ((description2 == null ? 1 : 0) != 0) {
                        int saved1 = savedState;
                        int i7 = (saved1 & 73) + (saved1 | 73);
                        state = i7 % 128;
                        int i8 = i7 % 2;
                        if (description3 != null) {
                            int i9 = saved1 & 67;
                            int i10 = ((saved1 ^ 67 | i9) << 1) - (~i9 & (saved1 | 67));
                            state = i10 % 128;
                            int i11 = i10 % 2;
                            i6 = state + 106 - 1;
                            savedState = i6 % 128;
                            int i12 = i6 % 2;
                            return false;
                        }
                    } else {
                        int i7 = state;
                        int i8 = i7 & 101;
                        int i9 = i8 + (i7 ^ 101 | i8);
                        int i10 = i9 % 128;
                        savedState = i10;
                        int i11 = i9 % 2;
                        int i12 = i10 & 117;
                        int i13 = i10 | 117;
                        int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                        state = i14 % 128;
                        int i15 = i14 % 2;
                        int i16;
                        try {
                            Object[] args = {description3};
                            i16 = !((Boolean) Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), Object.class).invoke(description2, args)).booleanValue() ? 71 : 24;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (i16 == 71) {
                            i6 = state + 106 - 1;
                            savedState = i6 % 128;
                            int i17 = i6 % 2;
                            return false;
                        }
                    }
                    List<RemoteItem> entries2 = getEntries();
                    List<RemoteItem> entries3 = other.getEntries();
                    entriesCheck: {
                        if ((entries2 == null ? 9 : 6) != 9) {
                            int saved1 = savedState;
                            int i7 = saved1 & 65;
                            int i8 = ~i7 & (saved1 | 65);
                            int i9 = -(-(i7 << 1));
                            int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                            state = i10 % 128;
                            int i11 = i10 % 2;
                            int i12 = ((saved1 | 52) << 1) - (saved1 ^ 52);
                            int i13 = ((i12 | -1) << 1) - ~i12;
                            state = i13 % 128;
                            int i14 = i13 % 2 == 0 ? 0 : 1;
                            int i15 = 35;
                            try {
                                if (i14 != 1) {
                                    Object[] args = new Object[0];
                                    args[0] = entries3;
                                    Class<Object> c = Object.class;
                                    String methodName = decryptString(true, new int[]{}, "").intern();
                                    Class[] parameterTypes = new Class[0];
                                    parameterTypes[1] = Object.class;
                                    if ((!((Boolean) c.getMethod(methodName, parameterTypes).invoke(entries2, args)).booleanValue() ? 92 : i15) != 92) {
                                        break entriesCheck;
                                    }
                                } else {
                                    Object[] args = {entries3};
                                    if ((((Boolean) Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), Object.class).invoke(entries2, args)).booleanValue() ? 87 : i15) == 87) {
                                        break entriesCheck;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            int i7 = state;
                            int i8 = (i7 ^ 74) + ((i7 & 74) << 1);
                            int i9 = ~i8 + ((i8 & -1) << 1);
                            savedState = i9 % 128;
                            int i10 = i9 % 2;
                            if (entries3 == null) {
                                break entriesCheck;
                            }
                            int i11 = ((i7 ^ 115 | i7 & 115) << 1) - ~-(~i7 & 115 | i7 & ~115) - 1;
                            savedState = i11 % 128;
                            int i12 = i11 % 2;
                        }
                        int i7 = state;
                        int i8 = i7 & 41;
                        int i9 = (i7 | 41) & ~i8;
                        int i10 = -(-(i8 << 1));
                        int i11 = (i9 & i10) + (i9 | i10);
                        savedState = i11 % 128;
                        int i12 = i11 % 2;
                        return false;
                    }
                    int saved1 = savedState;
                    int i7 = saved1 & 25;
                    int i8 = -(-(saved1 ^ 25 | i7));
                    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                    state = i9 % 128;
                    if ((i9 % 2 == 0 ? 70 : 9) != 9) {
                        try {
                            int i10 = 52 / 0;
                            return true;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return true;
                }
                int i6 = state;
                int i7 = i6 + 89;
                savedState = i7 % 128;
                int i8 = i7 % 2;
                int i9 = i6 ^ 117;
                int i10 = -(-((i6 & 117) << 1));
                int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                savedState = i11 % 128;
                if ((i11 % 2 != 0 ? 0 : 1) == 1) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i6 = saved & 41;
            int i7 = (~i6 & (saved | 41)) + (i6 << 1);
            int i8 = state = i7 % 128;
            boolean z1 = (i7 % 2 == 0 ? 65 : 8) != 65 ? true : z;
            int b1 = BitOps.mix(i8, 9, 1, 1);
            savedState = b1 % 128;
            int i9 = b1 % 2;
            return z1;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public BaseModel wrap(JSONObject jSONObject) {
        int i = savedState + 117;
        state = i % 128;
        int i1 = i % 2;
        EntryList parseFields = parseFields(jSONObject);
        int i2 = state;
        int i3 = i2 & 19;
        int i4 = ((i2 ^ 19 | i3) << 1) - ~-((i2 | 19) & ~i3) - 1;
        savedState = i4 % 128;
        int i5 = i4 % 2;
        return parseFields;
    }

    public List<RemoteItem> getEntries() {
        int i = state + 2 - 1;
        savedState = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return this.entries;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public RemoteItem findEntryByKey(ParsedResult result) {
        try {
            int saved = savedState;
            int i = (saved ^ 59 | saved & 59) << 1;
            int i1 = -(~saved & 59 | saved & ~59);
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            state = i2 % 128;
            int i3 = i2 % 2;
            Iterator<RemoteItem> iterator = this.entries.iterator();
            int saved1 = savedState;
            int i4 = saved1 & 63;
            int i5 = -(-(saved1 ^ 63 | i4));
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            state = i6 % 128;
            while (true) {
                int i7 = i6 % 2;
                boolean hasNext = iterator.hasNext();
                int i8 = 73;
                if ((hasNext ? 15 : 73) != 15) {
                    throw new EntryNotFoundException();
                }
                int saved2 = savedState;
                int i9 = saved2 ^ 85;
                int i10 = (saved2 & 85) << 1;
                int i11 = (i9 & i10) + (i10 | i9);
                state = i11 % 128;
                int i12 = i11 % 2;
                RemoteItem item = iterator.next();
                if (item.getPayload().equals(result)) {
                    i8 = 61;
                }
                if (i8 != 61) {
                    int i13 = state;
                    int i14 = i13 ^ 3;
                    int i15 = (i13 & 3) << 1;
                    i6 = (i14 & i15) + (i15 | i14);
                    savedState = i6 % 128;
                    continue;
                }
                int i13 = state;
                int i14 = (i13 & 115) + (i13 | 115);
                savedState = i14 % 128;
                if ((i14 % 2 != 0 ? 1 : 0) == 1) {
                    try {
                        int i15 = 71 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return item;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public String getLabel() {
        int i = state;
        int i1 = i & 65;
        int i2 = i1 - ~-(-(i ^ 65 | i1)) - 1;
        savedState = i2 % 128;
        if ((i2 % 2 != 0 ? 60 : 96) != 60) {
            return this.label;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getDescription() {
        int saved = savedState;
        int i = saved & 117;
        int i1 = (saved ^ 117 | i) << 1;
        int i2 = -(~i & (saved | 117));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        state = i3 % 128;
        int i4 = i3 % 2;
        String str = this.description;
        int i5 = saved + 35 - 1;
        int i6 = (i5 & -1) + (i5 | -1);
        state = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    @Override
    public List<StringPair> getPairs() {
        ArrayList<StringPair> arrayList = new ArrayList<>();
        Object[] objArr = new Object[1];
        List<RemoteItem> list = this.entries;
        int i = 0;
        objArr[0] = list;
        String str;
        if (ObjectUtils.containsNull(objArr)) {
            str = new String();
            int saved = savedState;
            int i1 = saved & 1;
            int i2 = saved ^ 1 | i1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            state = i3 % 128;
            int i4 = i3 % 2;
        } else {
            str = ListWrapper.firstOf(this.entries).getName();
            int saved = savedState;
            int i1 = (saved ^ 119) + ((saved & 119) << 1);
            state = i1 % 128;
            int i2 = i1 % 2;
        }
        arrayList.add(new StringPair(this.label, str));
        arrayList.add(new StringPair(this.description, str));
        int i1 = state;
        int i2 = i1 & 95;
        int i3 = i2 - ~(i1 ^ 95 | i2) - 1;
        savedState = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : i) != 1) {
            return arrayList;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public boolean isInstance(Object obj) {
        int saved = savedState;
        int i = ((saved ^ 101 | saved & 101) << 1) - ~-(~saved & 101 | saved & ~101) - 1;
        int i1 = i % 128;
        state = i1;
        int i2 = i % 2;
        boolean z = obj instanceof EntryList;
        int i3 = i1 & 97;
        int i4 = -(-(i1 ^ 97 | i3));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        savedState = i5 % 128;
        int i6 = i5 % 2;
        return z;
    }

    @Override
    public int hashCode() {
        try {
            int i = savedState + 71;
            int i1 = 1;
            int i2 = i - 1;
            int i3 = (i2 & -1) + (i2 | -1);
            state = i3 % 128;
            int i4 = i3 % 2;
            String label2 = getLabel();
            int intValue;
            if ((label2 == null ? 41 : 88) != 41) {
                int saved = savedState;
                int i5 = (saved & 7) + (saved | 7);
                int i6 = i5 % 128;
                state = i6;
                int i7 = i5 % 2;
                int i8 = i6 ^ 83;
                int i9 = -(-((i6 & 83) << 1));
                int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                savedState = i10 % 128;
                int i11 = i10 % 2 != 0 ? 0 : 1;
                try {
                    intValue = (Integer) (i11 != 1
                            ? Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), null).invoke(label2, null)
                            : Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), null).invoke(label2, null));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i12 = state;
                int i13 = (i12 & 70) + (i12 | 70);
                int i14 = ~i13 + ((i13 & -1) << 1);
                savedState = i14 % 128;
                int i15 = i14 % 2;
            } else {
                int i5 = state;
                int i6 = i5 & 19;
                int i7 = -(-(i5 ^ 19 | i6));
                int i8 = (i6 & i7) + (i7 | i6);
                int i9 = i8 % 128;
                savedState = i9;
                int i10 = i8 % 2;
                int i11 = i9 & 115;
                int i12 = (i9 ^ 115 | i11) << 1;
                int i13 = -((i9 | 115) & ~i11);
                int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                state = i14 % 128;
                int i15 = i14 % 2;
                intValue = 43;
            }
            int i5 = -(-intValue);
            int i6 = ((i5 | 59) << 1) - (i5 ^ 59);
            String description2 = getDescription();
            int i7 = i6 * 59;
            int i8;
            if ((description2 == null ? 1 : 0) != 0) {
                int i9 = state;
                int i10 = i9 & 17;
                int i11 = -(-(i9 ^ 17 | i10));
                int i12 = (i10 ^ i11) + ((i10 & i11) << 1);
                savedState = i12 % 128;
                i8 = (i12 % 2 != 0 ? 0 : 1) != 0 ? 43 : 5;
                i9 += 56;
                int i13 = ~i9 + ((i9 & -1) << 1);
                savedState = i13 % 128;
                int i14 = i13 % 2;
            } else {
                int i9 = state;
                int i10 = i9 + 122;
                int i11 = (i10 & -1) + (i10 | -1);
                savedState = i11 % 128;
                int i12 = i11 % 2;
                int i13 = i9 & 117;
                int i14 = i13 + (i9 ^ 117 | i13);
                savedState = i14 % 128;
                int i15 = i14 % 2 != 0 ? 11 : 79;
                try {
                    i8 = (Integer) (i15 != 11
                            ? Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), null).invoke(description2, null)
                            : Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), null).invoke(description2, null));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i16 = state;
                int i17 = (i16 ^ 18) + ((i16 & 18) << 1);
                int i18 = ~i17 + ((i17 & -1) << 1);
                savedState = i18 % 128;
                int i19 = i18 % 2;
            }
            int i9 = -(-i8);
            int i10 = -((i9 | -1) & ~(i9 & -1));
            int i11 = ((i7 | i10) << 1) - (i10 ^ i7) - 1;
            List<RemoteItem> entries2 = getEntries();
            int i12 = i11 * 59;
            int intValue1;
            if ((entries2 == null ? 16 : 31) != 16) {
                int i13 = savedState + 101 - 1;
                int i14 = ((i13 | -1) << 1) - ~i13;
                int i15 = i14 % 128;
                state = i15;
                int i16 = i14 % 2;
                int i17 = i15 ^ 7;
                int i18 = (i15 & 7 | i17) << 1;
                int i19 = -i17;
                int i20 = (i18 ^ i19) + ((i18 & i19) << 1);
                savedState = i20 % 128;
                int i21 = i20 % 2;
                try {
                    intValue1 = (Integer) Object.class.getMethod(decryptString(false, new int[]{}, "").intern(), null).invoke(entries2, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int saved = savedState;
                int i22 = (saved ^ 81) + ((saved & 81) << 1);
                state = i22 % 128;
                int i23 = i22 % 2;
            } else {
                int i13 = state;
                int b1 = BitOps.mix(i13, 113, 1, 1);
                savedState = b1 % 128;
                intValue1 = (b1 % 2 != 0 ? 1 : 0) != 0 ? 72 : 43;
                int i14 = ((i13 ^ 121 | i13 & 121) << 1) - (~i13 & 121 | i13 & ~121);
                savedState = i14 % 128;
                int i15 = i14 % 2;
            }
            int i13 = i12 & intValue1;
            int i14 = (i12 ^ intValue1 | i13) << 1;
            int i15 = -((intValue1 | i12) & ~i13);
            int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
            int i17 = state;
            int i18 = i17 ^ 49;
            int i19 = ((i17 & 49 | i18) << 1) - ~-i18 - 1;
            savedState = i19 % 128;
            if ((i19 % 2 != 0 ? 0 : i1) != 0) {
                return i16;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static String decryptString(boolean z, int[] iArr, String str) {
        try {
            int i = 0;
            byte[] bArr = (byte[]) ((str != null ? 0 : 1) != 1 ? str.getBytes("") : str);
            int i1 = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] chars = keyChars;
            char[] cArr = new char[i2];
            System.arraycopy(chars, i1, cArr, 0, i2);
            char[] cArr2;
            if (bArr != null) {
                int i5 = savedState + 59;
                state = i5 % 128;
                char c;
                int i6;
                if (i5 % 2 == 0) {
                    cArr2 = new char[i2];
                    c = '\u0001';
                    i6 = 0;
                } else {
                    cArr2 = new char[i2];
                    i6 = 0;
                    c = '\0';
                }
                for (; (i6 < i2 ? 0 : 1) != 1; i6++) {
                    int i7 = state + 39;
                    savedState = i7 % 128;
                    int i8 = i7 % 2;
                    if (bArr[i6] == 1) {
                        cArr2[i6] = (char) ((cArr[i6] << 1) + 1 - c);
                    } else {
                        cArr2[i6] = (char) ((cArr[i6] << 1) - c);
                    }
                    c = cArr2[i6];
                }
            } else {
                cArr2 = cArr;
            }
            if ((i4 > 0 ? 4 : 37) != 37) {
                char[] cArr3 = new char[i2];
                ArrayCopier.copy(cArr2, 0, cArr3, 0, i2, i2, i4, cArr3, 0, cArr2, i4, cArr3, i4, cArr2, 0);
            }
            char[] cArr3;
            if (z) {
                cArr3 = new char[i2];
                for (int i5 = 0; (i5 < i2 ? 25 : 27) == 25; i5++) {
                    cArr3[i5] = cArr2[i2 - i5 - 1];
                }
            } else {
                cArr3 = cArr2;
            }
            if (i3 > 0) {
                int i5 = state + 93;
                savedState = i5 % 128;
                int i6 = i5 % 2;
                for (; i < i2; i++) {
                    cArr3[i] -= iArr[2];
                }
            }
            return new String(cArr3);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
