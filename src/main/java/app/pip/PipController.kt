/*
 * Handles picture-in-picture for the detail screen. It checks API level, device feature and the
 * app-op permission, stores the auto-enter preference, and builds PiP parameters with three
 * broadcast control buttons. enterPip builds those parameters, which buildPipParams also applies
 * to the activity, and then enters PiP. pipActive is a separate flag that isInPipMode also treats
 * as being in PiP, and stopDetailPip clears it when it finishes the detail activity.
 */
package app.pip

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Process
import android.view.View
import app.res4.DrawableIds
import app.res4.StringIds
import app.state.ObservableValue
import app.util2.ActivityStackManager
import app.util2.LogUtils
import app.util2.PrefStore
import app.util2.orEmpty

object PipController {

    var pipActive = false
    val pipState = ObservableValue<Boolean>()

    /**
     * Below API 26 this is always false. Otherwise it is true if the activity reports PiP mode or
     * pipActive is set, so a null activity still yields pipActive.
     */
    fun isInPipMode(activity: Activity? = ActivityStackManager.instance.findActivityForPath("/detail/DetailActivity")): Boolean {
        return if (Build.VERSION.SDK_INT >= 26) {
            activity?.isInPictureInPictureMode == true || pipActive
        } else {
            false
        }
    }

    fun isAutoEnterPipEnabled(): Boolean {
        // Only an explicitly stored disable value turns auto-enter off.
        return PrefStore.instance.getString("auto_enter_pip") != "auto_enter_pip_disable"
    }

    fun setAutoEnterPipEnabled(enabled :Boolean) {
        if (enabled) {
            PrefStore.instance.putString("auto_enter_pip", "auto_enter_pip_enable")
        } else {
            PrefStore.instance.putString("auto_enter_pip", "auto_enter_pip_disable")
        }
    }

    fun enterPip(activity: Activity?, sourceView: View?, isLive: Boolean, playing: Boolean) {
        if (Build.VERSION.SDK_INT >= 26) {
            buildPipParams(activity, sourceView, isLive, playing)?.let { params ->
                activity?.enterPictureInPictureMode(params)
            }
        }
    }

    fun buildPipParams(
        activity: Activity?,
        sourceView: View?,
        isLive: Boolean,
        playing: Boolean
    ): PictureInPictureParams? {
        if (Build.VERSION.SDK_INT < 26) {
            return null
        } else {
            val rect = Rect()
            sourceView?.getGlobalVisibleRect(rect)
            // When paused, the first and third buttons use request codes 5 and 4 with control
            // types 2 and 1; while playing, both carry control type -1. The middle button uses
            // code 6 and type 3 when paused, with the classId icon if live and the constId icon
            // otherwise. While playing it uses the classId icon with code and type -1.
            return PictureInPictureParams.Builder()
                .setActions(
                    listOf(
                        buildRemoteAction(
                            activity,
                            DrawableIds.ifId,
                            StringIds.nativeId,
                            5,
                            if (playing) -1 else 2,
                        ),
                        if (!playing) {
                            if (isLive) buildRemoteAction(
                                activity,
                                DrawableIds.classId,
                                StringIds.returnId,
                                6,
                                3,
                            ) else buildRemoteAction(
                                activity,
                                DrawableIds.constId,
                                StringIds.staticId,
                                6,
                                3,
                            )
                        } else buildRemoteAction(
                            activity,
                            DrawableIds.classId,
                            StringIds.returnId,
                            -1,
                            -1
                        ),
                        buildRemoteAction(
                            activity,
                            DrawableIds.newId,
                            StringIds.publicId,
                            4,
                            if (playing) -1 else 1,
                        ),
                    )
                )
                .setSourceRectHint(rect)
                .build()
                .also {
                    // Applying the params here means a caller that only builds them still updates
                    // the activity's PiP buttons and source hint.
                    activity?.setPictureInPictureParams(it)
                }
        }
    }

    fun buildRemoteAction(
        activity: Activity?,
        iconId: Int,
        name: Int,
        code: Int,
        controlType: Int,
    ): RemoteAction {
        val icon = Icon.createWithResource(activity, iconId)
        // Title and description come from the same string resource.
        val title = activity?.resources?.getString(name).orEmpty()
        val description = activity?.resources?.getString(name).orEmpty()
        // Each button sends a stopwatch_control broadcast carrying control_type. Distinct request
        // codes keep the buttons' PendingIntents apart, since extras alone do not make intents
        // differ.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            code,
            Intent("stopwatch_control")
                .putExtra("control_type", controlType),
            PendingIntent.FLAG_IMMUTABLE
        )
        return RemoteAction(icon, title, description, pendingIntent)
    }

    fun stopDetailPip() {
        // Only a detail activity that is in PiP is finished. pipActive is cleared first so
        // isInPipMode stops reporting PiP.
        ActivityStackManager.instance.findActivityForPath("/detail/DetailActivity")?.let { at ->
            if (PipController.isInPipMode(at)) {
                LogUtils.logDebug("PIPController", "stopDetailPIP. finish DetailActivity.")
                pipActive = false
                at.finish()
            }
        }
    }

    fun checkPipPermission(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= 26) {
            // On API 26+ the context must not be null, because both the cast and context!! throw
            // on null. Only MODE_ALLOWED counts as permitted, so ignored or default modes return
            // false.
            val mode = (context?.getSystemService("appops") as AppOpsManager? as AppOpsManager).checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                context!!.packageName
            )
            mode == AppOpsManager.MODE_ALLOWED
        } else {
            false
        }
    }

    fun hasPipFeature(context: Context?): Boolean {
        // Returns false below API 26, for a null context, or when the device lacks the PiP system
        // feature.
        return (Build.VERSION.SDK_INT >= 26) && context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
    }
}
