/*
 * Registers an ARouter service whose openOriginal ignores its bundle, finds the EPG activity,
 * looks up the fragment tagged "/original/OriginalFragment" there, and makes it select its initial
 * category.
 */
package original

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.util2.ActivityStackManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.route.bridge.original.IOriginalService
import com.drabevel.module_original.page.OriginalFragment

@Route(path = "/original/service")
class OriginalRouteService : IOriginalService {
    override fun init(context: Context?) {
    }

    override fun openOriginal(bundle: Bundle?) {
        // The unchecked cast throws if no FragmentActivity is found for this path.
        val activity =
            ActivityStackManager.findActivityForPath("/epg/EPGActivity") as FragmentActivity

        val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("/original/OriginalFragment")
        // A missing or differently typed fragment is silently skipped.
        if (fragment is OriginalFragment) {
            fragment.selectInitialCategory()
        }
    }
}
