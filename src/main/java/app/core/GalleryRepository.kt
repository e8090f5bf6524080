package app.core

/**
 * The gallery source under the name that the repository bindings give it; its calls are GalleryApi's.
 */
interface GalleryRepository : GalleryApi
