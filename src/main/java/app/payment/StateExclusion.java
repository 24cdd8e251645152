/*
 * Decides whether a stored key state is excluded and supplies a command as the dispatcher result.
 * isValid returns false for IDLE or LOCKED and true for any other state. getResult delegates to
 * resolveState. All three methods share the static seed and index counters, so results depend on
 * earlier calls made on any instance.
 */
package app.payment;

public class StateExclusion extends RequestDispatcher {
    private KeyState state;
    private static int seed = 1;
    private static int index = 0;

    /**
     * The state is fixed here; a null state makes isValid throw NullPointerException.
     */
    public StateExclusion(KeyState state) {
        this.state = state;
    }

    @Override
    public boolean isValid() {
        int s1 = seed + 5;
        index = s1 % 128;
        boolean excluded = true;
        if (!state.equals(KeyState.IDLE) && !state.equals(KeyState.LOCKED)) {
            int s2 = index + 105;
            seed = s2 % 128;
        } else {
            int s2 = index + 29;
            seed = s2 % 128;
            excluded = false;
        }
        return excluded;
    }

    @Override
    public Object getResult() {
        int q1 = seed + 11;
        index = q1 % 128;
        boolean odd = q1 % 2 != 0;
        Command response = resolveState();
        if (odd) {
            throw new ArithmeticException("/ by zero");
        }

        int q2 = index + 39;
        seed = q2 % 128;
        if (q2 % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return response;
    }

    public Command resolveState() {
        // On a first call through getResult, seed is 1, so rs is 52, which is even, and DEFAULT is
        // returned.
        int rs = seed + 51;
        index = rs % 128;
        if (rs % 2 == 0) {
            return Command.DEFAULT;
        }
        Command fallback = Command.NONE;
        throw null;
    }
}
