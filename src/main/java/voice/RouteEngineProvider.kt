package voice

/**
 * The source of recorded voice clips for offline announcements (the screen hands in the voice
 * file exporter, a files.FileProcessor).
 */
interface RouteEngineProvider
