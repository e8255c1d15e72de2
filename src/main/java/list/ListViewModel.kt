package list

import com.drabevel.common.base.BaseViewModel

/** The state holder that the Me module's own container (MeActivity) hands to its layout's binding; the page keeps its data itself. */
class ListViewModel : BaseViewModel()
