/*
 * Runs a fixed list of checkers in a set order: emulator, then signature, then root. initialize
 * attaches the Context to each checker before calling verify. An exception thrown by any checker
 * ends the loop, so later checkers don't run.
 */
package app.payment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultInitializer implements Initializer {

    private List<RootChecker> components;

    public DefaultInitializer() {
        this.components = new ArrayList<>();
        this.components.add(new EmulatorChecker());
        this.components.add(new SignatureVerifier());
        this.components.add(new RootDetector());
    }

    @Override
    public void initialize(Context context) throws PayloadException {
        Iterator<RootChecker> iterator = this.components.iterator();
        while (iterator.hasNext()) {
            RootChecker checker = iterator.next();
            checker.attach(context);
            checker.verify();
        }
    }
}
