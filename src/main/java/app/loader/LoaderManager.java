package app.loader;

import android.os.Bundle;

import androidx.lifecycle.final__2;
import androidx.lifecycle.ViewModelStoreOwner;

import app.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
	/** Interface for receiving data from a loader. */
	public interface LoaderCallbacks<D> {
		/** Create and return a new loader for the given ID. */
		Loader<D> onCreateLoader(int id, Bundle bundle);
		
		/** Called when a previously created loader has finished its load. */
		void onLoadFinished(Loader<D> loader, D data);

		/** Called when a previously created loader is being reset, and thus
		 * making its data unavailable. */
		void onLoaderReset(Loader<D> loader);
	}

	/**
	 * The intersection bound requires one object to be both final__2 and ViewModelStoreOwner, so a
	 * single argument fills both roles.
	 */
	public static <T extends final__2 & ViewModelStoreOwner> LoaderManager create(T owner) {
		// The same owner is passed twice, once itself and once through its view model store.
		return new LoaderManagerImpl(owner,owner.getViewModelStore());
	}

	/** Ensures a loader is initialized and active. */
	public abstract <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback);

	/** Call to mark the data of all existing loaders as invalid, so
	 * that on the next attempt to retrieve their data they will
	 * be updated. */
	public abstract void markForRestart();

	/** Print debugging output for current state of all loaders. */
	@Deprecated 
	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
