/*
 * Holds the paged ride history for the rides history screen. The flow is built once in init from
 * the repository and cached in viewModelScope, so collectors share the pages already loaded while
 * the view model lives. headerIndexList exposes a read-only view of an internal list of index and
 * date pairs.
 */
package com.valdero.vtccustomer.ui.ridesHistory

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.model.RideHistory
import com.valdero.vtccustomer.ui.common.uiState.UiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class RidesHistoryViewModel @Inject constructor(
    private val repository: UserRepository
): BaseViewModel<UiState>() {

    /**
     * lateinit because it is assigned in init; reading pagedRidesHistory is safe right after
     * construction.
     */
    private lateinit var _pagedRidesHistory: Flow<PagingData<RideHistory>>
    private val _headerIndexList: MutableList<HeaderIndex> = mutableListOf()

    /**
     * Must run during construction, or the first read of pagedRidesHistory would throw because the
     * field is still uninitialized.
     */
    init {
        getRidesHistoryPaged()
    }

    val pagedRidesHistory: Flow<PagingData<RideHistory>>
        get() = _pagedRidesHistory

    val headerIndexList: List<HeaderIndex>
        get() = _headerIndexList

    private fun getRidesHistoryPaged() {
        _pagedRidesHistory = repository.getRideHistoryPaged().cachedIn(viewModelScope)
    }
    data class HeaderIndex(
        val index: Int,
        val date: String
    )
}
