/*
 * A RelativeLayout with no behaviour of its own. The one- and two-argument constructors cover
 * creation from code and from XML inflation.
 */
package com.drabevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The players' control containers (the live and VOD control bars and seek rows) that their
 * layouts and bindings name by this class; they lay out as a RelativeLayout.
 */
class HXRelativeLayout : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
