package androidx.constraintlayout.core;

/**
 * Compares two unboxed enum values (ordinal + 1, as User.checkOutType holds them).
 */
public final class SolverVariable$Type$EnumUnboxingSharedUtility {
    /**
     * Plain int comparison, so both sides must use the same ordinal-plus-one encoding.
     */
    public static boolean equals(int first, int second) {
        return first == second;
    }
}
