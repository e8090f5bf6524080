package ir.obredex.domain.entity.filter

fun List<FilterChoice>.toAttrs() = FilterAttrs(choices = this)

fun List<FilterEntity>.toMap() =
    filter { it.isEnable }.associate { entity ->
        entity.id to when (entity.type) {
            // Selected ids a and c give "a,c"; none selected gives "".
            FilterType.MULTI_CHOICE, FilterType.FEATURED_MULTI_CHOICE -> entity.choices.filter { it.isSelected }
                .joinToString(separator = ",") { it.id }
            // Throws when no choice is selected, so enabled single-choice and toggle filters need
            // one.
            FilterType.SINGLE_CHOICE, FilterType.TOGGLE -> entity.choices.first { it.isSelected }.id
        }
    }

fun FilterEntity.updateChoices(list: List<Pair<String, Boolean>>) = copy(
    attrs = choices.map {
        // Choices absent from list keep their state; the first matching pair wins.
        val isSelected = list.firstOrNull { item -> item.first == it.id }?.second
            ?: it.isSelected
        it.copy(isSelected = isSelected)
    }.toAttrs()
)
