package ir.dorravo.sentry.model

/**
 * A throwable's stack frames.
 */
class StackTraceModel(
    val frames: List<FrameModel>
)
