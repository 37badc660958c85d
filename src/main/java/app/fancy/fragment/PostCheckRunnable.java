/*
 * Runs on the main thread and writes a repeated string, computed in the background, into the
 * listener's output view.
 */
package app.fancy.fragment;

public class PostCheckRunnable implements Runnable {
    public final RepeatCheckTask task;
    public final String repeated;

    public PostCheckRunnable(RepeatCheckTask task, String repeated) {
        this.task = task;
        this.repeated = repeated;
    }

    @Override
    public void run() {
        task.listener.output.setText(repeated);
    }
}
