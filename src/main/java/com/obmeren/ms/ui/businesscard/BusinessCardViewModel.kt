package com.obmeren.ms.ui.businesscard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of one business card template tab: the rows to show, and a signal that loading failed.
 */
class BusinessCardViewModel : ViewModel() {
    val cardList = MutableLiveData<List<BusinessCardFragment.BusinessCardItem>>()
    val loading = MutableLiveData<Boolean>()
}
