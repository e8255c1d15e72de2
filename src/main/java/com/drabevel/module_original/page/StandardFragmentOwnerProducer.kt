/*
 * Function that always returns the fragment given at construction.
 */
package com.drabevel.module_original.page

import androidx.fragment.app.Fragment

class StandardFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
