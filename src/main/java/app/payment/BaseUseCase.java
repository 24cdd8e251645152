/*
 * Runs delayed callbacks on the main-thread Handler: the unkeyed task calls onComplete after
 * timeoutMillis, and keyed tasks call onTimedOut with their key. Keyed tasks sit in a static map,
 * so scheduling a key again reuses its task and restarts its delay. cancel marks the task
 * cancelled, removes its post and calls the reset hook, which subclasses override with the
 * callbacks.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUseCase {

  protected CardRequest callback;
  /**
   * Delay in milliseconds for both schedule overloads; a change only affects later posts.
   */
  protected int timeoutMillis = 60000; // 1 minute

  public BaseUseCase() {
    timeoutTask = new ScheduledTask();
  }

  public void schedule(String key) {
    // A task found here may belong to the instance that first scheduled this key, so its
    // onTimedOut runs there.
    ScheduledTask task = (ScheduledTask) pendingTasks.get(key);
    if(!ObjectUtils.containsNull(task)) {
      handler.removeCallbacks(task);
    }
    else {
      task = new ScheduledTask(key);
      pendingTasks.put(key, task);
    }
    // Clears a flag left by an earlier cancel(key), since the same task object is reused.
    task.setCancelled(false);
    handler.postDelayed(task, timeoutMillis);
  }

  public void schedule() {
    handler.removeCallbacks(timeoutTask);
    handler.postDelayed(timeoutTask, timeoutMillis);
  }

  public boolean isScheduled() {
    // Reports only the unkeyed task; keyed tasks are not checked.
    boolean isRunning = handler.hasCallbacks(timeoutTask);
    return isRunning;
  }

  public void cancel(String key) {
    Runnable pendingTask = pendingTasks.get(key);
    if(!ObjectUtils.containsNull(pendingTask)) {
      ((ScheduledTask) pendingTask).setCancelled(true);
      handler.removeCallbacks(pendingTask);
      reset();
    }
  }

  public void cancel() {
    handler.removeCallbacks(timeoutTask);
    reset();
  }

  public void reset() {
  }

  public CardData getRequest() {
    return request;
  }

  public void setRequest(CardData request) {
    this.request = request;
  }

  private Runnable timeoutTask;

  public com.cysafen.cbp.generic.common.model.CardData request;
  private final Handler handler = new Handler(Looper.getMainLooper());

  // Keyed timeout tasks, shared by all instances.
  private static Map<String, Runnable> pendingTasks = new HashMap<>();

  public void onTimedOut(String key) {
  }

  public void onComplete() {
  }

  public final class ScheduledTask implements Runnable {
    private String key;

    public ScheduledTask() {}

    public ScheduledTask(String key) {
      this.key = key;
    }

    @Override
    public void run() {
      if(cancelled) {
        return;
      }
      else if(!ObjectUtils.containsNull(key)) {
        onTimedOut(key);
      }
      else {
        onComplete();
      }
    }

    public void setCancelled(boolean cancelled) {
      this.cancelled = cancelled;
    }

    private volatile boolean cancelled;
  }

}
