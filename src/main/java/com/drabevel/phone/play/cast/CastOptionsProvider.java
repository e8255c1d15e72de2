/*
 * Supplies the Cast framework's options: the receiver application id from string resources, a
 * media notification with three actions, a poster image picker, and ExpandedControlsActivity both
 * as the notification's target and as the expanded controller. getCastOptions builds the
 * notification options first, nests them in the media options, and then nests those in the final
 * CastOptions.
 */
package com.drabevel.phone.play.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.drabevel.phone.R;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

	@Override
	public CastOptions getCastOptions(Context context) {

		NotificationOptions.Builder builder = new NotificationOptions.Builder();

		List<String> buttonActions = new ArrayList<>();
		buttonActions.add(MediaIntentReceiver.ACTION_SKIP_NEXT);
		buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK);
		buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING);

		// Indices of the actions shown in the compact view.
		int[] compatButtonActionsIndices = new int[] { 1, 2 };

		// Indices 1 and 2 point into buttonActions, so the compact view shows toggle playback and
		// stop casting, while skip-next appears only in the full layout. Every index must stay
		// below the list size of three.
		builder.setActions(buttonActions, compatButtonActionsIndices);

		builder.setTargetActivityClassName(ExpandedControlsActivity.class.getName());

		NotificationOptions notificationOptions = builder.build();

		CastMediaOptions.Builder mediaOptions = new CastMediaOptions.Builder()
				.setImagePicker(new PosterImagePicker())
				.setNotificationOptions(notificationOptions)
				.setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName());

		CastOptions.Builder optionsBuilder = new CastOptions.Builder()
				.setReceiverApplicationId(context.getString(R.string.ccl_id))
				.setCastMediaOptions(mediaOptions.build());

		return optionsBuilder.build();
	}

	@Override
	public List<SessionProvider> getAdditionalSessionProviders(Context context) {
		// Returning null adds no extra session providers.
		return null;
	}
	private static class PosterImagePicker extends
			ImagePicker {

		@Override
		public WebImage onPickImage(MediaMetadata mediaMetadata, int imageType) {
			// With no metadata or no images, the picker returns null and no image is chosen.
			if (mediaMetadata == null || !mediaMetadata.hasImages()) {
				return null;
			}
			List<WebImage> list = mediaMetadata.getImages();
			// A single image serves every image type. Lists of two or more choose by type and
			// never look past index 1.
			if (list.size() == 1) {
				return list.get(0);
			} else {
				// Image type 0 takes the first image, any other the second one.
				if (imageType == 0) {
					return list.get(0);
				} else {
					return list.get(1);
				}

			}
		}

	}
}
