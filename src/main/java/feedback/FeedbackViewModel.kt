/*
 * Sends the code to MeRepository under this model's tag and splits the answer into two observables
 * that the page watches: campaign on success and confirmError on failure.
 */
package feedback

import app.me.request.MeRepository
import app.state.ObservableValue
import com.drabevel.common.base.BaseViewModel
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback
import com.drabevel.module_me.bean.CampaignsBean

/** The code page's model: submits an invitation or campaign code and reports the answer. */
class FeedbackViewModel : BaseViewModel() {
    val campaign = ObservableValue<CampaignsBean?>()
    val confirmError = ObservableValue<ErrorResponse>()

    init {
        // This tag is passed with every request below.
        tag = FeedbackViewModel::class.java.simpleName
    }

    fun submitInviteCode(code: String) {
        MeRepository.useCampaignCode(code, object : HXDataCallback<CampaignsBean> {
            override fun onSuccess(data: CampaignsBean?) {
                // data may be null even on success, and it is stored as it comes.
                campaign.value = data
            }

            override fun onFailed(response: ErrorResponse) {
                confirmError.value = response
            }
        }, tag)
    }
}
