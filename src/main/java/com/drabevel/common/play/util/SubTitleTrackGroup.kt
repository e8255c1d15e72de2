package com.drabevel.common.play.util

import app.pip.SubTitleTrack

/**
 * A null list differs from an empty one.
 */
data class SubTitleTrackGroup(var mTrackList: MutableList<SubTitleTrack>? = null){
}
