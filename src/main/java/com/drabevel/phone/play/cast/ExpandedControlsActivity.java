/*
 * Expanded Cast controller screen that adds a media-route button to its menu and adjusts the
 * framework's layout after creation. onCreate must call super first, so the framework has built
 * its button slots and layout before slots 0 and 3 are fetched. Both slots are then bound to the
 * UI media controller through one shared ButtonImageBinder. Finally both background images are set
 * to FIT_CENTER, so the whole poster shows without cropping.
 */
package com.drabevel.phone.play.cast;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.drabevel.phone.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set button binder to listen for click events
        ImageView play_pause_btn = this.getButtonImageViewAt(0);
        ImageView forward_btn = this.getButtonImageViewAt(3);

        ButtonImageBinder button_image_binder = new ButtonImageBinder(this, play_pause_btn, forward_btn);
        this.getUIMediaController().bindViewToUIController(play_pause_btn, button_image_binder);
        this.getUIMediaController().bindViewToUIController(forward_btn, button_image_binder);

        View expandedController = findViewById(R.id.expanded_controller_layout);
        ImageView backgroundImageView =  (ImageView) expandedController.findViewById(R.id.background_image_view);
        ImageView blurredBackgroundImageView =  (ImageView) expandedController.findViewById(R.id.blurred_background_image_view);

        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        blurredBackgroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		getMenuInflater().inflate(R.menu.cast, menu);

		CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);

		// The share item from the cast menu resource is hidden here, leaving only the route button
		// visible.
		menu.findItem(R.id.media_share).setVisible(false);
		menu.findItem(R.id.media_route_menu_item).setVisible(true);
		return true;
	}


}
