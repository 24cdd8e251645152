package app.payment;

/** The fields of the {@link StatusTableBase} tables. */
public enum StatusField {
    CODE_A, CODE_B, CODE_C, CODE_D, CODE_E, CODE_F, CODE_G, CODE_H, CODE_I, CODE_J
}
