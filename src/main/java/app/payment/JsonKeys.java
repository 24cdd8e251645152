package app.payment;

public final class JsonKeys {

    private static char[] xorKey;
    private static long xorSeed;
    private static JsonKeys instance;
    // Counters driving the opaque control-flow checks
    private static int tempIndex;
    private static int cursor = 1;

    public static final ElementSpec TAG_42;
    public static final ElementSpec TAG_4F;
    public static final ElementSpec TAG_50;
    public static final ElementSpec TAG_57;
    public static final ElementSpec TAG_5A;
    public static final ElementSpec TAG_61;
    public static final ElementSpec TAG_6F;
    public static final ElementSpec TAG_70;
    public static final ElementSpec TAG_77;
    public static final ElementSpec TAG_80;
    public static final ElementSpec TAG_82;
    public static final ElementSpec TAG_84;
    public static final ElementSpec TAG_87;
    public static final ElementSpec TAG_8F;
    public static final ElementSpec TAG_90;
    public static final ElementSpec TAG_92;
    public static final ElementSpec TAG_94;
    public static final ElementSpec TAG_A5;
    public static final ElementSpec TAG_C5;
    public static final ElementSpec TAG_5F20;
    public static final ElementSpec TAG_5F24;
    public static final ElementSpec TAG_5F28;
    public static final ElementSpec TAG_5F2D;
    public static final ElementSpec TAG_5F34;
    public static final ElementSpec TAG_5F55;
    public static final ElementSpec TAG_9F07;
    public static final ElementSpec TAG_9F10;
    public static final ElementSpec TAG_9F19;
    public static final ElementSpec TAG_9F26;
    public static final ElementSpec TAG_9F27;
    public static final ElementSpec TAG_9F2A;
    public static final ElementSpec TAG_9F32;
    public static final ElementSpec TAG_9F36;
    public static final ElementSpec TAG_9F38;
    public static final ElementSpec TAG_9F46;
    public static final ElementSpec TAG_9F47;
    public static final ElementSpec TAG_9F48;
    public static final ElementSpec TAG_9F4B;
    public static final ElementSpec TAG_9F5A;
    public static final ElementSpec TAG_9F6C;
    public static final ElementSpec TAG_9F7C;
    public static final ElementSpec TAG_BF63;
    public static final ElementSpec TAG_DF20;
    public static final ElementSpec TAG_9F0A;
    public static final ElementSpec TAG_8C;
    public static final ElementSpec TAG_95;
    public static final ElementSpec TAG_9A;
    public static final ElementSpec TAG_9C;
    public static final ElementSpec TAG_5F2A;
    public static final ElementSpec TAG_9F02;
    public static final ElementSpec TAG_9F03;
    public static final ElementSpec TAG_9F08;
    public static final ElementSpec TAG_9F7F;
    public static final ElementSpec TAG_9F1A;
    public static final ElementSpec TAG_9F1D;
    public static final ElementSpec TAG_9F34;
    public static final ElementSpec TAG_9F35;
    public static final ElementSpec TAG_9F37;
    public static final ElementSpec TAG_BF0C;
    public static final ElementSpec TAG_DF4B;
    public static final ElementSpec TAG_9F61;
    public static final ElementSpec TAG_9F60;
    public static final ElementSpec TAG_9F6E;
    public static final ElementSpec TAG_9F69;


    private JsonKeys() {}

    public static JsonKeys getInstance() {
        int next = tempIndex + 120 - 1;
        cursor = next % 128;
        if (next % 2 != 0) {
            if (instance == null) {
                instance = new JsonKeys();
                cursor = (tempIndex + 26 - 1) % 128;
            }
            JsonKeys ret = instance;
            int check = cursor + 51;
            tempIndex = check % 128;
            if (check % 2 == 0) {
                return ret;
            }
            throw new ArithmeticException("/ by zero");
        }
        throw null;
    }

    public static void initKeys() {
        xorKey = new char[]{};
        xorSeed = -3187542057626909547L;
    }

    // Decodes n characters of the string table starting at offset
    private static String decode(int n, int offset, char key) {
        int check = cursor + 105;
        tempIndex = check % 128;
        char[] buf = new char[n];
        int i = (check % 2 != 0) ? 1 : 0;
        for (; i < n; ++i) {
            buf[i] = (char) (int) (xorKey[offset + i] ^ i * xorSeed ^ key);
        }
        String res = new String(buf);
        tempIndex = (cursor + 3) % 128;
        return res;
    }

    static {
        initKeys();
        TAG_42 = new DataElement(ElementKind.NUMERIC, decode(2, 0, '\u8e7c').intern(), (byte) 66);
        TAG_4F = new DataElement(ElementKind.BINARY, decode(2, 2, '\u0000').intern(), (byte) 79);
        TAG_50 = new DataElement(ElementKind.TEXT, decode(2, 4, '\u33a6').intern(), (byte) 80);
        TAG_57 = new DataElement(ElementKind.BINARY, decode(2, 6, '\u5e29').intern(), (byte) 87);
        TAG_5A = new DataElement(ElementKind.NUMERIC, decode(2, 8, '\u0000').intern(), (byte) 90);
        TAG_61 = new DataElement(ElementKind.BINARY, decode(2, 10, '\u0000').intern(), (byte) 97);
        TAG_6F = new DataElement(ElementKind.BINARY, decode(2, 12, '\u39d0').intern(), (byte) 111);
        TAG_70 = new DataElement(ElementKind.BINARY, decode(2, 14, '\uc4c9').intern(), (byte) 112);
        TAG_77 = new DataElement(ElementKind.BINARY, decode(2, 16, '\u0000').intern(), (byte) 119);
        TAG_80 = new DataElement(ElementKind.BINARY, decode(2, 18, '\u6ddb').intern(), (byte) -128);
        TAG_82 = new DataElement(ElementKind.BINARY, decode(2, 20, '\u453e').intern(), (byte) -126);
        TAG_84 = new DataElement(ElementKind.BINARY, decode(2, 22, '\u8706').intern(), (byte) -124);
        TAG_87 = new DataElement(ElementKind.BINARY, decode(2, 24, '\u0000').intern(), (byte) -121);
        TAG_8F = new DataElement(ElementKind.BINARY, decode(2, 26, '\u0000').intern(), (byte) -113);
        TAG_90 = new DataElement(ElementKind.BINARY, decode(2, 28, '\u0000').intern(), (byte) -112);
        TAG_92 = new DataElement(ElementKind.BINARY, decode(2, 30, '\u0000').intern(), (byte) -110);
        TAG_94 = new DataElement(ElementKind.BINARY, decode(2, 32, '\u0000').intern(), (byte) -108);
        TAG_A5 = new DataElement(ElementKind.BINARY, decode(2, 34, '\u3210').intern(), (byte) -91);
        TAG_C5 = new DataElement(ElementKind.BINARY, decode(2, 36, '\ue403').intern(), (byte) -59);
        TAG_5F20 = new DataElement(ElementKind.TEXT, decode(4, 38, '\uc57a').intern(), (byte) 95, (byte) 32);
        TAG_5F24 = new DataElement(ElementKind.NUMERIC, decode(4, 42, '\u0000').intern(), (byte) 95, (byte) 36);
        TAG_5F28 = new DataElement(ElementKind.NUMERIC, decode(4, 46, '\u0000').intern(), (byte) 95, (byte) 40);
        TAG_5F2D = new DataElement(ElementKind.TEXT, decode(4, 50, '\u0000').intern(), (byte) 95, (byte) 45);
        TAG_5F34 = new DataElement(ElementKind.NUMERIC, decode(4, 54, '\u0000').intern(), (byte) 95, (byte) 52);
        TAG_5F55 = new DataElement(ElementKind.TEXT, decode(4, 58, '\u0000').intern(), (byte) 95, (byte) 85);
        TAG_9F07 = new DataElement(ElementKind.BINARY, decode(4, 62, '\u9878').intern(), (byte) -97, (byte) 7);
        TAG_9F10 = new DataElement(ElementKind.BINARY, decode(4, 66, '\uca68').intern(), (byte) -97, (byte) 16);
        TAG_9F19 = new DataElement(ElementKind.BINARY, decode(4, 70, '\uf3f7').intern(), (byte) -97, (byte) 25);
        TAG_9F26 = new DataElement(ElementKind.BINARY, decode(4, 74, '\u0000').intern(), (byte) -97, (byte) 38);
        TAG_9F27 = new DataElement(ElementKind.BINARY, decode(4, 78, '\u0000').intern(), (byte) -97, (byte) 39);
        TAG_9F2A = new DataElement(ElementKind.TEXT, decode(4, 82, '\u0000').intern(), (byte) -97, (byte) 42);
        TAG_9F32 = new DataElement(ElementKind.BINARY, decode(4, 86, '\u0000').intern(), (byte) -97, (byte) 50);
        TAG_9F36 = new DataElement(ElementKind.BINARY, decode(4, 90, '\u59e6').intern(), (byte) -97, (byte) 54);
        TAG_9F38 = new DataElement(ElementKind.DOL, decode(4, 94, '\u2fe2').intern(), (byte) -97, (byte) 56);
        TAG_9F46 = new DataElement(ElementKind.BINARY, decode(4, 98, '\u0000').intern(), (byte) -97, (byte) 70);
        TAG_9F47 = new DataElement(ElementKind.BINARY, decode(4, 102, '\ub428').intern(), (byte) -97, (byte) 71);
        TAG_9F48 = new DataElement(ElementKind.BINARY, decode(4, 106, '\u0000').intern(), (byte) -97, (byte) 72);
        TAG_9F4B = new DataElement(ElementKind.BINARY, decode(4, 110, '\uff74').intern(), (byte) -97, (byte) 75);
        TAG_9F5A = new DataElement(ElementKind.BINARY, decode(4, 114, '\u82d0').intern(), (byte) -97, (byte) 90);
        TAG_9F6C = new DataElement(ElementKind.BINARY, decode(4, 118, '\ud707').intern(), (byte) -97, (byte) 108);
        TAG_9F7C = new DataElement(ElementKind.BINARY, decode(4, 122, '\uff65').intern(), (byte) -97, (byte) 124);
        TAG_BF63 = new DataElement(ElementKind.BINARY, decode(4, 126, '\u31d3').intern(), (byte) -65, (byte) 99);
        TAG_DF20 = new DataElement(ElementKind.BINARY, decode(4, 130, '\u0000').intern(), (byte) -33, (byte) 32);
        TAG_9F0A = new DataElement(ElementKind.BINARY, decode(4, 134, '\u2e59').intern(), (byte) -97, (byte) 10);
        TAG_8C = new DataElement(ElementKind.DOL, decode(2, 138, '\u0000').intern(), (byte) -116);
        TAG_95 = new DataElement(ElementKind.BINARY, decode(2, 140, '\u70a6').intern(), (byte) -107);
        TAG_9A = new DataElement(ElementKind.NUMERIC, decode(2, 142, '\u0000').intern(), (byte) -102);
        TAG_9C = new DataElement(ElementKind.NUMERIC, decode(2, 144, '\u5747').intern(), (byte) -100);
        TAG_5F2A = new DataElement(ElementKind.TEXT, decode(4, 146, '\u9a30').intern(), (byte) 95, (byte) 42);
        TAG_9F02 = new DataElement(ElementKind.NUMERIC, decode(4, 150, '\u0000').intern(), (byte) -97, (byte) 2);
        TAG_9F03 = new DataElement(ElementKind.NUMERIC, decode(4, 154, '\u0000').intern(), (byte) -97, (byte) 3);
        TAG_9F08 = new DataElement(ElementKind.BINARY, decode(4, 158, '\u23d2').intern(), (byte) -97, (byte) 8);
        TAG_9F7F = new DataElement(ElementKind.BINARY, decode(4, 162, '\u8c5f').intern(), (byte) -97, (byte) 127);
        TAG_9F1A = new DataElement(ElementKind.TEXT, decode(4, 166, '\u2df1').intern(), (byte) -97, (byte) 26);
        TAG_9F1D = new DataElement(ElementKind.BINARY, decode(4, 170, '\u0000').intern(), (byte) -97, (byte) 29);
        TAG_9F34 = new DataElement(ElementKind.BINARY, decode(4, 174, '\u0000').intern(), (byte) -97, (byte) 52);
        TAG_9F35 = new DataElement(ElementKind.NUMERIC, decode(4, 178, '\uc262').intern(), (byte) -97, (byte) 53);
        TAG_9F37 = new DataElement(ElementKind.BINARY, decode(4, 182, '\u18d4').intern(), (byte) -97, (byte) 55);
        TAG_BF0C = new DataElement(ElementKind.BINARY, decode(4, 186, '\u227b').intern(), (byte) -65, (byte) 12);
        TAG_DF4B = new DataElement(ElementKind.BINARY, decode(4, 190, '\ue4bb').intern(), (byte) -33, (byte) 75);
        TAG_9F61 = new DataElement(ElementKind.BINARY, decode(4, 194, '\u0000').intern(), (byte) -97, (byte) 97);
        TAG_9F60 = new DataElement(ElementKind.BINARY, decode(4, 198, '\u0000').intern(), (byte) -97, (byte) 96);
        TAG_9F6E = new DataElement(ElementKind.BINARY, decode(4, 202, '\u7f99').intern(), (byte) -97, (byte) 110);
        TAG_9F69 = new DataElement(ElementKind.BINARY, decode(4, 206, '\u92bf').intern(), (byte) -97, (byte) 105);
        int check = tempIndex + 118 - 1;
        cursor = check % 128;
        if (check % 2 == 0) { throw null; }
    }
}
