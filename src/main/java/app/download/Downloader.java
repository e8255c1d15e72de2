package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance owns its own single-thread executor; the holder instance is created lazily on
 * first getInstance call.
 */
public class Downloader {
    // Singleton
    public static Downloader getInstance() {
        return InstanceHolder.instance;
    }

    public Downloader(Anchor anchor) {
        this();
    }

    public Downloader() {
        // Crea el ejecutor de un solo hilo para las tareas de descarga
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Public and mutable, so replacing or shutting it down affects every later download on this
     * instance.
     */
    public ExecutorService executor = null;

    public interface DownloadCallback {
    }

    /**
     * Descarga un archivo desde una URL en un hilo secundario.
     *
     * @param urlString    La URL del archivo a descargar.
     * @param destination  El destino donde se guardará el archivo.
     * @param callback     Callback; no se invoca.
     */
    public void downloadFile(final String urlString, final String destination, final DownloadCallback callback) {
        // All downloads share one worker thread, so calls run one at a time in submission order.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    URL url = new URL(urlString);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    int responseCode = connection.getResponseCode();

                    // Any status other than 200, including redirects, ends the task silently
                    // without creating the destination file.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        return;
                    }

                    inputStream = connection.getInputStream();

                    // Opened only after a 200 response, so a failed request never truncates an
                    // existing file.
                    outputStream = new FileOutputStream(destination);
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // A read of zero bytes is written as nothing; only -1 ends the loop.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A download that fails once the destination is opened leaves no partial
                    // file, so callers find no file, as after any other failed download.
                    if (outputStream != null) {
                        new File(destination).delete();
                    }
                } finally {
                    // Each stream is closed in its own try so a failing close on input still
                    // closes output.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    // Singleton
    public static class InstanceHolder {
        /**
         * Built through the Anchor constructor with null, which delegates to the no-argument
         * constructor.
         */
        public static final Downloader instance = new Downloader(null);
    }
}
