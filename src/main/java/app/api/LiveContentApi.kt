/*
 * Wraps the live and on-demand content endpoints of LiveApi in one singleton whose methods all
 * follow the same two steps. Each logs its request parameters at debug level, then gets a LiveApi
 * service from CallTracker and enqueues the call with the caller's tag and callback. No state is
 * kept between calls. Results come back only through the HXDataCallback passed in, typed to the
 * bean each endpoint returns.
 */
package app.api

import app.network.call.CallTracker
import app.util2.LogUtils
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.bean.PlayUrlBean
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_live.bean.DVRListBean
import com.drabevel.module_live.bean.LiveChannelBean

object LiveContentApi {
        /**
         * Log tag used by every debug line in this object.
         */
        @JvmField
        val TAG = LiveContentApi::class.java.simpleName

        /**
         * 获取直播频道列表
         */
        fun getLiveChannels(
            rootId: String,
            categoryId: String,
            page: Int = 1,
            size: Int = 100,
            dataVersion: String = "",
            callback: HXDataCallback<LiveChannelBean>,
            tag: String = "NULL_TAG"
        ) {
            LogUtils.logDebug(TAG,"getLiveChannels: rootId= $rootId, categoryId= $categoryId, " +
                    "page= $page, size= $size, dataVersion= $dataVersion")
            // Paging and dataVersion are forwarded unchanged, so a call that passes only ids asks
            // for page 1 with size 100. An omitted tag becomes "NULL_TAG" before it reaches
            // enqueue.
            CallTracker.createService(LiveApi::class.java).getLiveChannels(rootId,categoryId,page,
            size,dataVersion).enqueue(tag,callback)
        }


        /**
         * 获取直播DVR（时移）列表
         */
        fun getDVRList(
            seriesId: String,
            sort: String,
            order: String,
            callback: HXDataCallback<DVRListBean>,
            tag: String
        ) {
            LogUtils.logDebug(TAG,
                "getDVRList: seriesId= $seriesId, sort= $sort, order= $order"
            )
            // The sort and order strings are passed through exactly as given, with no checking
            // here.
            CallTracker.createService(LiveApi::class.java).getDvrList(
                seriesId, sort, order
            ).enqueue(tag, callback)
        }

        /**
         * 获取直播播放鉴权
         */
        fun getLivePlayUrl(
            seriesId:String,
            callback: HXDataCallback<PlayUrlBean>, tag: String
        ){
            LogUtils.logDebug(TAG,"getLivePlayUrl: seriesId = $seriesId")
            // Only seriesId is sent, and the result type is the same PlayUrlBean that
            // getVodPlayUrl uses.
            CallTracker.createService(LiveApi::class.java)
                .getLivePlayAuth(seriesId).enqueue(tag,callback)
        }

        /**
         * 频道分类
         */
        fun getCategoryList(
            rootId: String,
            callback: HXDataCallback<List<CategoryBean>>,
            tag: String
        ) {
            LogUtils.logDebug(TAG,"getCategoryList: rootId= $rootId")
            // Unlike the other calls, this callback receives a list of CategoryBean rather than a
            // single bean.
            CallTracker.createService(LiveApi::class.java).getCategories(rootId).enqueue(tag,callback)
        }


        /**
         * 获取点播播放鉴权
         */
        fun getVodPlayUrl(
            episodeId:String = "",
            trailerId:String = "",
            callback: HXDataCallback<PlayUrlBean>,
            tag: String = "NULL_TAG"
        ){
            LogUtils.logDebug(TAG,"getVodPlayUlr: episodeId = $episodeId, " +
                "trailerId= $trailerId"
            )
            // Both ids are sent on every call, so callers can use named arguments to set either
            // one alone.
            CallTracker.createService(LiveApi::class.java).getVodPlayAuth(episodeId,
                trailerId).enqueue(tag,callback)
        }

}
