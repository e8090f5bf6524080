package ir.obredex.domain.entity.poi

/**
 * An action of a type this version doesn't know, or without its data; such buttons are dropped.
 */
object DynamiteUnsupportedAction : DynamiteActionEntity() {
  override val type: String
    get() = TYPE

  const val TYPE = "unsupported"
}
