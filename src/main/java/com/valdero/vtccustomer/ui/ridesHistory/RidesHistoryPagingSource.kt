/*
 * Loads the user's ride history page by page for the Paging library, asking the API for ten rides
 * per page, newest update first. Keys are 1-based page numbers. load turns each response into a
 * page with neighbour keys, or into an Error on any exception. getRefreshKey picks the page to
 * reload around the current scroll position.
 */
package com.valdero.vtccustomer.ui.ridesHistory

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valdero.vtccustomer.data.network.UserApi
import com.valdero.vtccustomer.model.RideHistory

class RidesHistoryPagingSource (
    private val api: UserApi
) : PagingSource<Int, RideHistory>() {

    /**
     * Rebuilds the anchor page's number from a neighbour key: prevKey 2 gives 3, otherwise nextKey
     * 4 gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, RideHistory>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RideHistory> {
        return try {
            // A null key means the first load, which starts at page 1.
            val page = params.key ?: 1
            val result = api.getRidesHistory(page, 10, "updated_at desc")

            LoadResult.Page(
                if (result.isEmpty()) emptyList()
                else result,
                prevKey = if(page == 1) null
                else page - 1,
                nextKey = if(result.size >= 10) page + 1
                else null
            )
        }catch (e: Exception) {
            LoadResult.Error(e)
        }

    }
}
