// Stand-in: paging-compose 3.4 (served) no longer has LazyListScope.items(LazyPagingItems, key);
// this is that extension, built on the served itemKey.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(value: T?) -> Unit
) {
    items(count = items.itemCount, key = items.itemKey(key)) { index ->
        itemContent(items[index])
    }
}
