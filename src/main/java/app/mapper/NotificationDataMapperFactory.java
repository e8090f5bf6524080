package app.mapper;

import C2.e_2;

/**
 * Returns a new NotificationDataMapper on every get(); the factory alone is a singleton.
 */
public final class NotificationDataMapperFactory implements e_2<NotificationDataMapper> {
    public static NotificationDataMapper createMapper() {
        return new NotificationDataMapper();
    }

    public static NotificationDataMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override public NotificationDataMapper get() {
        return createMapper();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        // Created when InstanceHolder is first loaded; initialisation runs once even with
        // concurrent callers.
        private static final NotificationDataMapperFactory instance = new NotificationDataMapperFactory();

        static NotificationDataMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
