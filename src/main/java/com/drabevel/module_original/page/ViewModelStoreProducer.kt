/*
 * Function that calls the owner producer on each invoke and returns that fragment's ViewModelStore
 * through ViewModelStoreOwner.
 */
package com.drabevel.module_original.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
