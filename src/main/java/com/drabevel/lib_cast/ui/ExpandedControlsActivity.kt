/*
 * Customises the Cast framework's expanded controller screen. After the base class builds its
 * layout, the first and fourth button slots share one CastSkipControls that is bound through
 * uiMediaController. Both background images are then set to fit-centre. The options menu inflates
 * its own resource, wires the media route button into it and hides one item.
 */
package com.drabevel.lib_cast.ui

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import app.cast.CastSkipControls
import castres.CastIds
import castres.CastMenus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.drabevel.phone.R

class ExpandedControlsActivity : ExpandedControllerActivity() {
    override fun onCreate(bundle: Bundle?) {
        // The base class creates the button slots and layout views here, so every lookup below has
        // to come after this call.
        super.onCreate(bundle)
        val backwardButton = getButtonImageViewAt(0)
        val forwardButton = getButtonImageViewAt(3)
        val skipControls = CastSkipControls(this, backwardButton, forwardButton)
        // Binding through uiMediaController lets the framework drive CastSkipControls for both
        // buttons from the current remote media session.
        uiMediaController.bindViewToUIController(backwardButton, skipControls)
        uiMediaController.bindViewToUIController(forwardButton, skipControls)
        val findViewById = findViewById<View>(R.id.expanded_controller_layout)
        val imageView = findViewById.findViewById<View>(R.id.background_image_view) as ImageView
        val imageView2 = findViewById.findViewById<View>(R.id.blurred_background_image_view) as ImageView
        // The same scale type goes on the sharp and the blurred background, so both show the whole
        // image, letterboxed, instead of the base class's setting.
        val fitCenter = ImageView.ScaleType.FIT_CENTER
        imageView.scaleType = fitCenter
        imageView2.scaleType = fitCenter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(CastMenus.expandedController, menu)
        // This attaches the Cast route picker to the menu item just inflated, so it must follow
        // the inflate call.
        CastButtonFactory.setUpMediaRouteButton(this, menu, CastIds.mediaRouteMenuItem)
        menu.findItem(CastIds.hiddenMenuItem).isVisible = false
        menu.findItem(CastIds.mediaRouteMenuItem).isVisible = true
        // Returning true makes the menu shown.
        return true
    }

}
