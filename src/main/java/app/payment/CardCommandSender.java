/*
 * Passes card data and session material to the card channel reached through ServiceLocator:
 * sendCommand gives updateKeys the data with a copy of the session key, transmit gives encryptData
 * the payload with the session cryptogram, submit releases a session and exchange forwards to
 * processScript. sendCommand and transmit hand their input arrays to ObjectUtils.clearBytes after
 * the channel call, so callers should not reuse them. reportNoCredential reports the error and
 * posts an ActivationTask from a Runnable.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;

public class CardCommandSender extends BaseHandler {

    private static int sendIndex;
    private static int sendCounter = 1;

   public boolean sendCommand(byte[] data) throws ClassTaggedException {
       int step = sendCounter + 65;
       sendIndex = step % 128;
       int parity = step % 2;
       boolean sent = false;
       if ((parity != 0 ? 0 : 1) != 0) {
           ServiceLocator.getCardChannel().updateKeys(data, ServiceLocator.getSessionInfo().getSessionKeyCopy());
           // Clearing comes after updateKeys so the channel reads the bytes first; both branches
           // clear the caller's array.
           ObjectUtils.clearBytes(data);
           sent = true;
       } else {
           ServiceLocator.getCardChannel().updateKeys(data, ServiceLocator.getSessionInfo().getSessionKeyCopy());
           ObjectUtils.clearBytes(data);
       }
       // The result follows only the parity of sendCounter + 65: with sendCounter at 1 the step is
       // 66, even, so true; an odd step gives false, and updateKeys runs either way.
       return sent;
   }

   public boolean submit(byte[] raw) {
       int step = sendIndex + 105;
       sendCounter = step % 128;
       boolean submitted;
       if ((step % 2 == 0 ? 96 : 45) != 96) {
           ServiceLocator.getCardChannel().releaseSession(raw);
           submitted = true;
       } else {
           ServiceLocator.getCardChannel().releaseSession(raw);
           submitted = false;
       }
       int next = sendIndex + 69;
       sendCounter = next % 128;
       int nextParity = next % 2;
       // As in sendCommand, parity picks the result: with sendIndex at 0 the step 105 is odd, so
       // true; releaseSession runs in both cases.
       return submitted;
   }

   public byte[] exchange(byte[] data, String name, byte[] extra) {
       int step = sendCounter + 5;
       sendIndex = step % 128;
       if ((step % 2 != 0 ? 1 : 0) != 1) {
           return ServiceLocator.getCardChannel().processScript(data, name, extra);
       }
       ServiceLocator.getCardChannel().processScript(data, name, extra);
       throw null;
    }

   public boolean transmit(byte[] payload) {
      int step = sendIndex + 71;
      sendCounter = step % 128;
      if ((step % 2 == 0 ? 82 : 38) != 82) {
          ServiceLocator.getCardChannel().encryptData(payload, ServiceLocator.getSessionInfo().getCryptogram());
      } else {
          ServiceLocator.getCardChannel().encryptData(payload, ServiceLocator.getSessionInfo().getCryptogram());
      }
      // The payload is cleared after encryptData on either branch, and the method returns true
      // whatever the channel did.
      ObjectUtils.clearBytes(payload);
      int next = sendIndex + 23;
      sendCounter = next % 128;
      int nextParity = next % 2;
      return true;
   }

   public void reportNoCredential(final String cardId, final String detail) {
      TaskRunner.runInAsyncTask(new Runnable() {
          private static int runIndex;
          private static int runCounter = 1;

          @Override
          public void run() {
              // The error is reported before the task is posted; the ActivationTask carries false
              // and RequestMode.DEFAULT on the bus chosen by cardId.
              ServiceLocator.getEventReporter().notifyError(EventCause.NO_CREDENTIAL, detail);
              EventBus2.getBus(cardId).post(new ActivationTask(cardId, false, RequestMode.DEFAULT));
              int step = runCounter + 31;
              runIndex = step % 128;
              if ((step % 2 != 0 ? 12 : 91) != 12) {
                  return;
              }
              throw null;
          }
      });
      int step = sendCounter + 111;
      sendIndex = step % 128;
      if ((step % 2 != 0 ? 0 : 1) != 1) {
          int quotient = 91 / 0;
      }
   }
}
