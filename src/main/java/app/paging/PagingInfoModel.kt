package app.paging

/**
 * The page a list query asks for: its number (from 1) and how many rows it holds.
 */
data class PagingInfoModel(
    val pageNumber: Int,
    val pageSize: Int
)
