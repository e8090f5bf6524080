package app.core

/**
 * The profile repository under the name that the interactor bindings give it.
 */
interface UserProfileInteractor : ProfileRepository
