package app.dto

import androidx.room.ColumnInfo

data class QueryTermDto(
    @ColumnInfo(name = "term") val term: String,
)
