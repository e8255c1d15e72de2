/*
 * Attaches a series adapter to a RecyclerView and adds grid spacing that includes the edges: three
 * spans for the poster list and two for the land list.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import widget.GridSpacingDecoration
import app.epg.adapter.SeriesCardAdBinder
import app.epg.adapter.SeriesLandAdBinder

object RecyclerSetup {

    @JvmStatic
    fun setupPosterList(recyclerView: RecyclerView, posterAdapter: SeriesLandAdBinder) {
        // Each call adds one more decoration, and the offsets of all decorations add up, so
        // calling this twice on one view doubles the spacing.
        recyclerView.adapter = posterAdapter
        // grid spacing for 3 spans
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount = 3,
                includeEdge = true
            )
        )
    }

    @JvmStatic
    fun setupLandList(recyclerView: RecyclerView, landAdapter: SeriesCardAdBinder) {
        // The spanCount of 2 given to the decoration should match the layout manager's span count,
        // which this method does not set.
        recyclerView.adapter = landAdapter
        // grid spacing for 2 spans
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount = 2,
                includeEdge = true
            )
        )
    }
}
