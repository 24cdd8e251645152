/*
 * Runs the CVM setup send off the main thread: CvmConfig.executeTask creates it with the owning
 * config, the first-reply callback and the card label, and doInBackground passes it to an InitTask
 * whose commit loads and sends the stored primary data.
 */
package app.payment;

import android.os.AsyncTask;

public final class SendTask extends AsyncTask {

    final CvmConfig owner;
    final Callback3 callback;
    final String data;

    private static int taskIndex = 1;
    private static int taskCounter;

    public SendTask(CvmConfig owner, Callback3 callback, String data) {
        this.owner = owner;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public Object doInBackground(Object[] params) {
        taskCounter = (taskIndex + 101) % 128;

        Void retValue = runInit((Void[]) params);

        taskIndex = (taskCounter + 15) % 128;
        return retValue;
    }

    public Void runInit(Void... voids) {

        new InitTask(this).applyChanges(CvmConfig.getHeaders(this.owner));

        taskIndex = (taskCounter + 103) % 128;
        return null;
    }
}
