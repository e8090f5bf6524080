/*
 * Supplies UserProfileRepository instances from providers of the profile API and the error mapper.
 * get resolves both providers on every call and builds a new repository through newInstance;
 * create wraps the constructor, and newInstance builds one straight from resolved values.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.ProfileApi;

import javax.inject.Provider;

import app.mapper.DataErrorMapper;

public final class UserProfileRepositoryFactory
        implements Factory<UserProfileRepository> {
    private final Provider<ProfileApi> profileApiProvider;

    private final Provider<DataErrorMapper> errorMapperProvider;

    public UserProfileRepositoryFactory(Provider<ProfileApi> profileApiProvider,
                                         Provider<DataErrorMapper> errorMapperProvider) {
        this.profileApiProvider = profileApiProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public UserProfileRepository get() {
        // Each call builds a separate repository from freshly requested provider values.
        return newInstance(profileApiProvider.get(), errorMapperProvider.get());
    }

    public static UserProfileRepositoryFactory create(Provider<ProfileApi> profileApiProvider,
                                                      Provider<DataErrorMapper> errorMapperProvider) {
        return new UserProfileRepositoryFactory(profileApiProvider, errorMapperProvider);
    }

    public static UserProfileRepository newInstance(ProfileApi profileApi, DataErrorMapper errorMapper) {
        return new UserProfileRepository(profileApi, errorMapper);
    }
}
