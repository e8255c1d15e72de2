package app.fetch;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import load.Priority;

/**
 * The Class ByteArrayFetcher.
 */
public class ByteArrayFetcher implements DataFetcher<InputStream> {
	
	/** The data. */
	public final byte[] data;
    
    /** The id. */
    public final String id;

    /**
     * Instantiates a new byte array fetcher.
     *
     * @param data the data
     * @param id the id
     */
    public ByteArrayFetcher(byte[] data, String id) {
        // The array is stored as given, not copied, so later changes the caller makes to it show
        // up in later loads.
        this.data = data;
        this.id = id;
    }

    /* (non-Javadoc)
     * @see app.fetch.DataFetcher#loadData(load.Priority)
     */
    @Override
    public InputStream loadData(Priority priority) {
        // Each call returns a new stream that starts at byte 0.
        return new ByteArrayInputStream(data);
    }

    /* (non-Javadoc)
     * @see app.fetch.DataFetcher#cleanup()
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }

    /* (non-Javadoc)
     * @see app.fetch.DataFetcher#getId()
     */
    @Override
    public String getId() {
        // Returns the id exactly as passed in, including null.
        return id;
    }

    /* (non-Javadoc)
     * @see app.fetch.DataFetcher#cancel()
     */
    @Override
    public void cancel() {
        // Do nothing.
    }
}
