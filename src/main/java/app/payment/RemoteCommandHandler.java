package app.payment;

/** Handles commands sent from the server (ServiceLocator.getRemoteCommandHandler()). */
public class RemoteCommandHandler {

    private static RemoteCommandHandler instance;

    public static synchronized RemoteCommandHandler getInstance() {
        if (instance == null) {
            instance = new RemoteCommandHandler();
        }
        return instance;
    }
}
