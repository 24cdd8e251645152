package app.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.infrastructure.broadcast.model.Information;

/**
 * Tells the app an information the server sent about a token (for example a wrong PIN): a
 * broadcast of the action {@link #ACTION} to the app's own package, the information under
 * {@link EventParameter#TYPE} and the token under {@link EventParameter#TOKEN_NUMBER}.
 */
public class InformationBroadcaster {

    public static final String ACTION = "com.cysafen.cbp.infrastructure.broadcast.INFORMATION";

    private static InformationBroadcaster instance;

    public static synchronized InformationBroadcaster getInstance() {
        if (instance == null) {
            instance = new InformationBroadcaster();
        }
        return instance;
    }

    public void notifyInfo(Information information, String token) {
        Context context = AppContext.requireContext();
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EventParameter.TYPE.name(), (Parcelable) information);
        intent.putExtra(EventParameter.TOKEN_NUMBER.name(), token);
        context.sendBroadcast(intent);
    }
}
