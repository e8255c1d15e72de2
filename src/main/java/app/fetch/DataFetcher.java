package app.fetch;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;

import load.Priority;

/**
 * The Interface DataFetcher.
 *
 * @param <T> the generic data type
 */
public interface DataFetcher<T> {

  /**
   * Load Data.
   *
   * @param priority the priority
   * @return the t
   * @throws FileNotFoundException the file not found exception
   * @throws MalformedURLException the malformed URL exception
   */
  public T loadData(Priority priority) throws FileNotFoundException, MalformedURLException;
  
  /**
   * Clean up.
   */
  public void cleanup();

  /**
   * Gets the id.
   *
   * @return the id
   */
  public String getId();

  /**
   * Cancel.
   */
  public void cancel();
  
}
