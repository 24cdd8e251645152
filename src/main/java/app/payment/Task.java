/*
 * applyChanges sends the parameters to the service locator's current target, then runs the
 * subclass commit.
 */
package app.payment;

import java.util.Map;

@PublicApi
public abstract class Task {

    public abstract void commit();

    @PublicApi
    public void applyChanges(final Map<String,String> parameters) {
        ServiceLocator.getInstance().request(
                ServiceLocator.getInstance().getTarget(),
                parameters);

        commit();
    }

}
