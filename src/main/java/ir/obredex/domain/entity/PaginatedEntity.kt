package ir.obredex.domain.entity

/**
 * A response that comes in pages.
 */
abstract class PaginatedEntity {
    abstract var paginationData: PaginationData
}
