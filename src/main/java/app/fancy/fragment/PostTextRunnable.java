/*
 * Main-thread step of the emoji preview: it sets the text rendered by ConvertTextRunnable on the
 * preview reached through that task's watcher.
 */
package app.fancy.fragment;

public class PostTextRunnable implements Runnable {

    public final ConvertTextRunnable task;
    public final String text;

    public PostTextRunnable(ConvertTextRunnable task, String text) {
        this.task = task;
        this.text = text;
    }

    @Override
    public void run() {
        task.watcher.preview.setText(text);
    }

}
