package app.payment;

import java.util.Map;

@Api
public abstract class Task {

    public abstract void commit();

    @Api
    public void applyChanges(final Map<String,String> parameters) {
        ServiceLocator.getInstance().request(
                ServiceLocator.getInstance().getTarget(),
                parameters);

        commit();
    }

}
