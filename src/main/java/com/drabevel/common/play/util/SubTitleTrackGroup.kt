/*
 * Wraps a nullable, mutable list of subtitle tracks as a single data value.
 */
package com.drabevel.common.play.util

import app.pip.SubTitleTrack

data class SubTitleTrackGroup(var tracks: MutableList<SubTitleTrack>? = null){
}
