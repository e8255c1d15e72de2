/*
 * Shows a two-column grid of watch-task series for one group, with its inputs taken from a JSON
 * string routed in through the "param" bundle. onCreate parses that JSON before the base setup
 * runs, then looks up the views, asks VideoTaskModel for the group's series and observes the
 * model's two values. A result fills the grid and description and hides the spinner, while an
 * error swaps the grid and spinner for the error text and image. The parsed JSON is shared state,
 * read by the title, the request and the description.
 */
package com.drabevel.lib_ucenter.page.task

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.BaseActivity
import app.state.BindingConfig
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.resources.FlagConstants
import com.drabevel.lib_ucenter.R
import app.binding.VideoTaskItemBinding
import app.util2.LogUtils
import org.json.JSONObject
import ui.VideoTaskAdapter

@Route(path= "/ucenter/VideoTaskActivity")
class VideoTaskActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in initViews and read by getBindingConfig, so it must be assigned before the base class
     * builds the binding config, or the lateinit access throws.
     */
    private lateinit var mState: VideoTaskModel


    private lateinit var mBinding: VideoTaskItemBinding
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: VideoTaskAdapter? = null
    private var progressImage: ImageView? = null
    private var errorImage: ImageView? = null
    private var errorView: TextView? = null
    private var closeButton: View? = null

    /**
     * ARouter fills this when inject is called in onCreate; its "params" entry holds the JSON
     * string parsed below.
     */
    @Autowired(name = "param")
    @JvmField
    var bundle: Bundle? = null // 传递的参数
    // Define a variable to use to parse the parameters passed in from the upper layer
    private var paramsJson: JSONObject? = null


    override fun getBindingConfig(): BindingConfig = BindingConfig(R.layout.activity_video_task, FlagConstants.viewModel, mState)

    override fun initViews() {
        mState = createViewModel(VideoTaskModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection must come first so the bundle is filled before it is parsed.
        ARouter.getInstance().inject(this)

        bundle?.let {
            // A missing "params" key becomes the text "null", which JSONObject does not parse, so
            // the bundle must carry a JSON object string.
            val param = it.getString("params").toString()
            paramsJson = JSONObject(param)
            LogUtils.logDebug(TAG, "mBundle = ${it.getString("params")}")
        }

        super.onCreate(savedInstanceState)

        // The cast holds only if the base class inflated the binding as VideoTaskItemBinding; any
        // other type throws ClassCastException.
        mBinding = binding as VideoTaskItemBinding

        // Views must be looked up here before setupClickListener uses closeButton.
        setupViews()

        setupClickListener()
        loadData()
        observeViewModel()
    }

    private fun observeViewModel() {
        with(mState) {
            watchSpecificData.observe(this@VideoTaskActivity, Observer VideoTaskActivity@{
                // A missing result or series list shows an empty grid
                recyclerView!!.visibility = View.VISIBLE
                adapter!!.setData(it?.seriesList ?: ArrayList())
                setProgressVisible(false)
                descriptionView!!.visibility=View.VISIBLE
                // If "description" is absent, getString throws inside the observer; with no parsed
                // JSON the text is set to null.
                descriptionView!!.text=paramsJson?.getString("description")
            })

            // The description stays hidden here because only the success path shows it.
            errorData.observe(this@VideoTaskActivity, Observer {
                LogUtils.logError(TAG, "requestVideoTask. onFail : " + it.message)
                progressImage!!.visibility = View.GONE
                recyclerView!!.visibility = View.GONE
                errorView!!.visibility = View.VISIBLE
                errorImage!!.visibility = View.VISIBLE
            })
        }
    }

    private fun setProgressVisible(mustShow: Boolean) {
        if (progressImage != null) {
            if (mustShow) {
                progressImage!!.visibility = View.VISIBLE
            } else {
                progressImage!!.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化View
     */
    private fun setupViews() {
        titleView = findViewById(R.id.titleView)
        var progress = ""
        try {
            // Joins the progress label, the "progress" value, the "to" label and "progress_max";
            // for values 3 and 10 the title reads label, 3, to label, 10. A missing key throws,
            // and the title then stays empty.
            progress = resources.getString(R.string.progress) + paramsJson?.getString("progress")+resources.getString(R.string.to)+paramsJson?.getString("progress_max")
        } catch (e: Exception) {
            LogUtils.logError(TAG, "title get error. " + e.message)
        }
        titleView!!.text = progress
        descriptionView = findViewById(R.id.description)
        closeButton = findViewById(R.id.close)
        errorView = findViewById(R.id.errorView)
        errorImage = findViewById(R.id.errorImage)
        progressImage = findViewById(R.id.progress)
        recyclerView = findViewById(R.id.taskRecycler)
        // Two columns, scrolling vertically.
        recyclerView!!.layoutManager =
            GridLayoutManager(this@VideoTaskActivity, 2, GridLayoutManager.VERTICAL, false)
        adapter = VideoTaskAdapter()
        recyclerView!!.adapter = adapter
        // Item clicks reach onClick below, which acts only on the close id.
        adapter!!.setClickListener(this)

        // The spinner stays up until the model publishes a result or an error.
        setProgressVisible(true)
    }

    private fun loadData() {
        requestTaskByGroup()
    }

    /**
     * Tasks for series
     */
    private fun requestTaskByGroup() {
        var group_id = ""
        try {
            // With no parsed JSON, toString turns null into the text "null", which is then sent as
            // the id; a missing key throws and leaves the id empty.
            group_id = paramsJson?.getString("group_id").toString()
        } catch (e: Exception) {
            LogUtils.logError(TAG, "groupId get error. " + e.message)
        }
        mState.requestVideoTask(group_id)
    }

    private fun setupClickListener() {
        closeButton!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.close) {
            finish()
        }
    }

    companion object {
        private val TAG = VideoTaskActivity::class.java.simpleName
    }
}
