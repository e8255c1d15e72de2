package viewmodel

import com.drabevel.common.base.BaseViewModel

/** The state holder that the message centre hands to its layout's binding; the page keeps its data itself. */
class CaseViewModel : BaseViewModel()
