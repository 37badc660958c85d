/*
 * Carries a text computed elsewhere to the main thread, where run sets it on the watcher's output
 * view; both fields are fixed at construction.
 */
package app.fancy.fragment;

public class PostCountRunnable implements Runnable{
    public final RepeatTextTask task;
    public final String repeated;

    public PostCountRunnable(RepeatTextTask task, String repeated) {
        this.task = task;
        this.repeated = repeated;
    }

    @Override
    public void run() {
        // Runs on the main looper and puts the precomputed text into the count watcher's output
        // view.
        task.watcher.output.setText(repeated);
    }
}
