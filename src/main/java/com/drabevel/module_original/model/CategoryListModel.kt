/*
 * Loads one root's categories from the repository and reports the outcome through two observables.
 * A list arrives in categoryList, and any failure arrives in error. The request carries TAG, so
 * onCleanup can cancel it if it is still in flight.
 */
package com.drabevel.module_original.model

import app.network.call.CallTracker
import app.original.api.OriginalRepository
import app.state.ObservableValue
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.network.HXDataCallback

/**
 * @FileName CategoryListModel
 */
class CategoryListModel : BaseModel() {
    /** Category list */
    val categoryList = ObservableValue<List<CategoryBean>>()
    
    /** Error */
    val error = ObservableValue<ErrorResponse>()
    
    fun loadCategories(rootId: String) {
        OriginalRepository.getCategoryList(rootId, object : HXDataCallback<List<CategoryBean>> {
            override fun onSuccess(result: List<CategoryBean>?) {
                // A successful call with a null body still counts as a failure, so observers of
                // error get an empty ErrorResponse.
                if (result != null)
                    categoryList.value = result
                else
                    error.value = ErrorResponse()
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                error.value = errorResponse
            }
        }
            , CategoryListModel.TAG
        )
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(CategoryListModel.TAG)
    }

    companion object {
        const val TAG = "CategoryListModel"
    }
}
