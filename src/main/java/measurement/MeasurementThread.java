/*
 * Worker thread class that lowers its own priority to 10 (background) before running its task; its
 * type is how worker threads are recognised.
 */
package measurement;

public final class MeasurementThread extends Thread {
    public MeasurementThread(Runnable r, String name) {
        super(r, name);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
