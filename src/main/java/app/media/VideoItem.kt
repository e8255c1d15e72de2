/*
 * A video media item that carries an optional Uri on top of the base Media fields and can travel
 * in a Parcel. The base class writes its fields first and the Uri last, and the Parcel constructor
 * reads them back in that same order, so both sides must change together. Items are made through
 * the nested builder, whose build hands itself to the private constructor.
 */
package app.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class VideoItem : Media {
    override val type: MediaType
        get() = MediaType.VIDEO
    val uri: Uri?

    private constructor(builder: VideoItemBuilder) : super(builder) {
        uri = builder.getUri()
    }

    constructor(parcel: Parcel) : super(parcel) {
        uri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(uri, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoItem> {
            override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): VideoItem = VideoItem(source)
        }
    }

    class VideoItemBuilder : MediaBuilder<VideoItem, VideoItemBuilder>() {
        private var uri: Uri? = null

        fun getUri(): Uri? {
            return uri
        }

        override fun build(): VideoItem {
            return VideoItem(this)
        }

        fun setUri(videoUri: Uri?): VideoItemBuilder {
            uri = videoUri
            return this
        }

        /**
         * A null item leaves the builder as it is; otherwise its uri is taken over.
         */
        override fun copyFrom(mediaItem: VideoItem?): VideoItemBuilder {
            if (mediaItem == null) {
                return this
            }

            setUri(mediaItem.uri)

            return this
        }

        fun readFromParcel(source: Parcel): VideoItemBuilder {
            return copyFrom(source.readParcelable(VideoItem::class.java.classLoader))
        }
    }
}
