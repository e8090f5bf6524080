package app.core

/**
 * The profile repository as its implementation declares it; the calls are ProfileRepository's.
 */
interface UserProfileGateway : UserProfileInteractor
