/*
 * A plain ViewPager subclass that HXScrollView finds by its exact class.
 */
package com.drabevel.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class HXScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
